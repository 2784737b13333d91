/*
 * Locates classpath resources through a given class, either as a URL path or as a stream.
 */
package com.huawei.nce.analyzer.util;

import java.io.InputStream;
import java.net.URL;

public final class PathUtils {

    private PathUtils() {

    }

    public static String getFilePathInResource(Class<?> oClazz, String strFilePath) {
        String filePath = strFilePath;
        // The leading slash makes Class.getResource resolve from the classpath root rather than
        // from the class's package.
        if (!filePath.startsWith("/")) {
            filePath = "/" + filePath;
        }

        URL oUrl = oClazz.getResource(filePath);

        // A missing resource yields an empty string. Otherwise the URL path may be
        // percent-encoded.
        if (null == oUrl) {
            return "";
        }

        return oUrl.getPath();
    }

    /**
     * Returns null when the resource is not found.
     */
    public static InputStream getFileStreamInResource(Class<?> oClazz, String strFilePath) {
        String filePath = strFilePath;
        if (!filePath.startsWith("/")) {
            filePath = "/" + filePath;
        }

        return oClazz.getResourceAsStream(filePath);
    }
}
