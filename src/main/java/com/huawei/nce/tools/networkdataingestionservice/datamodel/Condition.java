/*
 * Holds one filter: a logical operator joining a list of property conditions. A new instance
 * starts with the operator "or" and an empty list, and setSimple replaces that list outright.
 */
package com.huawei.nce.tools.networkdataingestionservice.datamodel;

import java.util.ArrayList;
import java.util.List;

public class Condition
{
    private String logOp = "or";
    private List<PropertyFilterCondition> simple = new ArrayList<>();

    public String getLogOp()
    {
        return logOp;
    }

    public List<PropertyFilterCondition> getSimple()
    {
        return simple;
    }

    public void setLogOp(String logOp)
    {
        this.logOp = logOp;
    }

    public void setSimple(List<PropertyFilterCondition> simple)
    {
        this.simple = simple;
    }
}
