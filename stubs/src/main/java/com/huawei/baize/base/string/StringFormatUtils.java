// Stand-in for the Baize base library's message-format helper (outside platform code): fills "{}"
// placeholders in order, handing on to SLF4J's formatter.
package com.huawei.baize.base.string;

import org.slf4j.helpers.MessageFormatter;

public final class StringFormatUtils {
    private StringFormatUtils() {
    }

    public static String format(String pattern, Object... args) {
        return MessageFormatter.arrayFormat(pattern, args).getMessage();
    }
}
