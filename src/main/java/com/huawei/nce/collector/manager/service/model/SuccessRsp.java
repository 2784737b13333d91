package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer of an MDT call: error code "200" on success, else the failure's code, and a message.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class SuccessRsp {
    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("errorMsg")
    private String errorMsg;
}
