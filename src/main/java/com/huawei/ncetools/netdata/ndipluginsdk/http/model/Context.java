/*
 * JAXB maps a Context element's name and value attributes straight onto these private fields,
 * which have no accessors.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.http.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Named value of an HttpRequest: &lt;Context name="..." value="..."/&gt;
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Context {
    /**
     * A missing attribute leaves this field null.
     */
    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "value")
    private String value;
}
