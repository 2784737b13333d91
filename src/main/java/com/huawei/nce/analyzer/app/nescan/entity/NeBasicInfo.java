/*
 * Holds basic identity fields of a network element: a numeric vendor id and five naming or version
 * strings. The strings start as empty strings rather than null, so readers can call string methods
 * on a field that was never set. vendorId starts at 0.
 */
package com.huawei.nce.analyzer.app.nescan.entity;

public class NeBasicInfo {

    private long vendorId;
    private String osVersion = "";
    private String productType = "";
    private String productVersion = "";
    private String vendorName = "";
    /**
     * Kept apart from productVersion, and nothing here derives one from the other; passing null to
     * any setter replaces the empty-string default.
     */
    private String realProductVersion = "";

    public long getVendorId() {
	return vendorId;
    }

    public String getOsVersion() {
	return osVersion;
    }

    public String getProductType() {
	return productType;
    }

    public String getProductVersion() {
	return productVersion;
    }

    public String getVendorName() {
	return vendorName;
    }

    public String getRealProductVersion() {
	return realProductVersion;
    }

    public void setVendorId(long vendorId) {
	this.vendorId = vendorId;
    }

    public void setOsVersion(String osVersion) {
	this.osVersion = osVersion;
    }

    public void setProductType(String productType) {
	this.productType = productType;
    }

    public void setProductVersion(String productVersion) {
	this.productVersion = productVersion;
    }

    public void setVendorName(String vendorName) {
	this.vendorName = vendorName;
    }

    public void setRealProductVersion(String realProductVersion) {
	this.realProductVersion = realProductVersion;
    }

}
