package com.huawei.nce.common.database.init.logzip;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes a list of files and directories into one zip archive. Each entry is named from the listed
 * file's own name, and a directory is stored with everything under it.
 */
public final class ZipCompressor {
    private static final Logger LOGGER = LoggerFactory.getLogger(ZipCompressor.class);

    private ZipCompressor() {
    }

    /**
     * @param fileList files and directories to store
     * @param zipName path of the archive to write
     * @return true when the archive was written whole; false leaves no archive behind
     */
    public static boolean compressFileList(List<File> fileList, String zipName) {
        File zipFile = new File(zipName);
        try (OutputStream out = Files.newOutputStream(zipFile.toPath());
            ZipOutputStream zos = new ZipOutputStream(out)) {
            for (File file : fileList) {
                addEntry(zos, file, file.getName());
            }
        } catch (IOException e) {
            LOGGER.warn("Failed to write zip file {}: {}", zipFile.getName(), e.getMessage());
            FileOpeUtil.delFile(zipFile);
            return false;
        }
        return true;
    }

    private static void addEntry(ZipOutputStream zos, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            zos.putNextEntry(new ZipEntry(entryName + "/"));
            zos.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addEntry(zos, child, entryName + "/" + child.getName());
                }
            }
            return;
        }
        zos.putNextEntry(new ZipEntry(entryName));
        Files.copy(file.toPath(), zos);
        zos.closeEntry();
    }
}
