/*
 * Wraps HFS file checks so that a file path is first split by FilePathUtils, then its directory is
 * made to exist, then the path is rebuilt with File.separator. As a result, checking whether a
 * file exists also creates its parent directory.
 */
package com.huawei.nce.unicollect.plugin.output.an.utils;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.unicollect.plugin.output.an.model.FileInfo;

import java.io.File;
import java.io.IOException;

/**
 * hfs操作工具类
 */
public final class HFSOperationUtils {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HFSOperationUtils.class);

    private HFSOperationUtils() {}

    /**
     * 创建路径
     *
     * @param hfsDir hfs路径
     * @return String
     * @throws IOException IOException
     */
    public static String createHFSDir(String hfsDir) throws IOException {
        HFSFile hfsDirFile = new HFSFile(hfsDir);
        File localFile = new File(hfsDirFile.getCanonicalPath());
        // && binds tighter than ||. mkdirs is tried only when the HFS entry and the directory at
        // its canonical local path do not both already exist. Otherwise the call logs and throws.
        if (hfsDirFile.exists() && localFile.exists() || hfsDirFile.mkdirs()) {
            return hfsDir;
        }
        LOGGER.error("{} mkdir hfsDir error, hfsDirFile exists:{}, localFile exists:{}",
            "output-annwdata-hfs:", hfsDirFile.exists(), localFile.exists());
        throw new IOException("mkdir hfsDir error");
    }

    /**
     * 判断文件是否存在
     *
     * @param fileNamePath 文件路径
     * @return boolean
     * @throws IOException IOException
     */
    public static boolean isHfsFileExists(String fileNamePath) throws IOException {
        // A directory that cannot be created surfaces as an IOException, not as false.
        String hfsFileName = buildStandHfsFileName(fileNamePath);
        return new HFSFile(hfsFileName).exists();
    }

    /**
     * 构建规范的HFS Path
     *
     * @param fileNamePath 文件路径
     * @return String
     * @throws IOException IOException
     */
    public static String buildStandHfsFileName(String fileNamePath) throws IOException {
        FileInfo fileInfo = FilePathUtils.buildFileInfo(fileNamePath);
        // The directory is created before the name is rebuilt. For example, "/x/y/f.txt" becomes
        // "/x/y" + separator + "f" + ".txt".
        String hfsDirPath = createHFSDir(fileInfo.getDir());
        return hfsDirPath + File.separator + fileInfo.getFileName() + fileInfo.getFileType();
    }
}
