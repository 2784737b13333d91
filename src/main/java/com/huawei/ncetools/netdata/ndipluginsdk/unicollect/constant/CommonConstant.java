/*
 * Shared string and integer constants: JSON field names, folder names, path fragments, file
 * suffixes and a regex pair for prefixing a tab.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.constant;

/**
 * 公共常量
 *
 */
public final class CommonConstant {
    /**
     * 支持版本目录名称
     */
    public static final String SUPPORTVERSION_FOLDER = "supportversion";
    /**
     * json后缀名称
     */
    public static final String SUFFIX_JSON = ".json";
    /**
     * 执行脚本需要传入的context参数名称
     */
    public static final String CONTEXT = "context";

    /**
     * Name under which collect script items are grouped.
     */
    public static final String COLLECT_ITEM = "collect_script_items";
    /**
     * 文件格式
     */
    public static final String FILE_FORMAT = "%s/";
    /**
     * 解析jar路径前缀
     */
    public static final String JAR_FILE = "jar:file:";
    /**
     * json结构参数：采集项
     */
    public static final String COLLECT_ITEMS = "collectItems";
    /**
     * json结构参数：采集项名称
     */
    public static final String NAME = "name";
    /**
     * json结构参数：脚本语言类型
     */
    public static final String SCRIPT_LANG_TYPE = "scriptLangType";
    /**
     * json结构参数：采集脚本的路径
     */
    public static final String SCRIPT_PATH = "scriptPath";

    /**
     * Default cache size. No unit is fixed here.
     */
    public static final int DEFAULT_CACHE_SIZE = 10;

    /**
     * Number of bytes in one kilobyte.
     */
    public static final int ONE_KB = 1024;

    public static final String NE_UUID = "neUuid";

    public static final String NE_IP = "neIp";

    public static final String SYSNAME = "sysName";

    public static final String EXCLAMATION_MARK = "!";

    public static final String EXTENDEDLIB = "/extendedlib/";

    public static final String SLASH_STRING = "/";

    public static final String SUFFIX_JAR = ".jar";

    /**
     * Numeric literals named for reuse.
     */
    public static final int ONE = 1;

    public static final int ZERO = 0;

    public static final int FIVE = 5;

    public static final String DOT_STRING = ".";

    public static final String FILE_PATH = "file:";

    public static final String EMPTY_STRING = "";

    public static final String COMMONCONFIG_FOLDER = "commonconfig";

    /**
     * Key of the standard Java system property that holds the platform line separator.
     */
    public static final String LINE_SEPARATOR = "line.separator";

    /**
     * Captures a leading -, =, + or @ as group 1. Use it together with PREFIX_REGEX.
     */
    public static final String INJECTION_PREFIX_REGEX = "(^[-=+@])";

    /**
     * Replacement that puts a tab before the captured character. For example, "=SUM(A1)" with
     * INJECTION_PREFIX_REGEX becomes "\t=SUM(A1)", while "abc" is left unchanged.
     */
    public static final String PREFIX_REGEX = "\t$1";

    public static final String BOARD_INFO = "/boardinfo.txt";
    /**
     * json结构参数：OPM版本要求
     */
    public static final String SUPPORT_OPM_MODEL = "supportOpmModel";
    /**
     * json结构参数：支持的ATO或AdapatedPromotion等等
     */
    public static final String SUPPORT_OBJECT = "supportObject";
    /**
     * json结构参数：采集项适配的指标组
     */
    public static final String SUPPORT_METRIC_GROUP = "supportMetricGroup";
    /**
     * json结构参数：支持的网元型号
     */
    public static final String SUPPORT_NE_MODEL = "supportNeModel";
    /**
     * json结构参数：支持的网元类型
     */
    public static final String SUPPORT_NE_TYPE = "supportNeType";
    /**
     * json结构参数：支持的网元版本
     */
    public static final String SUPPORT_NE_VERSION = "supportNeVersion";

    /**
     * Private constructor so that only the static constants are used.
     */
    private CommonConstant() {

    }
}
