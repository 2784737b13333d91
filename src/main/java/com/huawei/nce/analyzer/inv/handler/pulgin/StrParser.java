/*
 * Splits a string at its first two dots. Null counts as empty, missing segments stay empty
 * strings, and the third segment keeps any later dots.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin;

/**
 * 字符串解析器，按"."拆分为最多三段
 */
public class StrParser {
    private String first;
    private String second;
    private String third;

    public StrParser(String str) {
        str = null == str ? "" : str;
        first = "";
        second = "";
        third = "";
        int index = str.indexOf(".");
        // A split needs a dot after position 0: "a" and ".a.b" leave all three segments empty,
        // while "a.b.c.d" gives "a", "b" and "c.d".
        if (0 < index) {
            first = str.substring(0, index);
            int start = index + 1;
            index = str.indexOf(".", start);
            if (0 < index) {
                second = str.substring(start, index);
                start = index + 1;
                third = str.substring(start);
            } else {
                second = str.substring(start);
            }
        }
    }

    public String first() {
        return first;
    }

    public String second() {
        return second;
    }

    public String third() {
        return third;
    }
}
