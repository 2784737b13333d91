/*
 * Binds a metricGroupAliasSet element: a metricGroupId attribute naming the group and repeated
 * alias children read into MetricGroupAlias objects. Because it is a JAXB root element and
 * Serializable, a set can be unmarshalled as a document of its own.
 */
package com.huawei.nce.collector.common.model.nemetric;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "metricGroupAliasSet")
@XmlAccessorType(XmlAccessType.FIELD)
public class MetricGroupAliasSet implements Serializable {

    private static final long serialVersionUID = -4340814897554876239L;

    @XmlAttribute(name = "metricGroupId")
    private String metricGroupId;

    /**
     * Each alias element maps to one list entry, in document order, with no wrapper element around
     * them.
     */
    @XmlElement(name = "alias")
    private List<MetricGroupAlias> aliases;

    public MetricGroupAliasSet() {
    }

    public String getMetricGroupId() {
        return this.metricGroupId;
    }

    public List<MetricGroupAlias> getAliases() {
        return this.aliases;
    }

    public void setMetricGroupId(String metricGroupId) {
        this.metricGroupId = metricGroupId;
    }

    public void setAliases(List<MetricGroupAlias> aliases) {
        this.aliases = aliases;
    }
}
