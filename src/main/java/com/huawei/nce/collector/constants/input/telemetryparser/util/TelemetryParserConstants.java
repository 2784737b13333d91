/*
 * Constants shared by the telemetry parser. They cover the sensor builder table file for each
 * domain, the library names used to detect the domain, and the parts used to turn a builder class
 * name into a fields getter class name. They also include keys read from telemetry data and
 * headers.
 */
package com.huawei.nce.collector.constants.input.telemetryparser.util;

/**
 * GETTER_CLASS_PKG_MAX_LENGTH counts dot-separated name segments: a builder class name with more
 * than two segments gets a getter in a one-level subpackage. GETTER_CLASS_SUFFIX and
 * FIELDS_GETTER_FILE_SUFFIX hold the same text, and the getter name is built from the latter.
 */
public final class TelemetryParserConstants {
    /**
     * 路由域配置文件
     */
    public static final String SENSOR_BUILDER_PROPERTIES_ROUTER = "telemetry-router-sensor-builder.properties";

    /**
     * 交换域配置文件
     */
    public static final String SENSOR_BUILDER_PROPERTIES_SWITCH = "telemetry-switch-sensor-builder.properties";

    /**
     * message类型
     */
    public static final String MESSAGE_TYPE = "MESSAGE";

    /**
     * 告警模块名称
     */
    public static final String ALARM_MODULE = "ParseData";

    /**
     * new builder方法定义
     */
    public static final String NEW_BUILDER_METHOD = "newBuilder";

    /**
     * 分隔符
     */
    public static final String SPLITTER = "|";

    /**
     * xPath base分隔符
     */
    public static final String XPATH_BASE_SPLITTER = ":";

    /**
     * xPath分隔符
     */
    public static final String XPATH_SPLITTER = "/";

    /**
     * class名字的正则表达式分隔符
     */
    public static final String CLASS_PACKAGE_SPLIT_REGEX = "\\.";

    /**
     * class名字中的分隔符
     */
    public static final String CLASS_PACKAGE_SPLITTER = ".";

    /**
     * getterClass的后缀
     */
    public static final String GETTER_CLASS_SUFFIX = "FieldsGetter";

    /**
     * inner类中的内部符号的定义
     */
    public static final char INNER_CLASS_SPLITER = '$';

    /**
     * getterClass包的最大长度
     */
    public static final int GETTER_CLASS_PKG_MAX_LENGTH = 2;

    /**
     * telemetry yang中的metricGroupId
     */
    public static final String METRIC_GROUP_ID = "metricGroupId";

    /**
     * telemetry yang中的datasetName
     */
    public static final String DATASET_NAME = "datasetName";

    /**
     * telemetry yang中的interval信息
     */
    public static final String INTERVAL = "interval";

    /**
     * 默认interval value
     */
    public static final String DEFAULT_INTERVAL_VALUE = "1000";

    /**
     * Attribute getter类名后缀
     */
    public static final String FIELDS_GETTER_FILE_SUFFIX = "FieldsGetter";

    /**
     * Attribute getter package name
     */
    public static final String FIELDS_GETTER_PACKAGE_NAME = "com.huawei.nce.collector.yang.getter";

    /**
     * 路由域
     */
    public static final String YANG_LIBRARY_ROUTER = "unicollectyangcbb-router";

    /**
     * 交换域
     */
    public static final String YANG_LIBRARY_SWITCH = "unicollectyangcbb-switch";

    public static final String KEY = "key";
    /**
     * 下划线
     */
    public static final char UNDERLINE = '_';

    /**
     * Header key for the collection period. TelemetryHelper copies it into the renamed headers
     * before retrying the resource id lookup.
     */
    public static final String PERIOD = "period";

    public static final String COLLECTION_START_TIME = "collectionStartTime";
    public static final String CURRENT_PERIOD = "currentPeriod";

    private TelemetryParserConstants() {
    }
}
