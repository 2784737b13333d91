/*
 * Mutable holder that maps a device type to its main type, category and product group, all as
 * strings. Values are stored and returned exactly as given, and anything never set reads as null.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of static/devicetypecategory.csv: the category, main type and product group of a device
 * type.
 */
public class DeviceTypeCategoryCfg {
    private String deviceType;

    private String deviceMainType;

    private String deviceTypeCategory;

    /**
     * Unlike enum-typed product groups elsewhere in this package, this stays a plain string, so
     * case and spelling are not normalized.
     */
    private String productGroup;

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceMainType() {
        return deviceMainType;
    }

    public String getDeviceTypeCategory() {
        return deviceTypeCategory;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceMainType(String deviceMainType) {
        this.deviceMainType = deviceMainType;
    }

    public void setDeviceTypeCategory(String deviceTypeCategory) {
        this.deviceTypeCategory = deviceTypeCategory;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }
}
