package com.huawei.nce.collector.common.connector.exception;

/**
 * 连接器服务调用异常: the REST call to a connector service failed, or the connector answered with
 * an error code.
 */
public class ConnectorServiceException extends Exception {
    private static final long serialVersionUID = 4207946468702311295L;

    /**
     * Connector error code, null unless given.
     */
    private String errorCode;

    public ConnectorServiceException(String message) {
        super(message);
    }

    public ConnectorServiceException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
