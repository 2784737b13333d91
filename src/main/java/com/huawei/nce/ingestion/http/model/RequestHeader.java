/*
 * Holds one name/value pair that JAXB reads from a Header element's attributes through field
 * access. An absent attribute leaves its getter returning null.
 */
package com.huawei.nce.ingestion.http.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Named value of an HttpRequest: &lt;Header name="..." value="..."/&gt;
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RequestHeader {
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
}
