/*
 * Packs files into a zip archive through the ZipUtils helper, either from a given file list or
 * from every file found recursively under a directory. Both entry points first make sure the
 * archive's parent directory exists, creating it when missing, and report failure by logging and
 * returning false rather than throwing.
 */
package com.huawei.nce.analyzer.app.sbi.util;

import com.huawei.baize.base.io.FileListUtils;
import com.huawei.baize.base.io.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ZipUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(ZipUtil.class);

    private ZipUtil() {
    }

    /**
     * compress files to zip file
     *
     * @param fileList list of files
     * @param zipFilePath filePath
     * @return is compress success
     *
     */
    public static boolean compress(List<File> fileList, String zipFilePath) {
        File zipFile = new File(zipFilePath);
        // isPathError returns true when the parent is usable, so the negation returns early when
        // the path has no parent or its directories could not be made.
        if (!isPathError(zipFile.getParent())) {
            return false;
        }
        try {
            List<Path> paths = new ArrayList<>();
            for (File file : fileList) {
                paths.add(file.toPath());
            }
            // The list variant passes false and the directory variant true as the third zip
            // argument; the two calls differ only there and in how the paths are gathered.
            ZipUtils.zip(paths, Paths.get(zipFilePath), false);
            return true;
        } catch (IOException e) {
            // The IOException itself is not logged, so only this message marks the failure.
            LOGGER.error("compress results file to Zip");
            return false;
        }
    }

    /**
     * compress files to zip file
     *
     * @param sourceDir source dir
     * @param zipFilePath zipfile dir
     * @return is compress success
     *
     */
    public static boolean compress(String sourceDir, String zipFilePath) {
        File sourceFile = new File(sourceDir);
        if (!sourceFile.isDirectory()) {
            LOGGER.error("compress failed, file is not a dir");
            return false;
        }
        File zipFile = new File(zipFilePath);
        if (!isPathError(zipFile.getParent())) {
            return false;
        }

        try {
            List<Path> paths = FileListUtils.listFilesRecursive(Paths.get(sourceDir));
            ZipUtils.zip(paths, Paths.get(zipFilePath), true);
            return true;
        } catch (IOException e) {
            LOGGER.error("compress results file to Zip");
            return false;
        }
    }

    // Returns true when the parent directory exists or could be created
    private static boolean isPathError(String parentPath) {
        // A bare file name such as "out.zip" has no parent in java.io.File, so it is refused here
        // instead of being written to the working directory.
        if (parentPath == null) {
            LOGGER.error("zip File Path error");
            return false;
        }
        File dirFile = new File(parentPath);

        if (!dirFile.exists()) {
            // 目录不存在
            if (!dirFile.mkdirs()) {
                LOGGER.error("create zip path error");
                return false;
            }
        }
        return true;
    }
}
