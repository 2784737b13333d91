/*
 * Reads GBK-encoded CSV files, either from the file system or as a resource through PathUtils, and
 * hands a header-aware parser to a caller's consumer. It also offers a column lookup that logs a
 * missing column and returns an empty string.
 */
package com.huawei.nce.analyzer.common.model.type.parser.util;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.PathUtils;

import java.io.File;
import java.io.FileNotFoundException;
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
 * 配置类型解析工具类
 *
 */
public final class CsvUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(CsvUtils.class);

    private CsvUtils() {
    }

    /**
     * Get column value
     *
     * @param fileName name of the csv file, used for logging
     * @param csvRecord formula csv record
     * @param name column name
     * @return column value
     */
    public static String getColumn(String fileName, CSVRecord csvRecord, String name) {
        try {
            // The parser treats the first row as the header and ignores header case, so a column
            // named "Solution" is also found under "solution". An unknown name throws
            // IllegalArgumentException.
            return csvRecord.get(name);
        } catch (IllegalArgumentException e) {
            LOGGER.error("fileName:{},column:{} not find .", fileName, name, e);
        }
        return "";
    }

    public static void processCsvFile(File file, Consumer<CSVParser> process, boolean jarModel) {
        try (InputStream in = jarModel ? PathUtils.getFileStreamInResource(CsvUtils.class, file.getCanonicalPath())
                : Files.newInputStream(file.toPath());
             Reader reader = new InputStreamReader(in, "GBK")) {
            // The consumer must finish reading inside accept, because the reader and stream close
            // when this try block exits. withTrim strips surrounding spaces from every value.
            CSVParser csvParser = new CSVParser(reader,
                    CSVFormat.DEFAULT.withFirstRecordAsHeader()
                            .withIgnoreHeaderCase()
                            .withTrim());
            process.accept(csvParser);
        } catch (FileNotFoundException e) {
            LOGGER.warn("{} does not exist", file.getName());
        } catch (IOException e) {
            LOGGER.error("{} read file error", file.getName());
        }
    }
}
