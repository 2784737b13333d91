/*
 * Constants shared across the collector: REST paths for alarm reporting, a timeout, error message
 * texts, separators and file suffixes. Several message texts end in a trailing space, so appended
 * detail stays separated. ESCAPES holds a tab character. TXT_FILE_FORMAT and CLI_HFS_FILE_SUFFIX
 * both hold ".txt" but are separate constants, so changing one leaves the other as it is. The
 * private constructor prevents instances.
 */
package com.huawei.nce.collector.common.constant;

/**
 * 全局使用的常量
 */
public final class UniCollectConstants {
    /**
     * 北向统一上报告警URL
     */
    public static final String ALARM_URL = "/rest/unicollectopsmaintservice/v1/monitor/alarm";

    /**
     * 上传告警服务器超时时间
     */
    public static final int UNICOLLECT_ALARM_SERVER_TIMEOUT = 100000;

    /**
     * 成功
     */
    public static final String SUCCESS = "success";

    /**
     * 获取本地IP错误
     */
    public static final String HOST_ADDRESS_UNKNOWN_ERROR = "Failed to get localhost ip address";

    /**
     * 转换字符串错误
     */
    public static final String MARSHAL_ERROR = "Failed marshal alarmInfo to string ";

    /**
     * 返回响应为空
     */
    public static final String EMPTY_RESPONSE_ERROR = "Response is null,report alarm fail ";

    /**
     * Alarm服务器端错误
     */
    public static final String ALARM_SERVER_ERROR = "Report alarm fail caused by Alarm server ";

    /**
     * 转换params失败
     */
    public static final String TRANSFER_FAILED = "Transfer restfulParams failed ";

    /**
     * 上传告警开关为关闭状态
     */
    public static final String ALARM_SWITCH_OFF = "Switch of upload alarm is OFF";

    /**
     * 创建目录失败
     */
    public static final String MKDIR_ERROR = "mkdir hfsDir error";

    /**
     * 下划线
     */
    public static final String UNDER_LINE = "_";

    /**
     * 双引号
     */
    public static final String DOUBLE_QUOTATION = "\"";

    /**
     *转义字符
     */
    public static final String ESCAPES = "\t";

    /**
     * 分割符
     */
    public static final String SEPARATOR = "/";

    /**
     * txt文件格式
     */
    public static final String TXT_FILE_FORMAT = ".txt";

    /**
     * csv文件格式
     */
    public static final String CSV_FILE_FORMAT = ".csv";

    /**
     * zip文件格式
     */
    public static final String ZIP_FILE_FORMAT = ".zip";

    /**
     * CSV文件的分隔符
     */
    public static final String DELIMITER_CHAR = ",";

    /**
     * 类型定义
     */
    public static final String CONTENT_TYPE = "Content-Type";

    /**
     * This value pairs with the CONTENT_TYPE key above. It carries no charset parameter.
     */
    public static final String CONTENT_TYPE_JSON = "application/json";

    /**
     * 告警上传地址
     */
    public static final String CLOUDSOP_ALARM_URL = "/rest/fault/v1/alarms";

    /**
     * ZIP文件头16进制字节码
     */
    public static final String ZIP_FILE_HEADER_HEX = "504b0304";

    /**
     * A single hyphen, kept beside UNDER_LINE as another one-character separator.
     */
    public static final String HYPHEN = "-";

    /**
     * CLI南向传输到HFS的文件后缀扩展名
     */
    public static final String CLI_HFS_FILE_SUFFIX = ".txt";

    /**
     * 禁止通过构造函数构造实例
     */
    private UniCollectConstants() {
    }
}
