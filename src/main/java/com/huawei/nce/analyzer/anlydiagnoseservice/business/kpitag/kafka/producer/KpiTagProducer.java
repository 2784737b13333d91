/*
 * Sends KPI tagging records to a stream dataset through a lazily created singleton. send
 * serializes each record to JSON with the shared Jackson mapper and drops any that fail or come
 * out empty. It then passes the rest to sendEvent one at a time, in list order. sendEvent opens a
 * stream connection with String key and value types, sends the event, waits a bounded time for the
 * result and then closes the connection, so each message uses a connection of its own.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.kpitag.kafka.producer;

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

public class KpiTagProducer {
    private static final Logger LOGGER = OssLogFactory.getLogger(KpiTagProducer.class);
    /**
     * Milliseconds sendEvent waits for each send to finish before it logs a timeout and moves on.
     */
    private static final int SEND_TIMEOUT = 3000;
    private static final String KPI_TAG_DATA_SET = "topic_kpitag_data";

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that creation happen once across threads.
     */
    private static class ProducerLazyHolder {
        private static final KpiTagProducer INSTANCE = new KpiTagProducer();
    }

    /**
     * 获取实例
     *
     * @return producer
     */
    public static KpiTagProducer getInstance() {
        return ProducerLazyHolder.INSTANCE;
    }

    /**
     * 发送kafka通知消息
     * json序列化失败的消息不发送
     *
     * @param notifyMsgs 通知消息列表
     */
    public void send(List<?> notifyMsgs) throws IllegalStateException {
        if (AnlyCollectionUtils.isEmpty(notifyMsgs)) {
            LOGGER.error("Kpi tag msg list Object is empty");
            return;
        }

        List<String> msgsToKafka = notifyMsgs.stream().map(msgEntity -> {
            // A record that Jackson cannot serialize maps to null, and the isNotEmpty filter below
            // removes it along with empty strings.
            String strMsg = null;
            try {
                strMsg = JsonUtil.getMapper().writeValueAsString(msgEntity);
            } catch (JsonProcessingException e) {
                LOGGER.warn(">>>Some Change Entity can not be transfered to json string...");
            }
            return strMsg;
        }).filter(StringUtils::isNotEmpty).collect(Collectors.toList());

        // forEachOrdered keeps encounter order, so messages go out one at a time in list order
        // even though the stream is parallel.
        msgsToKafka.parallelStream().filter(StringUtils::isNotEmpty).forEachOrdered(notifyMsg -> {
            sendEvent(notifyMsg);
        });
        LOGGER.info("issue msgs have sent are {}", msgsToKafka.toString());
    }

    private void sendEvent(String data) {
        IStreamDatasetConn<String, String> streamDatasetConn = null;
        LOGGER.info("issue msg try to send to diag: {}", data);
        try {
            streamDatasetConn = getStreamConn("topic_kpitag_data");
            StreamEvent<String, String> event = new StreamEvent<>(data);
            IStreamCallback<String, String> issueStreamCallBack = new IssueStreamCallBack(event);
            // The callback only logs errors; the bounded get below is what makes this method block
            // for each message.
            final Future<IEventMetadata> iEventMetadataFuture =
                streamDatasetConn.sendEvent(event, issueStreamCallBack);
            // Throws TimeoutException after SEND_TIMEOUT milliseconds. Each failure is logged
            // below rather than rethrown, so one failed message does not stop the rest of the
            // batch.
            iEventMetadataFuture.get(SEND_TIMEOUT, TimeUnit.MILLISECONDS);
            LOGGER.info("topic {},odae stream produce {}", KPI_TAG_DATA_SET,
                iEventMetadataFuture.isDone() ? "success" : "failed");
        } catch (DatasetNotFoundException e) {
            LOGGER.error("Get topic failed, topic : {}", KPI_TAG_DATA_SET);
        } catch (ServerException | TimeoutException | ExecutionException | InterruptedException e) {
            LOGGER.error("topic {},odae stream kafka send failed, exception: {}", KPI_TAG_DATA_SET, e);
        } finally {
            // The connection is still null when getStreamConn itself threw, so close runs only on
            // a connection that was opened.
            if (streamDatasetConn != null) {
                streamDatasetConn.close();
            }
        }
    }

    // kafka回调
    static class IssueStreamCallBack extends IStreamCallback<String, String> {
        IssueStreamCallBack(StreamEvent<String, String> event) {
            super(event);
        }

        @Override
        public void onCompletion(IEventMetadata metadata, Exception exception, StreamEvent<String, String> event) {
            // A successful completion does nothing here; only a send exception is logged.
            if (exception != null) {
                LOGGER.error("odae stream kafka send exception {}", exception);
            }
        }
    }

    private IStreamDatasetConn<String, String> getStreamConn(String dataSetName)
        throws ServerException, DatasetNotFoundException {
        final DatasetConnHelper helper = DatasetConnHelper.getInstance();
        // 生产者的序列化配置
        Map<String, Object> config = new HashMap<>(16);
        // String serializers match the String key and value types of the returned connection.
        config.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        config.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        return helper.createStreamConn(dataSetName, config);
    }
}
