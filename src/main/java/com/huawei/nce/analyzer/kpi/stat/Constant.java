package com.huawei.nce.analyzer.kpi.stat;

/**
 * Constant.
 */
public interface Constant {
    /**
     * SLOT_INDEX.
     */
    int SLOT_INDEX = 8;

    /**
     * CHASSIS_INDEX.
     */
    int CHASSIS_INDEX = 7;

    /**
     * MODULE_ID_INDEX
     */
    int MODULE_ID_INDEX = 9;

    /**
     * OBJECT_INDEX.
     */
    int OBJECT_INDEX = 13;

    /**
     * INDICATOR_ID.
     */
    int INDICATOR_ID_INDEX = 15;

    /**
     * PERIOD_INDEX.
     */
    int PERIOD_INDEX = 10;

    /**
     * INDICATOR_VALUE_INDEX.
     */
    int INDICATOR_VALUE_INDEX = 16;

    /**
     * TIME_STAMP.
     */
    int TIMESTAMP_INDEX = 6;

    /**
     * MAX_KPI_SIZE.
     */
    int MAX_KPI_SIZE = 60;

    /**
     * DATE_END_INDEX.
     */
    int DATE_END_INDEX = 31;

    /**
     * valid zip postfix been accepted.
     */
    String VALID_ZIP_POSTFIX = "datzip";

    /**
     * valid dat postfix been accepted.
     */
    String VALID_DAT_POSTFIX = "dat";

    /**
     * valid csv postfix been accepted.
     */
    String VALID_CSV_POSTFIX = "csv";

    /**
     * COLLECTED_FILES_DATASET.
     */
    String COLLECTED_DEVICE_FILES_DATASET
            = "/srv/bigdata/datasets/_DEFAULT/unicollector_topic_kpi_kpifile/time_15m";


    /**
     * MILLIS.
     */
    long MILLIS = 1000;

    /**
     * one hour in milliseconds
     */
    long SURPLUS = 3600000;
}
