/*
 * Builds HFS directory paths for unified collection tasks and makes sure each directory exists
 * before returning its path. The task directory is hfsSavePath/taskId, getNextHFSDir adds one
 * level below any parent, and getTaskInfoJsonFileWriter creates the task directory and then opens
 * a BucketWriter on a file inside it.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.hfs;

import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;

/**
 * 统一采集hfs路径工具类
 */
public final class UniCollectHFSUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(UniCollectHFSUtil.class);

    private UniCollectHFSUtil() {
    }

    public static String getHFSInventoryIndicatorDirectoryPath(String hfsSavePath, String taskId)
        throws IOException {
        // Example: "/save" and "t1" give "/save", the separator, then "t1".
        String hfsDir = hfsSavePath + File.separator + taskId;
        return createHFSDir(hfsDir);
    }

    public static String getNextHFSDir(String hfsParentDirPath, String dirName) throws IOException {
        String hfsDir = hfsParentDirPath + File.separator + dirName;
        return createHFSDir(hfsDir);
    }

    public static BucketWriter getTaskInfoJsonFileWriter(String hfsSavePath, String taskId, String fileName)
        throws IOException {
        return new BucketWriter(getHFSInventoryIndicatorDirectoryPath(hfsSavePath, taskId) + File.separator + fileName, false);
    }

    private static String createHFSDir(String hfsDir) throws IOException {
        return getString(hfsDir);
    }

    private static String getString(String hfsDir) throws IOException {
        HFSFile hfsDirFile = new HFSFile(hfsDir);
        File localFile = new File(hfsDirFile.getCanonicalPath());
        // The directory is created when either the HFS entry or its local canonical path is
        // missing, and a failed mkdirs raises IOException. The path returned is the input path,
        // not the canonical one.
        if (!hfsDirFile.exists() || !localFile.exists()) {
            if (!hfsDirFile.mkdirs()) {
                LOGGER.error("mkdir hfsDir error");
                throw new IOException("mkdir hfsDir error");
            }
        }
        return hfsDir;
    }
}
