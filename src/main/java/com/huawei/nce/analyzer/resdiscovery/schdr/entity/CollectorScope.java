/*
 * Pairs one vendor with a list of product names to define a collector's coverage; both values stay
 * null until set.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

import java.util.List;

public class CollectorScope {

    private String vendor;
    private List<String> productList;

    public String getVendor() {
        return vendor;
    }

    public List<String> getProductList() {
        return productList;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setProductList(List<String> productList) {
        this.productList = productList;
    }
}
