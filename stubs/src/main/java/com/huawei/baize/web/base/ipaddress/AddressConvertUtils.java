// Stand-in for the Baize web library's IPv4 number conversions (outside platform code).
package com.huawei.baize.web.base.ipaddress;

public final class AddressConvertUtils {
    private static final int PARTS = 4;

    private static final int MAX_PART = 255;

    private AddressConvertUtils() {
    }

    /**
     * The IPv4 address as an unsigned 32-bit number.
     *
     * @throws IllegalArgumentException when the text is not an IPv4 address
     */
    public static long ipv4ToLong(String ip) {
        int[] parts = parseIpv4(ip);
        if (parts == null) {
            throw new IllegalArgumentException("not an IPv4 address: " + ip);
        }
        long value = 0L;
        for (int part : parts) {
            value = (value << 8) | part;
        }
        return value;
    }

    /**
     * The dotted-quad text of the low 32 bits of the number.
     */
    public static String longToIpv4(long ip) {
        return ((ip >> 24) & MAX_PART) + "." + ((ip >> 16) & MAX_PART) + "." + ((ip >> 8) & MAX_PART) + "."
            + (ip & MAX_PART);
    }

    static int[] parseIpv4(String ip) {
        if (ip == null) {
            return null;
        }
        String[] texts = ip.split("\\.", -1);
        if (texts.length != PARTS) {
            return null;
        }
        int[] parts = new int[PARTS];
        for (int i = 0; i < PARTS; i++) {
            String text = texts[i];
            if (text.isEmpty() || text.length() > 3 || !text.chars().allMatch(ch -> ch >= '0' && ch <= '9')) {
                return null;
            }
            parts[i] = Integer.parseInt(text);
            if (parts[i] > MAX_PART) {
                return null;
            }
        }
        return parts;
    }
}
