/*
 * Log entry whose logTime is set from CommonUtils.getReportNameTime() when each instance is
 * created.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo;

import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;

import lombok.Data;

@Data
public class SubTaskLog {
    private String logTime = CommonUtils.getReportNameTime();

    private String log;
}
