/*
 * Extends the base type record with five string fields describing a device: vendor, device type,
 * device subtype, platform version and product version. Each has a plain getter and setter with no
 * checks, so any of them may be null until set.
 */
package com.huawei.nce.analyzer.common.cache.record;

/**
 * 节点
 */
public class NodeTypeRecord extends BaseTypeRecord{
    /**
     * 厂商
     */
    private String vendor;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 设备子类型
     */
    private String deviceSubType;

    /**
     * 平台版本
     */
    private String platformVersion;

    /**
     * 产品版本
     */
    private String productVersion;

    public String getVendor() {
        return vendor;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceSubType() {
        return deviceSubType;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceSubType(String deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }
}
