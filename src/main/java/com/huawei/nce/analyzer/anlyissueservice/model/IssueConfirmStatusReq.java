package com.huawei.nce.analyzer.anlyissueservice.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * 问题确认状态修改请求
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class IssueConfirmStatusReq {
    /**
     * 问题ID列表
     */
    private List<String> issueIds;

    /**
     * 操作类型
     */
    private String operate;
}
