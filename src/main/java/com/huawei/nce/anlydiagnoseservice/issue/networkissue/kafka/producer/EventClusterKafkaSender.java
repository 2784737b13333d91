/*
 * Turns network event records into raw messages, serializes each to JSON and publishes it to the
 * configured event cluster topic over a stream connection created on first use. sendEventToCluster
 * maps and serializes the list, drops empty strings, and passes each message to sendEvent one at a
 * time in list order through forEachOrdered. sendEvent shares a single connection field with
 * initStreamConn, which creates it under a lock. On a ServerException or DatasetNotFoundException,
 * sendEvent closes and clears the connection so a later attempt rebuilds it. It waits up to
 * sendTimeOut seconds for each send result.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.kafka.producer;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IEventMetadata;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamCallback;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventRawMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

/**
 * 事件聚合kafka发送器
 */
@Component
@PropertySource("classpath:kafka/eventClusterSender.properties")
public class EventClusterKafkaSender {

    /**
     * 日志输出
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(EventClusterKafkaSender.class);

    /**
     * KAFKA 配置项
     */
    private static final Map<String, Object> KAFKA_SENDER_PARAMETERS = new HashMap<>(0);

    /**
     * 静态代码加载
     */
    static {
        // The whole map is passed to createStreamConn. The string serializers and deserializers
        // match the String key and value types of IStreamDatasetConn.
        KAFKA_SENDER_PARAMETERS.put("key.serializer",
                "org.apache.kafka.common.serialization.StringSerializer");
        KAFKA_SENDER_PARAMETERS.put("value.serializer",
                "org.apache.kafka.common.serialization.StringSerializer");
        KAFKA_SENDER_PARAMETERS.put("value.deserializer",
                "org.apache.kafka.common.serialization.StringDeserializer");
        KAFKA_SENDER_PARAMETERS.put("key.deserializer",
                "org.apache.kafka.common.serialization.StringDeserializer");
        // The group id is the fully qualified class name, so every instance of this sender uses
        // the same group.
        KAFKA_SENDER_PARAMETERS.put("group.id",
                EventClusterKafkaSender.class.getCanonicalName());
        KAFKA_SENDER_PARAMETERS.put("max.poll.records", "1000");
    }

    private static final long HANDLE_NO_TIMEOUT = 10L;

    /**
     * 最大重试次数
     */
    private static final int MAX_RETRY_SEND_TIMES = 3;

    /**
     * Shared by every send. Null means the connection has not been created yet or was discarded
     * after a connection error; the next sendEvent then creates it again through initStreamConn.
     */
    private IStreamDatasetConn<String, String> streamDatasetConn;

    /**
     * 超时设置
     */
    @Value("${kafka.producer.send.timeout}")
    private int sendTimeOut;

    /**
     * 事件聚合topic
     */
    @Value("${event.cluster.topic.name}")
    private String eventClusterTopicName;

    /**
     * 发送事件信息流到事件聚合topic
     *
     * @param eventInfos 事件信息列表
     */
    public void sendEventToCluster(List<NetworkEventInfo> eventInfos) {

        // 1. 判断是否有事件可发送
        if (CollectionUtils.isEmpty(eventInfos)) {
            // A null or empty list returns before anything is converted, and no connection is
            // opened.
            LOGGER.info("EventInfos is empty, no need to send to kafka.");
            return;
        }

        // 2. 转发事件信息为待发送消息格式
        List<EventRawMessage> eventRawMessages = eventInfos.stream()
                .map(EventRawMessage::toRawMessage)
                .collect(Collectors.toList());

        // 3. 序列化消息实体
        List<String> eventMsgsToKafka = eventRawMessages.stream()
                .map(JsonUtil::toJson)
                .filter(StringUtils::isNotEmpty)
                .collect(Collectors.toList());

        // 4. 循环发送
        eventMsgsToKafka.parallelStream()
                .filter(StringUtils::isNotEmpty)
                .forEachOrdered(this::sendEvent);

        // This counts the messages handed to sendEvent, not confirmed deliveries, because
        // sendEvent gives up quietly after three counted failures.
        LOGGER.info("event msgs sent num is {}", eventMsgsToKafka.size());
        LOGGER.debug("event msgs sent are {}", eventMsgsToKafka.toString());
    }

    /**
     * 发送单条事件到事件聚合kafka
     *
     * @param eventJsonStr 序列化后的事件消息
     */
    private void sendEvent(String eventJsonStr) {
        LOGGER.debug("Begin to send event = {}, topicName = {}.", eventJsonStr, eventClusterTopicName);
        // 1. 消息发送
        Future<IEventMetadata> eventSendFuture = null;

        // Failed or timed-out sends increase retryTimes. Connection errors reset the
        // connection and also count. After MAX_RETRY_SEND_TIMES (3) counted failures the message
        // is dropped and the caller gets no exception.
        int retryTimes = 0;
        while (true) {
            try {
                // 初始化连接
                if (Objects.isNull(streamDatasetConn)) {
                    // 初始化流连接，在捕获异常范围内执行
                    initStreamConn();
                    // Restarting the loop re-checks the field after creation. If initStreamConn
                    // throws instead, the first catch below counts the failure.
                    continue;
                }

                StreamEvent<String, String> event = new StreamEvent<>(eventJsonStr);
                // 重试三次后直接返回，防止无限循环
                if (retryTimes >= MAX_RETRY_SEND_TIMES) {
                    return;
                }
                // 发送事件
                eventSendFuture = streamDatasetConn.sendEvent(event, new EventStreamCallback(event));
                // Blocks for at most sendTimeOut seconds. A failed send surfaces as
                // ExecutionException and an expired wait as TimeoutException, and both are counted
                // in the last catch. Example: timeouts on the first two tries and success on the
                // third give retryTimes 1, then 2, then a break.
                eventSendFuture.get(sendTimeOut, TimeUnit.SECONDS);

                LOGGER.info("send event end. {}", eventSendFuture.isDone() ? "success" : "failed");

                if (eventSendFuture.isDone()) {
                    break;
                } else {
                    ++retryTimes;
                    LOGGER.info("send event failed, retry index : {}.", retryTimes);
                }

            } catch (ServerException | DatasetNotFoundException e) {
                // 出现异常后，释放并清空连接，后续发送会重新建立连接
                if (Objects.nonNull(streamDatasetConn)) {
                    // The connection is closed before the field is cleared so it is not left open,
                    // and the next pass builds a fresh one.
                    streamDatasetConn.close();
                }
                streamDatasetConn = null;

                LOGGER.error("createStreamConn or readEvents failed, exception: {}", e.getMessage());
                // The pre-increment counts this failure before the check. Example: three
                // connection errors in a row give retryTimes 1, 2 and 3, and the third returns
                // here.
                if (++retryTimes >= MAX_RETRY_SEND_TIMES) {
                    return;
                }
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                // The connection is kept, so the next attempt reuses it and rebuilds the event.
                ++retryTimes;
                LOGGER.error("get send result failed, exception: {}", e.getMessage());
            }
        }

    }

    /**
     * 初始化kafka连接
     *
     * @throws ServerException           创建流连接异常时抛出
     * @throws DatasetNotFoundException  创建流连接异常时抛出
     */
    private synchronized void initStreamConn() throws ServerException, DatasetNotFoundException {
        // Checked again inside the lock because callers test the field without it. Two threads
        // that both saw null create only one connection, and the second does not overwrite the
        // first.
        if (Objects.isNull(streamDatasetConn)){
            streamDatasetConn = DatasetConnHelper.getInstance()
                    .createStreamConn(eventClusterTopicName, KAFKA_SENDER_PARAMETERS);
        }
    }

    /**
     * EventStreamCallback
     */
    private static class EventStreamCallback extends IStreamCallback<String, String> {
        /**
         * Stream Event Callback Method
         *
         * @param event callback triggers event object
         */
        EventStreamCallback(StreamEvent<String, String> event) {
            // The callback keeps the event it was created for, so the library can pass it back as
            // the source.
            super(event);
        }

        /**
         * onCompletion
         *
         * @param eventMetadata  event send result
         * @param exception      send exception
         * @param source         event stream
         */
        @Override
        public void onCompletion(
                IEventMetadata eventMetadata, Exception exception, StreamEvent<String, String> source) {
            // The callback only logs. Retry decisions come from the future in sendEvent, not from
            // this method.
            if (exception != null) {
                LOGGER.error("odae stream kafka send exception", new Object[]{exception});
            }
        }
    }

    /**
     * @return the streamDatasetConn
     */
    IStreamDatasetConn<String, String> getStreamDatasetConn() {
        return streamDatasetConn;
    }

    /**
     * @return the sendTimeOut
     */
    int getSendTimeOut() {
        return sendTimeOut;
    }

    /**
     * @return the eventClusterTopicName
     */
    String getEventClusterTopicName() {
        return eventClusterTopicName;
    }

    /**
     * @param streamDatasetConn the streamDatasetConn to set
     */
    void setStreamDatasetConn(IStreamDatasetConn<String, String> streamDatasetConn) {
        // Replaces the shared connection that every send uses. Passing null makes the next send
        // create a new one through initStreamConn.
        this.streamDatasetConn = streamDatasetConn;
    }


    /**
     * @param sendTimeOut the sendTimeOut to set
     */
    void setSendTimeOut(int sendTimeOut) {
        this.sendTimeOut = sendTimeOut;
    }

    /**
     * @param eventClusterTopicName the eventClusterTopicName to set
     */
    void setEventClusterTopicName(String eventClusterTopicName) {
        this.eventClusterTopicName = eventClusterTopicName;
    }
}
