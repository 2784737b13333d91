/*
 * Stand-in for the service platform's checked OSSException (outside platform code): an error id
 * (also the key prefix of its localized texts, see ExcConverter), a detail text and the arguments
 * for those texts.
 */
package com.huawei.bsp.exception;

public class OSSException extends Exception {
    private static final long serialVersionUID = 1L;

    private final String id;

    private final String detail;

    private final Object[] args;

    /**
     * The id doubles as the detail.
     */
    public OSSException(String id) {
        this(id, id, (Object[]) null);
    }

    public OSSException(String id, String detail) {
        this(id, detail, (Object[]) null);
    }

    public OSSException(String id, String detail, Object[] args) {
        super(detail);
        this.id = id;
        this.detail = detail;
        this.args = args == null ? new Object[0] : args.clone();
    }

    public OSSException(String id, String detail, Throwable cause) {
        super(detail, cause);
        this.id = id;
        this.detail = detail;
        this.args = new Object[0];
    }

    public String getId() {
        return id;
    }

    public String getDetail() {
        return detail;
    }

    public Object[] getArgs() {
        return args.clone();
    }
}
