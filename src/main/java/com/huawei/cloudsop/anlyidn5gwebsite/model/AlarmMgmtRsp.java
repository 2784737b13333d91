/*
 * Pairs a solution name with a list of Resources for an alarm management response.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.huawei.cloudsop.anlyidn5gservice.model.Resources;

import java.util.ArrayList;
import java.util.List;

public class AlarmMgmtRsp {
    private static final int SIZE = 10;

    private String solution;

    /**
     * Starts as an empty list, so getResources never returns null unless setResources was given
     * null.
     */
    private List<Resources> resources = new ArrayList<Resources>(SIZE);

    public String getSolution() {
        return solution;
    }

    public List<Resources> getResources() {
        return resources;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    /**
     * Stores the given list itself, not a copy, so later changes through either reference are
     * shared.
     */
    public void setResources(List<Resources> resources) {
        this.resources = resources;
    }
}
