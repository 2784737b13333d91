/*
 * Holds three Condition slots, for inventory, data and extension filters, plus an operator string;
 * all four start null. The callers shown here set only invFilter and leave the other slots null.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

/**
 * Filter
 *
 */
public class Filter {
    /**
     * invFilter Condition
     */
    private Condition invFilter;

    /**
     * operator
     */
    private String operator;

    /**
     * dataFilter Condition
     */
    private Condition dataFilter;

    /**
     * extFilter Condition
     */
    private Condition extFilter;

    public Condition getInvFilter() {
        return invFilter;
    }

    public String getOperator() {
        return operator;
    }

    public Condition getDataFilter() {
        return dataFilter;
    }

    public Condition getExtFilter() {
        return extFilter;
    }

    public void setInvFilter(Condition invFilter) {
        this.invFilter = invFilter;
    }

    /**
     * operator is free text and is not checked here.
     */
    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setDataFilter(Condition dataFilter) {
        this.dataFilter = dataFilter;
    }

    public void setExtFilter(Condition extFilter) {
        this.extFilter = extFilter;
    }
}
