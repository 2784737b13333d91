package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo;

import lombok.Data;

/**
 * 任务新增、修改请求. beginTime and endTime are epoch milliseconds; dataSource holds the ids of
 * the task's data sources, separated by commas.
 */
@Data
public class TaskRequest {
    private String taskId;

    private String taskName;

    private String spaceId;

    private long beginTime;

    private long endTime;

    private String description;

    private String algorithm;

    private String dataSource;

    private DataSourceTypeEnum dataSourceType;

    private String cron;

    private String entityType;

    private Long version;

    /**
     * 数据源类型
     */
    public enum DataSourceTypeEnum {
        KAFKA,
        RDB
    }
}
