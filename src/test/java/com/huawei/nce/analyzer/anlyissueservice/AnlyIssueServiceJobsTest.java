/*
 * Tests the issue service's REST jobs against the running program and its database, plus some
 * beans read directly from its Spring context. Each test names its rows with the random run prefix
 * and removes them in a finally block, so reruns and other tests do not see them. The issue helper
 * writes an issue with its base-station relation in a region unique to the run, and the region and
 * dashboard queries rely on that. The flow event test holds the service's Quartz cron job, feeds
 * events through the analytics stream, fires the job once and follows the events into an issue and
 * then into recovery.
 */
package com.huawei.nce.analyzer.anlyissueservice;

import static com.huawei.nce.analyzer.anlyissueservice.AnlyIssueServiceProgram.BASE;
import static com.huawei.nce.analyzer.anlyissueservice.AnlyIssueServiceProgram.call;
import static com.huawei.nce.analyzer.anlyissueservice.AnlyIssueServiceProgram.get;
import static com.huawei.nce.analyzer.anlyissueservice.AnlyIssueServiceProgram.jdbc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.config.KpiClassificationRecord;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.service.NeHealthKpiInfoConfigService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.result.DiagnoseResultQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.result.model.ResultDefinition;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.init.IssueTaskInitCache;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2.config.OdaeKafkaProperties;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor.IncrementCronTaskMonitor;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * One call per job of the issue service (each delegate reached through its REST resource as the
 * program serves it), with the database rows the call reads or writes.
 */
class AnlyIssueServiceJobsTest {
    /**
     * Shared across tests, used both to parse responses and to write the event JSON.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    private static JdbcTemplate db;

    /**
     * Eight hex characters from a random UUID, new for each test instance; every id and region
     * built in a test starts with it, so cleanup by LIKE run% stays within the test.
     */
    private final String run = UUID.randomUUID().toString().substring(0, 8);

    @BeforeAll
    static void start() throws Exception {
        db = jdbc();
    }

    /**
     * Encodes a query parameter value as UTF-8 form data, so values holding JSON or spaces survive
     * in the URL.
     */
    private static String q(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * The region is "region-" + run, so region filters return only this test's issues; the base
     * station also feeds the issue's name and description.
     */
    private void issue(String id, String appearance, long startTime, int status, String nodeb) {
        db.update("INSERT INTO tbl_issue_info (issue_id, task_id, issue_name, issue_appearance, issue_type, start_time, "
                + "status, affect_service_num, issue_appearance_desc, region_name) VALUES (?, 't', ?, ?, 'issue', ?, ?, 2, "
                + "?, ?)", id, nodeb + " issue", appearance, startTime, status, nodeb + " desc", "region-" + run);
        db.update("INSERT INTO tbl_issue_nodeb_relation (issue_id, flow_id, basestation_name, basestation_ip) "
                + "VALUES (?, 'f', ?, '10.0.0.1')", id, nodeb);
    }

    /**
     * Removes the relation rows first, then the issues they point to.
     */
    private void dropIssues() {
        db.update("DELETE FROM tbl_issue_nodeb_relation WHERE issue_id LIKE ?", run + "%");
        db.update("DELETE FROM tbl_issue_info WHERE issue_id LIKE ?", run + "%");
    }

    /**
     * The body's data field holds JSON as a string, so it is parsed twice.
     */
    private static JsonNode data(HttpResponse<String> response) throws Exception {
        JsonNode body = JSON.readTree(response.body());
        return JSON.readTree(body.get("data").asText());
    }

    @Test
    void serviceInfoNamesTheService() throws Exception {
        HttpResponse<String> response = get(BASE + "/serviceinfo");
        assertEquals(200, response.statusCode());
        assertEquals("AnlyIssueService", response.body());
    }

    @Test
    void healthCheckAnswersOk() throws Exception {
        assertEquals(200, get(BASE + "/healthcheck").statusCode());
    }

    @Test
    void issueConfigIsReadAndUpdatedByName() throws Exception {
        // The name includes the run, so the lookup below finds only this row.
        String name = "param-" + run;
        db.update("INSERT INTO tbl_algorithm_param (group_name, param_name, param_value, is_default) VALUES ('cfg', ?, "
                + "'5', 1)", name);
        try {
            JsonNode configs = JSON.readTree(get(BASE + "/issue-config").body());
            boolean listed = false;
            // Scans the whole list, since other parameters are listed too.
            for (JsonNode config : configs) {
                listed |= name.equals(config.get("issueParamName").asText()) && config.get("issueParamValue").asInt() == 5;
            }
            assertTrue(listed, configs.toString());

            HttpResponse<String> updated = call("PUT", BASE + "/issue-config",
                    "[{\"issueParamName\":\"" + name + "\",\"issueParamValue\":7}]");
            assertEquals("success", JSON.readTree(updated.body()).get("status").asText(), updated.body());
            // The value is stored as text, so it reads back as "7".
            assertEquals("7", db.queryForObject("SELECT param_value FROM tbl_algorithm_param WHERE param_name = ?",
                    String.class, name));
        } finally {
            db.update("DELETE FROM tbl_algorithm_param WHERE param_name = ?", name);
        }
    }

    @Test
    void confirmMarksTheIssuesConfirmed() throws Exception {
        issue(run + "-c", "ServiceIssue.Num.001", System.currentTimeMillis(), 1, "S1");
        try {
            // The body is a JSON array of issue ids.
            HttpResponse<String> response = call("PUT", BASE + "/issue-status?operate=confirm", "[\"" + run + "-c\"]");
            assertEquals("OK", JSON.readTree(response.body()).get("result").asText(), response.body());
            assertEquals(1, db.queryForObject("SELECT confirmation_status FROM tbl_issue_info WHERE issue_id = ?",
                    Integer.class, run + "-c"));
        } finally {
            dropIssues();
        }
    }

    @Test
    void dashboardCountsTheIssuesOfTheWeekPerBaseStation() throws Exception {
        // Two issues of the same base station one and two minutes ago; the run's region has no
        // other issues, so the top list has a single station counting 2.
        long now = System.currentTimeMillis();
        String station = "bs-" + run;
        issue(run + "-d1", "ServiceIssue.Num.001", now - 60000, 1, station);
        issue(run + "-d2", "ServiceIssue.Num.005", now - 120000, 1, station);
        try {
            JsonNode top = JSON.readTree(get(BASE + "/dashboard/top-nodebs?region=" + q("region-" + run)).body());
            assertEquals(1, top.size(), top.toString());
            assertEquals(station, top.get(0).get("nodebName").asText());
            assertEquals(2, top.get(0).get("issueCount").asInt());
        } finally {
            dropIssues();
        }
    }

    @Test
    void innerTopFlowsOfAnIssueWithoutEventsIsAnError() throws Exception {
        // No event relation rows exist for this issue, which the endpoint answers with an error
        // result.
        issue(run + "-t", "ServiceIssue.Num.001", System.currentTimeMillis(), 1, "S1");
        try {
            JsonNode body = JSON.readTree(get(BASE + "/inner/issue-detail/top3-ifit-flows?issueId=" + run
                    + "-t&domainType=ipran").body());
            assertEquals("ERROR", body.get("result").asText(), body.toString());
            assertEquals("issue has no events", body.get("message").asText());
        } finally {
            dropIssues();
        }
    }

    @Test
    void issueQueryFindsTheIssuesOfTheRegion() throws Exception {
        long now = System.currentTimeMillis();
        issue(run + "-q", "ServiceIssue.Num.003", now - 60000, 1, "S1");
        try {
            // An issue a minute before endTime falls inside the week that userDefinedPeriod names.
            String condition = "{\"pageNum\":1,\"pageSize\":10,\"orderBy\":\"occurTime\",\"sort\":\"desc\",\"endTime\":"
                    + now + ",\"area\":\"region-" + run + "\"}";
            HttpResponse<String> response = call("POST", BASE + "/issues/query?userDefinedPeriod=WEEK", condition);
            JsonNode data = data(response);
            assertEquals(1, data.get("issueNum").asInt(), response.body());
            assertEquals(run + "-q", data.get("issueFaultInfoList").get(0).get("issueId").asText());
        } finally {
            dropIssues();
        }
    }

    @Test
    void diagnoseTimeoutMovesDiagnosingIssuesToFailed() throws Exception {
        // Status 0 with a diagnosis that started an hour ago (3,600,000 ms); the call moves it to
        // status 2.
        issue(run + "-f", "ServiceIssue.Num.001", System.currentTimeMillis(), 0, "S1");
        db.update("UPDATE tbl_issue_info SET diag_start_time = ? WHERE issue_id = ?", System.currentTimeMillis() - 3600000L,
                run + "-f");
        try {
            assertEquals(200, call("PUT", BASE + "/issue-fault/diagnose-failed", null).statusCode());
            assertEquals(2, db.queryForObject("SELECT status FROM tbl_issue_info WHERE issue_id = ?", Integer.class,
                    run + "-f"));
        } finally {
            dropIssues();
        }
    }

    @Test
    void incidentInformationOfRelatedIssues() throws Exception {
        // Start time 1000 ms, which the incident record echoes unchanged.
        issue(run + "-i", "ServiceIssue.Num.001", 1000L, 1, "S1");
        try {
            HttpResponse<String> response = call("POST", BASE + "/inner/issue-incident/related-issues",
                    "{\"issues\":[\"" + run + "-i\"],\"pageSize\":10,\"currentPage\":1}");
            JsonNode body = JSON.readTree(response.body());
            assertEquals("OK", body.get("result").asText(), response.body());
            assertEquals(1, body.get("totalNum").asInt());
            JsonNode incident = body.get("IncidentData").get(0);
            assertEquals("Base Station", incident.get("issueType").asText());
            assertEquals(1000L, incident.get("startTime").asLong());
        } finally {
            dropIssues();
        }
    }

    @Test
    void networkRelatedIssuesAnswerAsTheIncidentQuery() throws Exception {
        // An empty id list answers a total of 0.
        HttpResponse<String> response = call("POST", BASE + "/inner/network-issue/related-issues",
                "{\"issues\":[],\"pageSize\":10,\"currentPage\":1}");
        assertEquals(200, response.statusCode());
        assertEquals(0, JSON.readTree(response.body()).get("totalNum").asInt(), response.body());
    }

    @Test
    void expiredSubTasksAreDeleted() throws Exception {
        String id = "sub-" + run;
        // begin_time 1000 ms makes the sub-task old enough to count as expired.
        db.update("INSERT INTO tbl_sub_task_info (sub_task_id, task_id, status, begin_time) VALUES (?, ?, 'succ', 1000)",
                id, "task-" + run);
        try {
            HttpResponse<String> response = call("DELETE", BASE + "/subtasks/expired", null);
            assertEquals("OK", JSON.readTree(response.body()).get("result").asText(), response.body());
            assertEquals(0, db.queryForObject("SELECT COUNT(*) FROM tbl_sub_task_info WHERE sub_task_id = ?",
                    Integer.class, id));
        } finally {
            db.update("DELETE FROM tbl_sub_task_info WHERE sub_task_id = ?", id);
        }
    }

    @Test
    void diagnoseDetailDeleteRemovesTheDiagnoseRecords() throws Exception {
        String issueId = run + "-x";
        db.update("INSERT INTO tbl_diagnose_issue (issue_id, event_time) VALUES (?, 1000)", issueId);
        db.update("INSERT INTO tbl_diagnose_fault_detail (fault_id, issue_id) VALUES (?, ?)", issueId + "-fault", issueId);
        // The parameter value is itself a JSON object naming the ids, URL-encoded.
        HttpResponse<String> response = call("DELETE", BASE + "/diagnose-detail?issueIds="
                + q("{\"issueIds\":[\"" + issueId + "\"]}"), null);
        assertEquals(200, response.statusCode(), response.body());
        assertEquals(0, db.queryForObject("SELECT COUNT(*) FROM tbl_diagnose_issue WHERE issue_id = ?", Integer.class,
                issueId));
        assertEquals(0, db.queryForObject("SELECT COUNT(*) FROM tbl_diagnose_fault_detail WHERE issue_id = ?",
                Integer.class, issueId));
    }

    @Test
    void reroutingWithoutFaultLocationGivesNoUuid() throws Exception {
        issue(run + "-r", "ServiceIssue.Num.001", System.currentTimeMillis(), 1, "S1");
        try {
            // No fault location is stored for the issue, so the answer holds an empty uuid.
            HttpResponse<String> response = call("POST", BASE + "/fault-recover/rerouting?issueId=" + run + "-r&type=1",
                    "{}");
            assertEquals(200, response.statusCode(), response.body());
            assertEquals("", JSON.readTree(response.body()).get("uuid").asText());
        } finally {
            dropIssues();
        }
    }

    @Test
    void kpiEventsOfAPage() throws Exception {
        HttpResponse<String> response = call("POST", BASE + "/nehealth/kpi-events/query", "{\"pageSize\":10,\"pageIndex\":1}");
        assertEquals(200, response.statusCode(), response.body());
        JsonNode info = JSON.readTree(response.body()).get("kpiEventsInfo");
        assertTrue(info.get("eventList").isArray(), response.body());
    }

    @Test
    void riskPredictionRecordsAreListed() throws Exception {
        // The remainder is taken before abs, so its magnitude is under 1,000,000,000 and abs
        // cannot overflow; the serial lies in 0–999,999,999.
        long serial = Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000000L);
        db.update("INSERT INTO tbl_resource_predict_event (serial_number, category, device_id, device_name, chassis, slot,"
                + " kpi_id, module_id, object_id, upload_time, update_time, status) VALUES (?, 1, 'dev', ?, '1', '2', 'k',"
                + " 'm', 'o', ?, ?, 0)", serial, "ne-" + run, System.currentTimeMillis(), System.currentTimeMillis());
        try {
            HttpResponse<String> response = call("POST", BASE + "/neriskpredict/records/query",
                    "{\"pageNum\":1,\"pageSize\":10,\"query\":{\"deviceName\":\"ne-" + run + "\"}}");
            JsonNode body = JSON.readTree(response.body());
            assertEquals(1, body.get("totalNum").asInt(), response.body());
            assertEquals(serial, body.get("riskPredictrecords").get(0).get("serialNumber").asLong());
        } finally {
            db.update("DELETE FROM tbl_resource_predict_event WHERE serial_number = ?", serial);
        }
    }

    @Test
    void northBoundSwitchIsKept() throws Exception {
        try {
            HttpResponse<String> set = call("POST", BASE + "/northbound/status", "{\"enable\":true}");
            assertEquals("SUCC", JSON.readTree(set.body()).get("resultCode").asText(), set.body());
            assertTrue(JSON.readTree(get(BASE + "/northbound/status").body()).get("enable").asBoolean());
        } finally {
            // Switches it off again even when an assertion failed.
            call("POST", BASE + "/northbound/status", "{\"enable\":false}");
        }
    }

    @Test
    void roleChangeNotificationIsAccepted() throws Exception {
        // The notification is sent with no body.
        HttpResponse<String> response = call("POST", BASE + "/inner/nerole/notification", null);
        assertEquals("OK", JSON.readTree(response.body()).get("result").asText(), response.body());
    }

    @Test
    void eventsOnTheEventDatasetBecomeAnIssueOfTheFlowEventTaskUntilTheyRecover() throws Exception {
        get();
        // The flow event task that the service creates from its task definitions at its start.
        String taskId = db.queryForObject("SELECT task_id FROM tbl_task_info WHERE task_name = 'flowEventTask'",
            String.class);
        // The task's cron job as the service registers it: the test holds its timer and fires the job once itself.
        Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
        // The job is named by the task id, in the event cluster group.
        JobKey job = JobKey.jobKey(taskId, IncrementCronTaskMonitor.EVENT_CLUSTER_TASK);
        // Waits up to 100 × 100 ms = 10 s for the service to register the job.
        for (int i = 0; i < 100 && !scheduler.checkExists(job); i++) {
            Thread.sleep(100);
        }
        scheduler.pauseJob(job);
        // Events of the minute that the run clusters (its window ends a minute before the run).
        long time = System.currentTimeMillis() - 59000;
        List<String> flows = List.of("flow-" + run + "-1", "flow-" + run + "-2");
        // Starts empty so the finally block has nothing to remove if the test fails before an
        // issue appears.
        List<String> issues = List.of();
        try {
            // The flows of the events as the pipeline keeps them (the engine's OLAP output).
            db.execute("CREATE TABLE IF NOT EXISTS tinyf_olap_mobilecarrier_gtpflow_min1 (time BIGINT, id VARCHAR(64), "
                + "nodebId VARCHAR(64))");
            for (String flow : flows) {
                db.update("INSERT INTO tinyf_olap_mobilecarrier_gtpflow_min1 VALUES (?, ?, 'nodeb-1')", time, flow);
            }
            String loss = "com.huawei.nce.anlymodellib.model.event.app.BadQualityLossEvent";
            // Two loss events, one per flow, and a third whose data is not a JSON object.
            send(event(flows.get(0) + "-loss", time, loss, flows.get(0), eventData("REACHDURATION", "12.5")),
                event(flows.get(1) + "-loss", time, loss, flows.get(1), eventData("REACHDURATION", "12.5")),
                event(run + "-bad", time, loss, flows.get(0), "{\"status\"}"));

            String stored = "SELECT COUNT(*) FROM tbl_event_info WHERE event_id IN (?, ?)";
            // Polls up to 300 × 100 ms = 30 s until both loss events are stored.
            for (int i = 0; i < 300 && db.queryForObject(stored, Integer.class, flows.get(0) + "-loss",
                flows.get(1) + "-loss") < 2; i++) {
                Thread.sleep(100);
            }
            // With time = T − 59 s, this holds until T + 1 s, so the job runs at least a minute
            // after the events.
            while (System.currentTimeMillis() < time + 60000) {
                Thread.sleep(50);
            }
            scheduler.triggerJob(job);
            String issueSql = "SELECT DISTINCT issue_id FROM tbl_event_issue_relation WHERE event_id IN (?, ?)";
            // Polls up to 600 × 100 ms = 60 s for the clustered issue to link the events.
            for (int i = 0; i < 600 && issues.isEmpty(); i++) {
                Thread.sleep(100);
                issues = db.queryForList(issueSql, String.class, flows.get(0) + "-loss", flows.get(1) + "-loss");
            }
            // The event whose data is no JSON object is dropped.
            assertEquals(List.of(taskId, taskId), db.queryForList("SELECT task_id FROM tbl_event_info WHERE event_id "
                + "IN (?, ?, ?)", String.class, flows.get(0) + "-loss", flows.get(1) + "-loss", run + "-bad"));
            // Both flows share a base station, so both events fall into one issue.
            assertEquals(1, issues.size(), issues.toString());
            HttpResponse<String> response = call("POST", BASE + "/issues/query?userDefinedPeriod=WEEK", "{\"pageNum\":1,"
                + "\"pageSize\":10,\"endTime\":" + System.currentTimeMillis() + ",\"issueId\":\"" + issues.get(0) + "\"}");
            JsonNode issue = data(response).get("issueFaultInfoList").get(0);
            // The description takes its station name from the baseStationName in the event data.
            assertEquals(List.of(taskId, "ServiceIssue.Num.001", "NodeB-1 packet loss"), List.of(issue.get("taskId")
                .asText(), issue.get("faultName").asText(), issue.get("faultDescription").asText()), response.body());

            // Recovery events of the flows' metric mark both events recovered.
            String recover = eventData("REACHDURATION", "0");
            // Recovery events a minute later on the same flows, with metric value 0.
            send(event(run + "-r1", time + 60000, "RecoverEvent", flows.get(0), recover),
                event(run + "-r2", time + 60000, "RecoverEvent", flows.get(1), recover));
            String recovered = "SELECT COUNT(*) FROM tbl_event_info WHERE status = 1 AND resource_id IN (?, ?)";
            // Polls up to 200 × 100 ms = 20 s until both loss events reach status 1.
            for (int i = 0; i < 200 && db.queryForObject(recovered, Integer.class, flows.get(0), flows.get(1)) < 2;
                i++) {
                Thread.sleep(100);
            }
            assertEquals(2, db.queryForObject(recovered, Integer.class, flows.get(0), flows.get(1)));
        } finally {
            // The resource_id prefix covers every event of the run, including the recovery events
            // and the one whose data is not JSON.
            db.update("DELETE FROM tbl_event_info WHERE resource_id LIKE ?", "flow-" + run + "%");
            db.update("DELETE FROM tinyf_olap_mobilecarrier_gtpflow_min1 WHERE id LIKE ?", "flow-" + run + "%");
            for (String issue : issues) {
                db.update("DELETE FROM tbl_event_issue_relation WHERE issue_id = ?", issue);
                db.update("DELETE FROM tbl_issue_nodeb_relation WHERE issue_id = ?", issue);
                db.update("DELETE FROM tbl_issue_info WHERE issue_id = ?", issue);
            }
            // Resumes the job even when the test failed, so the service's timer runs it again.
            scheduler.resumeJob(job);
        }
    }

    @Test
    void aStartOverAnOlderFlowEventTaskUpdatesItAndKeepsItRunningForItsCronJob() throws Exception {
        // The task as an older version of the task definitions left it; the start's task init updates it.
        db.update("UPDATE tbl_task_info SET version = 0 WHERE task_name = 'flowEventTask'");

        get().getContext().getBean(IssueTaskInitCache.class).afterPropertiesSet();

        // The map compares equal only if version comes back as a Long, hence 1L.
        assertEquals(Map.of("status", "running", "version", 1L), db.queryForMap("SELECT status, version FROM "
            + "tbl_task_info WHERE task_name = 'flowEventTask'"));
    }

    /**
     * Puts the events on the event dataset, as the analytics engine's producer does.
     */
    private static void send(String... events) throws Exception {
        // Opens a stream connection on the topic from the event.topic property and closes it once
        // all events are sent.
        IStreamDatasetConn<String, String> conn = DatasetConnHelper.getInstance()
            .createStreamConn(OdaeKafkaProperties.getConfigProperties().getProperty("event.topic"), new HashMap<>());
        try {
            for (String event : events) {
                conn.sendEvent(new StreamEvent<>(event));
            }
        } finally {
            conn.close();
        }
    }

    private static String event(String id, long time, String type, String flow, String data) throws Exception {
        // data goes in as a string, so the event carries its data as JSON text nested in a string.
        return JSON.writeValueAsString(Map.of("id", id, "timestamp", time, "type", type, "objectType", "GtpFlow",
            "objectId", flow, "data", data));
    }

    /**
     * The data of a loss rate event of a downstream GTP flow of base station NodeB-1.
     */
    private static String eventData(String status, String lossRate) throws Exception {
        // A loss rate at or above the threshold comes from the caller through lossRate; "0" is
        // used below for recovery.
        return JSON.writeValueAsString(Map.of("status", status, "thresholdResultMetricId",
            "MobileCarrier_GtpFlow_MAX_PKT_LOSS_RATE", "metricValue", lossRate, "resourceType", "GtpFlow", "flowDirection", "DS", "baseStationName", "NodeB-1"));
    }

    @Test
    void kpiConfigurationClassifiesTheKpisOfEachDomainAndNamesTheirItems() throws Exception {
        NeHealthKpiInfoConfigService config = get().getContext().getBean(NeHealthKpiInfoConfigService.class);

        // The key joins the domain and the first two arguments, e.g. "8", "1" and IP give
        // "IP_8_1".
        KpiClassificationRecord ip = config.getClassificationInfos("8", "1", "IP");
        KpiClassificationRecord ptn = config.getClassificationInfos("9", "1", "PTN");

        assertEquals(List.of("IP_8_1", "family.interface", "item.input.error", "event.input.error", "1"),
            List.of(ip.getKpiKey(), ip.getKpiFamilyId(), ip.getKpiItemId(), ip.getKpiEventNameId(), "" + ip.getPriority()));
        assertEquals("Input error packets increase", config.getEnItemInfos().get(ip.getKpiEventNameId()));
        // The event name id of a classification keys both the English and the Chinese item tables.
        assertEquals("隧道丢包", config.getCnItemInfos().get(ptn.getKpiEventNameId()));
        // A KPI of the IP domain is not classified under another domain.
        assertNull(config.getClassificationInfos("8", "1", "PTN").getKpiKey());
    }

    @Test
    void diagnoseResultDefinitionsAnswerEachFaultAppearance() throws Exception {
        DiagnoseResultQueryService results = get().getContext().getBean(DiagnoseResultQueryService.class);

        // An appearance maps to one definition with fault type, subtype, source and a set of
        // reasons; an unknown appearance maps to null.
        ResultDefinition linkLoss = results.getResultByFaultApperance("Fault.Appearance.004");

        assertEquals(List.of("NETWORK", "LINK", "Diagnose.Source.Ifit"),
            List.of(linkLoss.getFaultType(), linkLoss.getFaultSubType(), linkLoss.getDiagnoseSource()));
        assertEquals(Set.of("Fault.Reason.005"), linkLoss.getDiagnoseResult());
        assertEquals("IFC", results.getResultByFaultApperance("Fault.Appearance.002").getFaultSubType());
        assertNull(results.getResultByFaultApperance("Fault.Appearance.Unknown"));
    }
}
