/*
 * Stand-in for the platform SDK's IPv4Util (com.misara.cbb.sdk.iputil, outside code): IPv4 address
 * checks.
 */
package com.misara.cbb.sdk.iputil;

import java.util.regex.Pattern;

public final class IPv4Util {
    private static final Pattern IPV4 = Pattern.compile(
        "^(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}$");

    private IPv4Util() {
    }

    public static boolean isIpAddress(String text) {
        return text != null && IPV4.matcher(text).matches();
    }
}
