package com.huawei.cloudsop.anlyidn5gservice.perfport.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * desc ：Error RmUid Bean
 */
@Data
public class ErrorRmUidBean {
    /**
     * rmUid
     */
    @JsonProperty("rmUID")
    private String rmUid;

    /**
     * errorInfo
     */
    @JsonProperty("errorinfo")
    private String errorInfo;
}
