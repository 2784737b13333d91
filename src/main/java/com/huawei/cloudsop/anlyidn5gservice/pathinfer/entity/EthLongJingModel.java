/*
 * Plain holder pairing a uuid with a LAG name; both fields stay null until set.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

public class EthLongJingModel {
    private String uuid;
    private String lagName;


    public String getUuid() {
        return uuid;
    }

    public String getLagName() {
        return lagName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setLagName(String lagName) {
        this.lagName = lagName;
    }
}
