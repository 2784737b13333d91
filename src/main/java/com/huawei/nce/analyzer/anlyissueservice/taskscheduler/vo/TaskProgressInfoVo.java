/*
 * Progress snapshot of a task or subtask with chainable Lombok setters; processPercent is a
 * double, so fractional percentages are kept.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class TaskProgressInfoVo {
    private String taskId;

    private String subTaskId;

    private double processPercent;

    private long startIndex;

    private long currentReocrdIndex;

    private long offset;

    private long updateTime;

    private String status;
}
