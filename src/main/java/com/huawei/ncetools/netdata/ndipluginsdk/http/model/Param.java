/*
 * JAXB fills one Param element's name and value attributes through the fields, not through the
 * accessors below.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.http.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Named value of an HttpRequest: &lt;Param name="..." value="..."/&gt;
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Param {
    /**
     * A missing attribute leaves this field null after reading.
     */
    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * JAXB writes out whatever the setters stored, because it reads the fields when marshalling.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
