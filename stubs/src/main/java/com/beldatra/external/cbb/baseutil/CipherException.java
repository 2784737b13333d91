/*
 * Stand-in for the external server utilities' checked cipher error (outside platform code).
 */
package com.beldatra.external.cbb.baseutil;

public class CipherException extends Exception {
    private static final long serialVersionUID = 1L;

    public CipherException(String message, Throwable cause) {
        super(message, cause);
    }
}
