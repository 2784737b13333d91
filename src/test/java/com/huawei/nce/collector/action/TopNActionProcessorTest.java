package com.huawei.nce.collector.action;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.collector.BasicEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TopNActionProcessorTest {
    /**
     * All headers except the source address and byte count are fixed, so the flows differ only by
     * source.
     */
    private static BasicEvent<?> flow(String src, String bytes) {
        Map<String, String> headers = new HashMap<>();
        headers.put("dev_ip", "10.0.0.1");
        headers.put("direction", "0");
        headers.put("input_snmp", "3");
        headers.put("ipv4_src_addr", src);
        headers.put("ipv4_dst_addr", "10.9.9.9");
        headers.put("inBytesInPeriod", bytes);
        BasicEvent<String> event = new BasicEvent<>();
        event.setHeaders(headers);
        return event;
    }

    @Test
    void repeatedGroupRanksByItsPeriodTotal() throws Exception {
        ActionModel model = new ActionModel();
        model.getParam().setCapacity(1);
        TopNActionProcessor processor = new TopNActionProcessor(model);
        List<BasicEvent<?>> sent = new ArrayList<>();
        // This next processor collects whatever the top-N processor passes on.
        processor.setNextProcessor(new AbstractActionProcessor() {
            @Override
            public void doProcess(BasicEvent<?> basicEvent) {
                sent.add(basicEvent);
            }

            @Override
            public void stopProcessor() {
            }
        });
        try {
            processor.doProcess(flow("10.1.1.1", "100"));
            processor.doProcess(flow("10.2.2.2", "120"));
            processor.doProcess(flow("10.1.1.1", "50"));
            // sendData is private, so it is called through reflection to emit the ranking inside
            // the test.
            Method sendData = TopNActionProcessor.class.getDeclaredMethod("sendData");
            sendData.setAccessible(true);
            sendData.invoke(processor);
        } finally {
            // Detaching the next processor first keeps anything emitted while stopping out of
            // sent.
            processor.setNextProcessor(null);
            processor.stopProcessor();
        }
        // Capacity 1 leaves a single event.
        assertEquals(1, sent.size());
        assertEquals("10.1.1.1", sent.get(0).getHeaders().get("ipv4_src_addr"));
        assertEquals("150", sent.get(0).getHeaders().get("inBytesInPeriod"));
    }
}
