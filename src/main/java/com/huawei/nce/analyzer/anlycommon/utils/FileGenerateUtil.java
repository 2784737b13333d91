/*
 * Groups file helpers for export features: packing a file or a directory's children into a zip
 * archive with optional removal of the source, reading JSON classpath resources into header lists
 * and enum maps, filling rows of a legacy-format Excel sheet with typed cells, encoding a download
 * file name per browser, and building unique export file names. zip drives addEntry and
 * addDirEntry, which recurse through the tree sharing one ZipOutputStream. The JSON readers go
 * through readJsonToString and convert values with JsonUtil.
 */
package com.huawei.nce.analyzer.anlycommon.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;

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
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.ss.usermodel.CellType;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

/**
 * @description 文件生成工具类
 */
public final class FileGenerateUtil {

    public static final String UNDER_LINE = "_";

    private static final OssLog LOGGER = OssLogFactory.getLogger(FileGenerateUtil.class);
    
    private static final int SECURE_RANDOM_LENGTH = 6;

    private static final int SECURE_RANDOM_RANGE = 10;

    // 读取文件的缓冲区大小
    private static final int BUFFER_SIZE = 10 * 1024;

    /**
     * Matches a whole string that is a decimal with digits on both sides of the point, optionally
     * negative, such as 3.14 or -0.5. Strings like '.5' and '+1.0' do not match.
     */
    private static final Pattern PATTERN_INT = Pattern.compile("\\d+\\.\\d+$|-\\d+\\.\\d+$");

    /**
     * Matches a whole string of digits, optionally negative, such as 42 or -7.
     */
    private static final Pattern PATTERN_FLOAT = Pattern.compile("^\\d+$|-\\d+$");

    /**
     * Matches a mantissa with an optional minus sign and an optional fraction, then E or e and a
     * signed or unsigned exponent, such as 1.5E3, -2e-4 or 3.E+2.
     */
    private static final Pattern PATTERN_SCIENTIFIC = Pattern.compile("^((-?\\d+\\.?\\d*)[Ee]{1}([+-]?\\d+))$");

    private static final String TRANSLATE_SYMBOL_RAIL = "--";

    private FileGenerateUtil() {
    }

    /**
     * @Description 删除压缩源文件时，注意srcFilesDir及其所有子文件路径，不能包含unicode规范化错误的文件, 压缩源文件的目录与要存放压缩文件是不能为同一级目录
     * 否则会进行递归压缩,导致压缩文件过大
     * @param srcFilesDir 需要压缩的文件列表,可以为路径
     * @param zipFilePath 生成的压缩文件存放路径(必须是绝对路径)
     * @param delSource 压缩完成后，是否删除压缩源文件，true删除，false不删除
     */
    public static void zip(String srcFilesDir, String zipFilePath, boolean delSource) throws ServiceException {
        LOGGER.info("zip srcFilesDir = {}, zipFilePath = {}, delSource = {}.",
                srcFilesDir, zipFilePath, delSource);
        File source = new File(srcFilesDir);
        if (!source.exists()) {
            LOGGER.error("file is not exists, srcFilesDir = {}", srcFilesDir);
            throw new ServiceException("source is not exists");
        }

        File target = new File(zipFilePath);
        // 存在同名zip文件时先删除
        if (target.exists()) {
            // An existing archive at the target path is removed first. If that fails, the method
            // stops before the source is read or deleted.
            if (!target.delete()) {
                LOGGER.error("delete target zip file failed, zipFilePath = {}", zipFilePath);
                throw new ServiceException("Zip file exist and can't be deleted");
            }
        }

        //  开始压缩
        try (OutputStream fos = Files.newOutputStream(Paths.get(zipFilePath));
             ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos))) {
            // A plain file becomes one entry named after it. For a directory, each child is added
            // at the archive root, so the directory's own name does not prefix the entries. A
            // directory whose listing returns null goes through addEntry, which logs and adds
            // nothing.
            if (!source.isDirectory() || null == source.listFiles()) {
                addEntry("", source, zos);
            } else {
                File[] files = source.listFiles();
                if (files != null) {
                    //  如果是目录,遍历目录中的文件
                    for (File file : Objects.requireNonNull(files)) {
                        addEntry("", file, zos);
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.error("zip failed.");
            throw new ServiceException("zip files failed");
        } finally {
            // The source is deleted here whether zipping succeeded or threw. A deletion failure
            // raises a ServiceException that replaces any exception thrown from the catch block.
            if (delSource) {
                deleteSrcDirAndFiles(source);
            }
        }
    }

    /**
     * @Description 删除压缩源文件时，注意srcFilesDir及其所有子文件路径，不能包含unicode规范化错误的文件, 压缩源文件的目录与要存放压缩文件是不能为同一级目录
     * 否则会进行递归压缩,导致压缩文件过大
     * @param tempFilesDir 需要压缩的文件列表,可以为路径
     * @param zipFilePath 生成的压缩文件存放路径(必须是绝对路径)
     */
    public static void zip(String tempFilesDir, String zipFilePath) throws ServiceException {
        zip(tempFilesDir, zipFilePath, true);
    }

    private static void deleteSrcDirAndFiles(File directory) throws ServiceException {
        try {
            // forceDelete removes a single file or a whole directory tree. Any IOException from it
            // is rethrown as ServiceException.
            FileUtils.forceDelete(directory);
        } catch (IOException e) {
            LOGGER.error("source deleteDirectory failed.", e);
            throw new ServiceException("source deleteDirectory failed");
        }
    }

    /**
     * 从resource中获取输出的表头
     * @param path resource路径
     * @param fieldsType 表头关键字
     */
    public static List<String> getHeadsFromResource(String path, String fieldsType) throws ServiceException {
        Map<String, Object> map = readJsonToString(path);
        // The value under fieldsType is serialised back to JSON and parsed again to turn the
        // loosely typed map value into a List<String>. A missing key serialises to JSON null and
        // so yields a null list.
        return JsonUtil.fromJson(JsonUtil.toJson(map.get(fieldsType)), new TypeReference<List<String>>() {
        });
    }

    /**
     * 从resource中获取输出字段的枚举
     * @param path resource路径
     * @param cloumType 枚举关键字
     * @return 枚举字段
     */
    public static Map<String, Map<String, String>> getFieldsEnumFromResource(String path, String cloumType)
            throws ServiceException {
        Map<String, Object> map = readJsonToString(path);
        return JsonUtil.fromJson(JsonUtil.toJson(map.get(cloumType)), new TypeReference<Map<String, Map<String,
                String>>>() { });
    }

    /**
     * 从资源文件中读取为字符串
     * @param path 资源路径
     * @return map键值对
     */
    public static Map<String, Object> readJsonToString(String path) throws ServiceException {
        Resource itemRes = new ClassPathResource(path);
        String itemInput;
        try {
            // The classpath resource is resolved to a filesystem path and read as UTF-8, and an
            // IOException here becomes ServiceException. Malformed JSON surfaces from JsonUtil as
            // IllegalArgumentException instead. The top level of the file must be a JSON object.
            itemInput = FileUtils.readFileToString(new File(itemRes.getURI().getPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("getHeadListFromRes failed, path = {}", path);
            throw new ServiceException("getHeadListFromRes failed.");
        }
        return JsonUtil.fromJson(itemInput, new TypeReference<Map<String, Object>>() {
        });
    }

    /**
     * Entry names are paths relative to the zip root, with base carrying the parent directories
     * and their trailing slashes. Zipping a directory that holds a.csv and logs/x.log gives the
     * entries a.csv and logs/x.log. Only files produce entries, so empty directories do not
     * appear. A null source is logged and skipped.
     */
    private static void addEntry(String base, File source, ZipOutputStream zos) throws IOException {
        if (source == null) {
            LOGGER.error("source is null");
            return;
        }
        String entry = base + source.getName();
        if (source.isDirectory()) {
            addDirEntry(source, zos, entry);
            return;
        }
        //  从文件读取数据写到zos
        byte[] buffer = new byte[BUFFER_SIZE];
        try (InputStream fis = Files.newInputStream(source.toPath());
             BufferedInputStream bis = new BufferedInputStream(fis, buffer.length)) {
            // Each entry is opened, filled in 10 KB chunks and closed before the next one starts,
            // because a ZipOutputStream writes one entry at a time.
            zos.putNextEntry(new ZipEntry(entry));
            int read = bis.read(buffer, 0, buffer.length);
            while (read != -1) {
                zos.write(buffer, 0, read);
                read = bis.read(buffer, 0, buffer.length);
            }
            zos.closeEntry();
        }
    }

    private static void addDirEntry(File source, ZipOutputStream zos, String entry) throws IOException {
        if (source.listFiles() == null) {
            LOGGER.error("source.listFiles() is null");
            return;
        }
        String base = entry + "/";
        File[] listFiles = source.listFiles();
        //  遍历目录中的文件，以目录名为前缀加入压缩包
        if (listFiles != null) {
            for (File file : Objects.requireNonNull(listFiles)) {
                addEntry(base, file, zos);
            }
        }
    }

    /**
     * 设置导出文件表头
     * @param headList 表头list
     * @param row excel行
     */
    public static void setFileHead(List<String> headList, HSSFRow row) {
        //设置表头
        int columnNum = headList.size();
        for (int rowid = 0; rowid < columnNum; rowid++) {
            // The header text at position i is written into a new string cell at column i.
            HSSFCell cellRowName = row.createCell(rowid);
            cellRowName.setCellType(CellType.STRING);
            HSSFRichTextString text = new HSSFRichTextString(headList.get(rowid));
            cellRowName.setCellValue(text);
        }
    }

    /**
     * 填入表格值，并进行类型判断
     * @param rowList 行数据list
     * @param index 取值的下标
     * @param cellRowName 行数据类目
     */
    public static void validAndSetValue(List<Object> rowList, int index, HSSFCell cellRowName) {
        Object object = rowList.get(index);
        // Null and empty values both become '--'. The value is then tested against the three
        // number patterns: '42', '-0.5' and '1.5E3' become numeric cells (the last as 1500.0),
        // while '--', '1,000' and ' 42' stay text.
        String value = (object == null) ? TRANSLATE_SYMBOL_RAIL : object.toString();
        if (StringUtils.isEmpty(value)) {
            // 表格中空置统一用“--”标识
            value = TRANSLATE_SYMBOL_RAIL;
        }
        if (isNumeric(value)) {
            cellRowName.setCellType(CellType.NUMERIC);
            cellRowName.setCellValue(Double.parseDouble(value));
        } else {
            cellRowName.setCellType(CellType.STRING);
            HSSFRichTextString text = new HSSFRichTextString(value);
            cellRowName.setCellValue(text);
        }
    }

    // 判断是不是数字
    private static boolean isNumeric(String str) {
        Matcher isInt = PATTERN_INT.matcher(str);
        Matcher isFloat = PATTERN_FLOAT.matcher(str);
        Matcher isScientific = PATTERN_SCIENTIFIC.matcher(str);
        return (isInt.matches() || isFloat.matches() || isScientific.matches());
    }

    /**
     * @Description 生成文件名称，防止出现乱码,添加文件Content-Disposition头信息
     * @param req HttpServletRequest
     * @param fileName 文件名称
     * @return String 文件名称
     */
    public static String encodeFileName(HttpServletRequest req, String fileName) {
        // 根据浏览器User-Agent选择文件名编码方式
        String userAgent = req.getHeader("USER-AGENT");
        // A missing User-Agent header is treated as an empty string, which takes the URL-encoding
        // branch.
        String agent = userAgent == null ? "" : userAgent.toLowerCase(Locale.ROOT);
        try {
            // Firefox
            if (agent.contains("firefox")) {
                // For Firefox, each UTF-8 byte of the name is carried as one char through
                // ISO-8859-1, so the header holds the raw UTF-8 bytes. Other browsers get a
                // URL-encoded name in which spaces become '+'.
                return new String(fileName.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
            }
            return URLEncoder.encode(fileName, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException exception) {
            LOGGER.error("encodeFileName write Response error.", exception);
        }
        return fileName;
    }

    /**
     * 生成表格文件名字前缀
     * @param exportFilenamePrefix 导出名字前缀
     * @return 导出名字前缀_时间戳_6位安全随机数
     */
    public static String generateFilenamePrefix(String exportFilenamePrefix) {
        StringBuilder builder = new StringBuilder();
        SecureRandom random = new SecureRandom();
        // The six random digits are appended one by one, each 0-9, so leading zeros are kept and
        // the suffix always has six characters. The result looks like prefix_<14-digit
        // time>_073915.
        for (int i = 0; i < SECURE_RANDOM_LENGTH; i++) {
            builder.append(random.nextInt(SECURE_RANDOM_RANGE));
        }

        return StringUtils.joinWith(UNDER_LINE, exportFilenamePrefix, timeStamp2DateOnlyNumber(
                System.currentTimeMillis()), builder.toString());
    }

    /**
     * 时间戳转化为年月日时分秒格式
     * @return 年月日时分秒
     */
    public static String timeStamp2DateOnlyNumber(long timeStamp) {
        // A new SimpleDateFormat is built on each call because the class is not thread-safe. The
        // 14 digits run from year down to second in the JVM default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault(Locale.Category.FORMAT));
        return sdf.format(timeStamp);
    }
}
