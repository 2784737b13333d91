/*
 * Records one protocol's type and connection status with an error code and message;
 * NeFilterProtocolStatus also reuses the two nested enums.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 网元某一协议的连通状态
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeProtocolStatus {
    /**
     * 协议类型
     */
    public enum TypeEnum {
        /**
         * Bound by constant name by default, so only these three strings are accepted for type.
         */
        SNMP,
        SSH,
        TELNET
    }

    /**
     * 连通状态
     */
    public enum StatusEnum {
        /**
         * Two states only; an unset status stays null rather than becoming UNCONNECTED.
         */
        CONNECTED,
        UNCONNECTED
    }

    private TypeEnum type = null;
    private StatusEnum status = null;
    /**
     * Nothing here ties errorCode or errorMsg to status; both are independent strings.
     */
    private String errorCode = null;
    private String errorMsg = null;

    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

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
}
