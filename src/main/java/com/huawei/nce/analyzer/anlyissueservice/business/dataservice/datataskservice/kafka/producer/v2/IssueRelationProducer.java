/*
 * Publishes issue relation objects to the fixed ODAE stream dataset topic_analysis_event_data.
 * send turns each object into JSON with the client SDK mapper, drops any that fail, and hands each
 * remaining string to sendEvent in list order. sendEvent opens a new stream connection with String
 * key and value serializers for every message, sends one event, waits up to SEND_TIMEOUT for the
 * result and closes the connection. Failures are logged and never rethrown, so callers get no
 * per-message outcome.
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
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * issue relation producer
 */
public class IssueRelationProducer {

    private static final Logger LOGGER = OssLogFactory.getLogger(IssueRelationProducer.class);

    /**
     * send timeout, in milliseconds
     */
    private static final int SEND_TIMEOUT = 3000;

    /**
     * topic to receive issue msg in odae side
     */
    private static final String ISSUE_RELATION_DATA_SET = "topic_analysis_event_data";

    /**
     * The JVM initialises the holder the first time getInstance reads INSTANCE, so one producer is
     * built, lazily, with no explicit locking.
     */
    private static class IssueRelationProducerLazyHolder {
        private static final IssueRelationProducer INSTANCE = new IssueRelationProducer();
    }

    /**
     * get IssueRelationProducer Instance
     *
     * @return instance
     */
    public static IssueRelationProducer getInstance() {
        return IssueRelationProducerLazyHolder.INSTANCE;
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
            // A failed conversion leaves null, which the isNotEmpty filter removes, so one bad
            // object is skipped and the rest still go out; for three objects where the second
            // fails, two messages are sent.
            String strMsg = null;
            try {
                strMsg = JsonUtil.getMapper().writeValueAsString(msgEntity);
            } catch (JsonProcessingException e) {
                LOGGER.warn(">>>Some Change Entity can not be transfered to json string...");
            }
            return strMsg;
        }).filter(StringUtils::isNotEmpty).collect(Collectors.toList());

        // forEachOrdered keeps list order even on a parallel stream, and each sendEvent may block
        // for up to 3000 ms waiting on its result, so the wait alone can add that much per
        // message.
        msgsToKafka.parallelStream().filter(StringUtils::isNotEmpty).forEachOrdered(
                notifyMsg -> sendEvent(notifyMsg, ISSUE_RELATION_DATA_SET));

        LOGGER.info("Issue relation msgs have sent are {}", msgsToKafka.toString());
    }

    /**
     * issue stream kafka send.
     *
     * @param data Stream Kafka data.
     */
    private void sendEvent(String data, String topicDataSet) {
        IStreamDatasetConn<String, String> streamDatasetConn = null;
        LOGGER.debug("Issue relation msg try to send to diag: {}", data);
        try {
            streamDatasetConn = getStreamConn(topicDataSet);
            StreamEvent<String, String> event = new StreamEvent<>(data);
            // register callback
            IssueRelationProducer.IssueStreamCallBack issueStreamCallBack = new IssueStreamCallBack(event);
            // send data
            Future<IEventMetadata> iEventMetadataFuture =
                    streamDatasetConn.sendEvent(event, issueStreamCallBack);
            // Blocking on the future makes each send wait for its result; a timeout, execution
            // failure or interrupt lands in the catch below and the message is not retried.
            iEventMetadataFuture.get(SEND_TIMEOUT, TimeUnit.MILLISECONDS);
            LOGGER.info("topic {}, odae stream produce {}", topicDataSet,
                    iEventMetadataFuture.isDone() ? "success" : "failed");
        } catch (DatasetNotFoundException e) {
            LOGGER.error("Get topic ({}) failed.", topicDataSet);
        } catch (ServerException | TimeoutException | ExecutionException | InterruptedException e) {
            LOGGER.error("topic {}, odae stream kafka send failed, exception: {}", topicDataSet, e);
        } finally {
            // The connection is made per message and closed here on every path once it exists,
            // including after a failed send.
            if (streamDatasetConn != null) {
                streamDatasetConn.close();
            }
        }
    }

    /**
     * Only logs an error reported to the callback; a successful send needs no action.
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

    // get streamconn from topic name
    private IStreamDatasetConn<String, String> getStreamConn(String dataSetName) throws ServerException, DatasetNotFoundException {
        DatasetConnHelper helper = DatasetConnHelper.getInstance();
        // A fresh map is built on each call with just String serializers for key and value,
        // whereas OdaeIssueProducer passes the whole properties file.
        Map<String, Object> config = new HashMap<>(16);
        config.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        config.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        return helper.createStreamConn(dataSetName, config);
    }
}
