/*
 * Final, plain holder for a controller record: identifiers, name, protocol, product, vendor and
 * version details, host, region and two timestamps, each kept as a string with a getter and
 * setter.
 */
package com.huawei.nce.anly.collector.interaction.inf;

public final class ControllerModel {

    /**
     * Every field is null until its setter runs, and no setter validates or trims its argument.
     */
    private String systemId;

    private String name;

    private String protocol;

    private String nativeId;

    /**
     * product and productName are independent fields; setting one does not change the other.
     */
    private String product;

    private String vendor;

    private String productName;

    private String version;

    private String hostName;

    private String regionId;

    /**
     * Both times are stored as text as given; nothing here parses them or checks their format or
     * order.
     */
    private String lastModifyTime;

    private String createTime;

    public String getSystemId() {
        return systemId;
    }

    public String getName() {
        return name;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getProduct() {
        return product;
    }

    public String getVendor() {
        return vendor;
    }

    public String getProductName() {
        return productName;
    }

    public String getVersion() {
        return version;
    }

    public String getHostName() {
        return hostName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
