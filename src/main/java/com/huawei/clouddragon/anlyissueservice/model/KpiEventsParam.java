package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * KPI异常事件查询: page size, page index (from 1), a filter ("name=value|..."), a sort ("-name" descending) and a status flag.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class KpiEventsParam {
    private Integer pageSize;

    private Integer pageIndex;

    private String filter;

    private String sort;

    private Integer flag;
}
