/*
 * Shared constants for parsing import template files: a column index and a column count, a string
 * length limit, the XLS and XLSX type codes that FileParserFactory compares against, and resource
 * keys for template names and import logs.
 */
package com.misara.app.monitorinstance.importing.fileparser;

public class FileConstants {

    /**
     * 解析模板文件的共用常量<br/>
     *
     */

    public static final int NEIP_COL_IDX = 0;

    public static final int COLUMN_NUM = 4;

    /** 最长字符串长度. */
    public static final int STRING_LENGTH_MAX = 255;

    public static final String FILETYPE_XLS = "XLS";

    public static final String FILETYPE_XLSX = "XLSX";

    /** 监控实例资源模板文件的资源key. */
    public static final String TEMPLATEFILE_NAME_KEY = "monitorinstance.templatefile.name";
    public static final String TEMPLATEFILE_NAME_KEY_PON = "monitorinstance.pon";

    /**
     * 用户操作日志：XXXX导入成功
     */
    public static final String RESKEY_IMPORTOPERATE_SUCCESS = "useroperate.log.import.success";
}
