/*
 * Writes lists of string maps as CSV rows in a fixed column order. It appends to an existing file,
 * or creates the file with a header line first, and also offers small path helpers for naming and
 * directories. Cells with a comma, quote or line break are quoted, with inner quotes doubled.
 * Every write goes through a WriteLimitStream with its own ByteLimiter, so each opened stream is
 * throttled at the default rate. I/O errors are logged and not rethrown, so callers cannot tell
 * that a write failed.
 */
package com.huawei.nce.ipcollect.plugin.output.utils;

import com.huawei.nce.ipcollect.plugin.output.constants.ColumnConstant;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: csv操作类
 */
public final class CsvFileOperationUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(CsvFileOperationUtils.class);

    private static final String CSV_FILE_SUFFIX = ".csv";

    private static final String ZIP_FILE_SUFFIX = ".zip";

    private static final String CSV_SEPARATOR = ",";

    private static final String CSV_QUOTATION = "\"";

    private static final int BUFFER_SIZE = 1024;

    private CsvFileOperationUtils() {
    }

    public static String getZipFileName(String filePath) {
        // String.replace changes every ".csv" in the path, not only the suffix; for example,
        // a.csv.csv becomes a.zip.zip.
        return filePath.replace(CSV_FILE_SUFFIX, ZIP_FILE_SUFFIX);
    }

    /**
     * 写入告警csv列
     *
     * @param datas 要写的数据
     * @param fileNamePath 写入csv文件路径
     */
    public static void writeAlarmByColumns(List<Map<String, String>> datas, String fileNamePath) {
        writeCsvByColumns(datas, fileNamePath, ColumnConstant.ALARM_COLUMNS);
    }

    /**
     * 写入CSV文件按照对应columns
     *
     * @param datas 要写的数据
     * @param fileNamePath 写入csv文件路径
     * @param columns 列
     */
    public static void writeCsvByColumns(List<Map<String, String>> datas, String fileNamePath, List<String> columns) {
        // Empty or null columns skip the write entirely, so no file or header is created.
        if (CollectionUtils.isEmpty(columns)) {
            LOGGER.error("{} empty columns return.", "output-INCEX-plugin-hfs:");
            return;
        }

        File csvFile = new File(fileNamePath);
        try {
            // This fails when the path has no parent or the directories cannot be made.
            if (!mkdirParentFile(fileNamePath)) {
                LOGGER.error("{} create parent dir error", "output-INCEX-plugin-hfs:");
                return;
            }
            // The header is written only when the file does not yet exist, so repeated calls for
            // one path append rows under a single header. This stream is closed before the append
            // stream opens.
            if (!csvFile.exists()) {
                try (WriteLimitStream headerWriter = new WriteLimitStream(new BufferedWriter(
                        new OutputStreamWriter(Files.newOutputStream(Paths.get(csvFile.getPath()),
                                StandardOpenOption.CREATE), StandardCharsets.UTF_8), BUFFER_SIZE), new ByteLimiter())) {
                    CsvFileOperationUtils.writeLine(columns, headerWriter);
                }
            }
            try (WriteLimitStream lineWriter = new WriteLimitStream(new BufferedWriter(
                    new OutputStreamWriter(Files.newOutputStream(Paths.get(csvFile.getPath()), StandardOpenOption.APPEND),
                            StandardCharsets.UTF_8), BUFFER_SIZE), new ByteLimiter())) {
                // Each row is reordered to the column list. Keys missing from the map give empty
                // cells, and extra keys are dropped. An empty data list still leaves a file
                // holding only its header.
                for (Map<String, String> data: datas) {
                    CsvFileOperationUtils.writeLine(
                            CsvFileOperationUtils.getSortedByColumns(data, columns), lineWriter);
                }
            }
        } catch (IOException e) {
            // The exception is logged without detail and swallowed.
            LOGGER.error("writeCsvByColumns file failed");
        }
    }

    private static List<String> getSortedByColumns(Map<String, String> data, List<String> columns) {
        List<String> result = new ArrayList<>(columns.size());
        columns.forEach(column -> result.add(data.getOrDefault(column, "")));
        return result;
    }

    /**
     * 处理写入行
     *
     * @param line 行数组
     * @param csvWriter 写入流
     * @throws IOException io异常
     */
    private static void writeLine(List<String> line, WriteLimitStream csvWriter) throws IOException {
        if (CollectionUtils.isEmpty(line)) {
            return;
        }
        for (int i = 0; i < line.size(); i++) {
            String str = line.get(i);
            // Quoting replaces entries of the given list in place, so the caller's list changes.
            // For example, the cell say "hi" is stored as "say ""hi""".
            if (validateCellText(str)) {
                StringBuilder cellContent = new StringBuilder();
                line.set(i, cellContent.append(CSV_QUOTATION)
                        .append(str.replace(CSV_QUOTATION, CSV_QUOTATION + CSV_QUOTATION))
                        .append(CSV_QUOTATION).toString());
            }
        }

        // Rows end with the platform line separator, so the output differs between operating
        // systems.
        String lineSeparator = System.lineSeparator();
        String rowStr = String.join(CSV_SEPARATOR, line);
        csvWriter.write(rowStr);
        csvWriter.write(lineSeparator);
    }

    /**
     * 校验单元内容是否需要包含引号
     *
     * @param text 需要进行引号处理的内容
     * @return true: 需要带引号，false: 无需带引号
     */
    private static boolean validateCellText(String text) {
        // Only cells that contain a comma, a quote or a line break and are not already wrapped in
        // quotes get quoted. a,b becomes "a,b", while "a,b" stays as it is.
        if (StringUtils.isEmpty(text)) {
            return false;
        }
        if (!text.contains(CsvFileOperationUtils.CSV_SEPARATOR) && !text.contains(CSV_QUOTATION)
                && !text.contains("\n") && !text.contains("\r")) {
            return false;
        }
        // Text that both starts and ends with a quote is left as it is, whatever lies between.
        return !text.startsWith(CSV_QUOTATION) || !text.endsWith(CSV_QUOTATION);
    }

    public static boolean mkdirParentFile(String fileName) {
        File csvFile = new File(fileName);
        File parentFile = csvFile.getParentFile();
        // A bare file name has no parent, which counts as failure here.
        if (parentFile == null) {
            return false;
        }
        if (!parentFile.exists()) {
            // Returns the result of mkdirs, which is false if any directory could not be created.
            return parentFile.mkdirs();
        }
        return true;
    }

    /**
     * 获取文件名称
     *
     * @param filePath file path
     * @return 文件名 eg. /aa/bb/cc.txt -> cc.txt
     */
    public static String getFileName(String filePath) {
        // Splits on the platform separator only; null, blank or separator-free input is returned
        // unchanged.
        if (StringUtils.isNotBlank(filePath) && filePath.lastIndexOf(File.separatorChar) > -1) {
            return filePath.substring(filePath.lastIndexOf(File.separatorChar) + 1);
        }
        return filePath;
    }
}
