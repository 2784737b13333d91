package com.huawei.nce.collect.input.kpicollectorserver.utils;

import com.google.common.net.InetAddresses;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Checks of configured values and cleaning of text written to logs
 */
public final class ValidUtil {
    private static final Pattern BLANK = Pattern.compile("\\s*|\t|\r|\n");

    private ValidUtil() {
    }

    /**
     * Whether the text is a literal IPv4 or IPv6 address (no host name lookup)
     *
     * @param ip text
     * @return true for an IP address
     */
    public static boolean validIpAddress(String ip) {
        return StringUtils.isNotEmpty(ip) && InetAddresses.isInetAddress(ip);
    }

    /**
     * Removes blanks, tabs and line breaks, so that received text cannot forge log lines
     *
     * @param text text
     * @return the text without blanks, or "" for null
     */
    public static String replaceBlank(String text) {
        if (text == null) {
            return "";
        }
        return BLANK.matcher(text).replaceAll("");
    }
}
