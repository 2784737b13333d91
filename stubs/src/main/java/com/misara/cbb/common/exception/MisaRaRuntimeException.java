/*
 * Stand-in for the common building block's MisaRaRuntimeException (outside code): the unchecked
 * error of its services.
 */
package com.misara.cbb.common.exception;

public class MisaRaRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public MisaRaRuntimeException(String message) {
        super(message);
    }

    public MisaRaRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
