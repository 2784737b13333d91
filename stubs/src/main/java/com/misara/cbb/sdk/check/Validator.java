/*
 * Stand-in for the platform SDK's Validator (com.misara.cbb.sdk.check, outside code): argument
 * checks that throw IllegalArgumentException with the caller's message.
 */
package com.misara.cbb.sdk.check;

public final class Validator {
    private Validator() {
    }

    public static void notEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
