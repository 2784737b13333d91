/*
 * Filter holder passed to the mapper's condition-based query and delete; hopType is its only
 * criterion and may stay null.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.model;

public class HopCondition {
    private String hopType;

    public HopCondition(){}

    public String getHopType() {
        return hopType;
    }

    public void setHopType(String hopType) {
        this.hopType = hopType;
    }
}
