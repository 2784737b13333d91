/*
 * Defines cache key names, the string values stored for collection status, and cache size limits
 * as constants.
 */
package com.huawei.nce.collector.rtn.constant;

/**
 * 缓存常量
 *
 */
public final class CacheConst {
    public static final String CSV_FILE_PATH = "csvFilePath";

    public static final String BOARD_RESULT = "boardResult";

    public static final String HSC_RESULT = "mainControlBoardResult";

    public static final String COLLECT_STATUS = "collectStatus";

    /**
     * Status is stored as the text "1" or "0", not as a boolean.
     */
    public static final String COLLECT_STATUS_TRUE = "1";

    public static final String COLLECT_STATUS_FALSE = "0";

    public static final long CACHE_SIZE = 1024;

    /**
     * 1024 * 1024 = 1,048,576, while CACHE_SIZE is the plain 1024.
     */
    public static final long CACHE_ITEM_SIZE_ONE_MB = 1024 * 1024;

    public static final String CACHE_STATUS = "cache";

    public static final String IS_EXIST = "isExist";

    private CacheConst() {
    }

}
