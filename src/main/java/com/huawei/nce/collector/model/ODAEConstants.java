package com.huawei.nce.collector.model;

/**
 * 对外暴露的Topic常量类
 */
public final class ODAEConstants {
    /**
     * topic配置项
     */
    public static final String TOPIC_CONFIG = "topic";
    /**
     * 消息头-Topic标签
     */
    public static final String TOPIC_HEADER = "topic";
    /**
     * 消息头-Key标签
     */
    public static final String KEY_HEADER = "key";
    /**
     * stream配置前缀
     */
    public static final String STREAM_PREFIX = "stream.";
    /**
     * value序列化字段
     */
    public static final String VALUE_SERIALIZER_KEY = "value.serializer";
    /**
     * key序列化字段
     */
    public static final String KEY_SERIALIZER_KEY = "key.serializer";
    /**
     * 事件序列化字段
     */
    public static final String EVENT_SERIALIZER_CONFIG = "event.serializer";
    /**
     * 默认序列化类型
     */
    public static final boolean DEFAULT_SERIALIZER_EVENT = false;
    /**
     * 消息中心key要求的序列化方式
     */
    public static final String ODAE_KEY_SERIALIZER = "org.apache.kafka.common.serialization.StringSerializer";
    /**
     * 消息中心value要求的序列化方式
     */
    public static final String ODAE_VALUE_SERIAIZER = "org.apache.kafka.common.serialization.ByteArraySerializer";

    /**
     * 默认的topic
     */
    public static final String DEFAULT_TOPIC = "default-odae-topic";
    /**
     * 数据集名称标签值
     */
    public static final String DATASET_NAME = "datasetName";
    /**
     * secofw标签
     */
    public static final String SECOFW = "secofw";
    /**
     * 单次SNMP采集实例ID
     */
    public static final String SINGLE_SNMP_COLLECT_INSTANCEID = "singleSnmpCollectInstanceId";
    /**
     * 采集周期
     */
    public static final String COLLECT_INTERVAL = "collectInterval";

    /**
     * 私有化构造函数，防止被实例化
     */
    private ODAEConstants() {
    }
}
