package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2.config;

/**
 * Configuration item name of kafka instance
 */
public class OdaeKafkaPropArgsNameContext {

    /**
     * Message data for KEY serialization
     */
    public static final String KEY_SERIALIZER = "key.serializer";
    /**
     * Message data for VALUE serialization
     */
    public static final String VALUE_VERIALIZER = "value.serializer";
    /**
     * Message data for VALUE deserialization
     */
    public static final String VALUE_DESERIALIZER = "value.deserializer";

    /**
     * Message data for KEY deserialization
     */
    public static final String KEY_DESERIALIZER = "key.deserializer";

    /**
     * Group id
     */
    public static final String GROUP_ID = "group.id";

    /**
     * dataset name config
     */
    public static final String DATASET_NAME = "odae.kafka.dataset.name";

    /**
     * event topic
     */
    public static final String EVENT_TOPIC = "event.topic";
    /**
     * diagnose topic
     */
    public static final String DIAGNOSE_TOPIC = "diagnose.topic";
    /**
     * issue topic
     */
    public static final String ISSUE_TOPIC = "issue.topic";

    /**
     * consumer time interval
     */
    public static final String READ_EVENTS_TIME_INTERVAL_MS = "read.events.time.interval.ms";

    /**
     * partition dispatch policy
     */
    public static final String ODAE_KAFKA_PARTITION_POLICY = "odae.kafka.partition.policy";
}
