/*
 * Rewrites an event for output: the body becomes the values of the configured fields joined by
 * '|', and the headers are replaced by a new map holding only recordId and topic. Field names are
 * registered through addOutputFieldName, and each is passed through
 * OriginalMappingField.getUpdateFieldName before its header is looked up.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor.operation;

import com.huawei.nce.collect.input.kpicollectorserver.interceptor.OriginalMappingField;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.flume.Event;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OutputOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(OutputOperation.class);

    private final List<String> outputFieldsNameList = new ArrayList<>();

    /**
     * Cached list size, refreshed on every addOutputFieldName call so it always matches the list.
     */
    private int outputFieldsNameSize;

    public void addOutputFieldName(List<String> fieldNames) {
        outputFieldsNameList.addAll(fieldNames);
        outputFieldsNameSize = outputFieldsNameList.size();
    }

    public void executeOutputOperation(Event event) {
        if (outputFieldsNameList.isEmpty()) {
            return;
        }

        if (null == event.getHeaders()) {
            return;
        }

        // 按输出字段顺序将字段值用'|'拼接
        StringBuilder outputBuilder = new StringBuilder();
        for (int i = 0; i < outputFieldsNameSize; i++) {
            // A missing header is appended as the text "null"; fields a and b with a=1 and b
            // absent give "1|null".
            outputBuilder
                .append(event.getHeaders().get(OriginalMappingField.getUpdateFieldName(outputFieldsNameList.get(i))))
                .append('|');
        }
        // Strips the trailing '|'; the empty-list check above guarantees there is at least one to
        // remove.
        String message = outputBuilder.toString().substring(0, outputBuilder.length() - 1);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("output message: {}", message);
        }

        String id = event.getHeaders().get("recordId");
        String topic = event.getHeaders().get("topic");
        // All other headers are discarded; recordId or topic are stored as null values when the
        // event lacked them.
        Map<String, String> newMap = new HashMap<>();
        newMap.put("recordId", id);
        newMap.put("topic", topic);
        event.setHeaders(newMap);

        event.setBody(message.getBytes(StandardCharsets.UTF_8));
    }
}
