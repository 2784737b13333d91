package com.huawei.nce.nbiapisdk.util;

import com.google.common.net.InetAddresses;

import org.apache.commons.lang3.StringUtils;

/**
 * HTTP request helpers.
 */
public final class HttpUtil {
    private HttpUtil() {
    }

    /**
     * True only for an IPv4 or IPv6 address literal; null, empty text and host names are false.
     * No name is looked up.
     *
     * @param ipAddress the address text
     * @return boolean
     */
    public static boolean validateIPAddress(String ipAddress) {
        if (StringUtils.isEmpty(ipAddress)) {
            return false;
        }
        return InetAddresses.isInetAddress(ipAddress);
    }
}
