/*
 * Bean pairing a logical-operator string with a list of simple property filter conditions, forming
 * one nested group inside an InventoryCondition. It stores what its setters are given, and both
 * fields start null.
 */
package com.huawei.nce.ipcollect.plugin.input.model.inventory;

import com.huawei.nce.collector.common.nedata.model.PropertyFilterCondition;

import java.util.List;

public class ComplexFilterCondition {
    private String                         logOp;
    private List<PropertyFilterCondition>  simple;

    public void setLogOp(final String logOp) {
        this.logOp = logOp;
    }
    public void setSimple(final List<PropertyFilterCondition> simple) {
        this.simple = simple;
    }
    public String getLogOp() {
        return this.logOp;
    }
    public List<PropertyFilterCondition> getSimple() {
        return this.simple;
    }
}
