/*
 * Checked exception for a failed protocol connection that can also carry a connector error code
 * and the protocol involved. Only the message-and-code constructor sets errorCode, and protocol is
 * set only through setProtocol, so the other constructors leave both fields null and handlers must
 * expect null from either getter.
 */
package com.huawei.nce.collector.common.protocol.exception;

import com.huawei.nce.collector.common.connector.model.EnumConnectorErrorCode;
import com.huawei.nce.collector.common.model.EnumProtocol;

/**
 * 通讯连接的异常
 */
public class ProtocolConnectionException extends Exception {
	private static final long serialVersionUID = -1734974794037294807L;
	private EnumConnectorErrorCode errorCode;
	private EnumProtocol protocol;

    public ProtocolConnectionException() {
        super();
    }

    public ProtocolConnectionException(String message) {
        super(message);
    }

    public ProtocolConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProtocolConnectionException(Throwable cause) {
        super(cause);
    }

    /**
     * Takes no cause, so an underlying throwable is kept only if added through initCause.
     */
    public ProtocolConnectionException(String message, EnumConnectorErrorCode errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public EnumConnectorErrorCode getErrorCode() {
        return errorCode;
    }

    public EnumProtocol getProtocol() {
        return protocol;
    }

    /**
     * Lets a code be attached after any constructor, since four of the five leave errorCode null.
     */
    public void setErrorCode(EnumConnectorErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setProtocol(EnumProtocol protocol) {
        this.protocol = protocol;
    }

}
