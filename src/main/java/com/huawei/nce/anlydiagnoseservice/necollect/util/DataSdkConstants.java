/*
 * Groups fixed settings for network element data collection: the upload append flags, a maximum
 * collection frequency and two aging periods in milliseconds, the zip packaging type, SFTP port 22
 * and a service prefix. For example, CLI aging is 2 × 24 × 3600 × 1000 = 172,800,000 ms.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

/**
 * DataSdkConstants
 *
 */
public final class DataSdkConstants {
    /**
     * 网元数据上传模式：追加
     */
    public static final boolean IS_APPEND_NEDATA_UPLOAD_MODE = true;

    /**
     * 网元数据上传模式：不追加
     */
    public static final boolean IS_NOT_APPEND_NEDATA_UPLOAD_MODE = false;

    /**
     * 最大采集频率
     */
    public static final long NEDATA_COLLECT_FREQUENCE_MAX = 30 * 3600 * 1000L;

    /**
     * CLI老化时间：2天
     */
    public static final long NEDATA_COLLECT_CLI_AGING = 2L * 24 * 3600 * 1000L;

    /**
     * LOG全量参考老化时间：3小时
     */
    public static final long NEDATA_COLLECT_LOG_AGING = 3 * 3600 * 1000L;

    /**
     * 采集网元数据，文件打包类型：zip
     */
    public static final String NEDATA_COLLECT_FILE_TYPE_ZIP = "zip";

    /**
     * SFTP回传文件端口号
     */
    public static final int NEDATA_SFTP_SERVER_PORT = 22;

    /**
     * 网元数据服务前缀
     */
    public static final String NE_DATA_SERVICE_PREFIX = "2317";

    /**
     * The private constructor, together with the final class, keeps this holder of constants from
     * being instantiated or subclassed.
     */
    private DataSdkConstants() {
    }
}
