/*
 * Checks a zip path and its extraction folder before unzipping, throwing IOException when either
 * is null, the archive is not an existing regular file, the target is a regular file, or both name
 * the same path.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.file;

import java.io.File;
import java.io.IOException;

/**
 * 解压路径校验
 */
public final class FilePathConvert {
    private FilePathConvert() {
    }

    /**
     * 校验压缩包为已存在的文件，且目标路径不是已存在的普通文件；两者按规范路径比较，不得相同
     *
     * @param filePath 压缩包路径
     * @param folderPath 解压目标目录
     * @throws IOException 路径不合法
     */
    public static void verifyFilePathAndFolder(String filePath, String folderPath) throws IOException {
        if (filePath == null || folderPath == null) {
            throw new IOException("path is null");
        }
        File file = new File(filePath);
        File folder = new File(folderPath);
        if (!file.isFile()) {
            throw new IOException("not a file: " + file.getName());
        }
        // A target that does not exist yet passes, because isFile is false for missing paths.
        if (folder.isFile()) {
            throw new IOException("target is a file: " + folder.getName());
        }
        // Canonical forms make "/a/b.zip" and "/a/x/../b.zip" compare equal.
        if (file.getCanonicalPath().equals(folder.getCanonicalPath())) {
            throw new IOException("file and target folder are the same");
        }
    }
}
