/*
 * Binds one version element under a vendor: the names attribute as raw text and the repeated
 * mappingGroup children that hold the metric mappings. JAXB populates the fields directly.
 */
package com.huawei.nce.collector.common.model.nemetric;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "version")
@XmlAccessorType(XmlAccessType.FIELD)
public class MetricAdaptVersion implements Serializable {

    private static final long serialVersionUID = 488649018082795221L;

    /**
     * The attribute is kept as one verbatim string; this class does no splitting or trimming of
     * it.
     */
    @XmlAttribute(name = "names")
    private String names;

    /**
     * Mapping groups are kept in document order.
     */
    @XmlElement(name = "mappingGroup")
    private List<MetricMappingGroup> mappingGroups;

    public MetricAdaptVersion() {
    }

    public String getNames() {
        return this.names;
    }

    public List<MetricMappingGroup> getMappingGroups() {
        return this.mappingGroups;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public void setMappingGroups(List<MetricMappingGroup> mappingGroups) {
        this.mappingGroups = mappingGroups;
    }
}
