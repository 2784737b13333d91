package com.huawei.nce.analyzer.train.exception;

import java.io.IOException;

/**
 * python script failure exception
 */
public class PyScriptException extends IOException {
    /**
     * The fixed serialVersionUID keeps serialized instances compatible, and catch blocks for
     * IOException also catch this exception.
     */
    private static final long serialVersionUID = 1165972855668099549L;

    /**
     * invoker constructor
     *
     * @param message exception detail message
     */
    public PyScriptException(String message) {
        super(message);
    }

    /**
     * invoker constructor
     */
    public PyScriptException() {
        super();
    }
}
