/*
 * Binds one Version XML element through JAXB; field access maps each annotated field straight to
 * an attribute of the same name, so getters and setters play no part in binding. Attributes absent
 * from the XML keep the field initializers: vendor takes a DeviceVendorType constant's text,
 * vendorID stays null, and the rest stay empty strings. support is held as text, not as a boolean.
 */
package com.huawei.nce.device.version;

import com.huawei.nce.device.enumdef.DeviceVendorType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 版本项封装类，一个版本对应一个实例
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Version")
public class VersionItem {
    /**
     * 设备产商
     */
    @XmlAttribute(name = "vendor")
    private String vendor = DeviceVendorType.HUAWEI.toString();

    /**
     * 设备产商ID
     */
    @XmlAttribute(name = "vendorID")
    private String vendorID;

    /**
     * 设备领域
     */
    @XmlAttribute(name = "domain")
    private String domain = "";

    /**
     * 设备型号
     */
    @XmlAttribute(name = "product")
    private String product = "";

    /**
     * 设备版本号
     */
    @XmlAttribute(name = "version")
    private String version = "";

    /**
     * 是否支持采集
     */
    @XmlAttribute(name = "support")
    private String support = "";

    /**
     * JAXB needs this no-argument constructor to create instances while reading XML; removing it
     * breaks unmarshalling.
     */
    public VersionItem() {
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * vendorID has no default, so it stays null unless set here or read from XML.
     */
    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    public String getVendorID() {
        return vendorID;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }
}
