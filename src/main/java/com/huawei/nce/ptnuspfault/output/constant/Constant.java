/*
 * Shared string constants for the fault output pipeline: the log prefix, keys for NE data, and
 * directory names and file suffixes used to build paths.
 */
package com.huawei.nce.ptnuspfault.output.constant;

/**
 * 常量类
 *
 */
public final class Constant {
    /**
     * The private constructor prevents instantiation, since the class only holds static constants.
     */
    private Constant() {}

    /**
     * 日志标签
     */
    public static final String LOG_TAG = "pipeline-plugin-output-ptnuspfault:";

    /**
     * 网元ip key
     */
    public static final String NE_IP_KEY = "neIp";

    /**
     * sys name key
     */
    public static final String SYS_NAME_KEY = "sysName";

    /**
     * 网元uuid key
     */
    public static final String NE_UUID_KEY = "neUuid";

    /**
     * 下划线
     */
    public static final String UNDERLINE = "_";

    /**
     * hfs上传根路径
     */
    public static final String PLATFORM_HFS_ROOT_DIR = "/opt/backup/hfs";

    /**
     * 下载的hfs的存放目录, {q3sh}/context
     */
    public static final String CONTEXT = "context";

    /**
     * 文件后缀.txt
     */
    public static final String TXT = ".txt";

    /**
     * supportversion子目录
     */
    public static final String SUPPORTVERSION_FOLDER = "supportversion";

    /**
     * File suffix for JSON files, alongside TXT.
     */
    public static final String SUFFIX_JSON = ".json";
}
