/*
 * Copies a task log file into the remote HFS directory held in the pipeline context cache,
 * optionally under a subdirectory taken from a save path. The copy runs only when
 * checkRemoteLocalSyncState returns true for the target, and an IOException is logged instead of
 * thrown.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.PipelineContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonHfsOutputUtil;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

/**
 * hfcp result save util
 *
 */
public final class HfcpResultSaveUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HfcpResultSaveUtil.class);

    private HfcpResultSaveUtil() {
    }

    /**
     * save task log file to hfs remote dir
     *
     * @param hfsFilePath hfs path
     * @param savePath save path
     */
    public static void saveLogFileToHfs(String hfsFilePath, String savePath) {
        LOGGER.info("start to save log file, file:{}", hfsFilePath);
        String targetSaveRemoteDir = PipelineContextCache.getInstance().getCacheData().getHfsRemoteDir();

        // Both paths must contain "/". The directory part of savePath, up to and including its
        // last slash, is appended, so base "/r" and "a/b/x.log" give "/r/a/b/". A path without a
        // slash ends the method without saving.
        if (StringUtils.isNotEmpty(savePath)) {
            int hfsFileNameIndex = hfsFilePath.lastIndexOf("/") + 1;
            int savePathFileNameIndex = savePath.lastIndexOf("/") + 1;
            if (hfsFileNameIndex > 0 && savePathFileNameIndex > 0) {
                String dataPath = savePath.substring(0, savePathFileNameIndex).trim();
                targetSaveRemoteDir = targetSaveRemoteDir + "/" + dataPath;
            } else {
                LOGGER.info("file path error, hfsFilePath:{}, savePath:{}", hfsFilePath, savePath);
                return;
            }
        }
        try {
            if (CommonHfsOutputUtil.checkRemoteLocalSyncState(targetSaveRemoteDir)) {
                CommonHfsOutputUtil.saveLogFileToHfsRemote(hfsFilePath, targetSaveRemoteDir);
            }
        } catch (IOException e) {
            LOGGER.error("try to save log file failed since exception:", e);
        }
    }
}
