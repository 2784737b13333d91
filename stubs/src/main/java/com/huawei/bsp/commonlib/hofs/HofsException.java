/*
 * Stand-in for the platform's HOFS (shared file store) client error (outside platform code).
 */
package com.huawei.bsp.commonlib.hofs;

public class HofsException extends Exception {
    private static final long serialVersionUID = 1L;

    public HofsException(String message) {
        super(message);
    }

    public HofsException(String message, Throwable cause) {
        super(message, cause);
    }
}
