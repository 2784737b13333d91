/*
 * Reports the state of one collect item with an error code, an error message and a last update
 * time; Jackson maps these four fields by name and ignores unknown keys.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 采集实例中单个采集项的执行状态
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectStatusInfo {
    /**
     * 执行状态
     */
    public enum StatusEnum {
        /**
         * By default Jackson matches these constants by name, so renaming or removing one changes
         * the accepted JSON strings, and a string not listed here fails to bind.
         */
        WAITING,
        STARTING,
        RUNNING,
        STOPPING,
        STOPPED,
        FINISHED,
        FAILED
    }

    private StatusEnum status = null;
    private String errorCode = null;
    private String errorMsg = null;
    /**
     * Boxed, so an absent timestamp stays null instead of becoming 0; no unit is fixed by this
     * class.
     */
    private Long lastUpdateTime = null;

    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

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

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
