/*
 * Element bean on top of RootEntity that adds a display name, an IP address and a product name.
 * Jackson reads and writes these under the JSON names showname, ip_addr and product_name.
 */
package com.huawei.nce.analyzer.app.sbi.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.misara.app.monitorinstance.pon.mgr.inf.RootEntity;

public class NE extends RootEntity {

    @JsonProperty("showname")
    private String showName;

    @JsonProperty("ip_addr")
    private String ip;

    @JsonProperty("product_name")
    private String productName;

    public String getShowName() {
        return showName;
    }

    public String getIp() {
        return ip;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * The setter repeats the field's JSON name, so both map to the same property.
     */
    @JsonProperty("showname")
    public void setShowName(String showName) {
        this.showName = showName;
    }

    @JsonProperty("ip_addr")
    public void setIp(String ip) {
        this.ip = ip;
    }

    @JsonProperty("product_name")
    public void setProductName(String productName) {
        this.productName = productName;
    }
}
