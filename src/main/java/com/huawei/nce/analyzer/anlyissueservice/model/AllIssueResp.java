package com.huawei.nce.analyzer.anlyissueservice.model;

import lombok.Data;

import java.util.List;

/**
 * 分页查询issue出参
 */
@Data
public class AllIssueResp {
    // issue总条数
    private int issueNum = 0;

    // 所有故障关联到的工单总数
    private int allRelateIssueNum;

    // 故障信息列表
    private List<IssueFaultInfo> issueFaultInfoList;
}
