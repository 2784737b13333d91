/*
 * Reads and changes the alarm thresholds of the MobileCarrier solution through the shared program,
 * checking both the served JSON and the stored tbl_alarm_threshold row. Each test that changes the
 * CPU_USAGE severity 1 threshold sends 90.0 back at its end. One does this as its last step, the
 * other in a finally block, so the read test sees the template values in either order. Every test
 * reaches the first solution, resource and metric by position.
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
 * Alarm management over REST: the thresholds that AlarmThresholdParser loaded from the threshold
 * templates at start (with AlarmShowInfoParser's show columns), their change, the alarm topics and
 * the resources of an app.
 */
class AlarmmgmtTest {
    private static AnlyModelProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = AnlyModelProgram.get();
    }

    @Test
    void thresholdsOfTheTemplatesAreServed() throws Exception {
        HttpResponse<String> rsp = program.call("GET", "/alarm/threshold?solutions=MobileCarrier", null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        // Walks to the first metric of the first resource of the first returned entry; a missing
        // level yields null, giving a NullPointerException instead of an assertion message.
        JsonNode metric = AnlyModelProgram.json(rsp).get(0).get("resources").get(0).get("metrics").get(0);
        assertEquals("CPU_USAGE", metric.get("metricId").asText());
        assertEquals("300", metric.get("alarmPeriod").asText());
        // uuid names the id column and showName joins the show columns with commas.
        assertEquals("res_ins_id", metric.get("alarmInfo").get("uuid").asText());
        assertEquals("name,managementIp", metric.get("alarmInfo").get("showName").asText());
        JsonNode thresholds = metric.get("comparelist").get(0).get("threshold");
        // Two severity levels under one compare logic: the first starts at 90, the second spans 80
        // to 90, so the bands meet at 90.
        assertEquals(2, thresholds.size());
        assertEquals(1, thresholds.get(0).get("severity").asInt());
        assertEquals(90.0, thresholds.get(0).get("lowValue").asDouble());
        assertEquals(80.0, thresholds.get(1).get("lowValue").asDouble());
        assertEquals(90.0, thresholds.get(1).get("highValue").asDouble());
    }

    @Test
    void aChangedThresholdIsStoredAndAnInvalidOneRefused() throws Exception {
        // The PUT body mirrors the GET shape, but places the metric under the resource's instances
        // and carries a single severity 1 threshold of 95.0 with compareLogic 1.
        String change = "[{\"solution\":\"MobileCarrier\",\"resources\":[{\"resourceType\":\"Node\",\"instances\":"
            + "[{\"metrics\":[{\"metricId\":\"CPU_USAGE\",\"comparelist\":[{\"compareLogic\":1,\"threshold\":"
            + "[{\"severity\":1,\"triggerType\":1,\"lowValue\":95.0}]}]}]}]}]}]";
        HttpResponse<String> rsp = program.call("PUT", "/alarm/threshold", change);
        // Success is reported in the JSON result field, so the body is parsed and checked; the
        // status code is not asserted.
        assertEquals("SUCCESS", AnlyModelProgram.json(rsp).get("result").asText(), rsp.body());
        String range = program.jdbc().queryForObject("SELECT threshold_range FROM tbl_alarm_threshold "
            + "WHERE solution = 'MobileCarrier' AND metric_id = 'CPU_USAGE' AND severity = 1", String.class);
        // The stored range uses interval notation with five decimals: lowValue 95.0 becomes
        // [95.00000,), with no upper bound because no highValue was sent.
        assertEquals("[95.00000,)", range);

        // Only compareLogic changes, from 1 to 7, so the refusal is caused by that value alone.
        String invalid = change.replace("\"compareLogic\":1", "\"compareLogic\":7");
        JsonNode refused = AnlyModelProgram.json(program.call("PUT", "/alarm/threshold", invalid));
        assertEquals("FAILED", refused.get("result").asText());
        assertEquals("param has not valid field", refused.get("info").asText());

        // Sends the template value 90.0 back so tests expecting 90 are unaffected by run order;
        // its answer is not checked.
        String back = change.replace("\"lowValue\":95.0", "\"lowValue\":90.0");
        program.call("PUT", "/alarm/threshold", back);
    }

    @Test
    void anOutsideBandThresholdIsReadBackWithBothValues() throws Exception {
        String change = "[{\"solution\":\"MobileCarrier\",\"resources\":[{\"resourceType\":\"Node\",\"instances\":"
            + "[{\"metrics\":[{\"metricId\":\"CPU_USAGE\",\"comparelist\":[{\"compareLogic\":1,\"threshold\":"
            + "[{\"severity\":1,\"triggerType\":1,\"lowValue\":90.0}]}]}]}]}]}]";
        // Derived from the base change by swapping compareLogic 1 for 5 and the single lowValue
        // for the pair 10.0 and 20.0, so only those parts differ from the body sent in finally.
        program.call("PUT", "/alarm/threshold", change.replace("\"compareLogic\":1", "\"compareLogic\":5")
            .replace("\"lowValue\":90.0", "\"lowValue\":10.0,\"highValue\":20.0"));
        try {
            JsonNode metric = AnlyModelProgram.json(program.call("GET", "/alarm/threshold?solutions=MobileCarrier", null))
                .get(0).get("resources").get(0).get("metrics").get(0);
            JsonNode out = null;
            // Searches comparelist by compareLogic rather than by index, since this request does
            // not fix the position of the compareLogic 5 entry; the last match wins.
            for (JsonNode compare : metric.get("comparelist")) {
                if (compare.get("compareLogic").asInt() == 5) {
                    out = compare.get("threshold").get(0);
                }
            }
            // path turns an absent field into a missing node whose asDouble is 0.0, so a lost
            // value fails here with the metric JSON as message. If no entry matched, out is null
            // and this line throws.
            assertEquals(10.0, out.path("lowValue").asDouble(), metric.toString());
            assertEquals(20.0, out.path("highValue").asDouble(), metric.toString());
        } finally {
            // Runs even when an assertion fails, sending compareLogic 1 with 90.0 back so later
            // tests see the template threshold.
            program.call("PUT", "/alarm/threshold", change);
        }
    }

    @Test
    void topicsAndAppResources() throws Exception {
        // The topic groups metrics by alarm period: period 300 lists CPU_USAGE under the first
        // resource of the first solution.
        JsonNode topic = AnlyModelProgram.json(program.call("GET", "/alarm/topic?solutions=MobileCarrier", null)).get(0);
        assertEquals("300", topic.get("alarmPeriods").get(0).get("alarmPeriod").asText());
        assertEquals("CPU_USAGE", topic.get("alarmPeriods").get(0).get("solutions").get(0).get("resources").get(0)
            .get("metrics").get(0).asText());

        JsonNode resources = AnlyModelProgram.json(
            program.call("GET", "/alarm/resource?solution=MobileCarrier&app=5GIDN", null));
        // With app 5GIDN, the resource list is an array of strings whose first entry is node.
        assertEquals("node", resources.get(0).asText());
        // Without the app parameter the answer body is empty, not an empty JSON array, so the raw
        // body is checked instead of being parsed.
        assertTrue(program.call("GET", "/alarm/resource?solution=MobileCarrier", null).body().isEmpty());
    }
}
