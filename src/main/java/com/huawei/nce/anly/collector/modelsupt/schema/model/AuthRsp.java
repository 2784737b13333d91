/*
 * Binds the auth-rsp element, which holds one nested properties element and three optional string
 * attributes, all exposed through plain getters and setters.
 */
package com.huawei.nce.anly.collector.modelsupt.schema.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "properties"
})
@XmlRootElement(name = "auth-rsp")
public class AuthRsp {

    // There is no annotation, but field access still maps this field to a child element named
    // properties. It stays null when that element is absent.
    protected Properties properties;
    // Each of these three attributes is optional, so any of them may be null after unmarshalling.
    @XmlAttribute(name = "parse-pattern")
    protected String parsePattern;
    @XmlAttribute(name = "beanid")
    protected String beanId;
    @XmlAttribute(name = "data")
    protected String data;

    public Properties getProperties() {
        return properties;
    }

    public String getParsePattern() {
        return parsePattern;
    }

    public String getBeanId() {
        return beanId;
    }

    public String getData() {
        return data;
    }

    public void setProperties(Properties value) {
        this.properties = value;
    }

    public void setParsePattern(String value) {
        this.parsePattern = value;
    }

    public void setBeanId(String value) {
        this.beanId = value;
    }

    public void setData(String value) {
        this.data = value;
    }

}
