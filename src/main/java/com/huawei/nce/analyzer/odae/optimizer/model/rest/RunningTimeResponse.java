/*
 * Reply whose return code and text are strings and whose data nests a DataInfo holding the SPARK
 * and OLAPLOADER lists.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.rest;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * There is no ignoreUnknown setting, so with Jackson's defaults an unknown key here or inside
 * DataInfo fails deserialization. An absent data key leaves getData() null.
 */
public class RunningTimeResponse {
    @JsonProperty("retCode")
    private String retCode;

    @JsonProperty("retInfo")
    private String retInfo;

    @JsonProperty("data")
    private DataInfo data;

    public String getRetCode() {
        return retCode;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public DataInfo getData() {
        return data;
    }

    @JsonProperty("retCode")
    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    @JsonProperty("retInfo")
    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }

    @JsonProperty("data")
    public void setData(DataInfo data) {
        this.data = data;
    }
}
