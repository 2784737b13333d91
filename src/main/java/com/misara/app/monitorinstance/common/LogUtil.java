package com.misara.app.monitorinstance.common;

/**
 * Log helpers of the monitor-instance application.
 */
public final class LogUtil {
    /**
     * The longest text written to the log in one piece.
     */
    private static final int MAX_LOG_LENGTH = 2048;

    private LogUtil() {
    }

    /**
     * The text cut to MAX_LOG_LENGTH characters, with the number of characters left out.
     */
    public static String reduceLogLength(String text) {
        if (text == null || text.length() <= MAX_LOG_LENGTH) {
            return text;
        }
        return text.substring(0, MAX_LOG_LENGTH) + "...(" + (text.length() - MAX_LOG_LENGTH) + " more)";
    }
}
