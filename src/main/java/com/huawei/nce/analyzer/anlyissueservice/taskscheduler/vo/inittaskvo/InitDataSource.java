package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.inittaskvo;

import lombok.Data;

/**
 * 初始化任务的数据源; its properties are kept as given and stored as JSON text.
 */
@Data
public class InitDataSource {
    private String sourceName;

    private String sourceType;

    private Object sourceProperty;

    private String entity;

    private String cron;
}
