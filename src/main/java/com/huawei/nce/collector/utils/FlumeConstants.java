/*
 * Shared constant values for the Flume agent: the reconnect limit, metric tick period, send mode,
 * plugin directory, the pull and push task types, the SOURCE, SINK and CHANNEL metric names, and
 * parameter keys for mapping, resource id, task and agent data.
 */
package com.huawei.nce.collector.utils;

/**
 * Flume 相关常量
 *
 */
public final class FlumeConstants {

    /**
     * 推送连接重连次数
     */
    public static final int RECONNECT_TIMES = 1000;

    /**
     * 指标打印执行周期
     */
    public static final int TICK_TIME = 2;

    /**
     * 发送kafka消息方式
     */
    public static final int KAFKA_SEND_MODE = 1;

    /**
     * 插件存放目录
     */
    public static final String PLUGIN_CLASS_PATH = "plugins";

    /**
     * 拉取指标类型
     */
    public static final String TASK_TYPE_PULL = "pull";

    /**
     * 推送指标类型
     */
    public static final String TASK_TYPE_PUSH = "push";

    /**
     * SOURCE关键字标识
     */
    public static final String METRIC_KEY_ENUM_SOURCE = "SOURCE";

    /**
     * SINK关键字标识
     */
    public static final String METRIC_KEY_ENUM_SINK = "SINK";

    /**
     * CHANNEL关键字标识
     */
    public static final String METRIC_KEY_ENUM_CHANNEL = "CHANNEL";

    /**
     * do mapping param key
     */
    public static final String DO_METRIC_MAPPING_SWITCHER = "doMetricMappingSwitcher";

    /**
     * metric map param key
     */
    public static final String METRIC_MAP = "metricMap";

    /**
     * resourceId
     */
    public static final String RESOURCE_ID = "resourceId";

    /**
     * 通过redis存储被采集设备资源唯一标识
     */
    public static final String RESOURCE_UUID_MAP_JSON = "neResource";

    /**
     * flume的agent的id
     */
    public static final String AGENT_ID = "agent_id";

    /**
     * flume的agent的taskId
     */
    public static final String TASK_ID = "taskid.";

    /**
     * flume的agent的taskType
     */
    public static final String TASK_TYPE = "task_type";

    /**
     * Constants only; the private constructor blocks instantiation.
     */
    private FlumeConstants() {
    }
}
