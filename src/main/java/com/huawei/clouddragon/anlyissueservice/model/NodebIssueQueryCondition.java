package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 基站问题分页查询: page number from 1 and page size.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodebIssueQueryCondition {
    private int pageNo;

    private int pageSize;
}
