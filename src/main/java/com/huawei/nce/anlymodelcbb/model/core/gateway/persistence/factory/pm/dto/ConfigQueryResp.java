/*
 * Response body for a config query, holding a status, an error message, a result type, a total
 * count and the returned items. Because of ignoreUnknown, Jackson skips extra JSON fields instead
 * of failing.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.anlymodellib.support.EnumOperStatus;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigQueryResp {
    private EnumOperStatus status;
    private String errMsg;
    private String resultType;
    /**
     * Each key maps to a list of ObjectConfigItem maps, each of which maps a string to a map of
     * property values.
     */
    private Map<String, ObjectConfigItems> items;
    /**
     * A Long wrapper, so it stays null when the JSON has no totalNum.
     */
    private Long totalNum;

    public EnumOperStatus getStatus() {
        return status;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResultType() {
        return resultType;
    }

    public Map<String, ObjectConfigItems> getItems() {
        return items;
    }

    public Long getTotalNum() {
        return totalNum;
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

    public void setItems(Map<String, ObjectConfigItems> items) {
        this.items = items;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }
}
