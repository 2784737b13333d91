/*
 * Holds a management service REST answer read by Jackson. Each field is written under a snake_case
 * name and also accepted under its camelCase alias, so either spelling in the incoming JSON fills
 * it.
 */
package com.huawei.nce.collector.common.netconf.model;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 管理服务 REST 应答：错误码与错误信息，未知字段忽略
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RestResponseCbb {
    /**
     * Stays null when the JSON has neither error_code nor errorCode.
     */
    @JsonProperty("error_code")
    @JsonAlias("errorCode")
    private String errorCode;

    @JsonProperty("error_msg")
    @JsonAlias("errorMsg")
    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
