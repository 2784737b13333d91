/*
 * Checks the data service's REST endpoints over HTTP through CollectorServicesProgram, whose first
 * call starts all the services. The tests cover the health check, a subscription's create, list
 * and delete round trip, and the error codes for a repeated, incomplete or unknown subscription.
 * They also cover alarm monitoring jobs filtered by severity, over an alarm reported to the
 * operations service. Random app names and an address derived from the time let each test pick out
 * its own records from data left by other tests or runs.
 */
package com.huawei.nce.unicollectdataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.nce.unicollectopsmaintservice.CollectorServicesProgram;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * The collector's data service (unicollectdataservice) as the program serves it: health check,
 * data subscriptions, and alarm monitoring jobs over the alarms the operations service holds.
 */
class DataServiceRestTest {
    private static final String BASE = "/rest/unicollectdataservice/v1";

    @Test
    void healthCheckAnswers() throws Exception {
        // Every helper call goes through send, which starts the services on its first use. Calling
        // get here is therefore enough to bring the program up.
        assertEquals(200, CollectorServicesProgram.get(BASE + "/healthcheck").statusCode());
    }

    @Test
    void subscriptionIsCreatedListedAndRemoved() throws Exception {
        // A random app name keeps the create from hitting the exists error caused by a
        // subscription with the same name left by another test.
        Map<String, Object> param = subscription("app-" + UUID.randomUUID());
        // json throws an AssertionError on any status other than 200, so only the body's status
        // field is left to check.
        JsonNode created = CollectorServicesProgram.json(CollectorServicesProgram.post(BASE + "/data-subscription", param));
        assertTrue(created.path("status").asBoolean());
        String id = created.path("subscriptionId").asText();

        JsonNode list = CollectorServicesProgram.json(CollectorServicesProgram.get(BASE + "/data-subscription"));
        assertTrue(list.findValuesAsText("subscriptionId").contains(id));

        JsonNode removed = CollectorServicesProgram.json(CollectorServicesProgram.delete(BASE + "/data-subscription/" + id));
        assertTrue(removed.path("status").asBoolean());
        list = CollectorServicesProgram.json(CollectorServicesProgram.get(BASE + "/data-subscription"));
        assertFalse(list.findValuesAsText("subscriptionId").contains(id));
    }

    @Test
    void subscriptionRulesRefuseRepeatsIncompleteAndUnknown() throws Exception {
        Map<String, Object> param = subscription("app-" + UUID.randomUUID());
        String id = CollectorServicesProgram.json(CollectorServicesProgram.post(BASE + "/data-subscription", param))
            .path("subscriptionId").asText();
        try {
            // Posting the same app name again is expected to be refused. The refusal should report
            // the existing subscription's id rather than a new id.
            JsonNode again = CollectorServicesProgram.json(CollectorServicesProgram.post(BASE + "/data-subscription", param));
            assertFalse(again.path("status").asBoolean());
            assertEquals("unicollectdata.subscription.exists", again.path("errorCode").asText());
            assertEquals(id, again.path("subscriptionId").asText());

            // Map.of builds a new destination with an empty type while the app name stays the
            // same. Such a destination is expected to fail the parameter check, not the repeat
            // check.
            param.put("destination", Map.of("type", "", "address", "x"));
            JsonNode incomplete = CollectorServicesProgram.json(CollectorServicesProgram.post(BASE + "/data-subscription", param));
            assertEquals("unicollectdata.subscription.paramsWrong", incomplete.path("errorCode").asText());
        } finally {
            // The finally block removes the subscription even when an assertion fails. Once it is
            // gone, a second delete of the same id must report notExist.
            CollectorServicesProgram.delete(BASE + "/data-subscription/" + id);
        }
        JsonNode unknown = CollectorServicesProgram.json(CollectorServicesProgram.delete(BASE + "/data-subscription/" + id));
        assertEquals("unicollectdata.subscription.notExist", unknown.path("errorCode").asText());
    }

    @Test
    void alarmMonitoringJobTakesTheReportedAlarms() throws Exception {
        long start = System.currentTimeMillis();
        String address = "10.250." + (start / 256 % 256) + "." + (start % 256);
        Map<String, Object> alarm = new LinkedHashMap<>();
        alarm.put("alarmType", "NO_AVAILABLE_AGENT_ALARM");
        alarm.put("ipAddress", address);
        alarm.put("sourceModule", "manager");
        alarm.put("alarmDetailInfo", "data service test");
        assertTrue(CollectorServicesProgram.json(CollectorServicesProgram.post("/rest/unicollectopsmaintservice/v1/monitor/alarm",
            alarm)).path("status").asBoolean());

        Map<String, Object> param = new LinkedHashMap<>();
        param.put("severities", List.of(2));
        // The start time is taken before the alarm is posted, so the alarm falls inside the job's
        // time window.
        param.put("startTime", start);
        JsonNode job = CollectorServicesProgram.json(CollectorServicesProgram.post(BASE + "/alarm/fmdata/alarm-monitoring-jobs", param));
        String jobId = job.path("jobId").asText();
        assertTrue(job.path("total").asInt() >= 1);

        JsonNode page = CollectorServicesProgram.json(CollectorServicesProgram.get(BASE + "/alarm/fault/alarm-monitoring-jobs/" + jobId
            + "/result?offset=0&limit=1000&clientId=test"));
        JsonNode record = null;
        // The loop scans every record and keeps the last one whose address matches. The page text
        // serves as the failure message if none matches.
        for (JsonNode r : page.path("records")) {
            if (address.equals(r.path("address").asText())) {
                record = r;
            }
        }
        assertTrue(record != null, page.toString());
        assertEquals("No Collection Agent Is Available", record.path("alarmName").asText());
        assertEquals(2, record.path("severity").asInt());

        // The alarm is expected at severity 2, so a job limited to severity 1 must not list its
        // address.
        param.put("severities", List.of(1));
        JsonNode critical = CollectorServicesProgram.json(CollectorServicesProgram.post(BASE + "/alarm/fmdata/alarm-monitoring-jobs",
            param));
        JsonNode none = CollectorServicesProgram.json(CollectorServicesProgram.get(BASE + "/alarm/fault/alarm-monitoring-jobs/"
            + critical.path("jobId").asText() + "/result"));
        assertFalse(none.path("records").findValuesAsText("address").contains(address));

        // An unknown job id is expected to give 404. The status is read directly, because json
        // would throw on it.
        assertEquals(404, CollectorServicesProgram.get(BASE + "/alarm/fault/alarm-monitoring-jobs/nojob/result").statusCode());
    }

    /**
     * The destination is a REST type with a path address, which the create is expected to accept.
     */
    private static Map<String, Object> subscription(String appName) {
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("appName", appName);
        param.put("destination", Map.of("type", "REST", "address", "/rest/test/v1/data"));
        return param;
    }
}
