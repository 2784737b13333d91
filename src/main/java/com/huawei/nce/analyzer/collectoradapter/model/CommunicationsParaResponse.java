/*
 * Jackson-bound response holding a list of device communication parameters and an error result;
 * @Valid asks bean validation to cascade into each DeviceComm and into the ErrorResult.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.Valid;

public class CommunicationsParaResponse {
    /**
     * 设备通信参数列表
     *
     */
    @Valid
    @JsonProperty("devCommList")
    private List<DeviceComm> devCommList;

    /**
     * 错误结果
     *
     */
    @Valid
    @JsonProperty("errResult")
    private ErrorResult errResult;

    /**
     * Returns the stored list itself, which stays null when the JSON had no devCommList key.
     */
    public List<DeviceComm> getDevCommList() {
        return this.devCommList;
    }

    public ErrorResult getErrResult() {
        return this.errResult;
    }

    @JsonProperty("devCommList")
    public void setDevCommList(List<DeviceComm> devCommList) {
        this.devCommList = devCommList;
    }

    @JsonProperty("errResult")
    public void setErrResult(ErrorResult errResult) {
        this.errResult = errResult;
    }
}
