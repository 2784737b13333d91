package com.huawei.nce.analyzer.anlyissueservice.model;

import lombok.Data;

import java.util.List;

/**
 * 重新诊断请求
 */
@Data
public class IssueRediagnoseReq {
    /**
     * 需重新诊断的问题id列表
     */
    private List<String> issueIds;
}
