/*
 * Maps the auth XML element onto a plain bean that JAXB fills when unmarshalling and reads when
 * marshalling. Two of its child elements are text, and three are nested AuthHeaders, AuthBody and
 * AuthRsp objects. The getters and setters only read and write the fields, with no checks.
 */
package com.huawei.nce.anly.collector.modelsupt.schema.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the fields directly, so the accessors below serve
 * callers only. The propOrder list fixes the order in which the five child elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authType",
    "authUrl",
    "authHeaders",
    "authBody",
    "authRsp"
})
@XmlRootElement(name = "auth")
public class Auth {

    @XmlElement(name = "auth-type", required = true)
    protected String authType;
    @XmlElement(name = "auth-url", required = true)
    protected String authUrl;
    @XmlElement(name = "auth-headers", required = true)
    protected AuthHeaders authHeaders;
    @XmlElement(name = "auth-body", required = true)
    protected AuthBody authBody;
    @XmlElement(name = "auth-rsp", required = true)
    protected AuthRsp authRsp;

    public String getAuthType() {
        return authType;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public AuthHeaders getAuthHeaders() {
        return authHeaders;
    }

    public AuthBody getAuthBody() {
        return authBody;
    }

    public AuthRsp getAuthRsp() {
        return authRsp;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public void setAuthHeaders(AuthHeaders authHeaders) {
        this.authHeaders = authHeaders;
    }

    public void setAuthBody(AuthBody authBody) {
        this.authBody = authBody;
    }

    public void setAuthRsp(AuthRsp authRsp) {
        this.authRsp = authRsp;
    }
}
