/*
 * Holds a port's display name and IP address, bound by Jackson to the JSON keys "showname" and
 * "ip_addr"; both stay null until set or deserialized.
 */
package com.huawei.nce.analyzer.app.sbi.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.misara.app.monitorinstance.pon.mgr.inf.RootEntity;

/**
 * Same "showname" and "ip_addr" mapping as NE, without "product_name".
 */
public class Port extends RootEntity {

    @JsonProperty("showname")
    private String showName;

    @JsonProperty("ip_addr")
    private String ip;

    public String getShowName() {
        return showName;
    }

    public String getIp() {
        return ip;
    }

    /**
     * The setter repeats the field's key, so deserialization writes through it under the same
     * name.
     */
    @JsonProperty("showname")
    public void setShowName(String showName) {
        this.showName = showName;
    }

    @JsonProperty("ip_addr")
    public void setIp(String ip) {
        this.ip = ip;
    }
}
