package com.huawei.nce.util;

import com.huawei.nce.model.FileInfo;

import org.apache.commons.lang3.StringUtils;

/**
 * file path utils class
 *
 */
public final class FilePathUtils {

    private static final String MGMTSIZE = "MGMTSIZE";
    private static final String LOW_SCALE = "1000";
    private static final String BASE_SCALE = "2000";
    private static final String MID_SCALE = "6000";

    private static final String BASE_DIR = "baseScale";
    private static final String MID_DIR = "midScale";
    private static final String HIGH_DIR = "highScale";

    private FilePathUtils() {

    }

    /**
     * build hfs file info
     *
     * @param fileNamePath file path
     * @return FileInfo
     */
    public static FileInfo buildFileInfo(String fileNamePath) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setDir(getParentFilePath(fileNamePath));
        fileInfo.setFileName(getFileName(fileNamePath));
        fileInfo.setFileType(getFileType(fileNamePath));
        return fileInfo;
    }

    /**
     * get parent path for specified path
     *
     * @param fileNamePath file path
     * @return parent path
     */
    public static String getParentFilePath(String fileNamePath) {
        // With no '/', lastIndexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        return fileNamePath.substring(0, fileNamePath.lastIndexOf("/"));
    }

    /**
     * get file name
     *
     * @param fileNamePath file path
     * @return file name
     */
    public static String getFileName(String fileNamePath) {
        // Throws if the last '.' comes before the last '/', as in "/a/b.c/d".
        return fileNamePath.substring(fileNamePath.lastIndexOf("/") + 1,
            fileNamePath.lastIndexOf("."));
    }

    private static String getFileType(String fileNamePath) {
        // The returned type keeps the leading dot.
        return fileNamePath.substring(fileNamePath.lastIndexOf('.'));
    }

    /**
     * get console scale path from env
     *
     * @return scale path
     */
    public static String getInsightResultDir() {
        // An unset or blank MGMTSIZE, or any value other than 1000, 2000 or 6000, selects
        // highScale. Both 1000 and 2000 select baseScale.
        String scale = System.getenv(MGMTSIZE);
        scale = StringUtils.isBlank(scale) ? "" : scale.trim();
        if (LOW_SCALE.equalsIgnoreCase(scale) || BASE_SCALE.equalsIgnoreCase(scale)) {
            return BASE_DIR;
        } else if (MID_SCALE.equalsIgnoreCase(scale)) {
            return MID_DIR;
        } else {
            return HIGH_DIR;
        }
    }
}
