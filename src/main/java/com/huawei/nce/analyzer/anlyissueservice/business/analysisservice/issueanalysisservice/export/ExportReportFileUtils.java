/*
 * Static helpers for report export files: file name and type validation, directory preparation,
 * zipping, and the data-map files that collect issue ids. Base directories are derived from the
 * system var path by replacing its last segment, one for report output and one for data maps.
 * writeDataCarrierFile creates a uniquely named data-map file and returns its path, which
 * writeIssueIdAppendFile then extends. I/O failures are logged rather than thrown.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.export;

import com.huawei.baize.base.io.FileUtils;
import com.huawei.baize.base.io.ZipUtils;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.Normalizer;
import java.util.UUID;
import java.util.regex.Pattern;

public class ExportReportFileUtils {
    public static final String EXPORT_REPORT_FILETYPE_CSV = "csv";

    public static final String EXPORT_REPORT_FILETYPE_PDF = "pdf";

    public static final String EXPORT_REPORT_FILETYPE_XLS = "xls";

    public static final String EXPORT_REPORT_FILETYPE_XLSX = "xlsx";

    public static final String REPORT_DEFAULT_NAME = "ISSUES";

    private static final int BUFFER_SIZE = 10 * 1024;

    public static final String PATH_HFS = "analyzer/analyissueservice/";

    public static final String START_FLAG = "0";

    public static final String GENERATE_FLAG = "1";

    /**
     * Status value written under a file name key in Redis when an export task fails.
     */
    public static final String OTHER_FLAG = "2";

    /**
     * Seconds, so five minutes; used as the Redis expiry for the failure status.
     */
    public static final int DEFAULT_EXPORT_FILE_EXPIRE_TIMEOUT = 5 * 60;

    public static final int MAXEVERYQUERYNUM = 50000;

    static final String UNDER_LINE = "-";

    private static final Logger logger = OssLogFactory.getLogger(ExportReportFileUtils.class);

    /**
     * Characters forbidden in file names: / ; * ? " ' < > : | and backslash.
     */
    private static final Pattern FILNAME_REGEX = Pattern.compile("[/;\\*\\?\"'<>:|\\\\]");

    /**
     * Joins with hyphens: ("a", "b", "c") gives a-b-c, no arguments give an empty string, and one
     * argument comes back unchanged.
     */
    static String mergeStrByUnderline(String... pathParams) {
        StringBuilder sbuf = new StringBuilder();
        int length = pathParams.length;
        if (length == 0) {
            return "";
        }
        for (int i = 0; i < length - 1; i++) {
            sbuf.append(pathParams[i]).append(UNDER_LINE);
        }
        sbuf.append(pathParams[length - 1]);
        return sbuf.toString();
    }

    /**
     * 文件名检测
     *
     * @param fileName 文件名
     * @return true 非法，false 合法
     */
    static boolean isInvalidFileName(String fileName) {
        if (fileName == null || fileName.trim().isEmpty()) {
            return true;
        }
        // NFKC first maps fullwidth forms such as the fullwidth colon to their ASCII counterparts,
        // so the pattern catches them too.
        String fn = Normalizer.normalize(fileName, Normalizer.Form.NFKC);
        return FILNAME_REGEX.matcher(fn).find();
    }

    /**
     * 校验文件格式
     *
     * @param fileType 文件格式
     * @return true 不支持的格式，false 支持的格式
     */
    static boolean isInvalidFileType(String fileType) {
        // Exact, case-sensitive match against csv, xls, xlsx and pdf, so "XLS" is rejected.
        return !EXPORT_REPORT_FILETYPE_CSV.equals(fileType) && !EXPORT_REPORT_FILETYPE_XLS.equals(fileType) && !EXPORT_REPORT_FILETYPE_XLSX.equals(fileType) && !EXPORT_REPORT_FILETYPE_PDF.equals(fileType);
    }

    /**
     * 获取文件名前缀
     *
     * @param fileName 文件名
     * @return 前缀
     */
    static String getPreffix(String fileName) {
        // Cuts at the last dot, so report.v2.xls gives report.v2; a name with no dot throws
        // StringIndexOutOfBoundsException.
        return fileName.substring(0, fileName.lastIndexOf('.'));
    }

    /**
     * 创建路径
     *
     * @param path 文件路径
     * @return true 创建成功， false 创建失败
     */
    static boolean checkpath(String path) {
        // Wipes any existing file or directory at the path before recreating it, so earlier
        // contents are lost.
        return checkpath(path, true);
    }

    private static boolean checkpath(String path, boolean deleteDir) {
        String pathTemp = Normalizer.normalize(path, Normalizer.Form.NFKC);
        File f = new File(pathTemp);
        if (deleteDir) {
            if (f.exists()) {
                boolean delete = deleteFile(f);
                if (!delete) {
                    logger.error("delete existed dir failed");
                    return false;
                }
            }
            boolean result = f.mkdirs();
            if (!result) {
                logger.error("make dir or file failed.");
                return false;
            }
        } else {
            // Without deletion an existing path is kept as is, even if it is a plain file rather
            // than a directory.
            if (!f.exists()) {
                boolean result = f.mkdirs();
                if (!result) {
                    logger.error("make dir or file failed.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Directories are removed recursively through FileUtils; plain files use File.delete.
     */
    private static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            try {
                FileUtils.deleteRecursive(file.toPath());
                return true;
            } catch (IOException e) {
                logger.error("failed to delete");
                return false;
            }
        }
        return file.delete();
    }

    /**
     * 文件压缩
     *
     * @param filePath 压缩文件路径
     * @param zipFilePath 压缩后生成文件路径
     */
    static void zip(String filePath, String zipFilePath) {
        File source = new File(filePath);
        if (!source.exists()) {
            logger.error("file is not exists,{}", source);
            return;
        }
        File target = new File(zipFilePath);
        // An existing target is removed first; if removal fails that is only logged and zipping is
        // still attempted.
        if (target.exists()) {
            boolean delete = target.delete();
            if (!delete) {
                logger.error("delete file is failure.");
            }
        }
        try {
            ZipUtils.zip(source.toPath(), target.toPath(), false);
        } catch (IOException e) {
            logger.error("IOException");
        }
    }

    /**
     * 将datamap写入新文件
     *
     * @param dataMap datamap
     * @return filename
     */
    public static String writeDataCarrierFile(String dataMap) {
        String dataMapFile = getDataMapExportPath();
        ExportReportFileUtils.checkpath(dataMapFile, false);
        // Timestamp plus a random UUID keeps names from colliding between concurrent exports.
        String fileName = dataMapFile + File.separator + "datamap_" + CommonUtils.getReportNameTime() + "_" + UUID
                .randomUUID().toString();
        // CREATE with APPEND creates the file when absent; writeIssueIdAppendFile opens with
        // APPEND alone, so it needs the file made here and logs an error otherwise.
        try (OutputStreamWriter fwriter = new OutputStreamWriter(
                Files.newOutputStream(Paths.get(fileName), StandardOpenOption.CREATE, StandardOpenOption.APPEND),
                StandardCharsets.UTF_8)) {
            fwriter.write(dataMap);
            fwriter.flush();
        } catch (IOException e) {
            logger.error("write to file failed.");
        }
        // The path is returned even when the write failed.
        return fileName;
    }

    /**
     * 向已有文件追加issueIds
     *
     * @param issueIds issueIds
     * @param fileName 文件名
     */
    public static void writeIssueIdAppendFile(String issueIds, String fileName) {
        try (OutputStreamWriter fwriter = new OutputStreamWriter(
                Files.newOutputStream(Paths.get(fileName), StandardOpenOption.APPEND), StandardCharsets.UTF_8)) {
            fwriter.write(issueIds);
            fwriter.flush();
        } catch (IOException e) {
            logger.error("write to file failed.");
        }
    }

    private static String getDataMapExportPath() {
        String varPath = SysEnvironment.getVarPath();
        // Cuts the var path at its last separator and appends fixed segments, so /a/b/var becomes
        // /a/b/AnlyIssueService/var/data_map; a var path with no separator makes substring throw.
        int lastIndex = varPath.lastIndexOf(File.separator);
        String sharePath = varPath.substring(0, lastIndex);
        return sharePath + File.separator + "AnlyIssueService" + File.separator + "var" + File.separator + "data_map";
    }

    public static String getDeafaultPath() {
        String varPath = SysEnvironment.getVarPath();
        int lastIndex = varPath.lastIndexOf(File.separator);
        String sharePath = varPath.substring(0, lastIndex);
        return sharePath + File.separator + "MisaraReportWebsite" + File.separator + "var" + File.separator + "puer_data"
                + File.separator + "report";
    }
}
