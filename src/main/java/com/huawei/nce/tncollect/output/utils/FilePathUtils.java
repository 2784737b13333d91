/*
 * Splits a slash-separated path into directory, base name and extension; for /data/out/a.csv these
 * are /data/out, a and .csv.
 */
package com.huawei.nce.tncollect.output.utils;

import com.huawei.nce.model.FileInfo;

/**
 * 用于文件路径相关的工具类
 */
public final class FilePathUtils {
    private FilePathUtils() {
    }

    public static FileInfo buildFileInfo(String fileNamePath) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setDir(getParentFilePath(fileNamePath));
        fileInfo.setFileName(getFileName(fileNamePath));
        fileInfo.setFileType(getFileType(fileNamePath));
        return fileInfo;
    }

    public static String getParentFilePath(String fileNamePath) {
        // Only / is searched, so a path with no slash makes substring throw
        // StringIndexOutOfBoundsException; getFileName and getFileType throw the same way when the
        // path has no dot.
        return fileNamePath.substring(0, fileNamePath.lastIndexOf("/"));
    }

    public static String getFileName(String fileNamePath) {
        return fileNamePath.substring(fileNamePath.lastIndexOf("/") + 1, fileNamePath.lastIndexOf("."));
    }

    private static String getFileType(String fileNamePath) {
        return fileNamePath.substring(fileNamePath.lastIndexOf('.'));
    }
}
