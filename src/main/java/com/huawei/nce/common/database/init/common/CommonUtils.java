/*
 * Small static helpers for file paths and string checks.
 */
package com.huawei.nce.common.database.init.common;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CommonUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(CommonUtils.class);

    private CommonUtils() {
    }

    public static String getFileCanonicalPath(File inFile) {
        // An empty string is returned when the canonical path cannot be resolved; the failure is
        // only logged at info level.
        String filePath = "";
        try {
            filePath = inFile.getCanonicalPath();
        } catch (IOException e) {
            LOGGER.info("Failed to get file path. Cause:{}", e.getMessage());
        }

        return filePath;
    }

    public static boolean isEmpty(String cs) {
        // Whitespace-only strings, such as three spaces, count as empty.
        return null == cs || "".equals(cs.trim());
    }
}
