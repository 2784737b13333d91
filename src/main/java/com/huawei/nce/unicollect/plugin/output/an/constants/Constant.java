/*
 * String constants shared by the output plugin. They include key strings for network element
 * attributes, persistence and collection mode names, HFS root directories and folder names,
 * placeholder keys and a regex for result file names. The class is final and its constructor is
 * private, so it only serves as a namespace and is never instantiated.
 */
package com.huawei.nce.unicollect.plugin.output.an.constants;

/**
 * 定义基础常量
 *
 */
public final class Constant {
    /**
     * log tag
     */
    public static final String LOG_TAG = "output-annwdata-hfs:";
    /**
     * Key strings for a network element's IP, system name and UUID; the values are case-sensitive
     * and must match exactly wherever they are looked up.
     */
    public static final String NE_IP_KEY = "neIp";
    public static final String SYS_NAME_KEY = "sysName";
    public static final String NE_UUID_KEY = "neUuid";
    public static final String AN_DOMAIN = "AN";

    public static final String SCRIPT_JAVA = "JAVA";


    public static final String PERSISTENCE_TYPE_CSV = "CSV";
    public static final String PERSISTENCE_TYPE_DB_HIBERNATE = "DB_HIBERNATE";
    public static final String COLLECT_MODE_SNMP = "SNMP";
    /**
     * This comma-joined pair is a distinct value, so an equality check against COLLECT_MODE_SNMP
     * alone will not match it.
     */
    public static final String COLLECT_MODE_SNMP_CLI = "SNMP,SSH";

    public static final String PLATFORM_HFS_ROOT_DIR = "/opt/backup/hfs";
    public static final String HFS_ROOT_DIR = "/unicollect/insight/result";
    public static final String BASIC_DATA_FOLDER = "Access_Device_Data";
    public static final String DATA_SAVE_FOLDER = "collectdata";
    public static final String SUPPORTVERSION_FOLDER = "supportversion";
    public static final String SUFFIX_JSON = ".json";
    public static final String DEVICE_NAME = "DEVICE_NAME";
    public static final String DEVICE_IP = "DEVICE_IP";
    public static final String DEVICE_UUID = "DEVICE_UUID";
    public static final String BASIC_DATA_FOLDER_KEY = "BASIC_DATA";
    public static final String DATA_SAVE_FOLDER_KEY = "DATA_SAVE";
    public static final String DEVICE_VENDOR = "VENDOR";
    public static final String TASK_START_TIME = "TASK_START_TIME";
    /**
     * Matches a word wrapped in braces, such as "{DEVICE_IP}", and captures the inner word as
     * group 1; because of \w*, "{}" also matches with an empty group.
     */
    public static final String RESULT_FILENAME_REGEX = "\\{(\\w*)}";
    public static final String SEPARATOR = "/";
    public static final String POINT = ".";

    private Constant() {
    }

}
