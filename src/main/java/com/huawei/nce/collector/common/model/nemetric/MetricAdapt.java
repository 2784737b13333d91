/*
 * Root of a JAXB-bound metric adaptation tree: a metricAdapt element with a groupId attribute and
 * repeated vendor children, each read into MetricAdaptVendor, which leads on to versions and
 * mapping groups. Field access means JAXB reads and writes the fields directly and bypasses the
 * accessors.
 */
package com.huawei.nce.collector.common.model.nemetric;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "metricAdapt")
@XmlAccessorType(XmlAccessType.FIELD)
public class MetricAdapt implements Serializable {

    private static final long serialVersionUID = -7175437794032463807L;

    @XmlAttribute(name = "groupId")
    private String groupId;

    /**
     * Vendor elements repeat directly under metricAdapt with no wrapper, and the getter returns
     * this same list, not a copy.
     */
    @XmlElement(name = "vendor")
    private List<MetricAdaptVendor> vendors;

    public MetricAdapt() {
    }

    public String getGroupId() {
        return this.groupId;
    }

    public List<MetricAdaptVendor> getVendors() {
        return this.vendors;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setVendors(List<MetricAdaptVendor> vendors) {
        this.vendors = vendors;
    }
}
