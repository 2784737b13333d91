/*
 * Stand-in for the encryption component's checked error (outside platform code).
 */
package com.huawei.bsp.encrypt.cbb;

public class CipherException extends Exception {
    private static final long serialVersionUID = 1L;

    public CipherException(String message) {
        super(message);
    }

    public CipherException(String message, Throwable cause) {
        super(message, cause);
    }
}
