/*
 * Plain JAXB-bound holder for the three XML attributes shared by command items; HttpRequest
 * extends it, so these attributes sit on the same element as the request's own attributes and
 * children.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.http.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * With FIELD access, JAXB reads and writes the private fields directly, so the setters are not
 * called during unmarshalling and any logic added to them would be skipped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AbstractCmdItem {
    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "requestType")
    private String requestType;

    @XmlAttribute(name = "platformName")
    private String platformName;

    public String getName() {
        return name;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }
}
