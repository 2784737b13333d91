/*
 * Wraps one Condition as its filter, created eagerly so getFilter is non-null unless
 * setFilter(null) is called.
 */
package com.huawei.nce.collector.common.nedata.model;

public class FilterCondition {
    private Condition filter = new Condition();

    public Condition getFilter() {
        return filter;
    }

    public void setFilter(Condition filter) {
        this.filter = filter;
    }
}
