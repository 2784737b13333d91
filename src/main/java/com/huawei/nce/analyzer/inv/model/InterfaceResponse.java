/*
 * Pairs a list of IntegrateInterface entries with a result string. Both are plain properties with
 * no defaults, so each stays null until set.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.List;

public class InterfaceResponse {
    private List<IntegrateInterface> interfaces;
    private String result;

    public List<IntegrateInterface> getInterfaces() {
        return interfaces;
    }

    public String getResult() {
        return result;
    }

    public void setInterfaces(List<IntegrateInterface> interfaces) {
        this.interfaces = interfaces;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
