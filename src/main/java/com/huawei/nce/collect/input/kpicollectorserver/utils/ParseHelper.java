package com.huawei.nce.collect.input.kpicollectorserver.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

/**
 * ParseHelper Coder
 */
public final class ParseHelper {
    private static final int BIT_MASK_0XFF = 0xFF;

    private ParseHelper() {
    }

    /**
     * convert byte array to hex string
     *
     * @param bytes byte array
     * @return hex-string of byte array
     */
    public static String bytesToHexFun(byte[] bytes) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                buf.append('-');
            }
            // Masking keeps negative bytes from sign-extending. For example, {0x0A, (byte) 0xFF}
            // gives "0a-ff", and an empty array gives "".
            buf.append(String.format(Locale.ENGLISH, "%02x", bytes[i] & BIT_MASK_0XFF));
        }
        return buf.toString();
    }

    /**
     * encode special character as base64
     * @param stringItem String
     * @return String
     */
    public static String encodeSpecialCharacter(String stringItem) {
        // Replaces each |, [ and ] with the Base64 text of that character. Base64 output never
        // contains these three characters or $ and \, so later passes don't alter earlier
        // replacements and replaceAll treats them literally. Null input throws.
        String outputString = null;

        //"|"(base64 encode)
        String levelOneString = stringItem.replaceAll("\\|",
                Base64.getEncoder().encodeToString(String.valueOf('|').getBytes(StandardCharsets.UTF_8)));

        //"["(base64 encode)
        String levelTwoString = levelOneString.replaceAll("\\[",
                Base64.getEncoder().encodeToString(String.valueOf('[').getBytes(StandardCharsets.UTF_8)));

        //"]"(base64 encode)
        outputString = levelTwoString.replaceAll("\\]",
                Base64.getEncoder().encodeToString(String.valueOf(']').getBytes(StandardCharsets.UTF_8)));
        return outputString;
    }
}
