package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.vll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 实例下发结果: the result of one iFIT instance request, keyed by the source node uuid in the
 * answer: its error code (0 success, 1 "exists already") and description ("Success." on success).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class IfitResultPara {
    private int errorCode;

    private String desc;
}
