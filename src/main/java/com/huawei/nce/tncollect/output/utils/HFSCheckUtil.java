/*
 * Picks a result directory name from the MGMTSIZE environment variable: 1000 or 2000 give
 * baseScale, 6000 gives midScale, and any other value gives highScale.
 */
package com.huawei.nce.tncollect.output.utils;

/**
 *  定制化部署检测工具类
 *
 */
public final class HFSCheckUtil {
    private static final String MGMTSIZE = "MGMTSIZE";

    private static final String LOW_SCALE = "1000";

    private static final String BASE_SCALE = "2000";

    private static final String MID_SCALE = "6000";

    private static final String BASE_DIR = "baseScale";

    private static final String MID_DIR = "midScale";

    private static final String HIGH_DIR = "highScale";

    private HFSCheckUtil() {
    }

    public static String getInsightResultDir() {
        // The variable must be set, because System.getenv returns null when it is absent and trim
        // then throws NullPointerException; surrounding spaces are ignored.
        String scale = System.getenv(MGMTSIZE).trim();
        // 1000：低配规格，2000：基础规格 统一使用baseScale路径
        if (scale.equalsIgnoreCase(LOW_SCALE) || scale.equalsIgnoreCase(BASE_SCALE)) {
            return BASE_DIR;
        } else if (scale.equalsIgnoreCase(MID_SCALE)) {
            return MID_DIR;
        } else {
            return HIGH_DIR;
        }
    }
}
