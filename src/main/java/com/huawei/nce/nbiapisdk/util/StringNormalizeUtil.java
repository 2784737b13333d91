/*
 * Applies Unicode NFKC normalization to single strings and to every string entry of a Properties
 * object, passing null through.
 */
package com.huawei.nce.nbiapisdk.util;

import java.text.Normalizer;
import java.util.Properties;
import java.util.Set;

public final class StringNormalizeUtil {
    private StringNormalizeUtil() {
    }

    public static String normalize(final String input) {
        if (input == null) {
            return null;
        }

        // NFKC folds compatibility forms, so fullwidth Ａ becomes A.
        return Normalizer.normalize(input, Normalizer.Form.NFKC);
    }

    public static Properties normalizeProperties(final Properties input) {
        if (input == null) {
            return null;
        }

        final Properties properties = new Properties();
        final Set<String> names = input.stringPropertyNames();
        for (String name : names) {
            // Names that normalize to the same text collide, and the last one iterated wins.
            properties.setProperty(normalize(name), normalize(input.getProperty(name)));
        }
        return properties;
    }
}
