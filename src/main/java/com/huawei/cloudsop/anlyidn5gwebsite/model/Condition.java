/*
 * Groups a list of Expression objects under a criteria string for use as one part of a Filter.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Condition
 *
 */
public class Condition {
    private static final int SIZE = 10;
    /**
     * filter条件归类并且加权重
     */
    private String criteria;

    /**
     * condList List<Expression>
     */
    private List<Expression> condList = new ArrayList<Expression>(SIZE);

    public String getCriteria() {
        return criteria;
    }

    /**
     * condList starts as an empty list, so callers such as StaticFlowTypeUtils can add to it
     * directly; setCondList replaces it with the given list, which may be null.
     */
    public List<Expression> getCondList() {
        return condList;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    public void setCondList(List<Expression> condList) {
        this.condList = condList;
    }
}
