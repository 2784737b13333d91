/*
 * Serializes collect task result events to JSON and publishes them to a configured stream topic
 * through the dataset connection helper. sendEvent makes up to two attempts through
 * sendWithTimeOut. Each attempt opens the shared stream connection if it is not open yet, sends
 * with a logging callback, and waits at most five seconds. Only a timeout leads to another
 * attempt; other failures are logged and end the call.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.core.kafka.producer;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IEventMetadata;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamCallback;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskResultEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

@Component
@PropertySource(value = "classpath:kafka/collectResultSender.properties")
public class CollectTaskResultProducer {
    private final static Logger LOGGER = LoggerFactory.getLogger(CollectTaskResultProducer.class);

    /**
     * Connector settings used when the stream connection is created: string serializers and
     * deserializers for keys and values, plus a poll batch limit. They are filled once in the
     * static block.
     */
    private final static Map<String, Object> CONNECTOR_PARAMS = new HashMap<>();

    /**
     * Limit on how long one attempt waits for the send future before a TimeoutException ends that
     * attempt.
     */
    private final static int SEND_TIMEOUT_SECONDS = 5;

    /**
     * Total attempts, not extra retries. A send that times out twice is dropped after two logged
     * errors, and the caller gets no exception.
     */
    private final static int MAX_RETRY_TIMES = 2;

    /**
     * dataset connection
     */
    private volatile IStreamDatasetConn<String, String> datasetConn;

    /**
     * Also serves as the dataset name when the stream connection is opened.
     */
    @Value("${collect.task.topic.name}")
    private String topicName;

    static {
        CONNECTOR_PARAMS.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        CONNECTOR_PARAMS.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        CONNECTOR_PARAMS.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        CONNECTOR_PARAMS.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        CONNECTOR_PARAMS.put("max.poll.records", "1000");
    }

    /**
     * send collect task result to kafka.
     *
     * @param event task result event
     */
    public void sendEvent(CollectTaskResultEvent event) {
        LOGGER.info("begin to send collect task result: {}", event);
        // sendWithTimeOut returns normally after any non-timeout failure, so the break also ends
        // the loop then, with no further attempt.
        for (int i = 0; i < MAX_RETRY_TIMES; i++) {
            try {
                sendWithTimeOut(event);
                break;
            } catch (TimeoutException e) {
                LOGGER.error("send task result timeout, topic: {}, exception: {}", topicName, e.getMessage());
            }
        }
    }

    private void sendWithTimeOut(CollectTaskResultEvent event) throws TimeoutException {
        // The event is converted to JSON again on each attempt.
        StreamEvent<String, String> streamEvent = new StreamEvent<>(JsonUtils.toJson(event));
        try {
            // The connection is created on first use and then reused. If creation throws, the
            // field stays null, and the next call tries again.
            if (Objects.isNull(datasetConn)) {
                datasetConn = DatasetConnHelper.getInstance().createStreamConn(topicName, CONNECTOR_PARAMS);
            }
            // The callback only logs an asynchronous error; this method waits on the returned
            // future.
            Future<IEventMetadata> future = datasetConn.sendEvent(streamEvent, new CollectResultStreamCallback(streamEvent));
            // A timeout is thrown to sendEvent, which retries the send
            future.get(SEND_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            LOGGER.info("write collect task result finished: {}", future.isDone() ? "success" : "failed");
        } catch (ServerException | DatasetNotFoundException | ExecutionException | InterruptedException e) {
            LOGGER.error("send task result failed, topic: {}, exception: {}", topicName, e.getMessage());
        }
    }

    /**
     * These package-private accessors read or replace the connection and topic. A connection set
     * here is used as is, so lazy creation is skipped.
     */
    IStreamDatasetConn<String, String> getDatasetConn() {
        return datasetConn;
    }

    String getTopicName() {
        return topicName;
    }

    void setDatasetConn(IStreamDatasetConn<String, String> datasetConn) {
        this.datasetConn = datasetConn;
    }

    void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * This callback logs the exception the stream reports for the sent event and does nothing on
     * success.
     */
    private static class CollectResultStreamCallback extends IStreamCallback<String, String> {
        CollectResultStreamCallback(StreamEvent<String, String> event) {
            super(event);
        }

        @Override
        public void onCompletion(IEventMetadata metadata, Exception exception,
            StreamEvent<String, String> streamEvent) {
            if (exception != null) {
                LOGGER.error("odae stream kafka send exception", exception);
            }
        }
    }
}
