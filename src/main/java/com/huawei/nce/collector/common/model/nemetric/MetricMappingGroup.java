/*
 * Binds one mappingGroup element: attributes that steer how resources are matched and whether
 * subscription is skipped or done by depth, plus repeated mapping and import children. JAXB field
 * access binds every non-static field, so even unannotated fields take part in XML reading and
 * writing.
 */
package com.huawei.nce.collector.common.model.nemetric;

import com.huawei.nce.collector.common.model.EnumModelType;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "mappingGroup")
@XmlAccessorType(XmlAccessType.FIELD)
public class MetricMappingGroup implements Serializable {

    private static final long serialVersionUID = -2295712741031591265L;

    /**
     * With no annotation, field access binds this as a child element named metricGroupId rather
     * than as an attribute, so an attribute of that name is not read into it.
     */
    private String metricGroupId;
    @XmlAttribute(name = "modelType")
    private EnumModelType modelType;
    /**
     * JAXB matches the attribute text against the constant names, so only RESOURCE_KEY or NE_ID,
     * written exactly so, are recognised.
     */
    @XmlAttribute(name = "resMatchMode")
    private ResMatchModeEnum resMatchMode;
    /**
     * This and supportSubscribeByDepth are boxed Boolean, so a missing attribute leaves null,
     * which differs from an explicit false.
     */
    @XmlAttribute(name = "skipSubscribe")
    private Boolean skipSubscribe;
    @XmlAttribute(name = "supportSubscribeByDepth")
    private Boolean supportSubscribeByDepth;
    /**
     * Primitive boolean, so an absent attribute leaves false. The is-prefixed field name does not
     * change the XML name, which comes from the annotation.
     */
    @XmlAttribute(name = "isResMatchOnlyByKey")
    private boolean isResMatchOnlyByKey;
    @XmlElement(name = "mapping")
    private List<MetricMapping> mappings;
    @XmlElement(name = "import")
    private List<MetricMappingImport> imports;

    public MetricMappingGroup() {
    }

    public String getMetricGroupId() {
        return this.metricGroupId;
    }

    public EnumModelType getModelType() {
        return this.modelType;
    }

    public ResMatchModeEnum getResMatchMode() {
        return this.resMatchMode;
    }

    public Boolean getSkipSubscribe() {
        return this.skipSubscribe;
    }

    public Boolean getSupportSubscribeByDepth() {
        return this.supportSubscribeByDepth;
    }

    public boolean isResMatchOnlyByKey() {
        return this.isResMatchOnlyByKey;
    }

    public List<MetricMapping> getMappings() {
        return this.mappings;
    }

    public List<MetricMappingImport> getImports() {
        return this.imports;
    }

    public void setMetricGroupId(String metricGroupId) {
        this.metricGroupId = metricGroupId;
    }

    public void setModelType(EnumModelType modelType) {
        this.modelType = modelType;
    }

    public void setResMatchMode(ResMatchModeEnum resMatchMode) {
        this.resMatchMode = resMatchMode;
    }

    public void setSkipSubscribe(Boolean skipSubscribe) {
        this.skipSubscribe = skipSubscribe;
    }

    public void setSupportSubscribeByDepth(Boolean supportSubscribeByDepth) {
        this.supportSubscribeByDepth = supportSubscribeByDepth;
    }

    public void setResMatchOnlyByKey(boolean isResMatchOnlyByKey) {
        this.isResMatchOnlyByKey = isResMatchOnlyByKey;
    }

    public void setMappings(List<MetricMapping> mappings) {
        this.mappings = mappings;
    }

    public void setImports(List<MetricMappingImport> imports) {
        this.imports = imports;
    }
}
