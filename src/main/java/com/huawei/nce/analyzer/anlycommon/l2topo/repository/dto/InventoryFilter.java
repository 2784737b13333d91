/*
 * Groups FilterExpression conditions with a single op string that applies to the whole list; the
 * setter keeps the given list reference and nothing checks the op value.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto;

import java.util.List;

public class InventoryFilter {
    private List<FilterExpression> filterExpressions;
    private String op;

    public List<FilterExpression> getFilterExpressions() {
        return this.filterExpressions;
    }

    public String getOp() {
        return this.op;
    }

    public void setFilterExpressions(List<FilterExpression> filterExpressions) {
        this.filterExpressions = filterExpressions;
    }

    public void setOp(String op) {
        this.op = op;
    }

    /**
     * The list prints through its own toString, which in turn prints each FilterExpression.
     */
    public String toString() {
        return "InventoryFilter(filterExpressions=" + this.getFilterExpressions() + ", op=" + this.getOp() + ")";
    }
}
