/*
 * Holds shared string, char and int constants for the collector: configuration keys, the header
 * key that carries the Kafka topic, the default neFlow topic name, configuration file names, the
 * parse queue size and the loopback address. The three char delimiters set the record layout that
 * MergeRecordTask and NeFlowInfoHandler build. Each record there is LEFT_SPLIT, a timestamp,
 * ELEMENT_SPLIT, the payload and RIGHT_SPLIT, so changing one delimiter changes every emitted
 * body.
 */
package com.huawei.nce.collect.input.kpicollectorserver.model;

/**
 * Constants
 */
public final class CommonConstant {
    /**
     * retain-fields
     */
    public static final String RETAIN = "retain-fields";
    /**
     * output-fields
     */
    public static final String OUTPUT = "output-fields";
    /**
     * compress
     */
    public static final String COMPRESS = "compress";
    /**
     * match-keywords
     */
    public static final String MATCH_KEYWORDS = "match-keywords";
    /**
     * 记录左分隔符
     */
    public static final char LEFT_SPLIT = '[';
    /**
     * 记录右分隔符
     */
    public static final char RIGHT_SPLIT = ']';
    /**
     * 字段分隔符
     */
    public static final char ELEMENT_SPLIT = '|';
    /**
     * device id
     */
    public static final String DEVICEID_KEY = "deviceId";
    /**
     * record id field
     */
    public static final String IDENTIFICATION_FIELD = "recordId";
    /**
     * syslog数据的物理设备信息
     */
    public static final String PARAM_SYSLOG_KEY = "detail";
    /**
     * 协议
     */
    public static final String PROTOCOL = "http2";
    /**
     * Kafka Topic
     */
    public static final String KAFKA_TOPIC_KEY = "topic";
    /**
     * neFlow数据的kafka topic
     */
    public static final String NEFLOWKPI_KEY = "neFlowKpiTopic";
    /**
     * neFlow数据的kafka topic
     */
    public static final String NEFLOWKPI_TOPIC = "RawDeviceFlowsData";
    /**
     * Interceptor配置文件
     */
    public static final String INTERCEPT_FILE = "interceptor_kpi.xml";
    /**
     * 无线二级子类配置文件
     */
    public static final String SUBTYPE_FILE_NAME = "wlanSubtype.properties";
    /**
     * 无线三级子类配置文件
     */
    public static final String ITEM_FILE_NAME = "wlanItem.properties";
    /**
     * 采样数据点key
     */
    public static final String SAMPLERATE = "SAMPLE_RATE";
    /**
     * 解码队列大小
     */
    public static final int PARSE_QUEUE_SIZE = 40000;
    /**
     * 本地监听地址
     */
    public static final String LOCAL_HOST_IP = "127.0.0.1";

    /**
     * Private and empty so the final class cannot be instantiated and serves only as a namespace
     * for static constants.
     */
    private CommonConstant() {

    }
}
