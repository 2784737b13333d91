// Stand-in for the Baize base library's time-text check (outside platform code).
package com.huawei.baize.base.time;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

public final class TimeCheckUtils {
    private static final DateTimeFormatter FORMAT =
        DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss").withResolverStyle(ResolverStyle.STRICT);

    private TimeCheckUtils() {
    }

    /**
     * True when the text is a real date and time written "yyyy-MM-dd HH:mm:ss".
     */
    public static boolean validateTime(String time) {
        if (time == null) {
            return false;
        }
        try {
            LocalDateTime.parse(time, FORMAT);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }
}
