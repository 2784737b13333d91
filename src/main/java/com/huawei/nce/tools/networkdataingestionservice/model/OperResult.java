/*
 * Base result holding a success flag, an error code and a message. CollectionOperResult,
 * ConnectionCheckResult and DownloadPathResult extend it, so their JSON includes these three keys.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 操作结果：是否成功、错误码、错误信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class OperResult {
    /**
     * Boolean wrapper, so null means not reported, which is distinct from false; unboxing it
     * without a check throws.
     */
    private Boolean status = null;
    /**
     * Nothing here ties errorCode and errorMsg to status.
     */
    private String errorCode = null;
    private String errorMsg = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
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
}
