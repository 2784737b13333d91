/*
 * Lists the direct entries of a directory through FileListUtils.list and returns them in one of
 * three forms: non-directory paths, subdirectory paths, or File objects for all entries. Each
 * method opens the directory on its own, and the methods share only the logger and the starting
 * list capacity. Each turns an IOException from the listing into an IllegalArgumentException, so
 * callers handle no checked exception.
 */
package com.huawei.nce.anly.collector.modelsupt.common.util;

import com.huawei.baize.base.io.FileListUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文件目录操作工具类
 *
 */
public final class FileUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(FileUtil.class);

    /**
     * Starting capacity for each result list; the lists grow past it as needed.
     */
    private static final int INITARRAYCOUNT = 10;

    /**
     * 私有构造函数
     */
    private FileUtil() {
    }

    /**
     * 获取给定目录下的所有文件列表
     *
     * @param dirPath 文件目录路径
     * @return List<String> 返回当前目录下的所有文件路径列表
     */
    public static List<String> getDirFilePathList(String dirPath) {
        List<String> files = new ArrayList<>(INITARRAYCOUNT);
        try {
            List<Path> listFiles = FileListUtils.list(Paths.get(dirPath));
            for (Path path : listFiles) {
                // Entries that are not directories are kept here, and subdirectories are left to
                // getSubDirPathList.
                if (!Files.isDirectory(path)) {
                    // The path is rebuilt from the caller's dirPath rather than taken from the
                    // listed Path, so a relative dirPath gives relative results: dirPath "conf"
                    // and entry "a.xml" yield "conf/a.xml" where the separator is "/".
                    files.add(dirPath + File.separator + path.getFileName());
                }
            }
            return files;
        } catch (IOException e) {
            LOGGER.error("get dirFile is fail.");
            throw new IllegalArgumentException("get dirFile is fail.");
        }

    }

    /**
     * 获取给定目录下的所有子文件夹列表
     *
     * @param dirPath 文件目录路径
     * @return List<String> 返回当前目录下的子目录路径列表
     */
    public static List<String> getSubDirPathList(String dirPath) {
        List<String> subDirs = new ArrayList<>(INITARRAYCOUNT);
        try {
            List<Path> listFiles = FileListUtils.list(Paths.get(dirPath));
            for (Path path : listFiles) {
                if (Files.isDirectory(path)) {
                    subDirs.add(dirPath + File.separator + path.getFileName());
                }
            }
            return subDirs;
        } catch (IOException e) {
            LOGGER.error("get subDirPath is fail.");
            throw new IllegalArgumentException("get subDirPath is fail.");
        }
    }

    /**
     * 获取给定目录下的所有文件列表
     *
     * @param dirPath 文件目录路径
     * @return List<File> 返回当前目录下所有文件列表
     */
    public static List<File> getDirFileList(String dirPath) {
        List<File> files = new ArrayList<>(INITARRAYCOUNT);
        try {
            List<Path> listFiles = FileListUtils.list(Paths.get(dirPath));
            for (Path path : listFiles) {
                // Unlike the two path-list methods, no filter is applied, so files and
                // subdirectories both appear, each built from the listed Path's own string form.
                files.add(new File(path.toString()));
            }
            return files;
        } catch (IOException e) {
            LOGGER.error("get dirFileList is fail.");
            throw new IllegalArgumentException("get dirFileList is fail.");
        }
    }
}
