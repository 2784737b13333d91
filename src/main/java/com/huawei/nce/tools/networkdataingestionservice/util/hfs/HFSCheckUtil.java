package com.huawei.nce.tools.networkdataingestionservice.util.hfs;

import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;

import java.io.File;

/**
 * HFS校验工具
 *
 */
public final class HFSCheckUtil {

    private static final String MGMTSIZE = "MGMTSIZE";

    private static final String LOW_SCALE = "1000";

    private static final String BASE_SCALE = "2000";

    private static final String MID_SCALE = "6000";

    private static final String BASE_DIR = "basescale";

    private static final String MID_DIR = "midscale";

    private static final String HIGH_DIR = "highscale";

    private HFSCheckUtil() {
    }

    /**
     * 根据规模获取洞察目录
     *
     * @return 获取的目录
     */
    public static String getInsightResultDir() {
        // MGMTSIZE (environment variable, else system property) must be set: null otherwise, and
        // trim() then throws NullPointerException. Surrounding spaces are ignored, and any unlisted
        // value, including empty, falls through to highscale.
        String scale = EnvsUtil.getInstance().getEnv(MGMTSIZE).trim();
        // 1000、2000为基础规格
        if (scale.equalsIgnoreCase(LOW_SCALE) || scale.equalsIgnoreCase(BASE_SCALE)) {
            return BASE_DIR;
        }
        // 6000为中规格
        if (scale.equalsIgnoreCase(MID_SCALE)) {
            return MID_DIR;
        }
        // 其他均为高规格
        return HIGH_DIR;
    }

    /**
     * 获取标识成功的flag文件
     *
     * @param taskId 任务ID
     * @return 返回标识文件
     */
    public static HFSFile getHfsFlagFile(String taskId, String scene) {
        // The flag file is the scene's HFS path plus "<taskId>.txt".
        return new HFSFile(FileUpDownLoader.getHfsPath(scene) + File.separator + getFlagFileName(taskId));
    }

    /**
     * 获取flag文件名称
     *
     * @param taskId 任务ID
     * @return flag文件名称
     */
    public static String getFlagFileName(String taskId) {
        return taskId + Constant.TXT;
    }
}
