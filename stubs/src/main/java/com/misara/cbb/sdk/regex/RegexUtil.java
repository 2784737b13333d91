/*
 * Stand-in for the platform SDK's RegexUtil (com.misara.cbb.sdk.regex, outside code): tells whether
 * a text contains content of a RegexType.
 */
package com.misara.cbb.sdk.regex;

public final class RegexUtil {
    private static final RegexUtil INSTANCE = new RegexUtil();

    private RegexUtil() {
    }

    public static RegexUtil getInstance() {
        return INSTANCE;
    }

    public boolean match(String text, RegexType type) {
        return text != null && type != null && type.getPattern().matcher(text).find();
    }
}
