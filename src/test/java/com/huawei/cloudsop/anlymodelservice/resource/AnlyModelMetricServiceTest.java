/*
 * Starts an enable action, polls its result by task id, then finds the task in the monitor task
 * list. A second test posts an action without app and shows that a type with no tasks lists
 * nothing.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.cloudsop.anlymodelservice.AnlyModelProgram;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Metric monitoring over REST: an action runs as a queued task whose result is read by its id,
 * and the monitor task list shows it finished.
 */
class AnlyModelMetricServiceTest {
    private static AnlyModelProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = AnlyModelProgram.get();
    }

    @Test
    void anActionRunsAsATaskAndItsResultIsRead() throws Exception {
        // Start time of this test, sent later as createTime so the task list is asked for tasks
        // from this moment on.
        long since = System.currentTimeMillis();
        // MetricTestNode with an empty monitor item list gives a task that has nothing to report.
        JsonNode started = AnlyModelProgram.json(program.call("POST", "/metrics/action?action-id=enable",
            "{\"solution\":\"MobileCarrier\",\"app\":\"5GIDN\",\"resItem\":{\"measurableType\":\"MetricTestNode\","
                + "\"monitorItems\":[]}}"));
        assertEquals("SUCCESS", started.get("status").asText(), started.toString());
        long taskId = started.get("taskId").asLong();

        String result = "";
        // Polls up to 100 times at 100 ms, about 10 seconds, treating an empty 200 body as a
        // result not ready yet.
        for (int i = 0; i < 100 && result.isEmpty(); i++) {
            HttpResponse<String> rsp = program.call("GET", "/metrics/action/result?taskId=" + taskId, null);
            assertEquals(200, rsp.statusCode());
            result = rsp.body();
            Thread.sleep(100);
        }
        // An action with no monitor items ends with an empty metric result list.
        assertEquals("{\"metricResList\":[]}", result);

        JsonNode tasks = AnlyModelProgram.json(program.call("GET",
            "/monitor/tasks?measurableType=MetricTestNode&createTime=" + since, null));
        // The last entry of the list is taken as this test's task.
        JsonNode task = tasks.get(tasks.size() - 1);
        assertEquals(taskId, task.get("taskId").asLong());
        assertEquals("FINISH", task.get("state").asText());
        assertEquals("enable", task.get("operateType").asText());
    }

    @Test
    void anActionWithoutAppIsRefused() throws Exception {
        JsonNode rsp = AnlyModelProgram.json(program.call("POST", "/metrics/action?action-id=enable",
            "{\"solution\":\"MobileCarrier\",\"resItem\":{\"measurableType\":\"Node\",\"monitorItems\":[]}}"));
        assertEquals("FAIL", rsp.get("status").asText());
        // The refused action reports task id 0, so there is no task to poll.
        assertEquals(0, rsp.get("taskId").asLong());
        // The task list of a type with no tasks has an empty body, not an empty JSON array.
        assertTrue(program.call("GET", "/monitor/tasks?measurableType=NoSuchType", null).body().isEmpty());
    }
}
