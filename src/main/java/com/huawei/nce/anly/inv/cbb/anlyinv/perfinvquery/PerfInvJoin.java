/*
 * Describes one joined resource: its resource type, alias, owner, operator and type strings, the
 * selected fields, a list of join conditions and a filter condition. It only stores values; no
 * checks or parsing happen here.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

import java.util.ArrayList;
import java.util.List;

public class PerfInvJoin {
    private String resType;
    private String aliasName;
    private String operator;
    private String owner;
    private String type;

    /**
     * Null until set.
     */
    private PerfInvSelectFilelds fileds;
    /**
     * Starts as an empty list so conditions can be added without calling setCondition;
     * setCondition stores the caller's list itself rather than a copy.
     */
    private List<PerfInvJoinConditon> condition = new ArrayList<>();
    /**
     * Null until set; PerfInvQueryCommon.checkCondition rejects a null condition.
     */
    private PerfInvCondition filters;

    public void setResType(String resType) {
        this.resType = resType;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFileds(PerfInvSelectFilelds fileds) {
        this.fileds = fileds;
    }

    public void setCondition(List<PerfInvJoinConditon> condition) {
        this.condition = condition;
    }

    public void setFilters(PerfInvCondition filters) {
        this.filters = filters;
    }

    public String getResType() {
        return resType;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getOperator() {
        return operator;
    }

    public String getOwner() {
        return owner;
    }

    public String getType() {
        return type;
    }

    public PerfInvSelectFilelds getFileds() {
        return fileds;
    }

    public List<PerfInvJoinConditon> getCondition() {
        return condition;
    }

    public PerfInvCondition getFilters() {
        return filters;
    }
}
