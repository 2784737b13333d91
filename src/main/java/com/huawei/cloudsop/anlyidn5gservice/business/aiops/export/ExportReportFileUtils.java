package com.huawei.cloudsop.anlyidn5gservice.business.aiops.export;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Files of the base-station report export: the export folder (the setting nce.app.sharedir's
 * report folder), names, the per-export work folder and its zip.
 */
public final class ExportReportFileUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(ExportReportFileUtils.class);

    private static final String UNDER_LINE = "_";

    /**
     * Characters a report name may not hold.
     */
    private static final Pattern FILENAME_REGEX = Pattern.compile("[/;\\*\\?\"'<>:|\\\\]");

    private ExportReportFileUtils() {
    }

    /**
     * The folder that holds the export work folders and the finished files.
     */
    public static String getExportDir() {
        return new File(DefaultEnvUtil.getAppShareDir(), "report").getAbsolutePath();
    }

    /**
     * Joins the parts with "_", e.g. ("a", "0") gives "a_0".
     */
    static String mergeStrByUnderline(String... parts) {
        return String.join(UNDER_LINE, parts);
    }

    /**
     * true when the name is empty or holds a path separator or another character a file name may
     * not hold.
     */
    static boolean isInvalidFileName(String fileName) {
        if (fileName == null || fileName.trim().isEmpty()) {
            return true;
        }
        return FILENAME_REGEX.matcher(Normalizer.normalize(fileName, Normalizer.Form.NFKC)).find();
    }

    /**
     * The name before its last '.', e.g. "report.zip" gives "report"; a name without '.' is kept.
     */
    static String getPreffix(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /**
     * Makes the folder empty: an existing one is deleted with its content first.
     *
     * @return false when it cannot be deleted or made
     */
    static boolean checkpath(String path) {
        Path dir = Paths.get(Normalizer.normalize(path, Normalizer.Form.NFKC));
        try {
            if (Files.exists(dir)) {
                try (Stream<Path> walk = Files.walk(dir)) {
                    for (Path p : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                        Files.delete(p);
                    }
                }
            }
            Files.createDirectories(dir);
            return true;
        } catch (IOException e) {
            LOGGER.error("make dir {} failed: {}", dir, e.getMessage());
            return false;
        }
    }

    /**
     * Zips the files of the folder (names relative to it) into the zip file, replacing it.
     */
    static void zip(String filePath, String zipFilePath) {
        Path source = Paths.get(filePath);
        if (!Files.isDirectory(source)) {
            LOGGER.error("file is not exists,{}", source);
            return;
        }
        List<Path> files;
        try (Stream<Path> walk = Files.walk(source)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        } catch (IOException e) {
            LOGGER.error("cannot list {}: {}", source, e.getMessage());
            return;
        }
        try (OutputStream out = Files.newOutputStream(Paths.get(zipFilePath));
             ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Path file : files) {
                zip.putNextEntry(new ZipEntry(source.relativize(file).toString().replace(File.separatorChar, '/')));
                Files.copy(file, zip);
                zip.closeEntry();
            }
        } catch (IOException e) {
            LOGGER.error("zip {} failed: {}", zipFilePath, e.getMessage());
        }
    }
}
