package com.huawei.nce.analyzer.kpi.stat.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Zip file parser-util
 */
public final class ZipUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(ZipUtil.class);
    private static final int BUFFER_SIZE = 4096;
    /**
     * maximum size of whole unzipped file, 200M
     */
    private static final int MAX_UNZIPPED_SIZE = 200 * 1024 * 1024;

    private ZipUtil() {
    }

    /**
     * Splits on "/" only. Only the last parent level is created with mkdir, so any missing
     * intermediate directory makes mkdirsIfNotExists throw IOException.
     */
    private static File createFile(String dstPath, String fileName) throws IOException {
        String[] dirs = fileName.split("/");
        File file;
        int length = dirs.length - 1;
        file = new File(dstPath);
        if (dirs.length > 1) {
            for (int index = 0; index < length; index++) {
                file = new File(file, dirs[index]);
            }
            mkdirsIfNotExists(file);
            file = new File(file, dirs[length]);
        } else {
            mkdirsIfNotExists(file);
            file = new File(file, dirs[0]);
        }
        return file;
    }

    private static void mkdirsIfNotExists(File file) throws IOException {
        if (!file.exists()) {
            if (!file.mkdir()) {
                LOGGER.error("mkdirs failed");
                throw new IOException("mkdirs failed");
            }
        }
    }

    /**
     * unzip file
     *
     * @param zipFileAbsolutePath zip file absolute path
     * @param datFileAbsolutePath dat file absolute path
     * @return result: unzipped file name
     * @throws IOException io exception
     */
    public static String unzip(String zipFileAbsolutePath,
                              String datFileAbsolutePath) throws IOException {
        String fileName = null;
        try (ZipInputStream zipInputStream = new ZipInputStream(Files.newInputStream(
                Paths.get(zipFileAbsolutePath)))) {
            // Only the first entry is extracted; any later entries are ignored.
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            // get file name in zip file
            fileName = zipEntry.getName();
            // reject entries that would be written outside the target directory
            String targetRoot = new File(datFileAbsolutePath).getCanonicalPath() + File.separator;
            if (!new File(datFileAbsolutePath, fileName).getCanonicalPath().startsWith(targetRoot)) {
                throw new IOException("Zip entry is outside of the target dir");
            }
            File file = createFile(datFileAbsolutePath, fileName);
            // The size check runs after writing, so an oversized file has already been partly
            // written to disk.
            isFileSizeLegal(saveFile(file, zipInputStream));
            LOGGER.warn("{} is successfully unzipped! ", fileName);
        } catch (FileNotFoundException e) {
            // Only logged; the method still returns the entry name, or null if it was never read.
            LOGGER.error("file is not found.");
        }
        // return the unzipped file name
        return fileName;
    }

    /**
     * throw if the unzipped file is too big
     *
     * @param isFileTooBig is unzipped Size too big
     * @throws IOException exception
     */
    public static void isFileSizeLegal(boolean isFileTooBig) throws IOException {
        if (isFileTooBig) {
            throw new IOException("File being unzipped is too big");
        }
    }

    /**
     * save unzipped file
     *
     * @param file            save file
     * @param zipInputStream  zip input stream
     * @return if the file being unzipped is too big
     * @throws IOException exception
     */
    public static boolean saveFile(File file, ZipInputStream zipInputStream)
        throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        boolean isFileTooBig = false;
        int total = 0;
        try (OutputStream outputStream = Files.newOutputStream(Paths.get(file.getCanonicalPath()))) {
            while (true) {
                // The limit is checked before each read, so up to MAX_UNZIPPED_SIZE + BUFFER_SIZE
                // bytes can be written before the file is flagged as too big.
                if (total <= MAX_UNZIPPED_SIZE) {
                    int readLength = zipInputStream.read(buffer, 0, BUFFER_SIZE);
                    if (readLength == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, readLength);
                    total += readLength;
                } else {
                    isFileTooBig = true;
                    break;
                }
            }
        } catch (FileNotFoundException e) {
            LOGGER.error("file is not found.");
            // Reported as not too big.
            return false;
        }
        return isFileTooBig;
    }
}
