/*
 * Stand-in for the service platform's published-file lookup (outside platform code): finds the
 * files of a given name that are published to this program. The program's own files are searched
 * under the app root's "pub" and "etc" folders, the extension files (published by other services)
 * under the app share folder's "pub" folder (see DefaultEnvUtil for the settings).
 */
package com.huawei.bsp.util;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FileResourceUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(FileResourceUtil.class);

    private FileResourceUtil() {
    }

    /**
     * Adds the absolute paths of the files named fileName to filePaths (own files) and extFilePaths
     * (extension files), sorted. False when the name is empty or a folder cannot be read.
     */
    public static boolean getAllPubFilePath(String fileName, List<String> filePaths, List<String> extFilePaths) {
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }
        boolean ok = find(Paths.get(DefaultEnvUtil.getAppRoot(), "pub"), fileName, filePaths);
        ok &= find(Paths.get(DefaultEnvUtil.getAppRoot(), "etc"), fileName, filePaths);
        ok &= find(Paths.get(DefaultEnvUtil.getAppShareDir(), "pub"), fileName, extFilePaths);
        return ok;
    }

    private static boolean find(Path folder, String fileName, List<String> out) {
        if (!Files.isDirectory(folder)) {
            return true;
        }
        try (Stream<Path> walk = Files.walk(folder)) {
            List<String> found = walk.filter(p -> Files.isRegularFile(p) && p.getFileName().toString().equals(fileName))
                .map(p -> p.toAbsolutePath().toString())
                .sorted()
                .collect(Collectors.toList());
            if (out != null) {
                out.addAll(found);
            }
            return true;
        } catch (IOException | UncheckedIOException e) {
            LOGGER.error("cannot search {} for {}: {}", folder, fileName, e.getMessage());
            return false;
        }
    }
}
