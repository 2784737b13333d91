package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter expression: its id (which the criteria text refers to), table alias, column name,
 * aggregate function, operator and values (several only for "in" and "not in").
 */
public class PerfInvExpression {
    private String id;
    private String aliasName;
    private String name;
    private String aggFun;
    private String operator;
    private List<String> value = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAggFun(String aggFun) {
        this.aggFun = aggFun;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getName() {
        return name;
    }

    public String getAggFun() {
        return aggFun;
    }

    public String getOperator() {
        return operator;
    }

    public List<String> getValue() {
        return value;
    }
}
