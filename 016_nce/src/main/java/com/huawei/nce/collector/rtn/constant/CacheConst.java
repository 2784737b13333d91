/*
 * Holds string keys and flag values for cached collection state, plus one numeric size constant;
 * COLLECT_STATUS_TRUE and COLLECT_STATUS_FALSE are the texts "1" and "0", not booleans.
 */
package com.huawei.nce.collector.rtn.constant;

public final class CacheConst {
    public static final String CSV_FILE_PATH = "csvFilePath";

    public static final String BOARD_RESULT = "boardResult";

    public static final String HSC_RESULT = "mainControlBoardResult";

    public static final String COLLECT_STATUS = "collectStatus";

    public static final String COLLECT_STATUS_TRUE = "1";

    public static final String COLLECT_STATUS_FALSE = "0";

    public static final long CACHE_SIZE = 1024;

    public static final String CACHE_STATUS = "cache";

    public static final String IS_EXIST = "isExist";

    private CacheConst() {

    }
}
