/*
 * Helpers for reading CSV data. readCsvFiles resolves a classpath directory to its .csv files.
 * processCsvFile opens one file as a UTF-8 parser whose first row is the header and hands it to a
 * callback. getColumn reads a named cell from a record. The parser lives only while the callback
 * runs and is closed right after it returns, so records must be consumed inside the callback.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.util;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

/**
 * CsvUtil
 *
 */
public final class CsvUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(CsvUtil.class);

    private static final String CSV_SUFFIX = ".csv";

    private CsvUtil() {
    }

    /**
     * getColumn
     *
     * @param csvRecord csv record
     * @param name column name
     * @return column value
     */
    public static String getColumn(CSVRecord csvRecord, String name) {
        try {
            // CSVRecord.get throws IllegalArgumentException when the header has no such column;
            // that case is logged and turned into an empty string, so a missing column reads the
            // same as an empty cell.
            return csvRecord.get(name);
        } catch (IllegalArgumentException e) {
            LOGGER.error("column:{} not find .", name, e);
            return "";
        }
    }

    /**
     * processCsvFile
     *
     * @param file csv file
     * @param process process function
     * @param jarModel jar model flag
     */
    public static void processCsvFile(File file, Consumer<CSVParser> process, boolean jarModel) {
        // With jarModel set, the stream comes from PathUtils using the file's canonical path
        // instead of being opened from the file system; header names are matched
        // case-insensitively and cell values are trimmed.
        try (InputStream in = jarModel ? PathUtils.getFileStreamInResource(CsvUtil.class, file.getCanonicalPath())
                : Files.newInputStream(file.toPath());
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
             CSVParser csvParser = new CSVParser(reader,
                     CSVFormat.DEFAULT.withFirstRecordAsHeader().withIgnoreHeaderCase().withTrim())) {
            process.accept(csvParser);
        } catch (IOException e) {
            LOGGER.error("read file exception = {}", e);
        }
    }

    /**
     * readCsvFiles
     *
     * @param path file path
     * @return List
     */
    public static List<File> readCsvFiles(String path) {
        List<File> alarmFiles = new LinkedList<>();
        try {
            Resource resource = new ClassPathResource(path);
            // ClassPathResource.getFile throws an IOException when the resource cannot be resolved
            // to a plain file-system path, such as an entry inside a jar, so that case ends in an
            // empty list.
            File directory = resource.getFile();
            LOGGER.info("readCsvFiles path = {}", directory.getCanonicalPath());
            if (directory.isDirectory()) {
                alarmFiles = filterFileBySuffix(directory, CSV_SUFFIX);
            } else {
                LOGGER.error("Csv path is not directory");
            }
        } catch (IOException e) {
            LOGGER.error("readCsvFiles has exception = ", e);
        }
        return alarmFiles;
    }

    private static List<File> filterFileBySuffix(File directory, String fileSuffix) {
        List<File> fileLst = new LinkedList<>();
        if (directory == null || !directory.isDirectory()) {
            return fileLst;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return fileLst;
        }
        for (File file : files) {
            if (file.isFile()) {
                String fileName = file.getName();
                // The suffix comparison includes the dot and ignores case, so report.CSV matches
                // while names without any dot are skipped; subdirectories are not searched.
                int pos = fileName.lastIndexOf('.');
                if (pos < 0) {
                    continue;
                }
                String suffixStr = fileName.substring(pos);
                if (suffixStr.equalsIgnoreCase(fileSuffix)) {
                    fileLst.add(file);
                }
            }
        }
        return fileLst;
    }

}
