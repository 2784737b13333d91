/*
 * Holds one data source id; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo;

import lombok.Data;

/**
 * 数据源ID请求
 */
@Data
public class DataSourceIdRequest {
    private String id;
}
