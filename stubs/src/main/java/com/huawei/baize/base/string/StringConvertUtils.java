// Stand-in for the Baize base library's string/list conversion helper (outside platform code).
package com.huawei.baize.base.string;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public final class StringConvertUtils {
    private StringConvertUtils() {
    }

    /**
     * The items joined with the separator; null gives "", null items are written as "null".
     */
    public static String listToString(Collection<?> list, String separator) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : list) {
            if (!first) {
                sb.append(separator);
            }
            sb.append(item);
            first = false;
        }
        return sb.toString();
    }

    /**
     * The text split at each separator (taken literally), items trimmed and empty ones dropped.
     */
    public static List<String> stringToList(String str, String separator) {
        List<String> result = new ArrayList<>();
        if (str == null || str.isEmpty()) {
            return result;
        }
        for (String item : str.split(Pattern.quote(separator), -1)) {
            String trimmed = item.trim();
            if (!trimmed.isEmpty()) {
                result.add(trimmed);
            }
        }
        return result;
    }
}
