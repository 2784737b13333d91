// Stand-in for the Baize web library's IPv6 text forms (outside platform code).
package com.huawei.baize.web.base.ipaddress;

import java.util.Locale;

public final class AddressCompressUtils {
    private static final int GROUPS = 8;

    private AddressCompressUtils() {
    }

    /**
     * The IPv6 address written in full: eight groups of four upper-case hex digits.
     *
     * @throws IllegalArgumentException when the text is not an IPv6 address
     */
    public static String completeIpv6(String ip) {
        int[] groups = parseIpv6(ip);
        if (groups == null) {
            throw new IllegalArgumentException("not an IPv6 address: " + ip);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < GROUPS; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format(Locale.ROOT, "%04X", groups[i]));
        }
        return sb.toString();
    }

    static int[] parseIpv6(String ip) {
        if (ip == null || ip.isEmpty() || ip.indexOf(':') < 0) {
            return null;
        }
        String text = ip;
        int[] tail = null;
        int lastColon = text.lastIndexOf(':');
        if (text.indexOf('.', lastColon) >= 0) {
            int[] v4 = AddressConvertUtils.parseIpv4(text.substring(lastColon + 1));
            if (v4 == null) {
                return null;
            }
            tail = new int[] {(v4[0] << 8) | v4[1], (v4[2] << 8) | v4[3]};
            text = text.substring(0, lastColon + 1) + "0:0";
        }
        int gap = text.indexOf("::");
        if (gap >= 0 && text.indexOf("::", gap + 1) >= 0) {
            return null;
        }
        String[] head;
        String[] rest;
        if (gap >= 0) {
            head = split(text.substring(0, gap));
            rest = split(text.substring(gap + 2));
            if (head == null || rest == null || head.length + rest.length > GROUPS - 1) {
                return null;
            }
        } else {
            head = split(text);
            rest = new String[0];
            if (head == null || head.length != GROUPS) {
                return null;
            }
        }
        int[] groups = new int[GROUPS];
        for (int i = 0; i < head.length; i++) {
            groups[i] = hex(head[i]);
        }
        for (int i = 0; i < rest.length; i++) {
            groups[GROUPS - rest.length + i] = hex(rest[i]);
        }
        for (int group : groups) {
            if (group < 0) {
                return null;
            }
        }
        if (tail != null) {
            groups[GROUPS - 2] = tail[0];
            groups[GROUPS - 1] = tail[1];
        }
        return groups;
    }

    private static String[] split(String part) {
        if (part.isEmpty()) {
            return new String[0];
        }
        String[] groups = part.split(":", -1);
        for (String group : groups) {
            if (group.isEmpty()) {
                return null;
            }
        }
        return groups;
    }

    private static int hex(String group) {
        if (group.length() > 4) {
            return -1;
        }
        int value = 0;
        for (int i = 0; i < group.length(); i++) {
            int digit = Character.digit(group.charAt(i), 16);
            if (digit < 0) {
                return -1;
            }
            value = (value << 4) | digit;
        }
        return value;
    }
}
