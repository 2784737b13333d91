/*
 * Writes a string to a file as UTF-8, appending or overwriting, after making sure the file's
 * parent directory exists. writeStringToFile first asks initFile for the File; a null path, a path
 * with no parent, or a parent that cannot be created yields null. Every failure is logged, not
 * thrown, so callers get no error back.
 */
package com.huawei.nce.analyzer.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * 数据 << 文件相关util类 ><br>
 *
 * 功能简述<br>
 * 进行处理<br>
 *
 */
public final class AnlyFileUtils extends FileUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(AnlyFileUtils.class);

    private AnlyFileUtils() {
    }

    /**
     * 将字符串数据写入文件
     *
     * @param data 写入数据
     * @param filePath 文件路径
     * @param append append或覆盖文件
     */
    public static void writeStringToFile(String data, String filePath, boolean append) {
        File file = initFile(filePath);
        if (file == null) {
            LOGGER.error("Initialize file by filePath failed.");
            return;
        }

        try {
            // With append false, any existing content is replaced.
            FileUtils.writeStringToFile(file, data, StandardCharsets.UTF_8, append);
        } catch (IOException e) {
            LOGGER.error("Write data to file Exception:. ");
        }
    }

    /**
     * 通过文件路径初始化文件
     *
     * @param path 文件路径
     * @return 文件
     */
    private static File initFile(String path) {
        if (path == null) {
            LOGGER.error("Input file path is null.");
            return null;
        }
        File file = new File(path);

        // A bare name such as "out.txt" has no parent, so it returns null here.
        if (file.getParentFile() != null
                && (file.getParentFile().exists() || file.getParentFile().mkdirs())) {
            return file;
        }
        LOGGER.error("Create file path failed");
        return null;
    }
}
