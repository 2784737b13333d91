/*
 * Stand-in for the collector building block's CommException (outside code): the checked error of
 * a device exchange (SNMP, SSH, Telnet, ping, scan), carrying a numeric code and a message.
 * Codes used by the protocol stand-ins: 10 bad SNMP parameters, 19 bad SSH parameters or login
 * refused, 1 connection failed, 2 timed out, 3 session not found, 4 request failed on the device.
 */
package com.puer.col.cbb.protocol.exception;

public class CommException extends Exception {
    public static final int CONNECT_FAILED = 1;

    public static final int TIMEOUT = 2;

    public static final int SESSION_NOT_FOUND = 3;

    public static final int REQUEST_FAILED = 4;

    public static final int SNMP_PARAM_ERROR = 10;

    public static final int SSH_PARAM_ERROR = 19;

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    private final String errorMsg;

    public CommException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public CommException(int errorCode, String errorMsg, Throwable cause) {
        super(errorMsg, cause);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "CommException[" + errorCode + "]: " + errorMsg;
    }
}
