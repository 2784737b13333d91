package com.huawei.nce.analyzer.inv.util;

import com.huawei.nce.anly.inv.cbb.csv.CSVWriteEx;
import com.huawei.nce.hfs.api.HFSUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * file utils
 */
public final class FileUtils {

    /**
     * LOGGER
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(FileUtils.class);

    /**
     * MAX_RETRY
     */
    private static final int MAX_RETRY = 3;

    /**
     * SLEEP_TIME second
     */
    private static final int SLEEP_TIME = 30;

    /**
     * HFS_SUCCESS_CODE hfs success code
     */
    private static final int HFS_SUCCESS_CODE = 0;

    /**
     * HFS_ERR_CODE_ERROR hfs error code
     */
    private static final int HFS_ERR_CODE_ERROR = -1;

    /**
     * HFS_ERR_CODE_TIMEOUT hfs timeout code
     */
    private static final int HFS_ERR_CODE_TIMEOUT = -5;

    /**
     * HFS_ERR_CODE_COMM_FAIL hfs communication fail code
     */
    private static final int HFS_ERR_CODE_COMM_FAIL = -6;

    /**
     * HFS_ERR_CODE_HAS_EXIST hfs file has exist code
     */
    private static final int HFS_ERR_CODE_HAS_EXIST = -12;

    /**
     * HFS_ERR_CODE_STORAGE_FAIL hfs failed to store code
     */
    private static final int HFS_ERR_CODE_STORAGE_FAIL = -20;

    /**
     * HFS_ERR_CODE_GET_LOCK_FAIL hfs failed to get lock code
     */
    private static final int HFS_ERR_CODE_GET_LOCK_FAIL = -21;

    /**
     * Retry error code list
     */
    private static final List<Integer> ERROR_NEED_RETRY = Arrays.asList(
        HFS_ERR_CODE_TIMEOUT, HFS_ERR_CODE_COMM_FAIL, HFS_ERR_CODE_ERROR,
        HFS_ERR_CODE_STORAGE_FAIL, HFS_ERR_CODE_GET_LOCK_FAIL
    );

    /**
     * private default constructor
     */
    private FileUtils() {
    }

    /**
     * file exists
     *
     * @param path file path
     *
     * @return return true if exist
     */
    public static boolean exists(String path) {
        File file = org.apache.commons.io.FileUtils.getFile(path);
        return file.exists();
    }

    /**
     * delete file
     *
     * @param fileName the name of file to be deleted.
     */
    public static void deleteFile(String fileName) {
        File file = org.apache.commons.io.FileUtils.getFile(fileName);
        // A missing file is not an error. Only a failed delete of an existing file is logged.
        if (file.exists() && !file.delete()) {
            LOGGER.error("delete file failed, fileName is {}.", fileName);
        }
    }

    /**
     * delete directory
     *
     * @param dir directory to be deleted.
     *
     * @return true if deleted, false on IO error
     */
    public static boolean deleteDir(File dir) {
        // A null listing means the directory cannot be read. It is only logged, and deletion is
        // still attempted.
        if (dir.isDirectory() && dir.list() == null) {
            LOGGER.error("files is null");
        }
        try {
            com.huawei.baize.base.io.FileUtils.deleteRecursive(Paths.get(dir.toURI()));
        } catch (IOException e) {
            // An IO failure is reported as false instead of being thrown.
            return false;
        }
        return true;
    }

    /**
     * copy file to directory
     * 
     * @param srcFilePath source file path 
     * @param destDirPath  destination directory path
     * @throws IOException

     */
    public static void copyFileToDir(String srcFilePath, String destDirPath) throws IOException {

        File srcFile = new File(srcFilePath); // source file
        File destDir = new File(destDirPath); // destination directory
        // copy file to directory
        org.apache.commons.io.FileUtils.copyFileToDirectory(srcFile, destDir);
    }

    /**
     * init directory
     *
     * @param dirPath dir path
     *
     * @return true if the directory is ready
     */
    public static boolean initDir(String dirPath) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // A new directory returns the mkdirs result. An existing one keeps its place but has
            // its contents emptied.
            return dir.mkdirs();
        } else {
            org.apache.commons.io.FileUtils.cleanDirectory(dir);
        }
        return true;
    }

    /**
     * Write CSV File
     *
     * @param filePath  File Path 
     * @param lstData  List Data
     * @param isAppend  is Append
     * @throws IOException
     */
    public static void writeCsvFile(String filePath, List<String[]> lstData, boolean isAppend) throws IOException {
        // Empty data writes nothing, so in non-append mode an existing file is not truncated.
        if (lstData.isEmpty()) {
            return;
        }
        // Normalize string using NFKC form
        String normalizeFilePath = Normalizer.normalize(filePath, Normalizer.Form.NFKC);
        // The parent directory is everything before the last separator. A path with no separator
        // makes lastIndexOf return -1, and substring throws.
        String savePath = normalizeFilePath.substring(0, normalizeFilePath.lastIndexOf(File.separator));
        File savePathFolder = org.apache.commons.io.FileUtils.getFile(savePath);
        if (!savePathFolder.exists()) {
            if (!savePathFolder.mkdirs()) {
                throw new IOException();
            }
        }

        CSVWriteEx writer = new CSVWriteEx(org.apache.commons.io.FileUtils.getFile(normalizeFilePath));
        writer.writeAll(lstData, isAppend);
    }

    /**
     Synchronize files from HFS server to local.
     * @param hfsPath hfs path
     * @param includeSub false only get the directory, true get directory and sub-file
     * @return return 0 if synchronize files from HFS server to local.
     */
    public static int syncFromHFSWithRetry(String hfsPath, boolean includeSub) {
        int tryTimes = 0;
        int ret = HFS_ERR_CODE_ERROR;
        // At most 3 attempts with a 30 s wait between them and none after the last, so at most
        // about 60 s of waiting.
        while (tryTimes < MAX_RETRY) {
            tryTimes ++;
            ret = HFSUtil.syncFromServer(hfsPath, includeSub);
            // Success, code -12, or any code outside ERROR_NEED_RETRY ends the loop. Only the
            // listed codes are retried.
            if (ret == HFS_SUCCESS_CODE || ret == HFS_ERR_CODE_HAS_EXIST || !ERROR_NEED_RETRY.contains(ret)) {
                break;
            }
            try {
                if (tryTimes < MAX_RETRY) {
                    TimeUnit.SECONDS.sleep(SLEEP_TIME);
                }
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the next attempt still runs.
                LOGGER.error("sleep was interrupted");
            }
        }
        // Returns the code of the last attempt, so callers can tell success from -12 or other
        // failures.
        return ret;
    }
}
