/*
 * Groups string keys and a single integer limit as compile-time constants; the private constructor
 * keeps the class from being instantiated.
 */
package com.huawei.nce.collector.output.hfsjson.util;

/**
 * hfs output 插件的静态常量类
 */
public final class Constant {
    private Constant() {

    }

    public static final String HFS_OUTPUT_DIR_KEY = "hfsOutputPath";

    public static final String METRIC_GROUP_KEY = "metricGroupId";

    public static final String RES_ID = "res_id";

    public static final String SINGLE_SNMP_COLLECT_INSTANCEID = "singleSnmpCollectInstanceId";

    public static final String HFS_IS_PERIOD_KEY = "hfsIsPeriod";

    /**
     * The only int constant here; every other field is a String.
     */
    public static final int FILE_SEPERATOR_LINE_COUNTS = 50000;

}
