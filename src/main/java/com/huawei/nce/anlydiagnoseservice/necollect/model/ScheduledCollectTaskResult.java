/*
 * Binds the JSON result of a scheduled collection task: the failed device IPs as one string, a
 * list of device ids and an error message. No ignoreUnknown annotation is present, so unexpected
 * properties are not tolerated under Jackson's defaults.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ScheduledCollectTaskResult {
    /**
     * This value is a single String rather than a list, unlike deviceIds; its inner format is left
     * to the producer.
     */
    @JsonProperty("partFailedDeviceIps")
    private String partFailedDeviceIps;

    @JsonProperty("deviceIds")
    private List<String> deviceIds;

    @JsonProperty("errorMsg")
    private String errorMsg;

    public String getPartFailedDeviceIps() {
        return partFailedDeviceIps;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @JsonProperty("partFailedDeviceIps")
    public void setPartFailedDeviceIps(String partFailedDeviceIps) {
        this.partFailedDeviceIps = partFailedDeviceIps;
    }

    @JsonProperty("deviceIds")
    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    @JsonProperty("errorMsg")
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
