package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * log table type
 *
 *
 */
public enum LogTypeEnum {
    /**
     * bb1.log type
     */
    BB1_LOG("bb1.log"),

    /**
     * bb10.log type
     */
    BB10_LOG("bb10.log"),

    /**
     * bb11.log type
     */
    BB11_LOG("bb11.log"),

    /**
     * eqpt type
     */
    EQPT("eqpt"),

    /**
     * error log type
     */
    ERR_LOG("errlog");

    /**
     * file name
     */
    private String logFileName;

    LogTypeEnum(String logFileName) {
        this.logFileName = logFileName;
    }

    /**
     * Returns the declared file name, not the constant name: ERR_LOG gives "errlog" and BB10_LOG
     * gives "bb10.log".
     */
    public String getLogFileName() {
        return logFileName;
    }
}
