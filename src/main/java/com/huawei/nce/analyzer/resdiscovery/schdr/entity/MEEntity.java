package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

/**
 * The inventory attributes of a managed element that decide which collector can serve it: its
 * uuid (resId), manufacturer, product name and type (devBigTypeName).
 */
public class MEEntity {
    private String uuid;

    private String manufacturer;

    private String productName;

    private String type;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
