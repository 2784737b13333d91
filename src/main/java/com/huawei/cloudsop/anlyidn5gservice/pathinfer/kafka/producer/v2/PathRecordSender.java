/*
 * Publishes tunnel change entities to a Kafka topic as JSON strings through a single shared
 * instance. The producer factory and client are created once in the static initializer via
 * RhmKafkaProducer. The topic name is read from ProducerProperties under "extend.topic.name" on
 * every send. The single-entity overload wraps its argument into a one-element list and delegates
 * to the list version.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.producer.v2;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelChangeEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.conf.ProducerProperties;
import com.huawei.cloudsop.mq.api.factory.ProducerFactory;
import com.huawei.cloudsop.mq.api.producer.IProducer;
import com.huawei.cloudsop.mq.api.producer.IProducerRecord;
import com.huawei.cloudsop.mq.exception.MqException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * PathRecord SDK join
 *
 */
public final class PathRecordSender {
    private static final Logger LOGGER = OssLogFactory.getLogger(PathRecordSender.class);
    private static final IProducer<String, String> PRODUCER;
    private static final ProducerFactory PRODUCER_FACTORY;

    private static final String PREFIX = "extend.";
    private static final String TOPIC_NAME = "topic.name";
    private static final ProducerProperties PRODUCER_PROPERTIES = ProducerProperties.getInstance();

    /**
     * INSTANCE is built before the static block runs; this is harmless because the constructor
     * does nothing.
     */
    private static final PathRecordSender INSTANCE = new PathRecordSender();

    static {
        RhmKafkaProducer rhmProducer = RhmKafkaProducer.builder().build();
        Pair<ProducerFactory,IProducer<String,String>> factoryAndClient = rhmProducer.getProducerFactoryAndClient();
        PRODUCER_FACTORY = factoryAndClient.getLeft();
        PRODUCER = factoryAndClient.getRight();
    }

    private PathRecordSender(){

    }

    public static PathRecordSender getInstance() {
        return INSTANCE;
    }

    /**
     * A null or empty list does nothing. If the producer is missing it throws, and no record is
     * sent. Entities that fail JSON serialization are dropped with a warning. A failed record send
     * is logged and thrown as IllegalStateException, so the records after it are not sent and the
     * caller sees the failure.
     */
    public void send(List<TunnelChangeEntity> notifyMsgs) throws IllegalStateException{
        if (CollectionUtil.isEmpty(notifyMsgs)) {
            return;
        }

        if (PRODUCER_FACTORY == null || PRODUCER == null) {
            throw new IllegalStateException("===>Is that the rhm kafka is initialized completely?");
        }

        long sendStartTime = System.currentTimeMillis();
        LOGGER.warn("===>start send msg to RHM Kafka...time: {}",sendStartTime);
        // Read on each call, so a changed property is picked up without restarting the producer.
        String topicName = (String) PRODUCER_PROPERTIES.getProperty(PREFIX + TOPIC_NAME);

        List<String> msgsToKafka = notifyMsgs.stream().map(msgEntity -> {
            String strMsg = null;

            try {
                // Each entity is wrapped in a one-element list, so every Kafka record holds a JSON
                // array with exactly one entity, such as [{...}].
                strMsg = JsonUtil.getMapper().writeValueAsString(Collections.singletonList(msgEntity));
            } catch (JsonProcessingException e) {
                LOGGER.warn(">>>Some Change Entity can not be transferred to json string...");
            }

            return strMsg;
        }).filter(StringUtils::isNotEmpty).collect(Collectors.toList());
        // forEachOrdered keeps list order even on a parallel stream, so records are sent in the
        // same order as notifyMsgs.
        msgsToKafka.parallelStream().forEachOrdered(recordJsonContent -> {
            IProducerRecord<String,String> record = PRODUCER_FACTORY.createProducerRecord(topicName,recordJsonContent);

            try {
                PRODUCER.send(record);
            } catch (MqException e) {
                LOGGER.warn("===>failed to send msg to RHM Kafka Service : {}",e.getMessage());
                throw new IllegalStateException("===>failed to send msg to RHM Kafka Service", e);
            }
        });

        // Holds the elapsed milliseconds, not an end timestamp.
        long endTime = System.currentTimeMillis() - sendStartTime;
        LOGGER.warn("===>successfully send msg to RHM Kafka Service....time cost: {}",endTime);
    }

    /**
     * A null entity is logged and ignored rather than thrown. Exceptions from the list send
     * propagate to the caller.
     */
    public void send(TunnelChangeEntity notifyMsg) {
        if (notifyMsg != null) {
           ArrayList<TunnelChangeEntity> msg = new ArrayList<>(1);
           msg.add(notifyMsg);
           send(msg);
        } else {
            LOGGER.error("[Error]Notify msg is null!");
        }
    }
}
