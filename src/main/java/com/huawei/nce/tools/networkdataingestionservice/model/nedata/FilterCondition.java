/*
 * Wraps a Condition under a filter property and creates an empty one up front. getFilter therefore
 * returns non-null unless setFilter(null) is called.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.nedata;

/**
 * FilterCondition
 *
 */
public class FilterCondition {
    private Condition filter = new Condition();

    public Condition getFilter() {
        return filter;
    }

    public void setFilter(Condition filter) {
        this.filter = filter;
    }
}
