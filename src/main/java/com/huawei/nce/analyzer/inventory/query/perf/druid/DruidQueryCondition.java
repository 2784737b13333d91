/*
 * Inventory filter body of a request: condList holds the translated expressions, and criteria
 * joins their ids with the filter operator.
 */
package com.huawei.nce.analyzer.inventory.query.perf.druid;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties
public class DruidQueryCondition {
    private List<DruidQueryExpression> condList = new ArrayList<>();
    private String criteria;

    public DruidQueryCondition() {}

    public void addExpression(DruidQueryExpression expression) {
        this.condList.add(expression);
    }

    public List<DruidQueryExpression> getCondList() {
        return condList;
    }

    public String getCriteria() {
        return criteria;
    }

    /**
     * Stores the given list itself rather than a copy, so later addExpression calls append to the
     * caller's list.
     */
    public void setCondList(List<DruidQueryExpression> condList) {
        this.condList = condList;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }
}
