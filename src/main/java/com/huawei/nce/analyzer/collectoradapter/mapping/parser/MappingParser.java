/*
 * Base for CSV mapping-file loaders: run stores the file path and then calls the subclass's
 * readMappingDatas, which reads from that path. The helpers open a CSV with a header row and turn
 * cell text into enum values. On bad input they log and return an empty string, null or a shorter
 * list instead of throwing.
 */
package com.huawei.nce.analyzer.collectoradapter.mapping.parser;

import com.huawei.nce.analyzer.common.constant.EnumAggregationType;
import com.huawei.nce.analyzer.common.constant.EnumCollectorType;
import com.huawei.nce.analyzer.common.constant.EnumDataType;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

public abstract class MappingParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(MappingParser.class);
    /**
     * 映射表文件路径
     */
    protected String mappingFilePath;

    /**
     * 读取映射表数据
     *
     */
    protected abstract void readMappingDatas();

    /**
     * The path must be set before readMappingDatas runs, since subclasses read it from
     * mappingFilePath. Each call overwrites it, so one parser instance loads files one at a time.
     */
    public void run(String tmplPath) {
        this.mappingFilePath = tmplPath;
        this.readMappingDatas();
    }

    /**
     * A column absent from the header makes CSVRecord.get throw IllegalArgumentException; it is
     * caught and an empty string is returned, so callers can treat a missing column like an empty
     * cell.
     */
    protected String getColumn(CSVRecord csvRecord, String name) {
        try {
            return csvRecord.get(name);
        } catch (IllegalArgumentException e) {
            LOGGER.error("column:{} not find {}", name, e);
            return "";
        }
    }

    /**
     * The first row is taken as the header, header names match regardless of case, and values are
     * trimmed. Returns null when the file cannot be opened, which callers must check.
     */
    protected CSVParser readCsvFile(String filePath) {
        Reader reader = null;
        CSVParser csvParser = null;
        try {
            reader = Files.newBufferedReader(Paths.get(filePath));
            csvParser = new CSVParser(reader, CSVFormat.DEFAULT.withFirstRecordAsHeader().withIgnoreHeaderCase().withTrim());
        } catch (IOException e) {
            LOGGER.error("{} read file error", new File(filePath));
        }
        return csvParser;
    }

    /**
     * Uppercasing with Locale.ENGLISH makes the match case-insensitive without locale-specific
     * letter rules; an unknown name returns null.
     */
    protected EnumDataType getEnumDataType(String dataType) {
        try {
            return EnumDataType.valueOf(dataType.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            LOGGER.error("convert EnumDataType faild:", e);
            return null;
        }
    }

    protected EnumCollectorType getEnumCollectorType(String collectorType) {
        try {
            return EnumCollectorType.valueOf(collectorType.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            LOGGER.error("convert EnumCollectorType faild:", e);
            return null;
        }
    }

    protected EnumAggregationType getEnumAggregationType(String aggregationType) {
        try {
            return EnumAggregationType.valueOf(aggregationType.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            LOGGER.error("convert EnumAggregationType faild:", e);
            return null;
        }
    }

    protected EnumPeriod getEnumPeriod(String period) {
        EnumPeriod p = null;
        try {
            p = EnumPeriod.valueOf(period.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            LOGGER.error("convert EnumPeriod faild:", e);
        }
        return p;
    }

    /**
     * Splits on "/" and converts each part, dropping any part that matches no EnumPeriod. For
     * example, "a/x/b" with x unknown yields the two periods for a and b, in that order.
     */
    protected List<EnumPeriod> getEnumPeriods(String periodStr) {
        List<EnumPeriod> enumPeriods = new ArrayList<>();
        String[] periods = periodStr.split("/");
        for (String period : periods) {
            EnumPeriod p = null;
            try {
                p = EnumPeriod.valueOf(period.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                LOGGER.error("convert EnumPeriod faild:", e);
            }
            if (null != p) {
                enumPeriods.add(p);
            }
        }
        return enumPeriods;
    }
}
