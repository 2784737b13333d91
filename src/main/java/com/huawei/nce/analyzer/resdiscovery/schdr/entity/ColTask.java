/*
 * Describes one collection task: its id, the ids of the objects it covers, and the ColInvRange
 * model ranges to collect. The setters keep the lists they are given, and each list stays null
 * until set.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

import com.huawei.nce.anly.collector.accschdr.entity.ColInvRange;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ColTask {

    private String taskId;

    /** 对象的ID     */
    private List<String> invObjects;

    /**
     *采集模型范围
     */
    private List<ColInvRange> colModels;

    /**
     * Builds the text by reflection over every field, so the output looks like
     * ColTask[taskId=...,invObjects=...,colModels=...], with each list printed through its own
     * toString.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public String getTaskId() {
        return taskId;
    }

    public List<String> getInvObjects() {
        return invObjects;
    }

    public List<ColInvRange> getColModels() {
        return colModels;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setInvObjects(List<String> invObjects) {
        this.invObjects = invObjects;
    }

    public void setColModels(List<ColInvRange> colModels) {
        this.colModels = colModels;
    }
}
