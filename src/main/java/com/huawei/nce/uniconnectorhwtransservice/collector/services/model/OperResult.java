/*
 * Result of a simple operation, with a status, an error code and an error message serialized under
 * those JSON names.
 */
package com.huawei.nce.uniconnectorhwtransservice.collector.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * 操作结果：状态、错误码与错误信息
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class OperResult {
    /**
     * Defaults to false, so only an explicit set marks success.
     */
    @JsonProperty("status")
    private Boolean status = Boolean.FALSE;

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("errorMsg")
    private String errorMsg;
}
