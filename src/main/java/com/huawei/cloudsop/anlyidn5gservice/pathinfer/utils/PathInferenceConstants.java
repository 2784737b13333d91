/*
 * Names the times.properties file and the property keys DynamicPropertyReader reads from it. Also
 * holds a REST path, keys for batch and processing results, string forms of true and false, and
 * one status map shared across the process.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PathInferenceConstants {
    public static final String TIMES_FILENAME = "times.properties";

    public static final String DELAY_TIMER = "delayTimer";

    public static final String TUNNELDATA_SAVED_TIME = "tunnelDataSavedTime";
    public static final String UUID_NUM_PRE_SECOND = "uuidNumPerSecond";
    public static final String INTERVAL_SYNC_TUNNEL = "intervalSyncTunnel";
    public static final String INTERVAL_FIX_TUNNELID = "intervalFixTunnelId";

    public static final String DOMAIN_MODEL_URL = "/rest/trafficinvcollectorservice/v1/domain/storage/models";
    public static final String KAFKA_BATCH_RECORDS = "kafkaRecords";
    public static final String HANDLE_RESULT = "handleResult";
    public static final String DATA_PERSIST_EXEC_RESULT = "dbPersistExec";

    public static final String KAFKA_CONSUMER = "kafkaConsumer";
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    /**
     * 分析模型发送告警结果
     */
    public static final String MODEL_NOTIFY_RESULT = "model_notify_result";

    /**
     * ConcurrentHashMap allows concurrent reads and writes but rejects null keys and values.
     */
    private static final Map<String, String> STATUS_MAP = new ConcurrentHashMap<>();

    /**
     * get status map
     *
     * @return the status map
     */
    public static Map<String, String> getStatusMap() {
        // Returns the live map, not a copy, so every caller reads and changes the same entries.
        return STATUS_MAP;
    }

    private PathInferenceConstants() {
    }

}
