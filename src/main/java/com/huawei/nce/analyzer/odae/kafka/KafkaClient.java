/*
 * Keeps one Kafka string consumer per consumer group in a static map, building and subscribing it
 * on the first request for a group and returning the same client afterwards. createConsumer starts
 * from built-in broker and commit defaults and replaces them with the SSL and broker values from
 * KafkaProperties whenever that file yielded any entries. consume polls for up to thirty seconds
 * and then commits offsets synchronously, while close drops the group's map entry and closes its
 * consumer. The static methods and both the poll and close paths lock on the class object, so a
 * close cannot run while a poll is in progress, and a closed client returns null from consume.
 */
package com.huawei.nce.analyzer.odae.kafka;

import java.time.Duration;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import jnr.ffi.annotations.Synchronized;

import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * kafka consumer client, one instance per consumer group id
 */
public final class KafkaClient {
    private static final Logger LOGGER = LoggerFactory.getLogger(KafkaConsumer.class);

    private static final String GROUP_ID = "group.id";

    private static final String SECURITY_PROTOCOL = "security.protocol";

    private static final String SSL_KEYSTORE_LOCATION = "ssl.keystore.location";

    private static final String SSL_KEYSTORE_PASSWORD = "ssl.keystore.password";

    private static final String SSL_KEY_PASSWORD = "ssl.key.password";

    private static final String SSL_TRUSTSTORE_LOCATION = "ssl.truststore.location";

    private static final String SSL_TRUSTSTORE_PASSWORD = "ssl.truststore.password";

    private static final String SSL_ENABLED_PROTOCOLS = "ssl.enabled.protocols";

    private static final String SSL_CIPHER_SUITES = "ssl.cipher.suites";

    private static final String ENABLE_AUTO_COMMIT = "enable.auto.commit";

    private static final String BOOTSTRAP_SERVER = "bootstrap.servers";

    private static final String AUTO_COMMIT_INTERVAL_MS = "auto.commit.interval.ms";

    private static final String SSL_ENDPOINT_IDENTIFICATION_ALGORITHM = "ssl.endpoint.identification.algorithm";

    private static final String SSL_PASSWORD_CIPER = "ssl.password.cipher";

    private static final String SSL_WORKKEY_NAME = "ssl.workkey.name";

    // poll timeout in milliseconds
    private static final int POLL_WAIT_TIME = 30_000;

    /**
     * Shared by all groups and only read or changed while the class lock is held, either by the
     * static synchronized methods or by the explicit synchronized block in the instance close.
     */
    private static Map<String, KafkaClient> consumerMap = new HashMap<>();

    /**
     * Key under which this client sits in consumerMap; the instance close uses it to remove its
     * own entry.
     */
    @Synchronized
    private String consumerGroupId;

    /**
     * Cleared by close(); poll treats null as "no topic subscribed" and returns null without
     * polling.
     */
    private Collection<String> consumerTopic;

    /**
     * Null after close(), which poll checks before touching the consumer.
     */
    private KafkaConsumer<String, String> consumer;

    private KafkaClient() {
    }

    /**
     * kafkaClient singleton
     *
     * @param groupId   consumer groupId
     * @param topic     subscription topic
     * @return          KafkaClient
     */
    public static synchronized KafkaClient getInstance(String groupId, Collection<String> topic) {
        // Lookup is by group id alone, so a later call with the same group but other topics gets
        // the existing client, still subscribed to the first topics.
        KafkaClient kafkaClient = consumerMap.get(groupId);

        // one client instance for one group id
        if (kafkaClient == null) {
            // The consumer is built before anything is stored, so if createConsumer throws, no
            // half-made client is left in the map.
            KafkaConsumer<String, String> kafkaConsumer = createConsumer(topic, groupId);

            kafkaClient = new KafkaClient();
            kafkaClient.consumer = kafkaConsumer;
            kafkaClient.consumerGroupId = groupId;
            kafkaClient.consumerTopic = topic;
            consumerMap.put(groupId, kafkaClient);
        }
        return kafkaClient;
    }

    private static KafkaConsumer<String, String> createConsumer(Collection<String> topic, String groupId) {
        Properties props = new Properties();
        // Default broker address and commit settings; they reach the consumer unchanged only when
        // KafkaProperties returns an empty set.
        props.put(BOOTSTRAP_SERVER, "localhost:19094");
        props.put(GROUP_ID, groupId);
        // With auto commit off, offsets advance only through the commitSync call in poll.
        props.put(ENABLE_AUTO_COMMIT, "false");
        props.put(AUTO_COMMIT_INTERVAL_MS, "1000");
        props.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        props.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        Properties kafkaConfig = KafkaProperties.instance().getProperties();

        // When the file loaded anything, every key below is copied from it, overriding the
        // bootstrap servers and enable.auto.commit defaults set above.
        if (!kafkaConfig.isEmpty()) {
            props.put(SSL_KEYSTORE_LOCATION, kafkaConfig.get(SSL_KEYSTORE_LOCATION));
            props.put(SSL_KEYSTORE_PASSWORD, kafkaConfig.get(SSL_KEYSTORE_PASSWORD));
            props.put(SSL_KEY_PASSWORD, kafkaConfig.get(SSL_KEY_PASSWORD));
            props.put(SSL_TRUSTSTORE_LOCATION, kafkaConfig.get(SSL_TRUSTSTORE_LOCATION));
            props.put(SSL_TRUSTSTORE_PASSWORD, kafkaConfig.get(SSL_TRUSTSTORE_PASSWORD));
            props.put(SECURITY_PROTOCOL, kafkaConfig.get(SECURITY_PROTOCOL));
            props.put(SSL_ENABLED_PROTOCOLS, kafkaConfig.get(SSL_ENABLED_PROTOCOLS));
            props.put(SSL_CIPHER_SUITES, kafkaConfig.get(SSL_CIPHER_SUITES));
            props.put(BOOTSTRAP_SERVER, kafkaConfig.get(BOOTSTRAP_SERVER));
            props.put(ENABLE_AUTO_COMMIT, kafkaConfig.get(ENABLE_AUTO_COMMIT));
            props.put(SSL_ENDPOINT_IDENTIFICATION_ALGORITHM, kafkaConfig.get(SSL_ENDPOINT_IDENTIFICATION_ALGORITHM));
            props.put(SSL_PASSWORD_CIPER, kafkaConfig.get(SSL_PASSWORD_CIPER));
            props.put(SSL_WORKKEY_NAME, kafkaConfig.get(SSL_WORKKEY_NAME));
        }

        KafkaConsumer<String, String> consumer = new KafkaConsumer<>(props);
        // subscribe only records the topics; Kafka assigns partitions during the first poll.
        consumer.subscribe(topic);
        return consumer;
    }

    /**
     * close consumer and release kafkaClient
     *
     * @param groupId   custom id
     */
    public static synchronized void close(String groupId) {
        // The entry is removed first; the instance close then removes by its own group id again,
        // which does nothing here.
        KafkaClient removedClient = consumerMap.remove(groupId);
        if (removedClient != null) {
            removedClient.close();
        }
    }

    /**
     * close consumer
     */
    public void close() {
        // placing the whole function in synchronized block so that it won't
        // interfere with any poll request during the execution of close consumer
        synchronized (KafkaClient.class) {
            if (consumer != null) {
                consumer.close();
                consumer = null;
            }
            consumerTopic = null;
            // Removing the entry lets a later getInstance for the same group build a fresh
            // consumer instead of returning this closed one.
            consumerMap.remove(consumerGroupId);
        }
    }

    /**
     * polls data in a blocking mode
     *
     * @return  ConsumerRecords instance of poll()
     */
    public synchronized ConsumerRecords<String, String> consume() {
        // consume holds this client's lock and poll then takes the class lock, so while one poll
        // waits up to 30 s, getInstance and close calls for every group block too.
        return poll();
    }

    private ConsumerRecords<String, String> poll() {
        // ensures topic unsubscription is not triggered during poll action
        // poll() is executing with a given timeout limit
        // hence close() cannot be called until poll() returns a data or timeout exceeds
        synchronized (KafkaClient.class) {
            // Both checks catch a client that has already been closed, because close() nulls these
            // two fields together.
            if (consumer == null) {
                LOGGER.error("consumer is null!");
                return null;
            }
            if (consumerTopic == null) {
                LOGGER.error("no topic is subscribed!");
                return null;
            }
            // Blocks until records arrive or 30000 ms pass; commitSync then commits the returned
            // records' offsets before the caller receives them.
            ConsumerRecords<String, String> records = consumer.poll(Duration.ofMillis(POLL_WAIT_TIME));
            consumer.commitSync();
            return records;
        }
    }

    public String getConsumerGroupId() {
        return consumerGroupId;
    }
}
