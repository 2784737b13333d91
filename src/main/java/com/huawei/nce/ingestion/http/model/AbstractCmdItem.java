/*
 * Holds the name, requestType and platformName XML attributes shared by command items. With field
 * access, JAXB reads and writes the fields directly, so the accessors below are not used for
 * binding. HttpRequest extends this class, so these attributes appear on its root element.
 */
package com.huawei.nce.ingestion.http.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * 基类，用以抽象出命令中公用的属性
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AbstractCmdItem {
    /**
     * 命令名
     */
    @XmlAttribute(name = "name")
    private String name;

    /**
     * 请求类型
     */
    @XmlAttribute(name = "requestType")
    private String requestType;

    /**
     * 平台名
     */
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
