package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 告警参数配置更新结果: "success" or "fail" and its message.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateIssueConfigResp {
    private String status;

    private String errormsg;
}
