package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo;

import lombok.Data;

/**
 * 数据源分页查询请求: page number from 1, page size, and a source name to match.
 */
@Data
public class DataSourceQueryReq {
    private int pageNo;

    private int pageSize;

    private String soureName;
}
