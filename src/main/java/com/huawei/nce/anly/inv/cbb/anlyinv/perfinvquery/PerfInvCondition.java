/*
 * Groups filter expressions under a criteria string; PerfInvQueryCommon.checkCondition accepts it
 * only with a non-empty criteria and complete filters.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

import java.util.ArrayList;
import java.util.List;

public class PerfInvCondition {
    private String criteria;
    private List<PerfInvExpression> filters = new ArrayList<>();

    /**
     * Single-filter form: the criteria is the filter's own id, and a null filter throws
     * NullPointerException.
     */
    public PerfInvCondition(PerfInvExpression filter) {
        criteria = filter.getId();
        filters.add(filter);
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    public void setFilters(List<PerfInvExpression> filters) {
        this.filters = filters;
    }

    public String getCriteria() {
        return criteria;
    }

    public List<PerfInvExpression> getFilters() {
        return filters;
    }

    /**
     * Leaves criteria null with an empty filter list, so checkCondition fails until both are set.
     */
    public PerfInvCondition() {
    }

    public PerfInvCondition(String criteria, List<PerfInvExpression> filters) {
        this.criteria = criteria;
        this.filters = filters;
    }
}
