/*
 * Non-instantiable holder of shared constants: a log tag prefix, two fixed absolute directory
 * paths, path and dot separators, and small integers. DOT and POINT hold the same character, one
 * as a String and one as a char.
 */
package com.huawei.nce.model.http;

public final class HttpAlarmConstant {

    public static final String LOG_TAG = "plugin-hfs:";

    public static final String DOT = ".";

    public static final String PLATFORM_HFS_ROOT_DIR = "/opt/backup/hfs";

    public static final String HFS_ROOT_DIR = "/unicollect/insight/result";

    public static final String SEPARATOR = "/";

    public static final char POINT = '.';

    public static final int ONE_HUNDRED = 100;

    public static final int TWO = 2;

    public static final int TEN = 10;

    private HttpAlarmConstant() {
    }
}
