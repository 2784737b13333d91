/*
 * Shared names, suffixes and separators for result and CSV files; LINE_BREAK is a single carriage
 * return, which BucketCsvWriter appends after each line.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.hfs;

/**
 * CSVConstant
 *
 */
public final class Constant {
    public static final String INVENTORY_RESULT = "inventory_result";

    public static final String CSV_FILE_FORMAT = ".csv";

    public static final String LINE_BREAK = "\r";

    public static final String DELIMITER_CHAR = ",";

    public static final String BOARD_INFO = "boardinfo";

    public static final String COLLECTITEM_INFO = "collectiteminfo";

    public static final String TXT = ".txt";

    private Constant() {
    }
}
