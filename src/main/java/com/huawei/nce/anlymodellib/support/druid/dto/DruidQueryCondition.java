/*
 * Groups a list of DruidQueryExpression entries with a logical criteria string; a DruidQueryFilter
 * holds one of these for inventory conditions and one for data conditions.
 */
package com.huawei.nce.anlymodellib.support.druid.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * druid查询的条件对象
 *
 */
@JsonIgnoreProperties
public class DruidQueryCondition {
    /**
     * 查询表达式列表
     */
    private List<DruidQueryExpression> condList = new ArrayList<DruidQueryExpression>();

    /**
     * 逻辑操作符
     */
    private String criteria;

    /**
     * Appends to the current list. After setCondList, this changes the caller's list, so that list
     * must allow adds; a null list makes this throw.
     */
    public void addExpression(DruidQueryExpression expression) {
        this.condList.add(expression);
    }

    public List<DruidQueryExpression> getCondList() {
        return condList;
    }

    public String getCriteria() {
        return criteria;
    }

    public void setCondList(List<DruidQueryExpression> condList) {
        this.condList = condList;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }
}
