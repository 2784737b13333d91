/*
 * Picks the insight result directory tier from the MGMTSIZE environment variable and builds
 * per-task HFS and local base paths from it. The two paths share the same layout and differ only
 * in prefix. The variable is read on every call.
 */
package com.huawei.nce.unicollect.plugin.output.an.utils;

import java.io.File;

/**
 * insight的HFS文件目录获取
 */
public final class HFSCheckUtil {
    private static final String MGMTSIZE = "MGMTSIZE";

    // 超低端
    private static final String LOW_SCALE = "1000";

    // 低端
    private static final String BASE_SCALE = "2000";

    // 中端
    private static final String MID_SCALE = "6000";

    // 低端 && 超低端
    private static final String BASE_DIR = "baseScale";

    // 中端
    private static final String MID_DIR = "midScale";

    // 高端
    private static final String HIGH_DIR = "highScale";

    private static final String INSIGHT_HFS_PATH_PREFIX = "/unicollect/webnic/insight";

    private static final String INSIGHT_LOCAL_PATH_PREFIX = "/opt/backup/hfs/unicollect/webnic/insight";

    private static final String RESULT = "result";

    private HFSCheckUtil() {}

    /**
     * HFS的result路径根据MGMTSIZE判断获取
     *
     * @return String
     */
    public static String getInsightResultDir() {
        // MGMTSIZE must be set, because a missing variable gives null and trim() throws.
        // Surrounding spaces are ignored.
        String scale = System.getenv(MGMTSIZE).trim();
        // "1000" and "2000" share baseScale, "6000" maps to midScale, and any other value,
        // including non-numeric text, falls through to highScale.
        if (scale.equalsIgnoreCase(LOW_SCALE) || scale.equalsIgnoreCase(BASE_SCALE)) {
            return BASE_DIR;
        } else if (scale.equalsIgnoreCase(MID_SCALE)) {
            return MID_DIR;
        }
        return HIGH_DIR;
    }

    /**
     * 获取任务在HFS中存储文件基础路径
     *
     * @param taskId 任务id
     * @return String
     */
    public static String getBaseHfsPath(String taskId) {
        // The path ends with a separator. With "/" as the separator, MGMTSIZE=6000 and task "t1",
        // the result is "/unicollect/webnic/insight/midScale/result/t1/".
        return INSIGHT_HFS_PATH_PREFIX + File.separator + getInsightResultDir() + File.separator + RESULT
                + File.separator + taskId + File.separator;
    }

    /**
     * 获取映射成本地文件路径的基础路径
     *
     * @param taskId 任务id
     * @return String
     */
    public static String getBaseLocalPath(String taskId) {
        return INSIGHT_LOCAL_PATH_PREFIX + File.separator + getInsightResultDir() + File.separator + RESULT
                + File.separator + taskId + File.separator;
    }
}
