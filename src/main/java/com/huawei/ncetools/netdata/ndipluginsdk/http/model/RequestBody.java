/*
 * JAXB puts the whole text content of a RequestBody element into one field and writes it back as
 * that element's text.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.http.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Body text of an HttpRequest: &lt;RequestBody&gt;...&lt;/RequestBody&gt;
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RequestBody {
    @XmlValue
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
