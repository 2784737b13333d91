/*
 * Binds the auth-headers element, which holds any number of auth-header children plus a required
 * data attribute.
 */
package com.huawei.nce.anly.collector.modelsupt.schema.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authHeader"
})
@XmlRootElement(name = "auth-headers")
public class AuthHeaders {

    @XmlElement(name = "auth-header")
    protected List<AuthHeader> authHeader;
    @XmlAttribute(name = "data", required = true)
    protected String data;

    // Returns the live list and creates an empty one on the first call, so callers never see null.
    // There is no setter, so callers add entries to the returned list.
    public List<AuthHeader> getAuthHeader() {
        if (authHeader == null) {
            authHeader = new ArrayList<>();
        }
        return this.authHeader;
    }

    public String getData() {
        return data;
    }

    public void setData(String value) {
        this.data = value;
    }

}
