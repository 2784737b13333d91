/*
 * Checked exception that signals a device response could not be parsed; each constructor hands its
 * message and/or cause to Exception, and the no-argument one leaves both unset.
 */
package com.huawei.nce.collector.plugin.exception;

/**
 * ParseResponseException class to describe the exception when parsing command response.
 *
 */
public class ParseResponseException extends Exception {

    private static final long serialVersionUID = -3451501219742561574L;

    public ParseResponseException(String msg) {
        super(msg);
    }

    public ParseResponseException(Throwable e) {
        super(e);
    }

    public ParseResponseException(String msg, Throwable e) {
        super(msg, e);
    }

    public ParseResponseException() {

    }
}
