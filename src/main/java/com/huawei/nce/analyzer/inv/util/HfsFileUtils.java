/*
 * Moves files between the HFS store and local disk. read syncs an HFS path with retries, waits,
 * and then unzips the local archive into a subdirectory beside it. zipFile and unzipFile wrap the
 * archive library, and checkHfsFile uses a local cached copy when one exists before it contacts
 * HFS. Failures are logged and reported as null or false instead of being thrown, except that
 * zipFile can pass on an IOException from zipping.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.baize.base.io.UnzipOption;
import com.huawei.baize.base.io.ZipUtils;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

public final class HfsFileUtils {

    /**
     * LOGGER
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(HfsFileUtils.class);

    private static final int SUCCESS = 0;

    /**
     * This is the same -12 code on which FileUtils stops retrying; read treats it like success and
     * goes on to use the local copy.
     */
    private static final int HFS_FILE_READ_ERROR = -12;

    /**
     * SLEEP_TIME 3 second
     */
    private static final int SLEEP_TIME = 3;

    /**
     * The first products fit in int (10485760), and the final 1024L promotes the result to long,
     * giving 10737418240 bytes without int overflow.
     */
    private static final long MAX_UNZIP_SIZE = 10 * 1024 * 1024 * 1024L;

    private HfsFileUtils() {
    }

    /**
     * return true if hfsPath exists.
     * 
     * @param hfsPath hfs path
     * @return true if hfsPath exists.
     * 
     */
    public static boolean exist(String hfsPath) {
        HFSFile hfsFile = new HFSFile(hfsPath);
        return hfsFile.exists();
    }

    /**
     * find file from hfs(hfs server).
     * 
     * @param hfsPath hfs path
     * @param tmpDir  tmpDir
     * @return unzipped directory, or null on failure
     * 
     */
    public static File read(String hfsPath, String tmpDir) {
        int ret = FileUtils.syncFromHFSWithRetry(hfsPath, true);
        // Any sync result other than 0 or -12 aborts here, after FileUtils has already tried up to
        // three times.
        if (ret != SUCCESS && ret != HFS_FILE_READ_ERROR) {
            LOGGER.error("Read from hfs server failed: {}, errCode: {}", hfsPath, ret);
            return null;
        }

        try {
            HFSFile hfsFile = new HFSFile(hfsPath);
            HFSUtil.beforeRead(hfsFile);
            try {
                // Pauses three seconds after beforeRead, before the canonical path is checked. An
                // interrupt is only logged, and the read continues.
                TimeUnit.SECONDS.sleep(SLEEP_TIME);
            } catch (InterruptedException e) {
                LOGGER.error("sleep was interrupted");
            }

            String zipFileName = hfsFile.getCanonicalPath();
            if (!new File(zipFileName).exists()) {
                LOGGER.error("File not exists: {}", zipFileName);
                return null;
            }
            // The unzip target sits beside the archive, named after it without the extension:
            // "/x/data.zip" with tmpDir "t" gives "/x/data/t". A name with no dot makes substring
            // throw, which the outer catch turns into null.
            Path base = Paths.get(zipFileName.substring(0, zipFileName.lastIndexOf('.')));
            Path dirName = base.resolve(tmpDir);
            String unzipDirName = dirName.toString();
            // Clearing the target first keeps files from an earlier extraction out of the result.
            // After a failed unzip it is cleared again, so no partial tree is returned.
            deleteDir(unzipDirName);
            if (!unzip(zipFileName, unzipDirName)) {
                deleteDir(unzipDirName);
                return null;
            }
            return new File(unzipDirName);
        } catch (Throwable ex) {
            LOGGER.error("Read file from HFS errors: " + hfsPath, ex);
            return null;
        }
    }

    private static void deleteDir(String unzipDirName) throws IOException {
        com.huawei.baize.base.io.FileUtils.deleteRecursive(Paths.get(unzipDirName));
    }

    /**
     * Unzip errors are logged and swallowed here; read() returns null when unzipping fails.
     */
    public static void unzipFile(String zipFileName, String unzipDirName) {
        unzip(zipFileName, unzipDirName);
    }

    private static boolean unzip(String zipFileName, String unzipDirName) {
        try {
            ZipUtils.unzip(Paths.get(zipFileName), Paths.get(unzipDirName), false,
                UnzipOption.builder().maxSize(MAX_UNZIP_SIZE).build());
            return true;
        } catch (IOException ex) {
            LOGGER.error("unzip fail, {}", ex);
            return false;
        }
    }

    /**
     * zip file
     * 
     * @param zipFileName zipFileName
     * @param filePath    filePath
     * @return true if zipped
     * @throws IOException
     * 
     */
    public static boolean zipFile(String zipFileName, String filePath) throws IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            LOGGER.error("File or dir not exists: {}", filePath);
            return false;
        }
        File zipFile = new File(zipFileName);
        if (zipFile.isDirectory()) {
            LOGGER.error("Zip file can't be a directory.");
            return false;
        }

        if (!zipFile.getParentFile().exists()) {
            LOGGER.warn("The parent directory of zip file is not exist, create the directory.");
            if (!zipFile.getParentFile().mkdirs()) {
                LOGGER.error("Make directory failed.");
                return false;
            }
        }

        if (file.isDirectory()) {
            File[] fileList = file.listFiles();
            // listFiles returns null when the directory cannot be read, so that case is rejected
            // before zipping.
            if (null == fileList) {
                LOGGER.error("fileList is null.");
                return false;
            }
        }
        ZipUtils.zipFiles(filePath, zipFileName, false);
        return true;
    }

    public static File createFile(String path) {
        try {
            return com.huawei.baize.base.io.FileUtils.createFile(path).toFile();
        } catch (IOException ex) {
            LOGGER.error("Create file failed: {}", path, ex);
            return null;
        }
    }

    public static boolean checkHfsFile(String hfsPath) {
        String cachePrefixPath = "/opt/backup/hfs";
        // A copy under the local cache prefix counts as present without contacting HFS. Otherwise
        // the file must exist in HFS, and the sync must return exactly 0, unlike read, which also
        // accepts -12.
        if (!FileUtils.exists(cachePrefixPath + File.separator + hfsPath)) {
            // If the file does not exist in the local directory, get the file from hfs service.
            if (!exist(hfsPath)) {
                LOGGER.error("there is no hfs file in central repository, filePath is {} .", hfsPath);
                return false;
            } else {
                if (SUCCESS == FileUtils.syncFromHFSWithRetry(hfsPath, true)) {
                    return true;
                } else {
                    LOGGER.error("sync file from server to client failed, filePath is {}.", hfsPath);
                    return false;
                }
            }
        } else {
            return true;
        }
    }
}
