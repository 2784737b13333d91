/*
 * Top level of an inventory filter tree. It holds a logical-operator string, a list of simple
 * property conditions and a list of ComplexFilterCondition groups, and each group carries its own
 * operator and simple list. The tree is thus two levels deep, and every field starts null and is
 * stored as given.
 */
package com.huawei.nce.ipcollect.plugin.input.model.inventory;

import com.huawei.nce.collector.common.nedata.model.PropertyFilterCondition;

import java.util.List;

public class InventoryCondition {
    private String                        logOp;
    private List<PropertyFilterCondition> simple;
    private List<ComplexFilterCondition>  complex;

    public void setLogOp(final String logOp) {
        this.logOp = logOp;
    }
    public void setSimple(final List<PropertyFilterCondition> simple) {
        this.simple = simple;
    }
    public void setComplex(final List<ComplexFilterCondition> complex) {
        this.complex = complex;
    }
    public String getLogOp() {
        return this.logOp;
    }
    public List<PropertyFilterCondition> getSimple() {
        return this.simple;
    }
    public List<ComplexFilterCondition> getComplex() {
        return this.complex;
    }
}
