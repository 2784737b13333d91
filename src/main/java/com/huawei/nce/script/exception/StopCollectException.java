/*
 * Unchecked exception thrown to abort a walk when a stop signal is pending.
 */
package com.huawei.nce.script.exception;

public class StopCollectException extends RuntimeException {
    private static final long serialVersionUID = 6599080591497579796L;
}
