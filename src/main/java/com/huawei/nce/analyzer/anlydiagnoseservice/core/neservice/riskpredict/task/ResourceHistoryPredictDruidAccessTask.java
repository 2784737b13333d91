/*
 * Sends a batch of resource prediction history records to a stream dataset named by the topic, as
 * one JSON string event per record. The task is a Runnable that ResourcePredictDataTask queues on
 * ResourcePredictTaskThreadPool after it has saved a prediction event. Each run opens its own
 * connection, sends every record in list order and closes the connection in the finally block.
 * Server or missing-dataset errors are logged and not rethrown.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.task;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.model.ResourcePredictionHistoryRecordDto;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ResourceHistoryPredictDruidAccessTask
 *
 */
public class ResourceHistoryPredictDruidAccessTask implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(ResourceHistoryPredictDruidAccessTask.class);

    /**
     * Holds the caller's list reference as given, so the caller should not change the list after
     * handing it over.
     */
    private final List<ResourcePredictionHistoryRecordDto> historyPredictRecordDtos;

    private final String topic;

    /**
     * ResourceHistoryPredictDruidAccessTask
     *
     * @param riskPredictRecordDtos riskPredictRecordDtos
     * @param topic             topic
     */
    public ResourceHistoryPredictDruidAccessTask(List<ResourcePredictionHistoryRecordDto> riskPredictRecordDtos,
        String topic) {
        this.topic = topic;
        this.historyPredictRecordDtos = riskPredictRecordDtos;
    }

    @Override
    public void run() {
        // The size is read before the try block, so a null list throws here, outside the catch,
        // and the error goes to the pool thread's uncaught handler.
        LOGGER.debug("===>Begin to run resource history predict access task, size = {}", historyPredictRecordDtos.size());
        IStreamDatasetConn<Object, String> conn = null;
        try {
            // If creating the connection throws, conn stays null and the finally block skips
            // close.
            conn = getStreamConn(topic);

            // A send that throws a caught exception ends the loop, so the records after it in the
            // list are not sent.
            for (ResourcePredictionHistoryRecordDto dto : historyPredictRecordDtos) {
                // Send event to the data set.
                conn.sendEvent(new StreamEvent(JsonUtil.toJson(dto)));
            }
        } catch (ServerException | DatasetNotFoundException e) {
            LOGGER.error("sendEvent error", e);
            // The finally block still closes an open connection before this return takes effect.
            return;
        } finally {
            if (conn != null) {
                LOGGER.info("Resource History Predict AccessTask druid connection is closed.");
                conn.close();
            }
        }
    }

    private IStreamDatasetConn<Object, String> getStreamConn(String dataSetName)
        throws ServerException, DatasetNotFoundException {
        DatasetConnHelper helper = DatasetConnHelper.getInstance();
        // Kafka StringSerializer is set for both key and value, which matches the JSON string
        // given to each StreamEvent.
        Map<String, Object> config = new HashMap<>(16);
        config.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        config.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        return helper.createStreamConn(dataSetName, config);
    }
}
