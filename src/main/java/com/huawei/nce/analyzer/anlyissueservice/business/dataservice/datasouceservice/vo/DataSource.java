package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo;

import lombok.Data;

/**
 * 数据源: one data source of an analysis task (its properties as JSON text).
 */
@Data
public class DataSource {
    private String id;

    private String sourceName;

    private String sourceType;

    private String sourceProperty;

    private String entity;

    private String cron;
}
