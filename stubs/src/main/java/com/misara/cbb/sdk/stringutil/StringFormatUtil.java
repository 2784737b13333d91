/*
 * Stand-in for the platform SDK's StringFormatUtil (com.misara.cbb.sdk.stringutil, outside code):
 * turns integer lists into comma-separated text and back.
 */
package com.misara.cbb.sdk.stringutil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class StringFormatUtil {
    private static final StringFormatUtil INSTANCE = new StringFormatUtil();

    private StringFormatUtil() {
    }

    public static StringFormatUtil getInstance() {
        return INSTANCE;
    }

    /**
     * "1,2,3" gives [1, 2, 3]; blanks are skipped; a part that is no integer throws
     * NumberFormatException.
     */
    public List<Integer> string2IntList(String text) {
        List<Integer> list = new ArrayList<>();
        if (text == null) {
            return list;
        }
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) {
                list.add(Integer.valueOf(part.trim()));
            }
        }
        return list;
    }

    public String intList2String(List<Integer> list) {
        if (list == null) {
            return "";
        }
        return list.stream().map(String::valueOf).collect(Collectors.joining(","));
    }
}
