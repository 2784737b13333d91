/*
 * Checks that a second start on a running CollectTaskResultConsumer leaves the first handler in
 * charge. The test publishes one event to a fresh topic and sets short intervals. It starts the
 * consumer twice under different groups, then waits until either handler records something. Only
 * the first handler may receive the task id.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.core.kafka.consumer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class CollectTaskResultConsumerTest {
    @Test
    void aSecondStartLeavesTheRunningLoopWithItsHandler() throws Exception {
        // A random topic keeps this run from seeing events left by other runs.
        String topic = "collect_result_" + UUID.randomUUID();
        DatasetConnHelper.getInstance().<String, String>createStreamConn(topic, null)
            .sendEvent(new StreamEvent<>("t-1", "{\"taskId\":\"t-1\"}"));
        CollectTaskResultConsumer consumer = new CollectTaskResultConsumer();
        consumer.setTopicName(topic);
        consumer.setConnWaitInterval(10);
        consumer.setReadTimeout(50);
        consumer.setWaitInterval(50);
        // The handlers may run on the consumer's own thread while the test thread reads these
        // lists, so thread-safe lists are used.
        List<String> first = new CopyOnWriteArrayList<>();
        List<String> second = new CopyOnWriteArrayList<>();

        consumer.start("group_first_" + topic, event -> first.add(event.getTaskId()));
        // A distinct group means that, had this start taken effect, the second handler could
        // receive the event independently of the first.
        consumer.start("group_second_" + topic, event -> second.add(event.getTaskId()));
        // Waits at most 100 × 50 ms = 5 s and stops as soon as either list is non-empty.
        for (int i = 0; i < 100 && first.isEmpty() && second.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // The loop never ends; let it idle for the rest of the run.
        consumer.setWaitInterval(60000);

        assertEquals(List.of("t-1"), first);
        // An empty second list shows the second handler was never installed.
        assertEquals(List.of(), second);
    }
}
