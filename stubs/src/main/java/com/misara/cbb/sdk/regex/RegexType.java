/*
 * Stand-in for the platform SDK's RegexType (com.misara.cbb.sdk.regex, outside code): the kinds of
 * unwanted content RegexUtil looks for: HTML tags, SQL statements, and special characters
 * (\ / : * ? " < > | ' & ; % $ ^ # { } [ ] ( ) = + , and control characters).
 */
package com.misara.cbb.sdk.regex;

import java.util.regex.Pattern;

public enum RegexType {
    string_html_flag("<\\s*/?\\s*[a-zA-Z!][^>]*>"),
    string_sql_flag("(?i)(\\bselect\\b.+\\bfrom\\b|\\binsert\\s+into\\b|\\bupdate\\b.+\\bset\\b|\\bdelete\\s+from\\b"
        + "|\\bdrop\\s+(table|database|view)\\b|\\btruncate\\s+table\\b|\\bunion\\s+(all\\s+)?select\\b"
        + "|\\balter\\s+table\\b|\\bexec(ute)?\\s|--|/\\*|\\*/)"),
    special_letter_include("[\\\\/:*?\"<>|'&;%$^#{}\\[\\]()=+,\\p{Cntrl}]");

    private final Pattern pattern;

    RegexType(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public Pattern getPattern() {
        return pattern;
    }
}
