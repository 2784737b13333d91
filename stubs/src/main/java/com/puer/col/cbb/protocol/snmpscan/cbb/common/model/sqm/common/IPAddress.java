/*
 * Stand-in for the collector building block's IPAddress (outside code): an IP address as text, with
 * the IPv4 conversions a scan range needs (dotted text to and from 32-bit int and unsigned long).
 */
package com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

public class IPAddress {
    private static final Pattern IPV4 = Pattern.compile(
        "^(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}$");

    private static final Pattern IPV6 = Pattern.compile("^[0-9a-fA-F:.]+$");

    private String ip;

    public IPAddress() {
    }

    public IPAddress(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * True for a dotted IPv4 address or an IPv6 literal.
     */
    public static boolean isIp(String text) {
        if (text == null) {
            return false;
        }
        String s = text.trim();
        if (IPV4.matcher(s).matches()) {
            return true;
        }
        if (s.indexOf(':') < 0 || !IPV6.matcher(s).matches()) {
            return false;
        }
        try {
            return InetAddress.getByName(s) != null;
        } catch (UnknownHostException e) {
            return false;
        }
    }

    /**
     * The address of that text; IllegalArgumentException when it is not an IP address.
     */
    public static IPAddress valueOf(String text) {
        if (!isIp(text)) {
            throw new IllegalArgumentException("not an ip address: " + text);
        }
        return new IPAddress(text.trim());
    }

    public static long ipString2Long(String ip) {
        if (ip == null || !IPV4.matcher(ip.trim()).matches()) {
            throw new IllegalArgumentException("not an ipv4 address: " + ip);
        }
        long value = 0;
        for (String part : ip.trim().split("\\.")) {
            value = (value << 8) | Integer.parseInt(part);
        }
        return value;
    }

    public static int ipString2Int(String ip) {
        return (int) ipString2Long(ip);
    }

    public static String ipInt2String(int ip) {
        return ((ip >>> 24) & 0xFF) + "." + ((ip >>> 16) & 0xFF) + "." + ((ip >>> 8) & 0xFF) + "." + (ip & 0xFF);
    }

    @Override
    public String toString() {
        return ip;
    }
}
