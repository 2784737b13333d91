/*
 * Stand-in for the history data query model Filter (outside code): the inventory condition that
 * selects the resources of a query, and how it joins with other filters.
 */
package com.misara.cbb.dataquery.history.req;

public class Filter {
    private Condition invFilter;

    private String operator;

    public Condition getInvFilter() {
        return invFilter;
    }

    public void setInvFilter(Condition invFilter) {
        this.invFilter = invFilter;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
