/*
 * Holds shared constants for the comparator: hash function selectors, batch and query sizes,
 * inventory size thresholds, the CSV separator, an invalid-int marker, file suffixes and the
 * result directory.
 */
package com.huawei.nce.anly.comparator.cbb.common;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;

public final class CompConstants {
    public static final int HASH_FUNCTION_ZERO = 0;

    public static final int HASH_FUNCTION_ONE = 1;

    public static final int HASH_FUNCTION_TWO = 2;

    public static final int HASH_SET_MAX_VALUE = 1000000;

    /**
     * collection data flush threshold
     */
    public static final int DATA_BATCH_VALUE = 1000000;

    /**
     * query bulk data count
     */
    public static final int QUETY_DATA_BATCH_COUNT = 100000;

    /**
     * query batch nes count
     */
    public static final int QUETY_BATCH_NEID_COUNT = 1000;


    public static final int INV_DATA_10K = 10000;
    public static final int INV_DATA_1000K = 1000000;
    public static final int INV_DATA_5000K = 5000000;
    public static final int CHANGE_INV_DATA_100K = 200000;
    public static final int CHANGE_INV_DATA_500K = 1000000;
    public static final int CHANGE_INV_DATA_1000K = 3000000;
    public static final int CHANGE_INV_DATA_10K = 3000;
    public static final char CSV_FILE_SEPARATOR = ',';
    public static final int INVALID_INT = -1;
    /**
     * Suffixes carry no dot. CompFileUtil.checkFileInvalid matches them with endsWith, and
     * BatchCsvWriter adds the dot itself.
     */
    public static final String FILE_ZIP_SUFFIX = "zip";
    public static final String FILE_CSV_SUFFIX = "csv";

    /**
     * Built once when the class loads, from the application temp dir returned by DefaultEnvUtil.
     */
    public static final String COMPARATOR_AFTER_RESULT_PATH =
        DefaultEnvUtil.getAppTmpDir() + "/resource/comparation/result";

    /**
     * Private so the class is never instantiated.
     */
    private CompConstants() {
    }
}
