/*
 * Expands an IPv6 address carrying a slash-and-port suffix to full form: eight colon-separated
 * groups of four uppercase hex digits, followed by the unchanged suffix. format first turns a
 * trailing dotted IPv4 part into two hex groups, then convertIpv6Address pads each group and fills
 * the gap left by "::". Input without a colon is returned as is.
 */
package com.huawei.nce.collector.snmp.util;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 函数功能:格式化SNMP中的IP
 */
public final class SnmpIpUtil {

    private SnmpIpUtil() {
    }

    /**
     * @param ipslashport 输入IP和端口，中间以斜杠分隔
     * @return 格式化后的IP
     */
    public static String format(String ipslashport) {

        if (ipslashport.contains(":")) {

            int lastcolonpos = ipslashport.lastIndexOf(':');
            int slashpos = ipslashport.indexOf('/');
            // The port keeps its leading slash, e.g. "/161".
            String port = ipslashport.substring(slashpos);

            StringBuilder ip = convertIpv4Suffix(ipslashport, lastcolonpos, slashpos);
            StringBuilder formattedIp = convertIpv6Address(ip);
            formattedIp.append(port);
            return formattedIp.toString();
        }
        return ipslashport;
    }

    private static StringBuilder convertIpv6Address(StringBuilder ip) {
        StringBuilder formattedip = new StringBuilder();
        boolean padded = false;
        int pad = 0;
        // Trace for "fe80::1": the split gives ["FE80", "", "1"] and pad is 5. The empty piece
        // becomes 0000 and is followed by five ":0000", giving
        // FE80:0000:0000:0000:0000:0000:0000:0001. Leading empty pieces from "::" stay in the
        // split, while trailing ones are dropped.
        String[] compArray = ip.toString().toUpperCase(Locale.ENGLISH).split("[:]");
        for (int i = 0; i < compArray.length; i++) {
            String comp = compArray[i];
            int defaultCompArrayLength = 8;
            if (compArray.length < defaultCompArrayLength) {
                pad = defaultCompArrayLength - compArray.length;
            }
            // each ipv6 segment is padded to 4 hex digits
            int defaultCompLength = 4;
            if (defaultCompLength > comp.length()) {
                String prefix = StringUtils.repeat("0", defaultCompLength - comp.length());
                comp = prefix + comp;
            }

            if (0 != i) {
                formattedip.append(':');
            }

            formattedip.append(comp);

            // The gap is filled only once, after the first empty piece, or after the sole group
            // when there is just one.
            if ((StringUtils.isEmpty(compArray[i]) || 1 == compArray.length) && (pad > 0 && !padded)) {
                for (int j = 0; j < pad; j++) {
                    formattedip.append(":0000");
                }
                padded = true;
            }
        }
        return formattedip;
    }

    private static StringBuilder convertIpv4Suffix(String ipslashport, int lastcolonpos, int slashpos) {
        StringBuilder ip = new StringBuilder();
        if (ipslashport.contains(".")) {
            ip.append(ipslashport.substring(0, lastcolonpos + 1));

            String[] compArray = ipslashport.substring(lastcolonpos + 1, slashpos).split("[\\.]");

            for (int i = 0; i < compArray.length; i++) {
                // Each part must be a decimal number, because non-numeric text makes parseInt
                // throw NumberFormatException.
                String v4comp = Integer.toHexString(Integer.parseInt(compArray[i]));
                // each ipv4 segment is padded to 2 hex digits
                int defaultV4compLength = 2;
                if (defaultV4compLength > v4comp.length()) {
                    String prefix = StringUtils.repeat("0", defaultV4compLength - v4comp.length());
                    v4comp = prefix + v4comp;
                }
                // 每两个ipv4段合并为一个ipv6段，第三个ipv4段前插入冒号
                int theThirdPositionInIp = 2;
                if (theThirdPositionInIp == i) {
                    ip.append(':');
                }
                ip.append(v4comp);
            }
        } else {
            ip.append(ipslashport.substring(0, slashpos));
        }
        return ip;
    }
}
