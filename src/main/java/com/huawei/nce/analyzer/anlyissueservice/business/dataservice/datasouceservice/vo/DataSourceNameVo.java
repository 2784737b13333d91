/*
 * Pairs a data source id with its name; Lombok's @Data generates accessors and value equality.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo;

import lombok.Data;

/**
 * 数据源ID与名称
 */
@Data
public class DataSourceNameVo {
    private String id;

    private String sourceName;
}
