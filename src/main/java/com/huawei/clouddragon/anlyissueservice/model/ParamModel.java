package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 告警参数配置: the name and value of an issue algorithm parameter.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ParamModel {
    private String issueParamName;

    private Integer issueParamValue;
}
