// Stand-in for the analytics plugins' Kafka writer (com.huawei.sqm.odae.plugin.kafka.producer):
// writes each record as JSON to the in-memory broker of the message-queue stand-in, on the topic
// of the stream dataset that the Kafka topic name carries ("ODAEDATASET.<tenant>.<dataset>.<x>"
// goes to "<dataset>", which DatasetConnHelper stream connections read). When a key field is
// given, the record's value of that field is the message key.
package com.huawei.sqm.odae.plugin.kafka.producer;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.cloudsop.mq.inmemory.Broker;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class KafkaSaver implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final String DATASET_TOPIC_PREFIX = "ODAEDATASET.";

    private final String topic;

    private final String keyField;

    private transient boolean closed;

    public KafkaSaver(Map<String, Object> kafkaConf, String topic, String keyField) {
        this.topic = datasetOf(topic);
        this.keyField = keyField;
    }

    public static void save(Map<String, Object> kafkaConf, String topic, List<Map<String, Object>> records) {
        KafkaSaver saver = new KafkaSaver(kafkaConf, topic, null);
        try {
            for (Map<String, Object> record : records) {
                saver.save(record);
            }
        } finally {
            saver.close();
        }
    }

    public void save(Object record) {
        if (closed) {
            throw new IllegalStateException("saver of " + topic + " is closed");
        }
        Object key = null;
        if (keyField != null && record instanceof Map) {
            key = ((Map<?, ?>) record).get(keyField);
        }
        String value;
        try {
            value = record instanceof String ? (String) record : new ObjectMapper().writeValueAsString(record);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("record cannot be written as JSON", e);
        }
        Broker.getInstance().append(topic, key == null ? null : String.valueOf(key), value);
    }

    public void close() {
        closed = true;
    }

    private static String datasetOf(String topic) {
        if (topic == null || !topic.startsWith(DATASET_TOPIC_PREFIX)) {
            return topic;
        }
        String[] parts = topic.split("\\.");
        return parts.length > 2 ? parts[2] : topic;
    }
}
