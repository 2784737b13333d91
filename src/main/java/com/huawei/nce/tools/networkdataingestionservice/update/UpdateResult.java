/*
 * Describes the outcome of an update step or of the whole update: a status and, for a failure
 * built with an error type, an error code, log level and message.
 */
package com.huawei.nce.tools.networkdataingestionservice.update;

import com.huawei.nce.tools.networkdataingestionservice.util.json.JacksonUtils;

import java.util.Optional;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.event.Level;

/**
 * 数据更新结果封装类
 *
 */
public class UpdateResult {
    private Boolean status;
    private String errorCode;
    private Level errorLevel;
    private String errorMsg;

    /**
     * Error fields are set only when errorType is non-null; otherwise errorLevel and errorParams
     * are ignored and only status is kept.
     */
    public UpdateResult(Boolean status, EnumUpdateErrorType errorType, Level errorLevel, String... errorParams) {
        this.status = status;

        Optional.ofNullable(errorType).ifPresent(type -> {
            errorCode = type.getI18nCode();
            this.errorLevel = errorLevel;
            // With no params the message is the i18n code alone; with params "a" and "b" the array
            // {code, "a", "b"} is marshalled for logging.
            if (errorParams == null || errorParams.length == 0) {
                errorMsg = errorCode;
            } else {
                errorMsg = JacksonUtils.marshalForLog(ArrayUtils.addAll(new String[] {errorCode}, errorParams));
            }

        });
    }

    public UpdateResult(Boolean status) {
        this.status = status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorLevel(Level errorLevel) {
        this.errorLevel = errorLevel;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Level getErrorLevel() {
        return errorLevel;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Leaves every field null, status included, until the setters are called.
     */
    public UpdateResult() {
    }
}
