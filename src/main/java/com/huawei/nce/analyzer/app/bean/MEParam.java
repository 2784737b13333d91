/*
 * Holds the attributes of one managed object as plain strings, mapped to and from JSON by Jackson.
 * Fields whose JSON key differs from the Java name carry @JsonProperty with the snake-case or
 * lower-case key, so os_version, showname, product_version, ip_addr and product_name bind to the
 * matching fields, while uuid and manufacturer bind by their own names. Nothing is validated or
 * converted here.
 */
package com.huawei.nce.analyzer.app.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 管理对象参数
 *
 */
public class MEParam {

    //uuid
    private String uuid;
    //操作系统版本
    @JsonProperty("os_version")
    private String osVersion;
    // 显示名称
    @JsonProperty("showname")
    private String showName;
    //供应商
    private String manufacturer;
    // 产品版本
    @JsonProperty("product_version")
    private String productVersion;
    // IP地址
    @JsonProperty("ip_addr")
    private String ipAddr;
    // 产品名称
    @JsonProperty("product_name")
    private String productName;

    public String getUuid() {
        return uuid;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getShowName() {
        return showName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public String getProductName() {
        return productName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Repeats the field's JSON key on the setter, so deserialization through this setter reads
     * os_version rather than a key derived from the method name.
     */
    @JsonProperty("os_version")
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    @JsonProperty("showname")
    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    @JsonProperty("product_version")
    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    @JsonProperty("ip_addr")
    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    @JsonProperty("product_name")
    public void setProductName(String productName) {
        this.productName = productName;
    }
}
