/*
 * Shared constants: folder and file-name pieces, JSON key names, URL prefixes for files and jar
 * entries, path separators, small integers, and a regex with its replacement text.
 */
package com.huawei.nce.unicollect.constant;

/**
 * 常量类
 */
public final class CommonConstant {
    public static final String SUPPORTVERSION_FOLDER = "supportversion";

    public static final String SUFFIX_JSON = ".json";

    public static final String CONTEXT = "context";

    public static final String COLLECT_ITEM = "collect_script_items";

    /**
     * 文件的路径分隔符
     */
    public static final String FILE_FORMAT = "%s/";

    /**
     * Prefix of a URL that points into a jar file on disk; in such URLs the "!" in
     * EXCLAMATION_MARK separates the jar path from the entry path inside it.
     */
    public static final String JAR_FILE = "jar:file:";

    public static final String COLLECT_ITEMS = "collectItems";

    public static final String NAME = "name";

    public static final String SCRIPT_LANG_TYPE = "scriptLangType";

    public static final String SCRIPT_PATH = "scriptPath";

    /**
     * 默认缓存大小
     */
    public static final int DEFAULT_CACHE_SIZE = 10;

    /**
     * 1K 长度
     */
    public static final int ONE_KB = 1024;

    public static final String NE_UUID = "neUuid";

    public static final String NE_IP = "neIp";

    public static final String SYSNAME = "sysName";

    public static final String EXCLAMATION_MARK = "!";

    public static final String EXTENDEDLIB = "/extendedlib/";

    public static final String SLASH_STRING = "/";

    public static final String SUFFIX_JAR = ".jar";

    public static final int ONE = 1;

    public static final int ZERO = 0;

    public static final int FIVE = 5;

    public static final String DOT_STRING = ".";

    public static final String FILE_PATH = "file:";

    public static final String EMPTY_STRING = "";

    public static final String COMMONCONFIG_FOLDER = "commonconfig";

    /**
     * This is the key of the JVM system property, not a separator itself; System.getProperty with
     * this key gives the platform line ending.
     */
    public static final String LINE_SEPARATOR = "line.separator";

    /**
     * Captures one leading -, =, + or @ as group 1; with String.replaceAll and PREFIX_REGEX, "=A1"
     * becomes "\t=A1", so the character is kept with a tab in front of it.
     */
    public static final String INJECTION_PREFIX_REGEX = "(^[-=+@])";

    public static final String PREFIX_REGEX = "\t$1";

    public static final String BOARD_INFO = "/boardinfo.txt";

    public static final String SUPPORT_OPM_MODEL = "supportOpmModel";

    public static final String SUPPORT_OBJECT = "supportObject";

    public static final String SUPPORT_METRIC_GROUP = "supportMetricGroup";

    public static final String SUPPORT_NE_MODEL = "supportNeModel";

    public static final String SUPPORT_NE_TYPE = "supportNeType";

    public static final String SUPPORT_NE_VERSION = "supportNeVersion";

    /**
     * The private constructor stops the class from being created, so it serves only as a holder of
     * static values.
     */
    private CommonConstant() {

    }
}
