/*
 * Holds shared string constants. These are keys for the per-device map built after a scan and for
 * the pipeline context, and folder names for config, collect items, common parameters, version
 * adaptation and interface conversion. They also include line-break, date-pattern and separator
 * text. The date pattern uses SimpleDateFormat letters, where HH is the 24-hour hour, and
 * LINE_BREAK is a bare \n on every platform. NE_IP here is "neIp", while
 * SnmpFileHeaderConstant.NE_IP is the different header prefix "neip=".
 */
package com.huawei.nce.constant;

/**
 * 常量类
 */
public final class CommonConstant {

    /**
     * 网元IP，平台扫描设备后对map的key值
     */
    public static final String NE_IP = "neIp";

    /**
     * 网元uuid，平台扫描设备后对map的key值
     */
    public static final String NE_UUID = "neUuid";

    /**
     * 设备名称
     */
    public static final String NE_SYSNAME = "sysName";

    /**
     * 设备补丁版本号，平台扫描设备后对map的key值
     */
    public static final String PATCH_VERSION = "patchVersion";

    /**
     * 设备平台版本号，平台扫描设备后对map的key值
     */
    public static final String PLATFORM_VERSION = "platformVersion";

    /**
     * MPLS LDP LSR ID
     */
    public static final String MPLS_LDPLSRID = "mplsLdpLsrId";

    /**
     * 设备角色
     */
    public static final String ROLE_NAME = "roleName";

    /**
     * 站点名称
     */
    public static final String SITE_NAME = "siteName";

    /**
     * 任务Id
     */
    public static final String TASKID = "taskId";

    /**
     * config目录
     */
    public static final String CONFIG_FOLDER = "config";

    /**
     * collectItem目录
     */
    public static final String COLLECTITEM_FOLDER = "collectItem";

    /**
     * 通用参数的目录名
     */
    public static final String COMMONCONFIG_FOLDER = "CommConfig";

    /**
     * 适配信息目录名
     */
    public static final String SUPPORTVERSION_FOLDER = "supportversion";

    /**
     * pipeline的context的key
     */
    public static final String PIPELINE_CONFIG_KEY = "context";

    /**
     * 轮询的开始时间
     */
    public static final String PERIOD_START_TIME = "roundTimestamp";

    /**
     * 轮询周期
     */
    public static final String INTERVAL = "interval";

    /**
     * ipIfConverToFile目录名
     */
    public static final String IPIFCONVERT_FOLDER = "IPIfConvertor";

    /**
     * 换行符
     */
    public static final String LINE_BREAK = "\n";

    /**
     * 日期格式
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 链表中RxData百分比的键
     */
    public static final String RXDATA = "RXDATA";

    /**
     * 链表中TxData百分比的键
     */
    public static final String TXDATA = "TXDATA";

    /**
     * 下划线
     */
    public static final String UNDERLINE = "_";

    /**
     * 设备缓存映射关系中保存时间的key
     */
    public static final String CACHETIME = "cacheTime";

    /**
     * 支持的OPMModel
     */
    public static final String SUPPORT_OPM_MODEL = "supportOpmModel";

    /**
     * 支持的监控对象
     */
    public static final String SUPPORT_OBJECT = "supportObject";

    /**
     * 支持的指标组
     */
    public static final String SUPPORT_METRIC_GROUP = "supportMetricGroup";

    /**
     * 支持的设备型号
     */
    public static final String SUPPORT_NE_MODEL = "supportNeModel";

    /**
     * 支持的设备类型
     */
    public static final String SUPPORT_NE_TYPE = "supportNeType";

    /**
     * 支持的设备版本
     */
    public static final String SUPPORT_NE_VERSION = "supportNeVersion";

    /**
     * A lower-case charset name; Java charset lookups ignore case, so it resolves the same as
     * UTF-8.
     */
    public static final String CHARSET_UTF8 = "utf-8";

    /**
     * A single forward slash, the same separator Vendor splits on between product and version in
     * ProductVersion entries.
     */
    public static final String LEFT_SEPARATOR = "/";

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private CommonConstant() {
    }
}
