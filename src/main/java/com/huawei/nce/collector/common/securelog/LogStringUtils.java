/*
 * Wraps the Commons Lang case-insensitive contains check that SensitiveDataFilter uses to skip
 * keys absent from a log message.
 */
package com.huawei.nce.collector.common.securelog;

import org.apache.commons.lang3.StringUtils;

public final class LogStringUtils {
    private LogStringUtils() {
        // utility class
    }

    public static boolean containsIgnoreCase(CharSequence str, CharSequence searchStr) {
        return StringUtils.containsIgnoreCase(str, searchStr);
    }
}
