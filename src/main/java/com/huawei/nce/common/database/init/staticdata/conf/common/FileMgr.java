/*
 * Static file helpers for the configuration loader: recursive collection of files by name suffix,
 * writing a whole string as UTF-8, and creating directories. Listing and writing failures are
 * logged and counted through ErrorCountHandler.addConfErrorNum instead of being thrown, so callers
 * of getFilesFromDir must check for a null list. The private constructor prevents instantiation.
 */
package com.huawei.nce.common.database.init.staticdata.conf.common;

import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文件数据交互实现类
 */
public final class FileMgr {
    private static final Logger LOGGER = LoggerFactory.getLogger(FileMgr.class);

    private FileMgr() {
    }

    /**
     * <获取配置文件列表>
     *
     * @param dir      配置文件路径
     * @param fileType 扩展名
     * @return List<File>
     */
    public static List<File> getFilesFromDir(String dir, String fileType) {
        // when dir is null, then return
        if (null == dir) {
            LOGGER.error("The directory is null");
            ErrorCountHandler.addConfErrorNum();
            return null;
        }
        final File file = new File(dir);
        if (!file.exists()) {
            // The application root prefix in the logged path is replaced with
            // AppEnv.HIDE_APP_ROOT.
            LOGGER.error("The directory doesn't exist : {}", dir.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
            ErrorCountHandler.addConfErrorNum();
            return null;
        }
        String suffix = fileType;
        if (null == suffix) {
            // Every name ends with the empty string, so a null suffix collects all files.
            suffix = "";
        }
        final List<File> fileList = new ArrayList<>();
        // If dir names a regular file rather than a directory, the list holds just that file when
        // its name matches the suffix.
        fetchFilesFromDir(file, suffix, fileList);
        return fileList;
    }

    /**
     * <递归获取目录下所有文件>
     *
     * @param file     the io's abstract
     * @param fileType 扩展名
     * @param fileList 整个文件列表
     */
    private static void fetchFilesFromDir(File file, String fileType, List<File> fileList) {
        if (file.isFile()) {
            // The match is case-sensitive and checks the name only; for example ".conf" matches
            // "a.conf" but not "a.CONF".
            if (file.getName().endsWith(fileType)) {
                fileList.add(file);
            }
        } else if (file.isDirectory()) {
            final File[] fileArr = file.listFiles();
            // listFiles returns null on an I/O error or when access is denied, and such
            // directories are skipped without logging or counting an error.
            if (fileArr != null) {
                for (File tmpFile : fileArr) {
                    fetchFilesFromDir(tmpFile, fileType, fileList);
                }
            }
        }
    }

    /**
     * <写文件>
     *
     * @param filePath 文件绝对路径
     * @param content  内容
     */
    public static void writeFile(String filePath, String content) {
        // bw流
        BufferedWriter bw = null;
        try {
            // With default options the file is created or truncated, so content replaces any
            // earlier contents; the parent directory must already exist, for example through
            // createDir.
            bw = Files.newBufferedWriter(Paths.get(filePath), StandardCharsets.UTF_8);
            bw.write(content);
            bw.flush();
        } catch (IOException e) {
            // Open, write and flush failures all land here; the error is counted and not rethrown.
            LOGGER.error("Failed to close a resouce");
            ErrorCountHandler.addConfErrorNum();
        } finally {
            // Closing in finally releases the writer even when writing fails; bw is still null if
            // opening failed.
            EasyUtil.close(bw);
        }
    }

    /**
     * <创建目录>
     *
     * @param dir 需要创建的目录
     * @return true for create successful
     */
    public static boolean createDir(String dir) {
        if (null == dir) {
            return false;
        }
        final File file = new File(dir);
        if (!file.exists()) {
            // mkdirs also creates missing parent directories and returns false if any of them
            // could not be created.
            return file.mkdirs();
        }
        // An existing path yields true even when it is a regular file rather than a directory.
        return true;
    }
}
