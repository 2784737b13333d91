/*
 * Produces Base64-encoded SHA-1 digests, either of one string or of the toString forms of several
 * objects fed into one digest. A null or empty input gives an empty string instead of a hash.
 */
package com.huawei.nce.analyzer.inv.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public final class HashUtils {

    private HashUtils() {
    }

    public static String sha1(String input) {
        if (input == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // on JVMs with different defaults.
            byte[] data = digest.digest(input.getBytes());
            return Base64.getEncoder().encodeToString(data);
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException("Using sha1 failed.", ex);
        }
    }

    public static String sha1(Object... inputs) {
        if ((inputs == null) || (inputs.length == 0)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            // Null elements are skipped and values are joined with no separator, so ("ab","c") and
            // ("abc") give the same hash.
            for (Object input : inputs) {
                if (input != null) {
                    digest.update(input.toString().getBytes());
                }
            }
            byte[] data = digest.digest();
            return Base64.getEncoder().encodeToString(data);
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException("Using sha1 failed.", ex);
        }
    }
}
