/*
 * Runs the operations and maintenance REST service end to end through UniCollectProgram. Its get,
 * post, put and delete send HTTP requests to the running program, and its json parses a reply
 * body. Each test names its own data from the clock or a UUID, so records left by other tests or
 * earlier runs are not matched. Tests that change shared state (the sample switch, a collection
 * instance) put it back in a finally block. Several tests write on one path and read on another:
 * samples posted to configuration are read back by the monitor endpoints, and NEs and collections
 * created on the manager's own paths must show up in the task, NE and raw-metric monitors.
 */
package com.huawei.nce.unicollectopsmaintservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.nce.collector.manager.UniCollectProgram;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * The collector's operations and maintenance service (unicollectopsmaintservice) as the program
 * serves it, over the collector manager it asks for agents, NEs, tasks, statistics and settings.
 */
class OpsMaintRestTest {
    /**
     * Prefix for every request to this service; the task test also builds a separate prefix for
     * the manager service.
     */
    private static final String BASE = "/rest/unicollectopsmaintservice";

    @Test
    void healthCheckAnswers() throws Exception {
        assertEquals(200, UniCollectProgram.get(BASE + "/v1/healthcheck").statusCode());
    }

    @Test
    void agentMonitorListsTheRegisteredAgent() throws Exception {
        JsonNode agents = UniCollectProgram.json(UniCollectProgram.get(BASE + "/v1/monitor/agent/agents"));
        assertTrue(agents.size() >= 1);
        assertFalse(agents.get(0).path("agentId").asText().isEmpty());
    }

    @Test
    void reportedAlarmIsListedAndItsRepeatCounted() throws Exception {
        long now = System.currentTimeMillis();
        // The address changes with the clock, so an alarm from an earlier run is not taken for
        // this one. For now = 1000, the third octet is 1000 / 256 % 256 = 3 and the fourth is 1000
        // % 256 = 232, which gives 10.251.3.232.
        String address = "10.251." + (now / 256 % 256) + "." + (now % 256);
        Map<String, Object> alarm = new LinkedHashMap<>();
        alarm.put("alarmType", "CREATE_TASK_FAILED_ALARM");
        alarm.put("ipAddress", address);
        alarm.put("alarmDetailInfo", "first");
        // The first report must be accepted with a true status.
        assertTrue(UniCollectProgram.json(UniCollectProgram.post(BASE + "/v1/monitor/alarm", alarm))
            .path("status").asBoolean());
        // Same type and address but new detail text. The checks below expect this to update the
        // active alarm, not add a second one.
        alarm.put("alarmDetailInfo", "second");
        UniCollectProgram.json(UniCollectProgram.post(BASE + "/v1/monitor/alarm", alarm));

        // One page of up to 1000 alarms, so the new alarm must be on it for the lookup to find it.
        JsonNode page = UniCollectProgram.json(UniCollectProgram.post(BASE + "/v1/monitor/alarm/all-alarm",
            Map.of("pageIndex", 1, "pageSize", 1000)));
        JsonNode found = null;
        for (JsonNode a : page.path("alarm_list")) {
            if (address.equals(a.path("ipAddress").asText())) {
                // The loop fails on a second match, so exactly one listed alarm may carry this
                // address.
                assertTrue(found == null, "a repeat of an active alarm adds none");
                found = a;
            }
        }
        assertTrue(found != null, page.toString());
        // Count 2 for the two reports, detail taken from the latest, and severity MAJOR even
        // though the request set no severity.
        assertEquals(2, found.path("count").asInt());
        assertEquals("second", found.path("alarmDetailInfo").asText());
        assertEquals("MAJOR", found.path("severity").asText());

        // An alarm type the service does not know is refused with a false status and this error
        // code.
        JsonNode unknown = UniCollectProgram.json(UniCollectProgram.post(BASE + "/v1/monitor/alarm",
            Map.of("alarmType", "NO_SUCH_ALARM")));
        assertFalse(unknown.path("status").asBoolean());
        assertEquals("unicollectopsmaint.alarm.unknownType", unknown.path("errorCode").asText());
    }

    @Test
    void sampleDataGivesDevicesXpathsAndCycle() throws Exception {
        // A hyphen-free UUID makes the data set unique per run, so the reads below return only
        // this test's sample.
        String dataSet = "ds_" + UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> sample = new LinkedHashMap<>();
        // Keys are spelled as the service reads them, dateSetId included.
        sample.put("dateSetId", dataSet);
        sample.put("deviceIp", "10.252.0.1");
        sample.put("xPath", "/ifm/interfaces");
        sample.put("collectCycle", 60);
        sample.put("uploadCycle", 300);
        JsonNode saved = UniCollectProgram.json(UniCollectProgram.post(BASE + "/v1/configuration/mgr/sample-data",
            List.of(sample, Map.of("dateSetId", dataSet))));
        assertEquals("unicollectopsmaint.sample.partial", saved.path("errorCode").asText());

        // Raw bodies are compared as exact JSON arrays: one device here, one xpath below.
        assertEquals("[\"10.252.0.1\"]", UniCollectProgram.get(BASE + "/v1/monitor/ne/metric-group-ne?dataSetId="
            + dataSet).body());
        assertEquals("[\"/ifm/interfaces\"]", UniCollectProgram.get(BASE + "/v1/monitor/raw-metric/xpaths?dataSetId="
            + dataSet).body());
        JsonNode cycle = UniCollectProgram.json(UniCollectProgram.get(BASE + "/v1/monitor/task/sample-cycle?dataSetId="
            + dataSet + "&deviceIp=10.252.0.1"));
        assertEquals(60, cycle.path("collectCycle").asInt());
        assertEquals(300, cycle.path("uploadCycle").asInt());
        // System time is read as a JSON number and only checked to be positive.
        assertTrue(UniCollectProgram.json(UniCollectProgram.get(BASE + "/v1/configuration/mgr/system/time")).asLong()
            > 0);
    }

    @Test
    void sampleSwitchIsHandedToTheManager() throws Exception {
        // The raw reply body is kept so the finally block can post it back unchanged, restoring
        // whatever the switch held before the test.
        String before = UniCollectProgram.get(BASE + "/v1/configuration/mgr/sample-switch").body();
        try {
            UniCollectProgram.json(UniCollectProgram.post(BASE + "/v1/configuration/mgr/sample-switch", "true"));
            assertTrue(UniCollectProgram.json(UniCollectProgram.get(BASE + "/v1/configuration/mgr/sample-switch"))
                .asBoolean());
            JsonNode configs = UniCollectProgram.json(UniCollectProgram.get(BASE + "/v3/system/config/bytype?type=COMMON"));
            // Turning the switch on must also add a maintSwitch entry to the COMMON system
            // configs.
            assertTrue(configs.path("systemConfigs").toString().contains("\"maintSwitch\""), configs.toString());
            UniCollectProgram.json(UniCollectProgram.post(BASE + "/v1/configuration/mgr/sample-switch", "false"));
            assertFalse(UniCollectProgram.json(UniCollectProgram.get(BASE + "/v1/configuration/mgr/sample-switch"))
                .asBoolean());
        } finally {
            UniCollectProgram.post(BASE + "/v1/configuration/mgr/sample-switch", before);
        }
    }

    @Test
    void systemConfigIsWrittenAndReadThroughTheManager() throws Exception {
        // Eight UUID characters keep the key unique per run. The OPSTEST type keeps the by-type
        // read apart from other config types.
        String key = "opsTest" + UUID.randomUUID().toString().substring(0, 8);
        // Key, value and type travel as query parameters, so the PUT carries no body.
        JsonNode written = UniCollectProgram.json(UniCollectProgram.put(BASE + "/v3/system/config?key=" + key
            + "&value=42&type=OPSTEST", null));
        assertTrue(written.path("status").asBoolean(), written.toString());
        JsonNode configs = UniCollectProgram.json(UniCollectProgram.get(BASE + "/v3/system/config/bytype?type=OPSTEST"));
        boolean found = false;
        for (JsonNode config : configs.path("systemConfigs")) {
            // Set only if some entry has both this key and the value 42; the |= keeps a match once
            // found.
            found |= key.equals(config.path("key").asText()) && "42".equals(config.path("value").asText());
        }
        assertTrue(found, configs.toString());
    }

    @Test
    void taskAndNeMonitorsJoinWhatTheManagerRuns() throws Exception {
        // The id serves as both the NE uuid and the collection's appName.
        String id = "ops-" + UUID.randomUUID().toString().substring(0, 8);
        String manager = "/rest/unicollectmanagerservice/v3";
        Map<String, Object> ne = new LinkedHashMap<>();
        ne.put("uuid", id);
        ne.put("ip", "127.0.0.41");
        ne.put("groupId", "default");
        // The NE is registered on the manager first, because the collection below refers to it by
        // uuid in neInfos.
        UniCollectProgram.json(UniCollectProgram.put(manager + "/ne/base", List.of(ne)));
        // Hand-built JSON body: a 60-second interval collecting metric group mg1 on the NE
        // resource of this one NE. The returned instanceId is what the monitors must report.
        String instance = UniCollectProgram.json(UniCollectProgram.post(manager + "/collection",
            "{\"appName\":\"" + id + "\",\"collectInterval\":60,\"collectMetric\":{\"resource\":\"NE\","
                + "\"names\":[\"mg1\"]},\"neInfos\":[{\"baseInfo\":{\"uuid\":\"" + id + "\"}}]}"))
            .path("instanceId").asText();
        // From here on the instance exists, so the finally block deletes it even when an assertion
        // fails.
        try {
            JsonNode tasks = UniCollectProgram.json(UniCollectProgram.get(BASE + "/v1/monitor/task/collect-tasks"));
            // findValuesAsText gathers instanceId at any depth, so the nesting of the task list
            // does not matter.
            assertTrue(tasks.findValuesAsText("instanceId").contains(instance), tasks.toString());
            JsonNode instances = UniCollectProgram.json(UniCollectProgram.get(BASE
                + "/v1/monitor/task/collect-intances?resourceType=NE"));
            assertTrue(instances.findValuesAsText("uuid").contains(instance));

            // The refresh reports how many collection infos it built, and the next read must
            // return exactly that many.
            JsonNode refreshed = UniCollectProgram.json(UniCollectProgram.get(BASE
                + "/v1/monitor/task/refresh-collect-info"));
            JsonNode infos = UniCollectProgram.json(UniCollectProgram.get(BASE
                + "/v1/monitor/task/collection-infos"));
            assertEquals(refreshed.path("collectionInfos").asInt(), infos.size());
            JsonNode info = null;
            // If several infos match, the last one wins. The checks then tie that info to this
            // instance, to the NE address, and to one agent id shared by its task and agent parts.
            for (JsonNode i : infos) {
                if (id.equals(i.path("neInfo").path("neUuid").asText())) {
                    info = i;
                }
            }
            assertTrue(info != null, infos.toString());
            assertEquals(instance, info.path("collectInstanceInfo").path("uuid").asText());
            assertEquals("127.0.0.41", info.path("neInfo").path("neIp").asText());
            assertEquals(info.path("taskInfo").path("agentId").asText(), info.path("agentInfo").path("agentId").asText());

            JsonNode nes = UniCollectProgram.json(UniCollectProgram.get(BASE
                + "/v1/monitor/ne/collecting-ne?ip=127.0.0.41"));
            assertTrue(nes.findValuesAsText("neUuid").contains(id), nes.toString());
            JsonNode metrics = UniCollectProgram.json(UniCollectProgram.get(BASE + "/v1/monitor/raw-metric/infos"));
            assertTrue(metrics.findValuesAsText("neUuid").contains(id), metrics.toString());
            // Packet counts over a 600000 ms interval are only checked to be a JSON array.
            assertTrue(UniCollectProgram.json(UniCollectProgram.get(BASE
                + "/v3/statistic/packet-count?interval=600000")).isArray());
        } finally {
            UniCollectProgram.delete(manager + "/collection/" + instance);
        }
    }
}
