package com.huawei.nce.analyzer.train.exception;

import java.io.IOException;

/**
 * parse kpi data failure exception
 */
public class ParseException extends IOException {
    /**
     * The fixed serialVersionUID keeps serialized instances compatible, and catch blocks for
     * IOException also catch this exception.
     */
    private static final long serialVersionUID = 4328404689648372871L;

    /**
     * invoker constructor
     *
     * @param message exception detail message
     */
    public ParseException(String message) {
        super(message);
    }

    /**
     * invoker constructor
     */
    public ParseException() {
        super();
    }
}
