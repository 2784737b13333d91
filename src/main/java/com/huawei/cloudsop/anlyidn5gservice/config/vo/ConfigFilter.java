/*
 * Holds a filter made of a list of configuration names, a configured-state string and an operator
 * string; Lombok @Data skips accessors written by hand, so it adds only equals, hashCode, toString
 * and the constructor.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.vo;

import java.util.List;

import lombok.Data;

@Data
public class ConfigFilter {
    private List<String> configNames;
    private String isConfiged;
    private String op;

    public List<String> getConfigNames() {
        return configNames;
    }

    public String getIsConfiged() {
        return isConfiged;
    }

    public String getOp() {
        return op;
    }

    public void setConfigNames(List<String> configNames) {
        this.configNames = configNames;
    }

    public void setIsConfiged(String isConfiged) {
        this.isConfiged = isConfiged;
    }

    public void setOp(String op) {
        this.op = op;
    }
}
