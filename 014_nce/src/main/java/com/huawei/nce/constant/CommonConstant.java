/*
 * Central string constants used as keys and names: context keys such as neIp, taskId and
 * roundTimestamp, folder names for configuration lookups, a UTF-8 charset name, separators and a
 * date pattern.
 */
package com.huawei.nce.constant;

/**
 * 
 * 环境参数key
 * 
 */
public final class CommonConstant {
    public static final String NE_IP = "neIp";

    public static final String NE_UUID = "neUuid";

    public static final String NE_SYSNAME = "sysName";

    public static final String TASKID = "taskId";

    public static final String CONFIG_FOLDER = "config";

    public static final String COLLECTITEM_FOLDER = "collectItem" ;

    public static final String COMMONCONFIG_FOLDER = "CommConfig";

    public static final String SUPPORTVERSION_FOLDER = "supportversion";

    public static final String PIPELINE_CONFIG_KEY = "context";

    public static final String PERIOD_START_TIME = "roundTimestamp";

    public static final String CHARSET_UTF8 = "utf-8";

    public static final String LEFT_SEPARATOR = "/";
        
    public static final String INTERVAL = "interval";  
    /**
     * IPIfConvertor脚本解析格式
     */
    public static final String IPIFCONVERT_FOLDER = "IPIfConvertor";  
    
    public static final String LINE_BREAK = "\n";
    
    /**
     * Twenty-four-hour pattern with seconds; HH, not hh, so afternoon times are not folded into
     * twelve hours.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**上下行*/
    public static final String RXDATA = "RXDATA";
    /**上下行*/
    public static final String TXDATA = "TXDATA";
    /**缓存时间*/
    public static final String CACHETIME = "cacheTime";
    
    /**
     * Private constructor stops instantiation; the class only holds constants.
     */
    private CommonConstant() {
        
    } 
}
