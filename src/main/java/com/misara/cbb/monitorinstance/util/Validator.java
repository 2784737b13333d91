package com.misara.cbb.monitorinstance.util;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Checks of the values that monitor-instance requests carry; a value that fails throws
 * IllegalArgumentException("Invalid input"). An absent (null) value passes every check.
 */
public final class Validator {
    private static final String INVALID_INPUT = "Invalid input";

    private static final int MAX_STRING_LENGTH = 255;

    /**
     * The characters a name or filter text may hold (as the import validation of resources).
     */
    private static final Pattern VALID_CHAR_REGEX = Pattern
            .compile("^[\\u4e00-\\u9fa5a-zA-Z0-9\\-\\/\\.\\_\\(\\)\\[\\]《》λ\\+\\s:,@#%]*$");

    private static final Pattern EVENTID_CHAR_REGEX = Pattern.compile("^[0-9a-zA-Z_]{12}$");

    private static final Pattern IPV4_PART_REGEX = Pattern.compile("^[0-9.]{0,15}$");

    private static final Pattern SPECIFY_REGEX = Pattern.compile("^[0-9a-zA-Z_\\-,=]*$");

    private Validator() {
    }

    public static void checkStringInput(String value) {
        if (value != null && (value.length() > MAX_STRING_LENGTH || !VALID_CHAR_REGEX.matcher(value).matches())) {
            throw new IllegalArgumentException(INVALID_INPUT);
        }
    }

    /**
     * Pages count from 1.
     */
    public static void checkCurPage(int curPage) {
        if (curPage < 1) {
            throw new IllegalArgumentException(INVALID_INPUT);
        }
    }

    public static void checkInputValue(Integer value, int min, int max) {
        if (value != null && (value < min || value > max)) {
            throw new IllegalArgumentException(INVALID_INPUT);
        }
    }

    /**
     * The NE or resource ids that a query is restricted to: ids separated by commas.
     */
    public static void checkSpecify(String specify) {
        if (specify != null && (specify.length() > MAX_STRING_LENGTH * 40 || !SPECIFY_REGEX.matcher(specify).matches())) {
            throw new IllegalArgumentException(INVALID_INPUT);
        }
    }

    public static void checkStringInRange(String value, String[] range) {
        if (value != null && !Arrays.asList(range).contains(value)) {
            throw new IllegalArgumentException(INVALID_INPUT);
        }
    }

    public static void checkEventID(String eventID) {
        if (eventID == null || !EVENTID_CHAR_REGEX.matcher(eventID).matches()) {
            throw new IllegalArgumentException(INVALID_INPUT);
        }
    }

    /**
     * A whole or partial IPv4 address (digits and dots) as typed in a filter.
     */
    public static void checkIPV4Part(String ip) {
        if (ip != null && !IPV4_PART_REGEX.matcher(ip).matches()) {
            throw new IllegalArgumentException(INVALID_INPUT);
        }
    }
}
