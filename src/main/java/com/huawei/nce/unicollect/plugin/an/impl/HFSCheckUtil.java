/*
 * Builds task result folders under one fixed HFS prefix and one fixed local prefix.
 * getInsightResultDir turns the MGMTSIZE environment variable into a scale folder name. Both path
 * methods join prefix, scale folder, "result" and the task id with File.separator, and end with a
 * separator. The variable is read again on every call.
 */
package com.huawei.nce.unicollect.plugin.an.impl;

import java.io.File;

/**
 * hfs目录路径获取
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

    private static final String INSIGHT_HFS_PATH_PREFIX = "/unicollect/webnic/insight";

    private static final String INSIGHT_LOCAL_PATH_PREFIX = "/opt/backup/hfs/unicollect/webnic/insight";

    private static final String RESULT = "result";

    private HFSCheckUtil() {

    }

    /**
     * 获取规格
     *
     * @return 规格名
     */
    public static String getInsightResultDir() {
        // MGMTSIZE must be set: System.getenv returns null for an unset variable, and trim then
        // throws NullPointerException.
        String scale = System.getenv(MGMTSIZE).trim();
        // Trimmed "1000" or "2000" gives baseScale, "6000" gives midScale, and any other value,
        // such as "8000" or an empty string, falls through to highScale.
        if (scale.equalsIgnoreCase(LOW_SCALE) || scale.equalsIgnoreCase(BASE_SCALE)) {
            return BASE_DIR;
        } else if (scale.equalsIgnoreCase(MID_SCALE)) {
            return MID_DIR;
        } else {
            //高规格
            return HIGH_DIR;
        }
    }

    /**
     * 获取插件上HFS文件根路径
     *
     * @param taskId 任务id
     * @return 插件上HFS文件根路径
     */
    public static String getBaseHfsPath(String taskId) {
        // With taskId "t1" and "/" as separator, MGMTSIZE "6000" gives
        // "/unicollect/webnic/insight/midScale/result/t1/".
        return INSIGHT_HFS_PATH_PREFIX + File.separator + getInsightResultDir() + File.separator + RESULT
            + File.separator + taskId + File.separator;
    }

    /**
     * 获取插件文件根路径
     *
     * @param taskId 任务id
     * @return 插件文件根路径
     */
    public static String getBaseLocalPath(String taskId) {
        // Uses the same layout as getBaseHfsPath but under the local prefix, so the two paths
        // differ only in their prefix.
        return INSIGHT_LOCAL_PATH_PREFIX + File.separator + getInsightResultDir() + File.separator + RESULT
            + File.separator + taskId + File.separator;
    }

}
