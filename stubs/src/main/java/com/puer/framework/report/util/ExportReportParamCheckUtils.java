/*
 * Stand-in for the report framework's export parameter check (outside platform code): tells
 * whether a file name that a client asks about is unfit to look up - empty, too long, a path
 * (separators or "..") or holding characters other than letters, digits, '_', '-' and '.'.
 */
package com.puer.framework.report.util;

import java.util.regex.Pattern;

public final class ExportReportParamCheckUtils {
    private static final int MAX_NAME_LENGTH = 255;

    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9_.\\-]+");

    private ExportReportParamCheckUtils() {
    }

    public static boolean isInvalidQueryName(String name) {
        if (name == null || name.isEmpty() || name.length() > MAX_NAME_LENGTH) {
            return true;
        }
        if (name.contains("..")) {
            return true;
        }
        return !SAFE_NAME.matcher(name).matches();
    }
}
