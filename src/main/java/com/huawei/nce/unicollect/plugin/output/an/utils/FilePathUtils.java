/*
 * Splits a slash-separated path at its last "/" and last "." into directory, base name and
 * extension. For example, "/a/b/data.csv" gives dir "/a/b", name "data" and type ".csv".
 */
package com.huawei.nce.unicollect.plugin.output.an.utils;

import com.huawei.nce.unicollect.plugin.output.an.model.FileInfo;

/**
 * 文件路径工具类
 */
public final class FilePathUtils {
    private FilePathUtils() {}

    /**
     * 通过文件路径构建文件基础信息
     *
     * @param fileNamePath 文件路径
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
     * 获取父文件路径
     *
     * @param fileNamePath 文件路径
     * @return String
     */
    public static String getParentFilePath(String fileNamePath) {
        // The result has no trailing slash. A path without "/" makes substring throw
        // StringIndexOutOfBoundsException.
        return fileNamePath.substring(0, fileNamePath.lastIndexOf("/"));
    }

    /**
     * 获取文件名称
     *
     * @param fileNamePath 文件路径
     * @return String
     */
    public static String getFileName(String fileNamePath) {
        // The path needs a "." after its last "/". Without one, the end index falls before the
        // start and substring throws.
        return fileNamePath.substring(fileNamePath.lastIndexOf("/") + 1, fileNamePath.lastIndexOf("."));
    }

    private static String getFileType(String fileNamePath) {
        // The extension keeps its leading dot.
        return fileNamePath.substring(fileNamePath.lastIndexOf("."));
    }
}
