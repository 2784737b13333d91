package com.huawei.nce.analyzer.anlyissueservice.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * 删除问题请求消息体
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class IssueDelReq {
    /**
     * 待删除的问题ID列表
     */
    private List<String> issueIds;
}
