/*
 * Stand-in for the service platform's remote-service ServiceException: a checked error with an
 * error id (code), an HTTP status (default 500), a message and optional ExceptionArgs. The REST
 * host (com.huawei.bsp.roa.web.RestServer) answers it with its HTTP status and a JSON body.
 */
package com.huawei.bsp.remoteservice.exception;

import org.slf4j.helpers.MessageFormatter;

public class ServiceException extends Exception {
    public static final int DEFAULT_HTTP_CODE = 500;

    private static final long serialVersionUID = 1L;

    private String id;

    private int httpCode = DEFAULT_HTTP_CODE;

    private ExceptionArgs exceptionArgs;

    private String originDetailMessage;

    public ServiceException() {
        super();
    }

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(Throwable cause) {
        super(cause);
        if (cause instanceof ServiceException) {
            ServiceException se = (ServiceException) cause;
            this.id = se.getId();
            this.httpCode = se.getHttpCode();
            this.exceptionArgs = se.getExceptionArgs();
        }
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServiceException(String message, int httpCode) {
        super(message);
        this.httpCode = httpCode;
    }

    public ServiceException(String id, String message) {
        super(message);
        this.id = id;
    }

    public ServiceException(String id, String message, Throwable cause) {
        super(message, cause);
        this.id = id;
    }

    /**
     * The message may hold "{}" or "{0}" placeholders, filled from args in order.
     */
    public ServiceException(String id, String message, Object... args) {
        super(format(message, args));
        this.id = id;
        this.originDetailMessage = message;
    }

    public ServiceException(String id, String message, Throwable cause, Object... args) {
        super(format(message, args), cause);
        this.id = id;
        this.originDetailMessage = message;
    }

    public ServiceException(String id, int httpCode, ExceptionArgs exceptionArgs) {
        super(firstDesc(id, exceptionArgs));
        this.id = id;
        this.httpCode = httpCode;
        this.exceptionArgs = exceptionArgs;
    }

    private static String firstDesc(String id, ExceptionArgs args) {
        if (args != null && args.getDescArgs() != null && args.getDescArgs().length > 0
                && args.getDescArgs()[0] != null) {
            return args.getDescArgs()[0];
        }
        return id;
    }

    private static String format(String message, Object... args) {
        if (message == null || args == null || args.length == 0) {
            return message;
        }
        String text = message;
        for (int i = 0; i < args.length; i++) {
            text = text.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return MessageFormatter.arrayFormat(text, args).getMessage();
    }

    /**
     * The message as given, before its placeholders were filled.
     */
    public String getOriginDetailMessage() {
        return originDetailMessage != null ? originDetailMessage : getMessage();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public ExceptionArgs getExceptionArgs() {
        return exceptionArgs;
    }

    public void setExceptionArgs(ExceptionArgs exceptionArgs) {
        this.exceptionArgs = exceptionArgs;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": id=" + id + ", httpCode=" + httpCode + ", message=" + getMessage();
    }
}
