package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a folder into a zip file: every file below the folder, its path inside the zip taken
 * from the folder's own name (folder "a" with file "x/y.txt" gives entry "a/x/y.txt").
 */
public class ZipCompressorUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ZipCompressorUtil.class);

    private final File zipFile;

    /**
     * @param zipPath path of the zip file to write (replaced if it exists)
     */
    public ZipCompressorUtil(String zipPath) {
        this.zipFile = new File(zipPath);
    }

    /**
     * Compresses the folder into the zip file.
     *
     * @param srcPath folder to pack
     * @return true when the zip was written, false when the folder is missing or writing failed
     */
    public boolean compressZip(String srcPath) {
        Path src = new File(srcPath).toPath();
        if (!Files.isDirectory(src)) {
            LOGGER.error("compress zip failed, {} is not a folder", srcPath);
            return false;
        }
        Path base = src.getParent() == null ? src : src.getParent();
        try (Stream<Path> walk = Files.walk(src);
            OutputStream out = Files.newOutputStream(zipFile.toPath());
            ZipOutputStream zip = new ZipOutputStream(out)) {
            List<Path> files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            for (Path file : files) {
                zip.putNextEntry(new ZipEntry(base.relativize(file).toString().replace(File.separatorChar, '/')));
                Files.copy(file, zip);
                zip.closeEntry();
            }
            return true;
        } catch (IOException e) {
            LOGGER.error("compress zip {} failed: {}", zipFile.getName(), e.getMessage());
            return false;
        }
    }
}
