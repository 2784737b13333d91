package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel;

import lombok.Data;

/**
 * Parsed log file header. The date parts are separate ints with no range checks, so invalid months
 * or days are kept as read.
 */
@Data
public class LogFileHead {
    /**
     * Log file magic string.
     */
    private String szLogFileMagic;

    /**
     * Sz product name string.
     */
    private String szProductName;

    /**
     * Us version main string.
     */
    private String  szMainVersion;

    /**
     * Us version sub string.
     */
    private String szSubVersion;

    /**
     * 日志文件类型
     */
    private int ucLogFileType;

    /**
     * Uc resv string.
     */
    private String ucResv;

    /**
     * Sz host name string.
     */
    private String szHostName;

    /**
     * W year.
     */
    private int wYear;

    /**
     * Uc month.
     */
    private int ucMonth;

    /**
     * Uc day.
     */
    private int ucDay;

    /** System product type. */
    private int ulSystemProductType;
}
