/*
 * Binds a resourceGroup element: a name attribute and repeated resource children, each read into
 * MetricResource. It is a JAXB root and Serializable, and its accessors hand out and store the
 * list reference itself rather than a copy.
 */
package com.huawei.nce.collector.common.model.nemetric;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "resourceGroup")
@XmlAccessorType(XmlAccessType.FIELD)
public class MetricResGroup implements Serializable {

    private static final long serialVersionUID = 7131140419995727792L;

    @XmlAttribute(name = "name")
    private String name;

    /**
     * One entry per resource element, in document order.
     */
    @XmlElement(name = "resource")
    private List<MetricResource> resources;

    public MetricResGroup() {
    }

    public String getName() {
        return this.name;
    }

    public List<MetricResource> getResources() {
        return this.resources;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResources(List<MetricResource> resources) {
        this.resources = resources;
    }
}
