/*
 * Carries the outcome of a connection or command request: a status flag, an error code and
 * message, the returned result text, a temporary file path and a collection time. Jackson writes
 * it through the public getters and reads it through the annotated setters, all using the field
 * names as JSON names. All fields are wrapper or String types without defaults, so anything
 * missing from the JSON stays null.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ConnectionResponse {

    /**
     * 用途：响应状态
     **/
    @JsonProperty("status")
    private Boolean status;

    /**
     * 用途：错误码
     **/
    @JsonProperty("errorCode")
    private String errorCode;

    /**
     * 用途：错误信息
     **/
    @JsonProperty("errorMsg")
    private String errorMsg;

    /**
     * 用途：下发的结果
     **/
    @JsonProperty("result")
    private String result;

    /**
     * 用途：临时文件
     **/
    @JsonProperty("tempFilePath")
    private String tempFilePath;

    /**
     * 采集时间
     **/
    @JsonProperty("collectTime")
    private Long collectTime;

    /**
     * 用途：status的Getter
     **/
    public Boolean getStatus() {
        // A Boolean object, so it can be null as well as true or false; unboxing it directly would
        // throw a NullPointerException when null.
        return status;
    }

    /**
     * 用途：errorCode的Getter
     **/
    public String getErrorCode() {
        // Set independently of status; nothing here keeps errorCode and errorMsg consistent with a
        // true or false status.
        return errorCode;
    }

    /**
     * 用途：errorMsg的Getter
     **/
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * 用途：result的Getter
     **/
    public String getResult() {
        // Holds the returned text as one String; a null status or failure does not clear it.
        return result;
    }

    /**
     * 用途：tempFilePath的Getter
     **/
    public String getTempFilePath() {
        // Holds only the path string; this class neither opens nor deletes the file.
        return tempFilePath;
    }

    /**
     * 用途：collectTime的Getter
     **/
    public Long getCollectTime() {
        // Null when the response carried no collectTime.
        return collectTime;
    }

    /**
     * 用途：status的Setter
     **/
    @JsonProperty("status")
    public void setStatus(Boolean status) {
        // The @JsonProperty on each setter names the same property as its field, so Jackson reads
        // that property through the setter.
        this.status = status;
    }

    /**
     * 用途：errorCode的Setter
     **/
    @JsonProperty("errorCode")
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 用途：errorMsg的Setter
     **/
    @JsonProperty("errorMsg")
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * 用途：result的Setter
     **/
    @JsonProperty("result")
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * 用途：tempFilePath的Setter
     **/
    @JsonProperty("tempFilePath")
    public void setTempFilePath(String tempFilePath) {
        this.tempFilePath = tempFilePath;
    }

    /**
     * 用途：collectTime的Setter
     **/
    @JsonProperty("collectTime")
    public void setCollectTime(Long collectTime) {
        this.collectTime = collectTime;
    }
}
