package com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil;

import java.text.Normalizer;

/**
 * The tool class contains methods for string operation.
 */
public final class FileOperationStringUtils {
    // Fullwidth ASCII variants
    private static final int FF00 = '\uFF00';

    // Fullwidth ASCII variants
    private static final int FF5F = '\uFF5F';

    /**
     * U+3000 is IDEOGRAPHIC SPACE
     */
    private static final int EMPTY = 12288;

    /**
     * Private constructor.
     */
    private FileOperationStringUtils() {
    }

    /**
     * To determine if a string's characters contains all half
     *
     * @param input String to check
     * @return true if all are half character
     */
    public static boolean haveAllHalfChar(String input) {
        // Null counts as all half-width.
        boolean allHalfChar = true;
        if (null != input) {
            final char[] c = input.toCharArray();
            for (char cr : c) {
                // EMPTY=u3000;FF00=uFF00;FF5F=uFF5F
                // The follow range is full angle char
                if (EMPTY == cr || (cr > FF00 && cr < FF5F)) {
                    allHalfChar = false;
                    break;
                }
            }
        }
        return allHalfChar;
    }

    /**
     * Normalize a string with NFKC when it contains only half-width characters.
     *
     * @param str Source string
     * @return Normalized string if all characters are half-width, else source string
     */
    public static String stringNormalize(String str) {
        // Any full-width character returns the string unchanged. NFKC is applied only when no such
        // character is present.
        if (null != str && haveAllHalfChar(str)) {
            return Normalizer.normalize(str, Normalizer.Form.NFKC);
        }
        return str;
    }

    /**
     * Checks if a CharSequence is whitespace, empty ("") or null.
     *
     * @param cs CharSequence to check
     * @return Check result
     */
    static boolean isBlank(String cs) {
        // Null, empty and whitespace-only all count as blank. Character.isWhitespace does not
        // treat U+00A0 as whitespace.
        if (isEmpty(cs)) {
            return true;
        }
        final int strLen = cs.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks if a CharSequence is empty (""), null or whitespace only.
     *
     * @param cs String to check
     * @return Check result
     */
    private static boolean isEmpty(String cs) {
        // Despite the name, whitespace-only strings also count as empty here.
        if (null == cs || checkTrimEmpty(cs)) {
            return true;
        }
        return false;
    }

    /**
     * To check string is Empty
     *
     * @param cstr String to check
     * @return Check result
     */
    private static boolean checkTrimEmpty(String cstr) {
        // "" has no characters and returns true.
        final char[] s = cstr.toCharArray();
        for (char item : s) {
            if (!Character.isWhitespace(item)) {
                return false;
            }
        }
        return true;
    }
}
