/*
 * Holds a filter's logical operator and its list of property conditions; logOp starts as "or" and
 * simple as an empty mutable list, so conditions added to a new instance are joined by or.
 */
package com.huawei.nce.collector.common.nedata.model;

import java.util.ArrayList;
import java.util.List;

public class Condition {
    private String logOp = EnumFilterConditionOperator.OR.getValue();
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
