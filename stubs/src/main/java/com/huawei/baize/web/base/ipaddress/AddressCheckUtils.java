// Stand-in for the Baize web library's IP address checks (outside platform code).
package com.huawei.baize.web.base.ipaddress;

public final class AddressCheckUtils {
    private AddressCheckUtils() {
    }

    /**
     * True for a dotted-quad IPv4 address: four decimal parts of 1 to 3 digits, each 0 to 255.
     */
    public static boolean checkIpv4(String ip) {
        return AddressConvertUtils.parseIpv4(ip) != null;
    }

    /**
     * True for an IPv6 address in text form (full, "::"-compressed, or with an IPv4 tail).
     */
    public static boolean checkIpv6(String ip) {
        return AddressCompressUtils.parseIpv6(ip) != null;
    }
}
