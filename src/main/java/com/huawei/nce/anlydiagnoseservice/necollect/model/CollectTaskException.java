package com.huawei.nce.anlydiagnoseservice.necollect.model;

/**
 * Collect task exception
 *
 *
 */
public class CollectTaskException extends RuntimeException {
    /**
     * Fixed serial version; because the exception is unchecked, it needs no throws clause.
     */
    private static final long serialVersionUID = 7605984106443908661L;

    /**
     * Instantiates a new Collect exception.
     *
     * @param msg the msg
     */
    public CollectTaskException(String msg) {
        super(msg);
    }
}
