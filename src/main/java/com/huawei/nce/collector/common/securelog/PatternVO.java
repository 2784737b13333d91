package com.huawei.nce.collector.common.securelog;

import java.util.regex.Pattern;

/**
 * One compiled filter of SensitiveDataFilter: the format id it came from, the pattern to find and
 * the text to put in its place.
 */
public class PatternVO {
    private String id;

    private Pattern pattern;

    private String replace;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public void setPattern(Pattern pattern) {
        this.pattern = pattern;
    }

    public String getReplace() {
        return replace;
    }

    public void setReplace(String replace) {
        this.replace = replace;
    }
}
