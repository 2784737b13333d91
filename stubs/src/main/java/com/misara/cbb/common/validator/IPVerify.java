/*
 * Stand-in for the common building block's IPVerify (outside code): checks that a text is an IP
 * address (dotted IPv4, or an IPv6 literal).
 */
package com.misara.cbb.common.validator;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

public class IPVerify {
    private static final Pattern IPV4 = Pattern.compile(
        "^(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}$");

    private static final Pattern IPV6_CHARS = Pattern.compile("^[0-9a-fA-F:.]+$");

    public boolean verify(String ip) {
        if (ip == null) {
            return false;
        }
        if (IPV4.matcher(ip).matches()) {
            return true;
        }
        if (ip.indexOf(':') < 0 || !IPV6_CHARS.matcher(ip).matches()) {
            return false;
        }
        try {
            InetAddress.getByName(ip);
            return true;
        } catch (UnknownHostException e) {
            return false;
        }
    }
}
