/*
 * Builds export files and the names that go with them. zip packs a file, or the direct children of
 * a folder, into an archive, walking sub-folders through addEntry and addDirEntry, and can delete
 * the source afterwards. readJsonToString loads a JSON object from the classpath. The header,
 * field-enum and category readers each pick part of that object and convert it by a JSON
 * round-trip through JsonUtil. encodeFileName prepares a name for Content-Disposition, which
 * FileDownloadUtil uses, while generateFilenamePrefix and getExportXlsTimeStr produce export names
 * and time text.
 */
package com.huawei.nce.anlydiagnoseservice.common.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Maps;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.model.MapStringStringTypeReference;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

public final class FileGenerateUtil {
    /**
     * Separator placed between the parts of a generated file name prefix.
     */
    public static final String UNDER_LINE = "_";

    private static final Logger LOGGER = LoggerFactory.getLogger(FileGenerateUtil.class);
    /**
     * generateFilenamePrefix appends this many random digits, each drawn from 0 to
     * SECURE_RANDOM_RANGE - 1.
     */
    private static final int SECURE_RANDOM_LENGTH = 6;
    private static final int SECURE_RANDOM_RANGE = 10;
    /**
     * Read buffer of 10240 bytes, used to copy each file into the archive.
     */
    private static final int BUFFER_SIZE = 10 * 1024;

    private FileGenerateUtil() {
    }

    /**
     * 判断源文件，是否为文件夹，然后，把文件夹下一层文件全部压进zip包里面
     * @param srcFilesDir srcFilesDir
     * @param zipFilePath zipFilePath
     * @param delSource delSource
     * @throws ServiceException ServiceException
     */
    public static void zip(String srcFilesDir, String zipFilePath, boolean delSource)
            throws ServiceException {
        LOGGER.info("zip srcFilesDir = {}, zipFilePath = {}, delSource = {}.",
                srcFilesDir, zipFilePath, delSource);
        File source = new File(srcFilesDir);
        if (!source.exists()) {
            LOGGER.error("file is not exists, srcFilesDir = {}", srcFilesDir);
            throw new ServiceException("source is not exists");
        }

        File target = new File(zipFilePath);
        // An existing archive at the target path is removed first; if it cannot be removed,
        // zipping is not attempted.
        if (target.exists() && !target.delete()) {
            LOGGER.error("delete target zip file failed, zipFilePath = {}", zipFilePath);
            throw new ServiceException("Zip file exist and can't be deleted");
        }

        try (OutputStream fos = Files.newOutputStream(Paths.get(zipFilePath));
             ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos))) {
            // For a folder, only its children become top-level entries, so the folder's own name
            // does not appear in the archive. A plain file becomes a single entry under its own
            // name.
            if (source.isDirectory() && null != source.listFiles()) {
                File[] listFiles = source.listFiles();
                if (listFiles != null) {
                    for (File file : Objects.requireNonNull(listFiles)) {
                        addEntry("", file, zos);
                    }
                }
            } else {
                addEntry("", source, zos);
            }
        } catch (IOException ex) {
            LOGGER.error("zip failed.", ex);
            throw new ServiceException("zip files failed");
        } finally {
            // Runs in finally, so with delSource set the source is removed whether zipping
            // succeeded or failed.
            if (delSource) {
                deleteSrcDirAndFiles(source);
            }
        }
    }

    /**
     * 判断源文件，是否为文件夹，然后，把文件夹下一层文件全部压进zip包里面, 并删除源目录
     *
     * @param tempFilesDir 源目录
     * @param zipFilePath zip path
     * @throws ServiceException ServiceException
     */
    public static void zip(String tempFilesDir, String zipFilePath) throws ServiceException {
        // Always deletes the source after zipping.
        zip(tempFilesDir, zipFilePath, true);
    }

    /**
     * 删除目录源文件及文件夹
     *
     * @param directory 源目录
     * @throws ServiceException ServiceException
     */
    private static void deleteSrcDirAndFiles(File directory) throws ServiceException {
        try {
            // forceDelete removes a file or a whole directory tree; any IOException it raises
            // becomes a ServiceException.
            FileUtils.forceDelete(directory);
        } catch (IOException ex) {
            LOGGER.error("source deleteDirectory failed.", ex);
            throw new ServiceException("source deleteDirectory failed");
        }
    }

    /**
     * getHeadsFromResource
     * @param path path
     * @param fieldsType fieldsType
     * @return List
     * @throws ServiceException ServiceException
     */
    public static List<String> getHeadsFromResource(String path, String fieldsType) throws ServiceException {
        Map<String, Object> map = readJsonToString(path);
        // Takes the value stored under fieldsType, serializes it back to JSON and reads it as a
        // list of strings. For example, {"alarm":["Name","Time"]} with fieldsType "alarm" yields
        // [Name, Time]. A value of any other shape makes JsonUtil throw IllegalArgumentException.
        return JsonUtil.fromJson(JsonUtil.toJson(map.get(fieldsType)), new TypeReference<List<String>>() {
        });
    }

    /**
     * getFieldsEnumFromResource
     * @param path path
     * @param columnType columnType
     * @return Map
     * @throws ServiceException ServiceException
     */
    public static Map<String, Map<String, String>> getFieldsEnumFromResource(String path, String columnType)
            throws ServiceException {
        Map<String, Object> map = readJsonToString(path);
        // Same round-trip as getHeadsFromResource, but the value under columnType must be an
        // object whose values are string-to-string objects, such as {"level":{"1":"Critical"}}.
        return JsonUtil.fromJson(JsonUtil.toJson(map.get(columnType)),
                new TypeReference<Map<String, Map<String, String>>>() {
                });
    }

    /**
     * readJsonToString
     * @param path path
     * @return Map
     * @throws ServiceException ServiceException
     */
    private static Map<String, Object> readJsonToString(String path) throws ServiceException {
        Resource itemRes = new ClassPathResource(path);
        String itemInput;
        try {
            // The resource URI is turned into a File path and the whole file is read as UTF-8
            // text. The text must be a JSON object for the Map conversion below to succeed.
            itemInput = FileUtils.readFileToString(new File(itemRes.getURI().getPath()), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            LOGGER.error("readJsonToString failed, path = {}", path);
            throw new ServiceException(null, "readJsonToString failed", ex);
        }
        return JsonUtil.fromJson(itemInput, new TypeReference<Map<String, Object>>() {
        });
    }

    /**
     * getCategoryMappingValuesFromResource
     * @param path path
     * @return Map
     */
    public static Map<String, Map<String, String>> getCategoryMappingValuesFromResource(String path) {
        Map<String, Map<String, String>> categoryValueMap = Maps.newHashMap();
        try {
            Map<String, Object> map = readJsonToString(path);
            // Each top-level value is converted to a string-to-string map under its own key. If
            // the read or any conversion fails, the error is logged and the entries put so far are
            // returned, which may be none.
            map.forEach((key, value) -> categoryValueMap.put(key,
                    JsonUtil.fromJson(JsonUtil.toJson(value), new MapStringStringTypeReference())));
        } catch (ServiceException | IllegalArgumentException ex) {
            LOGGER.error("read category mapping configs from file {} error.", path, ex);
        }
        LOGGER.info("the loaded category config file map is {}.", JsonUtil.toJson(categoryValueMap));
        return categoryValueMap;
    }

    /**
     * 递归压缩文件夹与文件
     */
    private static void addEntry(String base, File source, ZipOutputStream zos) throws IOException {
        if (source == null) {
            LOGGER.error("source is null");
            return;
        }
        // Entry names are relative paths built from base; for example, base "a/" and file "b.csv"
        // give "a/b.csv".
        String entry = base + source.getName();
        if (source.isDirectory()) {
            addDirEntry(source, zos, entry);
            return;
        }
        int read;
        byte[] buffer = new byte[BUFFER_SIZE];
        try (InputStream fis = Files.newInputStream(source.toPath());
             BufferedInputStream bis = new BufferedInputStream(fis, buffer.length)) {
            // The entry is opened only after the file has been opened, so a file that cannot be
            // read adds no entry. closeEntry ends the entry before the next one starts.
            zos.putNextEntry(new ZipEntry(entry));
            read = bis.read(buffer, 0, buffer.length);
            while (read != -1) {
                zos.write(buffer, 0, read);
                read = bis.read(buffer, 0, buffer.length);
            }
            zos.closeEntry();
        }
    }

    private static void addDirEntry(File source, ZipOutputStream zos, String entry)
            throws IOException {
        File[] listFiles = source.listFiles();
        // listFiles returns null when the path cannot be listed; such a folder is skipped with a
        // warning.
        if (Objects.isNull(listFiles)) {
            LOGGER.warn("source.listFiles() is null");
            return;
        }
        String base = entry + "/";
        if (listFiles.length == 0) {
            // An empty folder still gets an entry whose name ends in '/', which zip readers treat
            // as a directory.
            zos.putNextEntry(new ZipEntry(base));
            return;
        }
        for (File file : listFiles) {
            addEntry(base, file, zos);
        }
    }

    /**
     * 消除漏洞编码文件名 Content-Disposition
     *
     * @param req      req
     * @param fileName fileName
     * @return String
     */
    public static String encodeFileName(HttpServletRequest req, String fileName) {
        // A missing User-Agent header counts as empty and takes the URL-encoding branch.
        String agent = StringUtils.defaultString(req.getHeader("USER-AGENT")).toLowerCase(Locale.ROOT);
        try {
            if (agent.contains("firefox")) {
                // For Firefox, the UTF-8 bytes are re-read as ISO-8859-1, one char per byte, so
                // the header carries the raw UTF-8 bytes. Other agents get URLEncoder output, in
                // which a space becomes '+'.
                return new String(fileName.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
            } else {
                return URLEncoder.encode(fileName, StandardCharsets.UTF_8.name());
            }
        } catch (UnsupportedEncodingException ex) {
            LOGGER.error("encodeFileName write Response error.", ex);
        }
        // Reached only if encoding throws, in which case the unencoded name is returned.
        return fileName;
    }

    /**
     * 生成文件名
     *
     * @return string
     */
    public static String generateFilenamePrefix(String exportFilenamePrefix) {
        StringBuilder builder = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < SECURE_RANDOM_LENGTH; i++) {
            // Digits are appended as text, so leading zeros stay and the suffix always has six
            // characters, such as "042917".
            builder.append(random.nextInt(SECURE_RANDOM_RANGE));
        }
        // Joins the prefix, TimeUtil's date text for the current time and the random digits with
        // '_', giving for example "export_<date>_042917".
        return StringUtils.joinWith(UNDER_LINE, exportFilenamePrefix,
                TimeUtil.timeStamp2DateOnlyNumber(System.currentTimeMillis()), builder.toString());
    }

    /**
     * 导出xls时显示的time
     *
     * @param timeStamp 时间戳
     * @return 英文格式时间
     */
    public static String getExportXlsTimeStr(long timeStamp) {
        // Uses a fixed pattern with the English locale. FastDateFormat instances are cached and
        // thread-safe, and the JVM default time zone applies.
        FastDateFormat fastDateFormat = FastDateFormat.getInstance("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        return fastDateFormat.format(timeStamp);
    }
}
