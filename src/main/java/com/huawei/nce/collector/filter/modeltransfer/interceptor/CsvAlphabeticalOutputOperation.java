/*
 * Builds a CSV body from every event header, ordered by header name and not by any configured
 * field list, for messages that have no transfer rules. For a BasicEvent, the source IP and the
 * timestamp come first as two extra columns. Only values are written, so a value's column depends
 * on which keys are present.
 */
package com.huawei.nce.collector.filter.modeltransfer.interceptor;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.flume.Event;

/**
 * Define Csv output alphabetical order class
 *
 */
public class CsvAlphabeticalOutputOperation implements OutputOperation {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CsvOutputOperation.class);

    /**
     * To execute Csv output operation, writing the header values ordered by header name
     *
     * @param event event data
     */
    @Override
    public void executeOutputOperation(Event event) {
        Map<String, String> map = event.getHeaders();
        // With no header map, the body is left untouched.
        if(map == null) {
            LOGGER.error("event header is null,please check the header");
            return;
        }
        // The entries are copied to a list because the header map itself has no ordering that can
        // be sorted.
        List<Map.Entry<String, String>> list = new ArrayList<>(map.entrySet());
        // sort by key name, Ascending order
        Collections.sort(list, (o1, o2) -> o1.getKey().compareTo(o2.getKey()));
        StringBuilder stringBuilder = new StringBuilder(128);
        //source ip first
        if (event instanceof BasicEvent) {
            stringBuilder.append(((BasicEvent) event).getSourceIP()).append(',');
            stringBuilder.append(String.valueOf(((BasicEvent) event).getTimestamp())).append(',');
        }
        // Headers {b=2, a=1} on a plain event give "1,2"; a null value is appended as the text
        // "null".
        for(Map.Entry<String, String> filedName : list){
            stringBuilder.append(filedName.getValue()).append(',');
        }
        // This cuts off the trailing comma left by the last append.
        String message = stringBuilder.substring(0, stringBuilder.length() - 1);
        event.setBody(message.getBytes(StandardCharsets.UTF_8));
    }
}
