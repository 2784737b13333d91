/*
 * Shared string constants. They include the log prefix each saver puts first in its messages and
 * the script type and collect mode names that SaverFactory compares ignoring case. The rest are
 * key names, directory names and separators.
 */
package com.huawei.nce.unic.output.util;

/**
 * 常量类
 */
public final class Constant {

    private Constant() {
    }

    public static final String LOG_TAG = "output-plugin-hfs:";
    /**
     * Matched against the script item's type in SaverFactory; XML_SCRIPT is also compared with the
     * persistence type in PythonCliSaver.
     */
    public static final String PYTHON_SCRIPT = "PYTHON";
    public static final String XML_SCRIPT = "XML";
    public static final String JAVA_SCRIPT = "JAVA";
    /**
     * Matched against the script item's collect mode after upper-casing, so case in the
     * configuration does not matter.
     */
    public static final String CLI_COLLECT_MODE = "CLI";
    public static final String SNMP_COLLECT_MODE = "SNMP";
    public static final String DC_DOMAIN = "dc";
    public static final String NE_IP_KEY = "neIp";
    public static final String SYS_NAME_KEY = "sysName";
    public static final String NE_UUID_KEY = "neUuid";
    public static final String DOT = ".";
    public static final String LEGACY_RESULT_DIR = "legacy";
    public static final String OPM_RESULT_DIR = "opm";
    public static final String UNIC_IP_DIR = "nicip";
    public static final String AMS5080_NAC_DIR = "AMS5080 NAC";
    public static final String DEVICE_NAME = "DEVICE_NAME";
    public static final String DEVICE_IP = "DEVICE_IP";
    public static final String DEVICE_VENDOR = "VENDOR";
    public static final String TASK_START_TIME = "TASK_START_TIME";
    public static final String MIB_TABLE_FOLDER = "MibTableFolder";
    public static final String CSV_TABLE_NAME = "csvTableName";
    public static final String MIB = "mib";
    /**
     * Ends with a dot so a bare class name can be appended directly to form a fully qualified
     * name.
     */
    public static final String JAVA_SAVER_PACKAGE = "com.huawei.nce.unic.output.saver.java.";
    public static final String IP_CRYSTAL = "IPCrystal";
    public static final String SEPARATOR = "/";
}
