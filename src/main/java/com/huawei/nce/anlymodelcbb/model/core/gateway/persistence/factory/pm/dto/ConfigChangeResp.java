/*
 * Response body for a config change call, holding an operation status, an error message and a
 * result type. Because of ignoreUnknown, Jackson skips any extra JSON fields instead of failing to
 * map the response.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.anlymodellib.support.EnumOperStatus;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigChangeResp {
    private EnumOperStatus status;
    private String errMsg;
    private String resultType;

    public EnumOperStatus getStatus() {
        return status;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResultType() {
        return resultType;
    }

    public void setStatus(EnumOperStatus status) {
        this.status = status;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }
}
