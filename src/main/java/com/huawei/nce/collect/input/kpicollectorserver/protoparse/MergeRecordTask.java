/*
 * Turns a map from Kafka topic to record strings into one event per topic. The topic is stored
 * under the header key, all of that topic's records are concatenated in the body, and each event
 * is handed to the shared event handler.
 */
package com.huawei.nce.collect.input.kpicollectorserver.protoparse;

import com.huawei.nce.collect.input.kpicollectorserver.model.CommonConstant;
import com.huawei.nce.collect.input.kpicollectorserver.utils.IEventHandlerProxy;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.IEventHandler;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <br>合并topic相同的记录成一条事件发送<br>
 */
public final class MergeRecordTask {
    /**
     * Resolved once when the class initializes; if the proxy has no handler at that moment this
     * stays null, and every later call builds events without appending them anywhere.
     */
    private static final IEventHandler HANDLER = IEventHandlerProxy.getInstance().getHandler();

    private MergeRecordTask() {

    }

    /**
     * 根据kafka的主题合并记录，每个主题生成一条事件
     *
     * @param needMergeTopicRecords ：需要合并的主题和对应的数据记录
     * @param timeStamp             ：事件时间戳
     */
    public static void mergeBaseOnKafkaTopic(Map<String, List<String>> needMergeTopicRecords, String timeStamp) {
        for (Map.Entry<String, List<String>> entry : needMergeTopicRecords.entrySet()) {
            String topic = entry.getKey();
            BasicEvent<?> newEvent = new BasicEvent<>();
            Map<String, String> itemsMap = new HashMap<>();
            itemsMap.put(CommonConstant.KAFKA_TOPIC_KEY, topic);
            newEvent.setHeaders(itemsMap);
            StringBuilder mergedRecord = new StringBuilder();
            if (needMergeTopicRecords.containsKey(topic)) {
                for (String record : needMergeTopicRecords.get(topic)) {
                    // Each record becomes LEFT_SPLIT, timestamp, ELEMENT_SPLIT, record,
                    // RIGHT_SPLIT; for timestamp "100" and records "a" and "b" the body is
                    // "[100|a][100|b]", and an empty list yields an empty body that is still
                    // appended.
                    mergedRecord.append(CommonConstant.LEFT_SPLIT).append(timeStamp)
                            .append(CommonConstant.ELEMENT_SPLIT).append(record).append(CommonConstant.RIGHT_SPLIT);
                }
            }
            newEvent.setBody(mergedRecord.toString().getBytes(StandardCharsets.UTF_8));
            if (HANDLER != null) {
                HANDLER.append(newEvent);
            }
        }
    }
}
