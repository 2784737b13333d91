/*
 * Publishes situation messages as JSON onto one stream dataset topic and pulls event messages as
 * JSON from another, each through its own stream connection built with Kafka string serializers.
 * Both connections are opened once after property injection and reopened lazily by send or take
 * whenever they are null, so a failed start only delays traffic. send waits a bounded time for the
 * write. When the write itself fails, send retries with the first half of the associated events
 * for as long as more than one remains. take blocks in a loop, filling a local queue from each
 * read and handing out one message per call.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IEventMetadata;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.ClusterRecorder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.PostConstruct;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

/**
 * 文件名称:  DefaultMessenger.java
 * 功能描述: 基于stream dataset实现的消息服务
 */
@Component
@PropertySource(value = {"classpath:cluster/cluster-configure.properties"})
public class DefaultMessenger implements MessageService<SituationMessage, EventMessage> {
    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultMessenger.class);
    // Pause in seconds before take tries again after a failed connection attempt or a read error.
    private static final int RECEIVER_SLEEP_TIME = 10;
    // send halves the associated events only while their count exceeds this, so halving never
    // produces an empty list.
    private static final int MIN_ASSOCIATED_EVENTS_SIZE = 1;
    private static final String STRING_SERIALIZER = "org.apache.kafka.common.serialization.StringSerializer";
    private static final String STRING_DESERIALIZER = "org.apache.kafka.common.serialization.StringDeserializer";
    // Built once in the static block and shared by every instance; the receiver and sender maps
    // differ only in group id and the sender's extra max.request.size entry.
    private static final Map<String, Object> KAFKA_RECEIVER_PARAMETERS = new HashMap<>(0);
    private static final Map<String, Object> KAFKA_SENDER_PARAMETERS = new HashMap<>(0);

    static {
        KAFKA_RECEIVER_PARAMETERS.put("key.serializer", STRING_SERIALIZER);
        KAFKA_RECEIVER_PARAMETERS.put("value.serializer", STRING_SERIALIZER);
        KAFKA_RECEIVER_PARAMETERS.put("value.deserializer", STRING_DESERIALIZER);
        KAFKA_RECEIVER_PARAMETERS.put("key.deserializer", STRING_DESERIALIZER);
        KAFKA_RECEIVER_PARAMETERS.put("group.id", "CLUSTER.MESSENGER.RECEIVER");
        KAFKA_RECEIVER_PARAMETERS.put("max.poll.records", "1000");
        KAFKA_SENDER_PARAMETERS.put("key.serializer", STRING_SERIALIZER);
        KAFKA_SENDER_PARAMETERS.put("value.serializer", STRING_SERIALIZER);
        KAFKA_SENDER_PARAMETERS.put("value.deserializer", STRING_DESERIALIZER);
        KAFKA_SENDER_PARAMETERS.put("key.deserializer", STRING_DESERIALIZER);
        KAFKA_SENDER_PARAMETERS.put("group.id", "CLUSTER.MESSENGER.SENDER");
        KAFKA_SENDER_PARAMETERS.put("max.poll.records", "1000");
        KAFKA_SENDER_PARAMETERS.put("max.request.size", "2000000");
    }

    @Value("${kafka.receiver.topic.name}")
    private String receiverTopicName;
    @Value("${kafka.sender.topic.name}")
    private String senderTopicName;
    // Used as milliseconds when waiting for a send to complete, and passed unchanged as the read
    // timeout in take.
    @Value("${kafka.connection.timeout}")
    private int connectionTimeout;
    // Milliseconds take sleeps after a read that produced no decodable message.
    @Value("${kafka.take.interval}")
    private long messageTakeInterval;
    private IStreamDatasetConn<String, String> senderStreamDatasetConn;
    private IStreamDatasetConn<String, String> receiverStreamDatasetConn;
    // Holds the messages decoded from one read so that later take calls are served from it; take
    // reads again only once it is empty.
    private final Queue<EventMessage> messageCache = new LinkedList<>();

    @PostConstruct
    public void init() {
        // Runs after the @Value fields are injected, since the topic names come from them; either
        // connection stays null if creation fails, and send and take retry creation later.
        this.senderStreamDatasetConn = tryCreateStreamDatasetConn(senderTopicName, KAFKA_SENDER_PARAMETERS);
        this.receiverStreamDatasetConn = tryCreateStreamDatasetConn(receiverTopicName, KAFKA_RECEIVER_PARAMETERS);
    }

    @Override
    public void send(SituationMessage message) {
        // A null connection is retried once per call; if it is still null, the message is logged
        // and dropped.
        if (Objects.isNull(this.senderStreamDatasetConn)) {
            this.senderStreamDatasetConn = tryCreateStreamDatasetConn(senderTopicName, KAFKA_SENDER_PARAMETERS);
            if (Objects.isNull(this.senderStreamDatasetConn)) {
                LOGGER.error("Send message failed. Sender stream dataset connection is not exist.");
                return;
            } else {
                LOGGER.info("Create sender stream dataset connection successfully.");
            }
        }
        // The whole message is serialized to JSON and sent as the single value of the event.
        String plainMessage = JsonUtils.toJson(message);
        StreamEvent<String, String> event = new StreamEvent<>(plainMessage);
        try {
            Future<IEventMetadata> iEventMetadataFuture = senderStreamDatasetConn.sendEvent(event);
            // Blocks for at most connectionTimeout milliseconds; a timeout lands in the last catch
            // branch, which logs and drops the message without halving.
            iEventMetadataFuture.get(connectionTimeout, TimeUnit.MILLISECONDS);
            if (iEventMetadataFuture.isDone()) {
                // The logged csn is that of the first root cause event, or an empty string when
                // there are none; the associated events list is read for its size here and in both
                // failure branches, so it must not be null.
                LOGGER.info("Send message success. Root cause event's csn= {},  AssociatedEvents={}.",
                        CollectionUtils.isEmpty(message.getRootCauseEvents())
                                ? ""
                                : message.getRootCauseEvents().get(0).getEventCsn(),
                        message.getAssociatedEvents().size());
                ClusterRecorder.debug("[DefaultMessenger]Send message success. Root cause event's csn= {},  AssociatedEvents={}.",
                        Arrays.asList(CollectionUtils.isEmpty(message.getRootCauseEvents())
                                ? ""
                                : message.getRootCauseEvents().get(0).getEventCsn(),
                                message.getAssociatedEvents().size()));
            } else {
                int associatedSize = message.getAssociatedEvents().size();
                LOGGER.warn("Send message failed. Size of the events is {}, try to send with half of the " +
                        "associated events", associatedSize);
                if (associatedSize > MIN_ASSOCIATED_EVENTS_SIZE) {
                    sendHalf(message);
                }
            }
        } catch (ExecutionException e) {
            // A failed write is retried through sendHalf while more than one associated event
            // remains: for example, 9 events retry with 4, then 2, then 1, after which a further
            // failure only logs.
            int associatedSize = message.getAssociatedEvents().size();
            LOGGER.warn("Send message failed. Size of the events is {}, try to send with half of the " +
                    "associated events. exception={}", associatedSize, e.getMessage());
            if (associatedSize > MIN_ASSOCIATED_EVENTS_SIZE) {
                sendHalf(message);
            }
        } catch (TimeoutException | InterruptedException | DatasetNotFoundException | ServerException e) {
            LOGGER.error("Send message failed. message={}, exception={}", message, e.getMessage());
        }
    }

    // Keeps the first half, rounded down by the shift, and re-enters send, so the halving recurses
    // until a send succeeds, fails for another reason or the count reaches one. The caller's
    // message is changed in place: its associated events become a sublist view of the previous
    // list.
    private void sendHalf(SituationMessage message) {
        List<EventMessage> associatedEvents = message.getAssociatedEvents();
        int associatedSize = message.getAssociatedEvents().size();
        List<EventMessage> reservedEvents = associatedEvents.subList(0, associatedSize >> 1);
        message.setAssociatedEvents(reservedEvents);
        send(message);
    }

    @Override
    public EventMessage take() {
        // Loops until at least one message is decoded, so a call can block indefinitely while the
        // topic stays empty or the connection cannot be made.
        while (this.messageCache.isEmpty()) {
            if (Objects.isNull(this.receiverStreamDatasetConn)) {
                // Recreates a connection left null by init or by a read error; on failure it waits
                // RECEIVER_SLEEP_TIME seconds and restarts the loop instead of reading.
                this.receiverStreamDatasetConn = tryCreateStreamDatasetConn(receiverTopicName, KAFKA_RECEIVER_PARAMETERS);
                if (Objects.isNull(this.receiverStreamDatasetConn)) {
                    LOGGER.error("Take message failed. Receiver stream dataset connection is not exist.");
                    try {
                        TimeUnit.SECONDS.sleep(RECEIVER_SLEEP_TIME);
                    } catch (InterruptedException e) {
                        LOGGER.error("Take message failed. exception = {}", e);
                    }
                    continue;
                } else {
                    LOGGER.info("Create receiver stream dataset connection successfully.");
                }
            }
            try {
                this.receiverStreamDatasetConn
                        .readEvents(this.connectionTimeout)
                        .forEach(event -> {
                            String originalJsonData = event.getValue();
                            try {
                                LOGGER.debug("Receive originalJsonData={}", originalJsonData);
                                // Each event value is decoded as one EventMessage; a value whose
                                // decoding throws IllegalArgumentException is logged and skipped,
                                // so the rest of the batch still reaches the cache.
                                this.messageCache.offer(JsonUtils.fromJson(originalJsonData, EventMessage.class));
                            } catch (IllegalArgumentException exception) {
                                LOGGER.error("Exception happened when receiving originalJsonData={}. Exception={}",
                                        originalJsonData, exception);
                            }
                        });
                // An empty read, or one where every value failed to decode, sleeps
                // messageTakeInterval milliseconds before the loop reads again.
                if (this.messageCache.isEmpty()) {
                    LOGGER.info("No message from take stream dataset.");
                    TimeUnit.MILLISECONDS.sleep(messageTakeInterval);
                }
            } catch (ServerException | DatasetNotFoundException e) {
                // After a read error the connection is recreated on the next pass, after a wait.
                LOGGER.error("Take message failed. exception = {}", e);
                this.receiverStreamDatasetConn.close();
                this.receiverStreamDatasetConn = null;
                try {
                    TimeUnit.SECONDS.sleep(RECEIVER_SLEEP_TIME);
                } catch (InterruptedException ex) {
                    LOGGER.error("Take message failed. exception = {}", ex);
                }
            } catch (InterruptedException e) {
                // An interrupt here is only logged, and the loop goes on reading.
                LOGGER.error("Take message failed. exception = {}", e);
            }
        }
        // The loop exits only when the queue is non-empty, so this returns the oldest decoded
        // message.
        return this.messageCache.poll();
    }

    /**
     * 创建stream dataset连接，失败时记录日志并返回null
     */
    private IStreamDatasetConn<String, String> tryCreateStreamDatasetConn(String topicName, Map<String, Object> params) {
        IStreamDatasetConn<String, String> datasetConn = null;
        try {
            // Only ServerException and DatasetNotFoundException become a null result; any other
            // exception from creation propagates to the caller.
            datasetConn = DatasetConnHelper.getInstance().createStreamConn(topicName, params);
        } catch (ServerException | DatasetNotFoundException ex) {
            LOGGER.error("Try to create stream dataset connection failed. Dataset name={}, parameters = {}.",
                    topicName, params, ex);
        }
        return datasetConn;
    }
}
