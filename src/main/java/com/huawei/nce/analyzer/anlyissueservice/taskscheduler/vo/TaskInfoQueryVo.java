/*
 * Task query filter whose Lombok setters each return this, because of @Accessors(chain = true), so
 * calls can be chained.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class TaskInfoQueryVo {
    private String taskId;

    private String subTaskId;

    private List<String> statuses;

    private String nodeIp;

    private String nodeName;

    private String taskType;
}
