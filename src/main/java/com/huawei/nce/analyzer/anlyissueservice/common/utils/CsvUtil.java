/*
 * Reads a GBK-encoded CSV file whose first record is the header and hands the open parser to a
 * caller-supplied callback. getColumn reads a named column from a record and falls back when the
 * header is missing.
 */
package com.huawei.nce.analyzer.anlyissueservice.common.utils;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/**
 * csv工具类 <p>
 *
 */
public class CsvUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(CsvUtil.class);

    /**
     * 解析csv文件
     *
     * @param file 文件
     * @param consumer csv处理逻辑
     */
    public static void processCsvFile(File file, Consumer<CSVParser> consumer) {
        // The stream and reader close once accept returns, so the consumer must read all records
        // inside the callback. I/O failures are logged, not rethrown.
        try (InputStream inputStream = Files.newInputStream(file.toPath());
            Reader inputStreamReader = new InputStreamReader(inputStream, "GBK")) {
            // Header names match regardless of case and values are trimmed, so getColumn(record,
            // "NAME") finds a header written "name".
            CSVParser parser = new CSVParser(inputStreamReader, CSVFormat.DEFAULT
                .withFirstRecordAsHeader().withIgnoreHeaderCase().withTrim());
            consumer.accept(parser);
        } catch (IOException ioException) {
            LOGGER.error("{} read file error, err:{}.", file.getName(), ioException.getMessage());
        }
    }

    /**
     * 获取csv记录中指定列的值，列不存在时返回空字符串
     *
     * @param csv CSVRecord
     * @param key csv字段
     * @return value
     */
    public static String getColumn(CSVRecord csv, String key) {
        try {
            return csv.get(key);
        } catch (IllegalArgumentException e) {
            LOGGER.error("column:{} not find ,err:{}.", key, e.getMessage());
            return "";
        }
    }
}
