/*
 * Gathers query conditions under one combining operator.
 */
package com.huawei.nce.analyzer.inventory.query;

import java.util.ArrayList;
import java.util.List;

public class QueryFilter {
    private EnumExpressionOperator operator;

    private final List<IQueryCondition> queryConditions = new ArrayList<>();

    /**
     * A null condition is ignored, operator included; otherwise the operator replaces the previous
     * one, so add(c1, x) then add(c2, y) leaves y for the whole filter.
     */
    public void add(IQueryCondition queryCondition, EnumExpressionOperator operator) {
        if (null != queryCondition) {
            this.operator = operator;
            queryConditions.add(queryCondition);
        }
    }

    public EnumExpressionOperator getOperator() {
        return operator;
    }

    public List<IQueryCondition> getQueryConditions() {
        return queryConditions;
    }

}
