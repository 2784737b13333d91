/*
 * Shared keys and markers. RESULT_END_FLAG stops table-row parsing, and the other three name the
 * dir-listing columns that filterFileList reads.
 */
package com.huawei.nce.ptnvrpfault.collect.v5.util;

/**
 * map参数
 * 
 */
public final class ResultKeyValue {
    public static final String RESULT_END_FLAG = "Total records :";

    public static final String RESULT_KEY_FILE_NAME = "FileName";

    public static final String RESULT_KEY_DATE = "Date";

    public static final String RESULT_KEY_TIME = "Time";

    /**
     * 默认构造函数
     */
    private ResultKeyValue() {

    }
}
