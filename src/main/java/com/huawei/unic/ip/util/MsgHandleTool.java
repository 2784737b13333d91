/*
 * Regex helpers for parsing CLI output. Each call compiles its pattern case-insensitively. The
 * match overloads use only the first find, and dispartDataByRegex cuts a message into sections at
 * the lines that match.
 */
package com.huawei.unic.ip.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Message Handling Tool
 */
public final class MsgHandleTool {

    private MsgHandleTool() {

    }

    /**
     * Get Regular Expression Matches The Content
     */
    public static String match(String regularExpression, String content, String groupName) {
        Pattern pattern = Pattern.compile(regularExpression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            // Throws IllegalArgumentException if the pattern has no group of that name, and
            // returns null when the group took no part in the match.
            return matcher.group(groupName);
        } else {
            return null;
        }
    }

    /**
     * Get Regular Expression Matches The Content
     */
    public static String match(String regularExpression, String content, int groupNum) {
        Pattern pattern = Pattern.compile(regularExpression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            // A groupNum above the pattern's group count throws IndexOutOfBoundsException.
            return matcher.group(groupNum);
        } else {
            return null;
        }
    }

    /**
     * Determine The Regular Expression Matches The Content
     */
    public static boolean match(String regularExpression, String content) {
        Pattern pattern = Pattern.compile(regularExpression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }

    /**
     * Get The Content Returned According To The Regular Expression Returns Matching Rows
     */
    public static List<String> dispartDataByRegex(String regex, String msg, boolean isStart) {
        List<String> data = new ArrayList<String>();
        if (StringUtils.isEmpty(msg)) {
            return data;
        }
        final Pattern pat = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Stack<Integer> ends = new Stack<Integer>();
        // len is the offset of the current line in msg. Adding 1 per line counts the "\n" that
        // split removed, and a "\r" stays inside the line, so the offsets still line up.
        int len = 0;
        for (String tem : msg.split("\n")) {
            final Matcher matcher = pat.matcher(tem);
            // Only the first match in a line is recorded, so each line starts at most one section.
            if (matcher.find()) {
                if (isStart) {
                    ends.push(len + matcher.start());
                } else {
                    ends.push(len + matcher.end());
                }
            }
            len += tem.length() + 1;
        }
        int endIndex = msg.length();
        // Slices are taken from the last offset backward. For "a\n-x\n-y" with "^-" and isStart
        // false, offsets 3 and 6 give ["y", "x\n"]. Sections come out last-first, and text before
        // the first match is dropped.
        while (!ends.isEmpty()) {
            int startIndex = ends.pop();
            String content = msg.substring(startIndex, endIndex);
            endIndex = startIndex;
            if (StringUtils.isEmpty(content)) {
                continue;
            }
            data.add(content);
        }
        return data;
    }

    /**
     * Find Regular Expression Meets All
     */
    public static List<String> matchAll(String regex, String msg, int groupNum) {

        Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
                .matcher(msg);

        List<String> data = new ArrayList<String>();
        while (matcher.find()) {
            // A group that took no part in a match adds null.
            data.add(matcher.group(groupNum));
        }
        return data;
    }

}
