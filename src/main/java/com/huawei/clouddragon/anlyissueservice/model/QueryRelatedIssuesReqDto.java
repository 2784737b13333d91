package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * 关联问题查询: the issue ids and the page (size and current page from 1).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryRelatedIssuesReqDto {
    private List<String> issues;

    private Integer pageSize;

    private Integer currentPage;
}
