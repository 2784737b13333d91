// Stand-in for the Baize base library's regex helper (outside platform code).
package com.huawei.baize.base.regex;

import java.util.regex.Pattern;

public final class RegexMatchUtils {
    private RegexMatchUtils() {
    }

    /**
     * True when the whole input matches the regex; null input never matches.
     *
     * @throws java.util.regex.PatternSyntaxException when the regex is invalid
     */
    public static boolean matches(String regex, String input) {
        Pattern pattern = Pattern.compile(regex);
        return input != null && pattern.matcher(input).matches();
    }

    /**
     * True when some part of the input matches the regex; null input never matches.
     *
     * @throws java.util.regex.PatternSyntaxException when the regex is invalid
     */
    public static boolean contains(String regex, String input) {
        Pattern pattern = Pattern.compile(regex);
        return input != null && pattern.matcher(input).find();
    }
}
