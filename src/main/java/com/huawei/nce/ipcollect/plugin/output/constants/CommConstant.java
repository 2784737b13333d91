/*
 * Shared constants for the HFS output plugin: file-name parts, paths, the log tag and the alarm
 * row limits. With the separator and suffix, alarm CSV names take the form
 * timestamp-alarm-log-auto-N.csv, and each file holds at most 50,000 alarms.
 */
package com.huawei.nce.ipcollect.plugin.output.constants;

/**
 * HFS环境定时采集数据常量
 */
public final class CommConstant {
    public static final String FILE_NAME_SEPARATOR = "-";

    public static final String CSV_FILE_SUFFIX = ".csv";

    public static final String ALARM_TEMP_PATH = "alarm-log";

    // 压缩文件临时根路径
    public static final String ZIP_TEMP_ROOT_PATH = "/opt/oss/share/NCE/NetworkDataIngestionService/temp";

    // csv写入日志控制流关键字
    public static final String INCEX_LOG_TAG = "output-INCEX-plugin-hfs:";

    // 历史告警一共写入最大条数为400w，再次执行定时任务，就不执行了
    public static final int HISTORY_WRITE_NUM = 4000000;

    // 每个告警csv文件写入的告警数
    public static final int PER_CSV_WRITE_NUM = 50000;

    public static final String ALARM_LOG_AUTO = "alarm-log-auto";

    public static final int PER_INVENTORY_WRITE_NUM = 100000;

    private CommConstant() {}
}
