/*
 * Publishes issue objects to the ODAE stream topic named by the issue.topic key of the Kafka
 * properties file. send serialises each object to JSON, skips failures, reads the topic and the
 * full config map from OdaeKafkaProperties, and sends each string through sendEvent in list order,
 * logging the total time taken. Each sendEvent opens a connection with that config, sends one
 * event, waits up to SEND_TIMEOUT and closes the connection; errors are logged, not thrown.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.producer.v2;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IEventMetadata;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamCallback;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2.config.OdaeKafkaPropArgsNameContext;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2.config.OdaeKafkaProperties;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * issue producer
 */
public class OdaeIssueProducer {

    private static final Logger LOGGER = OssLogFactory.getLogger(OdaeIssueProducer.class);

    /**
     * send timeout, in milliseconds
     */
    private static final int SEND_TIMEOUT = 3000;

    private static final Object LOCK_MONITOR = new Object();

    private static volatile OdaeIssueProducer instance = null;

    /**
     * get OdaeIssueProducer Instance
     *
     * @return instance
     */
    public static OdaeIssueProducer getInstance() {
        // Double-checked locking: volatile makes a fully built instance visible to threads that
        // skip the synchronized block, and the second null check stops two threads that both saw
        // null from creating two producers.
        if (instance == null) {
            synchronized (LOCK_MONITOR) {
                if (instance == null) {
                    instance = new OdaeIssueProducer();
                }
            }
        }
        return instance;
    }

    /**
     * send message
     *
     * @param notifyMsgs notify messages.
     * @throws IllegalStateException IllegalStateException
     */
    public void send(List<?> notifyMsgs) throws IllegalStateException {
        if (AnlyCollectionUtils.isEmpty(notifyMsgs)) {
            LOGGER.error("Issue msg list Object is empty");
            return;
        }
        // 将生成的问题对象以json串的形式存放与list列表中
        List<String> msgsToKafka = notifyMsgs.stream().map(msgEntity -> {
            // Objects that fail to serialise yield null and are filtered out after the map, so the
            // batch continues without them.
            String strMsg = null;
            try {
                strMsg = JsonUtil.getMapper().writeValueAsString(msgEntity);
            } catch (JsonProcessingException e) {
                LOGGER.warn(">>>Some Change Entity can not be transfered to json string...");
            }
            return strMsg;
        }).filter(StringUtils::isNotEmpty).collect(Collectors.toList());
        Map<String, Object> configMap = OdaeKafkaProperties.getConfigMap();
        Properties configProp = OdaeKafkaProperties.getConfigProperties();
        // If the properties file lacked issue.topic or failed to load, this is null and is passed
        // on unchanged as the topic name.
        String topicDataSet = configProp.getProperty(OdaeKafkaPropArgsNameContext.ISSUE_TOPIC);
        // The timer starts after JSON conversion and covers every connection open, send, wait and
        // close for the whole batch.
        long sendStartTime = System.currentTimeMillis();
        msgsToKafka.parallelStream().filter(StringUtils::isNotEmpty).
                forEachOrdered(notifyMsg -> sendEvent(notifyMsg, topicDataSet, configMap));
        LOGGER.info("issue msgs have sent are {}", msgsToKafka.toString());
        LOGGER.warn("===>successfully send msg to ODAE Kafka Service....time cost: {}",
                System.currentTimeMillis() - sendStartTime);
    }

    /**
     * issue stream kafka send.
     *
     * @param data Stream Kafka data.
     */
    private void sendEvent(String data, String topicDataSet, Map<String, Object> configMap) {
        IStreamDatasetConn<String, String> streamDatasetConn = null;
        LOGGER.info("issue msg try to send to diag: {}", data);
        try {
            // Every entry of the properties file is handed to the connection as its config, not
            // only serializer settings.
            streamDatasetConn = DatasetConnHelper.getInstance().createStreamConn(topicDataSet, configMap);
            StreamEvent<String, String> event = new StreamEvent<>(data);
            // register callback
            IssueStreamCallBack issueStreamCallBack = new IssueStreamCallBack(event);
            // send data
            Future<IEventMetadata> iEventMetadataFuture =
                    streamDatasetConn.sendEvent(event, issueStreamCallBack);
            // Each message blocks here for up to 3000 ms; on timeout the error is logged and the
            // loop moves on to the next message.
            iEventMetadataFuture.get(SEND_TIMEOUT, TimeUnit.MILLISECONDS);
            LOGGER.info("topic {},odae stream produce {}", topicDataSet,
                    iEventMetadataFuture.isDone() ? "success" : "failed");
        } catch (DatasetNotFoundException | ServerException | TimeoutException | ExecutionException
                | InterruptedException e) {
            // Both the message text and the full stack trace are logged; nothing is rethrown, so
            // send completes normally.
            LOGGER.error("topic {},odae stream kafka send failed, exception: {}", topicDataSet, e.getMessage());
            LOGGER.error("Topic Send Error.", e);
        } finally {
            if (streamDatasetConn != null) {
                // Closed on every path once opened, since a new connection is made for each
                // message.
                streamDatasetConn.close();
            }
        }
    }

    /**
     * Only logs an error reported to the callback; success needs no action.
     */
    static class IssueStreamCallBack extends IStreamCallback<String, String> {

        IssueStreamCallBack(StreamEvent<String, String> event) {
            super(event);
        }

        /**
         * issue stream send callback.
         */
        @Override
        public void onCompletion(IEventMetadata metadata, Exception exception, StreamEvent<String, String> event) {
            if (exception != null) {
                LOGGER.error("odae stream kafka send exception {}", exception);
            }
        }
    }
}
