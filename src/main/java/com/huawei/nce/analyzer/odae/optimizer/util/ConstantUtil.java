/*
 * Holds shared constants as public static finals: small integers, time spans in seconds, property
 * keys, configuration file paths under conf, and a few tuning numbers. The class has no state or
 * methods, and the derived values are built from the fields above them.
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

import java.io.File;

/**
 * ConstantUtil saves all constant
 *
 */
public class ConstantUtil {

    public static final int NUM_ONE = 1;

    public static final int NUM_TWO = 2;

    public static final int NUM_THREE = 3;

    public static final int NUM_FOUR = 4;

    public static final int NUM_FIVE = 5;

    public static final int NUM_SIX = 6;

    public static final int NUM_SEVEN = 7;

    public static final int NUM_EIGHT = 8;

    public static final int NUM_NINE = 9;

    public static final int NUM_TEN = 10;

    public static final int SEC_OF_MIN = 60;

    public static final int MIN_OF_HOUR = 60;

    public static final int HOUR_OF_DAY = 24;

    public static final int DAY_OF_WEEK = 7;

    public static final int DAY_OF_MONTH = 30;

    public static final int DAY_OF_YEAR = 365;

    /**
     * 60 × 60 = 3600 seconds.
     */
    public static final int SEC_OF_HOUR = SEC_OF_MIN * MIN_OF_HOUR;

    /**
     * 3600 × 24 = 86400.
     */
    public static final int SEC_OF_DAY = SEC_OF_HOUR * HOUR_OF_DAY;

    /**
     * 86400 × 7 = 604800.
     */
    public static final int SEC_OF_WEEK = SEC_OF_DAY * DAY_OF_WEEK;

    /**
     * Uses a fixed 30-day month, 86400 × 30 = 2592000.
     */
    public static final int SEC_OF_MONTH = SEC_OF_DAY * DAY_OF_MONTH;

    /**
     * Uses a 365-day year, 86400 × 365 = 31536000, which still fits in an int.
     */
    public static final int SEC_OF_YEAR = SEC_OF_DAY * DAY_OF_YEAR;

    public static final int NUM_THOUSAND = 1000;

    public static final int ONE_MB = 1024;

    public static final int BIG_CLUSTER_THRESHOLD = 250;

    public static final String BATCH_RESOURCE_POOL = "batch.resource.pools";

    public static final String STREAM_RESOURCE_POOL = "stream.resource.pools";

    public static final String ACTOR_SIZE = "actor.size";

    public static final String SPARKDISP_SERVICE = "sparkDisp";

    /* 同一Pool的Pipeline的合计内存 / Pool中最高的内存 超过80%独占 */
    public static final String MAX_POOL_RATIO = "MAX_POOL_RATIO";

    /* ni pipeline最小SIZE */
    public static final String NI_MIN_SIZE = "ni.min.size";

    /* ni pipeline最大SIZE */
    public static final String NI_MAX_SIZE = "ni.max.size";

    /* 路径相关 */
    public static final String PATH_CONFIG = "conf" + File.separator;

    /**
     * PATH_CONFIG already ends in the separator, so this joins to conf/pool.config.yaml on a
     * slash-separated system. Used as a file path, it resolves against the working directory.
     */
    public static final String DEFAULT_POOL_CONFIG_PATH = PATH_CONFIG + "pool.config.yaml";

    public static final String DEFAULT_PIPELINE_CONFIG_PATH = PATH_CONFIG + "pipeline.config.yaml";

    public static final String POOL_STOP = "STOP";

    /**
     * The template and modified debug paths differ only by the .template part of the name.
     */
    public static final String PATH_CONFIG_PIPELINE_ORIGINAL = PATH_CONFIG + "debug.config.template.yaml";

    public static final String PATH_CONFIG_PIPELINE_MODIFIED = PATH_CONFIG + "debug.config.yaml";

    public static final int OPTIMIZE_PEROID_TIMES_80K = 3;

    public static final int OPTIMIZE_PEROID_TIMES_80K_SEC = 5;

    public static final int OPTIMIZE_PEROID_TIMES_30K = 2;
}
