package com.huawei.nce.analyzer.train.exception;

import java.io.IOException;

/**
 * unzip data failure exception
 */
public class UnzipException extends IOException {
    /**
     * The fixed serialVersionUID keeps serialized instances compatible, and catch blocks for
     * IOException also catch this exception.
     */
    private static final long serialVersionUID = 5819098527121826900L;

    /**
     * invoker constructor
     *
     * @param message exception detail message
     */
    public UnzipException(String message) {
        super(message);
    }

    /**
     * invoker constructor
     */
    public UnzipException() {
        super();
    }
}
