package com.huawei.nce.collector.filter.modeltransfer.interceptor;

import com.huawei.nce.collector.filter.modeltransfer.util.MappingField;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.flume.Event;

/**
 * Define csv output operation class
 *
 */
public class CsvOutputOperation implements OutputOperation {
    /**
     * output field name list
     */
    private final List<String> outputNameList = new ArrayList<>();

    /**
     * to add output field name list
     *
     * @param fieldNames new field name list
     */
    public void addOutputNames(List<String> fieldNames) {
        // Names are appended. Repeated calls extend the column list, and a duplicate name gives a
        // duplicate column.
        outputNameList.addAll(fieldNames);
    }

    /**
     * To execute Csv output operation, according to the output field order in csv file
     *
     * @param event event data
     */
    @Override
    public void executeOutputOperation(Event event) {
        // With no configured names or no headers, the body is left as it was.
        if (CollectionUtils.isEmpty(outputNameList) || event.getHeaders() == null) {
            return;
        }

        StringBuilder outputBuilder = new StringBuilder(128);
        // Columns follow the configured order, each name resolved through MappingField. A name
        // with no header writes the text "null", because StringBuilder appends a null String that
        // way.
        for (String fieldName : outputNameList) {
            outputBuilder
                .append(event.getHeaders().get(MappingField.getInstance().getCurrentName(fieldName)))
                .append(',');
        }
        String message = outputBuilder.substring(0, outputBuilder.length() - 1);
        event.setBody(message.getBytes(StandardCharsets.UTF_8));
    }
}
