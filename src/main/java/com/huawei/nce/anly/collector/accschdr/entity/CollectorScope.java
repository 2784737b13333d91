package com.huawei.nce.anly.collector.accschdr.entity;

import java.util.List;

/**
 * collector scope
 */
public class CollectorScope {

    /**
     * vendor name,eg.HuaweiV800R013C10
     */
    private String vendor;

    /**
     * product list, eg.[CE6800,CE12800]
     */
    private List<String> productList;

    /**
     * get vendor
     */
    public String getVendor() {
        // Both fields start null until set. productList is returned as the held list, not a copy.
        return vendor;
    }

    /**
     * get productList
     */
    public List<String> getProductList() {
        return productList;
    }

    /**
     * set vendor
     */
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * set productList
     */
    public void setProductList(List<String> productList) {
        this.productList = productList;
    }
}
