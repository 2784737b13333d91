/*
 * Holds string keys and values shared by the dataset output classes: configuration and header
 * names, the stream property prefix, and the serializer settings applied to stream connections.
 */
package com.huawei.nce.collector.output.odae.util;

/**
 * 常量类
 */
public final class ODAEConstants {
    /**
     * Same string as TOPIC_HEADER.
     */
    public static final String TOPIC_CONFIG = "topic";

    public static final String TOPIC_HEADER = "topic";

    // default key
    public static final String KEY_HEADER = "key";

    /**
     * Stripped by setStreamConfig when it copies context properties.
     */
    public static final String STREAM_PREFIX = "stream.";

    public static final String VALUE_SERIALIZER_KEY = "value.serializer";

    public static final String KEY_SERIALIZER_KEY = "key.serializer";

    /**
     * Also used as the value serializer for the String-valued connections.
     */
    public static final String ODAE_KEY_SERIALIZER = "org.apache.kafka.common.serialization.StringSerializer";

    public static final String ODAE_VALUE_SERIAIZER = "org.apache.kafka.common.serialization.ByteArraySerializer";

    // 默认的topic配置名称
    public static final String DEFAULT_TOPIC = "default-odae-topic";

    // odae数据集名称
    public static final String DATASET_NAME = "datasetName";

    public static final String SECOFW = "secofw";

    public static final String SINGLE_SNMP_COLLECT_INSTANCEID = "singleSnmpCollectInstanceId";

    public static final String COLLECT_INTERVAL = "collectInterval";

    private ODAEConstants() {
        // do nothing
    }
}
