/*
 * Publishes a batch of abnormal KPI records to a named stream dataset, one JSON event per record.
 * run opens a connection through getStreamConn with string key and value serializers, then sends
 * each record in list order. The connection is closed in finally, however the sends ended. Server
 * and dataset-not-found failures are only logged, so the thread pool that runs the task gets no
 * error back, and records sent before the failure are not undone.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.task;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.AbnormalKpiRecordDto;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * druid数据发送任务
 *
 */
public class DruidDataAccessTask implements Runnable {
    // logger
    private static final Logger LOGGER = LoggerFactory.getLogger(DruidDataAccessTask.class);

    // 待发送的告警数据
    private final List<AbnormalKpiRecordDto> abnormalKpiRecordEntities;

    // kafka-topic
    private final String topic;

    /**
     * 构造方法
     *
     * @param abnormalKpiRecordEntities abnormalKpiRecordEntities
     * @param topic topic
     */
    public DruidDataAccessTask(List<AbnormalKpiRecordDto> abnormalKpiRecordEntities, String topic) {
        this.topic = topic;
        this.abnormalKpiRecordEntities = abnormalKpiRecordEntities;
    }

    @Override
    public void run() {
        // Calling size() here means a null list throws a NullPointerException before any
        // connection is opened.
        LOGGER.info("===>Begin to run druid data access task, size = {}", abnormalKpiRecordEntities.size());
        // The connection starts as null so that finally can tell whether getStreamConn succeeded
        // and there is something to close.
        IStreamDatasetConn<String, String> conn = null;
        try {
            // kafka连接
            conn = getStreamConn(topic);

            for (AbnormalKpiRecordDto recordDto : abnormalKpiRecordEntities) {
                // If one send throws, the loop stops and the remaining records in the list are
                // never sent.
                conn.sendEvent(new StreamEvent(JsonUtil.toJson(recordDto)));
            }
        } catch (ServerException | DatasetNotFoundException e) {
            LOGGER.error("sendEvent error", e);
        } finally {
            // 关闭连接
            if (conn != null) {
                LOGGER.info("Close druid data access task.");
                conn.close();
            }
        }
    }

    private IStreamDatasetConn<String, String> getStreamConn(String dataSetName) throws ServerException,
            DatasetNotFoundException {
        DatasetConnHelper helper = DatasetConnHelper.getInstance();
        // The two serializer entries make the underlying Kafka producer encode both key and value
        // as strings, which matches the String, String type of the returned connection.
        Map<String, Object> config = new HashMap<>(16);
        config.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        config.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");

        // The dataset name passed in is the topic given to the constructor.
        return helper.createStreamConn(dataSetName, config);
    }
}
