/*
 * Writes a text payload to a file under the process's working directory and returns the path it
 * used. writeFile picks the file name, getFilePath resolves the working directory to its canonical
 * form and makes sure it exists, and the recursive mkdir creates any missing parent directories
 * first. Failures are logged and not thrown, so callers get back a path even when nothing was
 * written.
 */
package com.huawei.nce.analyzer.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.commons.io.FileUtils;

public final class CsvFileUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(Assert.class);

    private CsvFileUtils() {

    }

    /**
     * A null or empty fileName falls back to the current epoch milliseconds followed by ".csv".
     * The content is encoded as UTF-8. An IOException is only logged, and the computed path is
     * still returned.
     */
    public static String writeFile(String context, String fileName) {
        String filePath = "";
        if (!AnlyStringUtils.isEmpty(fileName)) {
            filePath = getFilePath(fileName);
        } else {
            filePath = getFilePath(System.currentTimeMillis() + ".csv");
        }

        try (OutputStreamWriter writer = new OutputStreamWriter(
                Files.newOutputStream(Paths.get(filePath)), "UTF-8")) {
            writer.write(context);
            writer.flush();
        } catch (IOException e) {
            LOGGER.error("Write file catch IOException. ");
        }
        return filePath;
    }

    /**
     * Returns an empty string when the working directory cannot be canonicalised. Otherwise it
     * returns that directory, a separator, then fileName.
     */
    private static String getFilePath(String fileName) {
        String dirPath = System.getProperty("user.dir");
        String filePath = "";
        File dirFile = FileUtils.getFile(dirPath);
        if (dirFile != null) {
            try {
                dirPath = dirFile.getCanonicalPath();
                makesureDirExist(dirPath);
                filePath = dirPath + File.separator + fileName;
            } catch (IOException e) {
                LOGGER.error("create tempPath failed ");
            }
        }
        return filePath;
    }

    /**
     * The directory is created when it is missing or when its canonical path is not a directory.
     */
    private static void makesureDirExist(String unzipBaseDir) {
        try {
            File unzipBaseDirFile = new File(unzipBaseDir);
            if (!isExist(unzipBaseDir) || !new File(unzipBaseDirFile.getCanonicalPath()).isDirectory()) {
                mkdir(unzipBaseDir);
            }
        } catch (IOException e) {
            LOGGER.error("error make sure dir exist : {}", new File(unzipBaseDir));
        }
    }

    private static boolean isExist(String path) {
        File oldFile = new File(path);
        try {
            File file = new File(oldFile.getCanonicalPath());
            return file.exists();
        } catch (IOException e) {
            LOGGER.error("error make sure is exist ! ");
            return false;
        }
    }

    /**
     * Returns true right away when the path already exists. Otherwise it first creates the parent
     * recursively, then this directory.
     */
    private static boolean mkdir(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        try {
            File pathFile = new File(path);
            if (new File(pathFile.getCanonicalPath()).exists()) {
                return true;
            }
        } catch (IOException e) {
            LOGGER.error("mkdir failed");
            return false;
        }
        try {
            String filePath = new File(path).getCanonicalPath();
            LOGGER.error("file path {}", new File(path));
            String[] dirs = filePath.replaceAll("\\\\", "/").split("/");
            // The parent is the canonical path minus its last segment and one separator. For
            // example, "/a/b/c" splits to ["", "a", "b", "c"], which gives substring(0, 6 - 1 - 1)
            // = "/a/b". Backslashes are normalised only for the split, because both separators are
            // one character long.
            String preDir = filePath.substring(0, filePath.length() - dirs[dirs.length - 1].length() - 1);
            if (!isExist(preDir)) {
                mkdir(preDir);
            }

            File file = new File(filePath);
            return file.mkdir();
        } catch (IOException e) {
            LOGGER.error("mkdir failed ：{} ", new File(path));
            return false;
        }

    }
}
