/*
 * Checked exception for problems with script parameters; the no-argument form carries an empty
 * message, and the two-argument form keeps a runtime exception as its cause.
 */
package com.huawei.nce.tools.tncommoncbb.collect.exception;

public class ScriptParamException extends Exception {
    private static final long serialVersionUID = 4328743123334343125L;

    public ScriptParamException() {
        this("");
    }

    public ScriptParamException(String message) {
        super(message);
    }

    public ScriptParamException(String message, RuntimeException exception) {
        super(message, exception);
    }
}
