/*
 * Recovers names stored after an OID prefix as dotted decimal character codes, or stored as
 * colon-separated hex bytes that are decoded as UTF-8.
 */
package com.huawei.nce.anscript.util;

import java.nio.charset.Charset;

/**
 * ProfileName的工具类
 */

public final class ProfileNameUtil {
    private static final int HEX = 16;

    private ProfileNameUtil() {

    }

    /**
     * 获取ProfileName
     *
     * @param oid    oid
     * @param subOid subOid
     * @return ProfileName
     */
    public static String getProfileName(String oid, String subOid) {
        // 前面有一个点，需要再加1，得到截取后的oid子串
        String oidProfileName = subOid.substring(oid.length() + 1);
        // Each dotted number becomes one char, so a suffix ".97.98" after oid gives "ab"; a part
        // that is not a number throws NumberFormatException.
        String[] tmp = oidProfileName.split("\\.");
        StringBuffer sbu = new StringBuffer();
        int len = tmp.length;
        for (int i = 0; i < len; i++) {
            sbu.append((char) Integer.parseInt(tmp[i]));
        }
        return sbu.toString();
    }

    /**
     * 16进制格式带冒号的字符串转String串
     *
     * @param hexName 端口名
     * @return String串端口名
     */
    public static String convertHextoStringName(String hexName) {
        // Null, empty or colon-free input is returned as it is.
        if ((hexName == null) || "".equals(hexName) || !hexName.contains(":")) {
            return hexName;
        }
        String[] tmp = hexName.split(":");
        byte[] byteName = null;
        byteName = new byte[tmp.length];
        int i = 0;
        for (i = 1; i <= tmp.length; i++) {
            // Bytes written as ff stay 0 in the array, so they end the name just as a NUL does:
            // "41:42:ff:43" gives "AB".
            if (!tmp[i - 1].equalsIgnoreCase("ff")) {
                byteName[i - 1] = (byte) Integer.parseInt(tmp[i - 1], HEX);
            }
        }
        String strName = new String(byteName, Charset.forName("UTF-8"));
        if (strName.contains("\0")) {
            String[] temp = strName.split("\0");
            strName = temp[0];
        }
        return strName;
    }

}
