/*
 * Holds a list of simple property filters joined by a logical operator. It defaults to "or" with
 * an empty, mutable list, so callers can add filters through getSimple().add without calling a
 * setter.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.nedata;

import java.util.ArrayList;
import java.util.List;

/**
 * Condition
 *
 */
public class Condition {
    private String logOp = "or";
    private List<PropertyFilterCondition> simple = new ArrayList<>();

    public String getLogOp() {
        return logOp;
    }

    public List<PropertyFilterCondition> getSimple() {
        return simple;
    }

    public void setLogOp(String logOp) {
        this.logOp = logOp;
    }

    public void setSimple(List<PropertyFilterCondition> simple) {
        this.simple = simple;
    }
}
