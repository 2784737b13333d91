/*
 * Sends a batch of current resource prediction records to a stream dataset named by the topic, as
 * one JSON string event per record. ResourcePredictDataTask queues it on
 * ResourcePredictTaskThreadPool for its current-record list. Each run opens a new connection,
 * sends the records in list order and closes the connection in the finally block. Server or
 * missing-dataset errors are logged and not rethrown.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.task;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.model.ResourcePredictionRecordDto;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ResourcePredictDruidAccessTask
 *
 */
public class ResourcePredictDruidAccessTask implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(ResourcePredictDruidAccessTask.class);

    /**
     * Keeps the caller's list reference without copying it.
     */
    private final List<ResourcePredictionRecordDto> predictRecords;

    private final String topic;

    /**
     * ResourcePredictDruidAccessTask
     *
     * @param riskPredictRecordDtos riskPredictRecordDtos
     * @param topic             topic
     */
    public ResourcePredictDruidAccessTask(List<ResourcePredictionRecordDto> riskPredictRecordDtos, String topic) {
        this.topic = topic;
        this.predictRecords = riskPredictRecordDtos;
    }

    @Override
    public void run() {
        IStreamDatasetConn<Object, String> conn = null;
        try {
            // If creating the connection throws, conn stays null and nothing needs closing.
            conn = getStreamConn(topic);

            // A caught failure on one send stops the loop, so the later records in the list are
            // not sent.
            for (ResourcePredictionRecordDto dto : predictRecords) {
                // Send event to the data set.
                conn.sendEvent(new StreamEvent(JsonUtil.toJson(dto)));
            }
        } catch (ServerException | DatasetNotFoundException e) {
            LOGGER.error("sendEvent error", e);
            return;
        } finally {
            // Runs after both a normal finish and the early return from the catch block, so any
            // opened connection is closed.
            if (conn != null) {
                LOGGER.debug("ResourcePredictDruidAccessTask druid connection is closed.");
                conn.close();
            }
        }
    }

    private IStreamDatasetConn<Object, String> getStreamConn(String dataSetName)
        throws ServerException, DatasetNotFoundException {
        DatasetConnHelper helper = DatasetConnHelper.getInstance();
        Map<String, Object> config = new HashMap<>(16);
        // Both serializers are Kafka StringSerializer, matching the JSON string payload.
        config.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        config.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        return helper.createStreamConn(dataSetName, config);
    }
}
