// Stand-in for the analytics engine client's server-side failure (com.huawei.cloudsop.odaehelper).
package com.huawei.cloudsop.odaehelper.api.exception;

public class ServerException extends Exception {
    private static final long serialVersionUID = 1L;

    public ServerException(String message) {
        super(message);
    }

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
