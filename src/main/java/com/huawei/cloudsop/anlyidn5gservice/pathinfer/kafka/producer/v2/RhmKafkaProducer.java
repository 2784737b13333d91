/*
 * Builds a Kafka producer client from a ProducerFactory, using key and value serializer class
 * names chosen through a builder. getProducerFactoryAndClient puts the two serializers into a
 * config map, requests a producer from the factory, and returns the factory together with the
 * client. Callers need both: the factory creates the records and the client sends them.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.producer.v2;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.mq.api.factory.ProducerFactory;
import com.huawei.cloudsop.mq.api.producer.IProducer;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

public final class RhmKafkaProducer {
    private static final Logger LOGGER = OssLogFactory.getLogger(RhmKafkaProducer.class);
    /**
     * Initial capacity of the config map, which holds two entries.
     */
    private static final int CONFIG_MAP_SIZE = 4;

    private final String keySerializer;
    private final String valueSerializer;

    /**
     * Each call requests a producer from the factory with this config. PathRecordSender calls it
     * once, during class initialization.
     */
    public Pair<ProducerFactory, IProducer<String,String>> getProducerFactoryAndClient() {
        Map<String,Object> configMap = new HashMap<>(CONFIG_MAP_SIZE);

        configMap.put("key.serializer",keySerializer);
        configMap.put("value.serializer", valueSerializer);
        LOGGER.warn("===>start get RHM kafka producer client...the config is : {}", configMap.toString());

        ProducerFactory producerFactory = ProducerFactory.getInstance();
        IProducer<String,String> client = producerFactory.getProducer(configMap);

        return Pair.of(producerFactory,client);
    }

    public static RhmKafkaProducerBuilder builder(){
        return new RhmKafkaProducerBuilder();
    }

    private RhmKafkaProducer(String keySerializer, String valueSerializer) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    /**
     * Both serializers default to Kafka's StringSerializer class name, matching the String key and
     * value types of the returned producer.
     */
    public static class RhmKafkaProducerBuilder {
        private String defaultKeySerializer = "org.apache.kafka.common.serialization.StringSerializer";
        private String keySerializer = defaultKeySerializer;

        private String defaultValueSerializer = "org.apache.kafka.common.serialization.StringSerializer";
        private String valueSerializer = defaultValueSerializer;

        public RhmKafkaProducer build() {
            return new RhmKafkaProducer(keySerializer, valueSerializer);
        }

        public RhmKafkaProducerBuilder keySerializer(String keySerializer) {
            // A null or empty argument puts the default back instead of leaving the serializer
            // unset.
            this.keySerializer = StringUtils.isEmpty(keySerializer) ? defaultKeySerializer : keySerializer;
            return this;
        }

        public RhmKafkaProducerBuilder valueSerializer(String valueSerializer) {
            this.valueSerializer = StringUtils.isEmpty(valueSerializer) ? defaultValueSerializer : valueSerializer;
            return this;
        }
    }
}
