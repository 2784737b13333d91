// Stand-in for the Baize web library's MAC address check (outside platform code).
package com.huawei.baize.web.base.mac;

import java.util.regex.Pattern;

public final class MacCheckUtils {
    private static final Pattern MAC = Pattern.compile(
        "[0-9A-Fa-f]{2}([-:])[0-9A-Fa-f]{2}(\\1[0-9A-Fa-f]{2}){4}|[0-9A-Fa-f]{4}\\.[0-9A-Fa-f]{4}\\.[0-9A-Fa-f]{4}"
            + "|[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}");

    private MacCheckUtils() {
    }

    /**
     * True for a MAC address written 00-11-22-33-44-55, 00:11:22:33:44:55, 0011.2233.4455 or
     * 0011-2233-4455.
     */
    public static boolean checkMac(String mac) {
        return mac != null && MAC.matcher(mac).matches();
    }
}
