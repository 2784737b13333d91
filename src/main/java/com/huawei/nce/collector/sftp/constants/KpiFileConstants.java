/*
 * Holds the parameter keys, date pattern, file extensions, temp path, and the size and count
 * limits for KPI file collection. The private constructor stops the class from being instantiated.
 */
package com.huawei.nce.collector.sftp.constants;

import com.huawei.nce.collector.common.util.EnvsUtil;

import java.io.File;

public final class KpiFileConstants {
    // 静态参数名
    public static final String TIME_RANGE_FROM = "timeRangeFrom";

    public static final String TIME_RANGE_TO = "timeRangeTo";

    public static final String LATEST_FILE_NUM = "latestFileNum";

    public static final String COLLECT_INTERVAL = "collectInterval";

    /**
     * Z parses an RFC 822 offset such as +0800, which is five characters; SftpReceiver cuts it off
     * again using ZONE_LEN.
     */
    public static final String DATE_TEMP = "yyyy-MM-dd HH:mm:ss Z";

    /**
     * Relative REST path; it names no host.
     */
    public static final String GET_SFTP_PARAMS = "/rest/unicollectdataservice/v1/config/sftp-server";

    // kpi file文件下载属性
    public static final String KPIFILE_TEMP_PATH = EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "tmp"
            + File.separator;

    public static final String ZIP_EXT = ".dat.zip";

    public static final String DAT_EXT = ".dat";

    public static final String KPI_FILE_PATH = "kpiFilePath.properties";

    public static final String KPI_FILE_MAP_KEY = "kpiFilePath";

    public static final String CMD_DIR = "dir";

    public static final String INVALID_RES_KEYWORD = "Error:";

    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes.
     */
    public static final long MAX_KIP_FILL_SIZE = 1024 * 1024 * 10;

    /**
     * Upper bound that SftpReceiver enforces on the latestFileNum parameter.
     */
    public static final int MAX_KIP_FILL_NUM = 500;

    private KpiFileConstants() {
    }

}
