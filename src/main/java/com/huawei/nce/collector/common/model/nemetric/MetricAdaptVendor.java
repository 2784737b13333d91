/*
 * Binds one vendor element: its name attribute, an optional supportMetric child and repeated
 * version children that lead on to mapping groups. JAXB fills the fields directly, and each
 * accessor returns or replaces the stored reference.
 */
package com.huawei.nce.collector.common.model.nemetric;

import com.huawei.nce.collector.common.model.EnumVendor;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "vendor")
@XmlAccessorType(XmlAccessType.FIELD)
public class MetricAdaptVendor implements Serializable {

    private static final long serialVersionUID = 7541078843215474140L;

    @XmlAttribute(name = "name")
    private EnumVendor name;

    /**
     * Only a single supportMetric child is held, and the field stays null when the element is
     * absent.
     */
    @XmlElement(name = "supportMetric")
    private SupportMetric supportMetric;

    /**
     * Each version child becomes one entry, in the order it appears in the XML, with no wrapper
     * element around them.
     */
    @XmlElement(name = "version")
    private List<MetricAdaptVersion> versions;

    public MetricAdaptVendor() {
    }

    public EnumVendor getName() {
        return this.name;
    }

    public SupportMetric getSupportMetric() {
        return this.supportMetric;
    }

    public List<MetricAdaptVersion> getVersions() {
        return this.versions;
    }

    public void setName(EnumVendor name) {
        this.name = name;
    }

    public void setSupportMetric(SupportMetric supportMetric) {
        this.supportMetric = supportMetric;
    }

    public void setVersions(List<MetricAdaptVersion> versions) {
        this.versions = versions;
    }
}
