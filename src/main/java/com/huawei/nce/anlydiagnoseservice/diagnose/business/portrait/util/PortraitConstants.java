/*
 * Holds the static values the portrait utilities share, so the same keys and separators are used
 * everywhere. Upper-case dotted strings such as CONFIG_TASK_SUCCESS_RESULT, CONSISTENCY_CHECK and
 * NORMAL_RANGE are passed to I18nUtil as message keys. PortraitDetailUtil combines them with
 * DEFAULT_LINE_SEPARATOR, SEMICOLON and INTERVAL_JOINER to build detail text and to split stored
 * value lists. Time values are milliseconds computed in int arithmetic and widened to long. The
 * largest of these, 90 * 60 * 1000 = 5400000, fits in an int. DOT is a regex-escaped period, so it
 * belongs in split or regex calls, not in literal text.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util;

/**
 * 表征常量
 *
 *
 */
public final class PortraitConstants {

    /**
     * 1小时对应的毫秒数
     */
    public static final long HOUR_IN_MILLIS = 60 * 60 * 1000;

    /**
     * 事件类型-性能
     */
    public static final String EVENT_TYPE_KPI = "kpi";

    /**
     * 等号
     */
    public static final String EQUAL = "=";

    /**
     * 逗号
     */
    public static final String COMMA = ",";

    /**
     * 画像域信息
     */
    public static final String PORTRAIT_DOMAIN_TYPE = "DEFAULT";

    /**
     * 空字符串
     */
    public static final String EMPTY = "";

    /**
     * 未知
     */
    public static final String UNKNOWN = "unknown";

    /**
     * 5400000ms，即90min前
     */
    public static final long CONFIG_CHANGE_LOG_WINDOW_LEFT_BOUND = 90 * 60 * 1000;

    /**
     * 600000ms，即10min后
     */
    public static final long CONFIG_CHANGE_LOG_WINDOW_RIGHT_BOUND = 10 * 60 * 1000;

    /**
     * Identifier for the configuration-correctness diagnose type. It has the same text as
     * CONFIG_CORRECT_ISSUE_APPEARANCE, but the two are separate constants and can change
     * independently.
     */
    public static final String CONFIG_CORRECT_DIAGNOSE_TYPE = "config_correct";

    /**
     * Issue-appearance value for configuration correctness. As a compile-time String constant it
     * is inlined into the classes that use it, so changing it requires recompiling them.
     */
    public static final String CONFIG_CORRECT_ISSUE_APPEARANCE = "config_correct";

    /**
     * 默认换行符
     */
    public static final String DEFAULT_LINE_SEPARATOR = "\n";

    /**
     * 分号
     */
    public static final String SEMICOLON = ";";

    /**
     * 热度标题
     */
    public static final String TEMPLATE_HOTRATE_TITLE = "TEMPLATE.HOTRATE.TITLE";

    /**
     * 相似模板标题
     */
    public static final String TEMPLATE_SIMILARITY_TITLE = "TEMPLATE.SIMILARITY.TITLE";

    /**
     * 疑似缺失配置字段
     */
    public static final String MISSING_CONFIG = "MISSING.CONFIG";

    /**
     * 配置一致性检测
     */
    public static final String CONSISTENCY_CHECK = "CONSISTENCY.CHECK";

    /**
     * 疑似多余配置字段
     */
    public static final String REDUNDANT_CONFIG = "REDUNDANT.CONFIG";

    /**
     * 值异常标题
     */
    public static final String VALUE_DETAILS_TITLE = "VALUE.DETAILS.TITLE";

    /**
     * 配置异常行标题
     */
    public static final String ERROR_CONFIG_LINE_TITLE = "ERROR.CONFIG.LINE.TITLE";

    /**
     * 配置异常标识
     */
    public static final String ANOMALOUS_VALUE_TITLE = "ANOMALOUS.VALUE.TITLE";

    /**
     * 范围
     */
    public static final String NORMAL_RANGE = "NORMAL.RANGE";

    /**
     * 范围连接符
     */
    public static final String INTERVAL_JOINER = "~";

    /**
     * 60s的毫秒数
     */
    public static final long MILLISECONDS_WITHIN_M = 60 * 1000L;

    /**
     * 指标告警KPI Map key
     */
    public static final String KPI_KEY_CHASSIS = "chassis";

    /**
     * 指标告警KPI Map key
     */
    public static final String KPI_KEY_SLOT = "slot";

    /**
     * 指标告警KPI Map key
     */
    public static final String KPI_KEY_MODULE_ID = "moduleId";

    /**
     * 指标告警KPI Map key
     */
    public static final String KPI_KEY_OBJECT_ID = "kpiObjectId";

    /**
     * 指标信息 Map key
     */
    public static final String KPI_INFO_OBJECT_NAME = "kpiObjectName";

    /**
     * 指标告警KPI Map key
     */
    public static final String KPI_KEY_INDICATOR_ID = "kpiId";

    /**
     * 指标告警KPI Map key
     */
    public static final String KPI_KEY_DOMAIN_TYPE = "domainType";

    /**
     * 保留x位小数
     */
    public static final int DECIMAL_PLACES = 2;

    /**
     * 逗号分隔字符
     */
    public static final String COLOR_START_END_DELIMITER = COMMA;

    /**
     * 特殊颜色区间长度
     */
    public static final int INTERVAL_COLOR_INDEX_COUNT = 2;

    /**
     * 默认的Details信息长度。
     */
    public static final int DETAILS_DEFAULT_SIZE = 256;

    /**
     * 百分比保留两位小数。
     */
    public static final String DECIMAL_PLACES_STRING = "%.2f";

    /**
     * 国际化文件bean名称。
     */
    public static final String MESSAGE_RESOURCE_BEAN_NAME = "messageResource";

    /**
     * 文本中的点号。
     */
    public static final String DOT = "\\.";

    /**
     * 默认的告警ID是0。
     */
    public static final long DEFAULT_ISSUE_ID = 0L;

    /**
     * 配置成功任务执行结果。
     */
    public static final String CONFIG_TASK_SUCCESS_RESULT = "CONFIG.TASK.SUCCESS.RESULT";

    /**
     * 不存在设备。
     */
    public static final String NOT_EXIT_DEVICE = "NOT.EXIT.DEVICE";

    /**
     * 配置失败任务执行结果。
     */
    public static final String CONFIG_TASK_FAILED_RESULT = "CONFIG.TASK.FAILED.RESULT";

    /**
     * 配置正在执行任务执行结果。
     */
    public static final String CONFIG_TASK_PROCESSING_RESULT = "CONFIG.TASK.PROCESSING.RESULT";

    /**
     * 配置采集失败执行结果。
     */
    public static final String CONFIG_TASK_COLLECT_FAILED_RESULT = "CONFIG.TASK.COLLECT.FAILED.RESULT";

    /**
     * 十进制前缀。
     */
    public static final String DECIMAL_SYMBOL = "(dec)";

    /**
     * The class is final and holds only static constants, so it is never instantiated.
     */
    private PortraitConstants() {
    }
}
