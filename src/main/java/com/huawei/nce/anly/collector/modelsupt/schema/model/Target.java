/*
 * Binds a target element made only of attributes: a required name and vender, and an optional
 * version that is null when the attribute is absent.
 */
package com.huawei.nce.anly.collector.modelsupt.schema.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "target")
public class Target {
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "vender", required = true)
    protected String vender;
    @XmlAttribute(name = "version")
    protected String version;

    public String getName() {
        return name;
    }

    public String getVender() {
        return vender;
    }

    public String getVersion() {
        return version;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setVender(String value) {
        this.vender = value;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
