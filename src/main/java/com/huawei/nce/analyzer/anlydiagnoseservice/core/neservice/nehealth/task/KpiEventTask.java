/*
 * Sends KPI events to the fixed topic topic_analysis_event_data for event analysis. Each
 * KpiEventDataDto is first turned into a JSON string, which becomes the record data of an
 * AnalysisEventData envelope tagged with type "kpi". The envelope is then turned into JSON again,
 * so a consumer has to parse twice to reach the KPI fields. The connection handling follows
 * DruidDataAccessTask: one connection per run, closed in finally, with server and
 * dataset-not-found errors logged and the rest of the batch dropped.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.task;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.AnalysisEventData;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.KpiEventDataDto;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KpiEventTask implements Runnable {
    // logger
    private static final Logger LOGGER = LoggerFactory.getLogger(KpiEventTask.class);

    /**
     * The stream dataset every event from this task goes to, whatever the records contain.
     */
    private static final String TOPIC_NAME = "topic_analysis_event_data";

    /**
     * Record type written into each envelope so that consumers of the shared topic can tell KPI
     * events apart from other kinds.
     */
    private static final String EVENT_TYPE = "kpi";

    // KPI告警信息
    private final List<KpiEventDataDto> abnormalKpiRecords;

    /**
     * 构造方法
     *
     * @param abnormalKpiRecordEntities abnormalKpiRecordEntities
     */
    public KpiEventTask(List<KpiEventDataDto> abnormalKpiRecordEntities) {
        this.abnormalKpiRecords = abnormalKpiRecordEntities;
    }

    @Override
    public void run() {
        // Kept null until getStreamConn returns, so finally closes only a connection that was
        // actually opened.
        IStreamDatasetConn<String, String> conn = null;
        try {
            // kafka连接
            conn = getStreamConn(TOPIC_NAME);
            // A null list throws a NullPointerException here; only the two checked exceptions are
            // caught, so it propagates, but finally still closes the open connection first.
            for (KpiEventDataDto abnormalKpiRecord : abnormalKpiRecords) {
                // A new envelope is made for each record, so no state is shared between sent
                // events.
                AnalysisEventData eventData = new AnalysisEventData();
                eventData.setRecordData(JsonUtil.toJson(abnormalKpiRecord));
                eventData.setRecordType(EVENT_TYPE);
                // A send failure ends the loop and the records after it are not sent.
                conn.sendEvent(new StreamEvent(JsonUtil.toJson(eventData)));
            }
        } catch (ServerException | DatasetNotFoundException e) {
            LOGGER.error("send kpi Event error", e);
        } finally {
            // 关闭连接
            if (conn != null) {
                LOGGER.info("Close kpi event send task.");
                conn.close();
            }
        }
    }

    /**
     * Builds the same string-serializer configuration as DruidDataAccessTask; the key and value
     * types must stay String to match the connection type.
     */
    private IStreamDatasetConn<String, String> getStreamConn(String dataSetName) throws ServerException,
            DatasetNotFoundException {
        DatasetConnHelper helper = DatasetConnHelper.getInstance();
        Map<String, Object> config = new HashMap<>(16);
        config.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        config.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");

        return helper.createStreamConn(dataSetName, config);
    }
}
