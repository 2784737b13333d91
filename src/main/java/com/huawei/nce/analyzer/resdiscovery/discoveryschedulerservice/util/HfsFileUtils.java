package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.util;

import com.huawei.baize.base.io.ZipUtils;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class HfsFileUtils {

    private static final Logger LOGGER = OssLogFactory.getLogger(HfsFileUtils.class);
    private static final int SUCCESS = 0;

    private HfsFileUtils() {
    }

    /**
     * read file from HFS
     *
     * @param hfsPath the Hfs path
     * @return File
     */
    public static File read(String hfsPath) {
        // Syncs the file from the HFS server first. Any non-zero return stops here with null.
        int ret = HFSUtil.syncFromServer(hfsPath, true);
        if (ret != SUCCESS) {
            LOGGER.error("Read from hfs server failed: {}, errCode: {}", hfsPath, ret);
            return null;
        }
        try {
            HFSFile hfsFile = new HFSFile(hfsPath);
            HFSUtil.beforeRead(hfsFile);
            String zipFileName = hfsFile.getCanonicalPath();
            // The archive is unpacked next to itself, into a directory named after it minus the
            // extension: /a/b/data.zip becomes /a/b/data. A path with no dot makes substring
            // throw, and the catch turns that into null.
            String unzipDirName = zipFileName.substring(0, zipFileName.lastIndexOf('.'));
            unzipFile(zipFileName, unzipDirName);
            return new File(unzipDirName);
        } catch (Throwable ex) {
            LOGGER.error("Read file from HFS errors: " + hfsPath, ex);
            return null;
        }
    }

    /**
     * Unzip File
     *
     * @param zipFileName  the zip file name
     * @param unzipDirName the target directory name
     */
    public static void unzipFile(String zipFileName, String unzipDirName) {
        try {
            // An IOException is logged and rethrown unchecked, so read returns null after a failed
            // unzip.
            ZipUtils.unzipRecursion(zipFileName, unzipDirName, false);
        } catch (IOException e) {
            LOGGER.error("Unzip file :{} errors:{}", zipFileName, e);
            throw new UncheckedIOException(e);
        }
    }

    /**
     * @param zipFileName the zip file name
     * @param filePath    the path of the files to zip
     * @return true/Exception
     */
    public static boolean zipFile(String zipFileName, String filePath) throws IOException {
        ZipUtils.zipFiles(filePath, zipFileName, false);
        return true;
    }

    /**
     * create file
     *
     * @param path the create file path
     * @return File
     */
    public static File createFile(String path) {
        File file = new File(path);
        // Missing parent directories are created, and null is returned if that fails.
        if (!file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {
                return null;
            }
        }
        // An existing file is returned as it is, without being recreated or emptied.
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    return file;
                } else {
                    return null;
                }
            } catch (IOException ex) {
                LOGGER.error("Create file {} failed: {}", path, ex);
                return null;
            }
        } else {
            return file;
        }
    }

}
