package com.huawei.nce.anlydiagnoseservice;

import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.get;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.jdbc;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.json;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.post;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import com.huawei.nce.anlydiagnoseservice.common.util.QuartzManager;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.KnowledgeProcessService;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;
import org.quartz.JobKey;
import org.quartz.impl.StdSchedulerFactory;

/**
 * One call a REST resource of the diagnose service, over HTTP to the program as its start builds
 * it, checked against what the service keeps in MariaDB.
 */
class DiagnoseRestJobsTest {
    private static final String BASE = "/rest/anlydiagnoseservice/v1";

    private static final long DAY = 24L * 3600_000L;

    static boolean waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.get()) {
                return true;
            }
            Thread.sleep(200);
        }
        return condition.get();
    }

    private static List<String> texts(JsonNode array, String field) {
        List<String> values = new ArrayList<>();
        array.forEach(node -> values.add(node.get(field).asText()));
        return values;
    }

    @Test
    void healthCheckAnswers() throws Exception {
        assertEquals(200, get(BASE + "/healthcheck").statusCode());
    }

    @Test
    void knowledgeFeaturesHideTheLicensedAnalysis() throws Exception {
        HttpResponse<String> response = get(BASE + "/feature");

        assertEquals(200, response.statusCode(), response.body());
        List<String> names = texts(json(response).get("features"), "featureName");
        // Without the advanced license the config anomaly analysis feature is not offered.
        assertTrue(names.contains("EventCluster"), response.body());
        assertFalse(names.contains("AnomalyConfigAnalysis"), response.body());
        assertEquals(names.size(), json(response).get("totalNum").asInt());
    }

    @Test
    void trainTaskScheduleIsSwitched() throws Exception {
        String taskId = "00000000-0000-0000-0000-000000000002";
        try {
            HttpResponse<String> off = post(BASE + "/train-task/schedule",
                "{\"id\":\"" + taskId + "\",\"enableSchedule\":false}");

            assertEquals(200, off.statusCode(), off.body());
            assertFalse(jdbc().queryForObject("SELECT enable_schedule FROM train_task WHERE id = ?", Boolean.class,
                taskId));
            JsonNode tasks = json(get(BASE + "/train-task")).get("trainTasks");
            assertTrue(texts(tasks, "taskId").contains(taskId));
        } finally {
            post(BASE + "/train-task/schedule", "{\"id\":\"" + taskId + "\",\"enableSchedule\":true}");
        }
    }

    @Test
    void realTimeCollectTaskIsRecorded() throws Exception {
        String device = "dev-" + UUID.randomUUID();
        HttpResponse<String> response = post(BASE + "/collect/real-time/create",
            "{\"realTimeCollectTasks\":[{\"deviceId\":\"" + device + "\"}]}");

        assertEquals(200, response.statusCode(), response.body());
        String taskId = json(response).get("taskId").asText();
        Map<String, Object> task = jdbc().queryForMap(
            "SELECT data_type, task_type, collect_frequency FROM collect_task WHERE task_id = ?", taskId);
        assertEquals("CONFIG", task.get("data_type"));
        assertEquals("-", task.get("collect_frequency"));
        // The device is unknown to the inventory, so its collection ends and the task is closed.
        assertTrue(waitFor(() -> "FAILED".equals(
            value("SELECT status FROM collect_task WHERE task_id = ?", taskId))), taskId);
    }

    @Test
    void cleaningRemovesExpiredCollectAndAnalysisTasks() throws Exception {
        long now = System.currentTimeMillis();
        String expired = "task-" + UUID.randomUUID();
        String recent = "task-" + UUID.randomUUID();
        long expiredAnalysis = DiagnoseServiceProgram.csn();
        long recentAnalysis = DiagnoseServiceProgram.csn();
        jdbc().update("INSERT INTO collect_task (task_id, status, start_time) VALUES (?, 'SUCCESS', ?), (?, 'SUCCESS', ?)",
            expired, now - 30 * DAY, recent, now - DAY);
        jdbc().update("INSERT INTO config_anomaly_analysis_task (id, start_time, status) VALUES (?, ?, 'FINISHED'), "
            + "(?, ?, 'FINISHED')", expiredAnalysis, now - 30 * DAY, recentAnalysis, now - DAY);

        HttpResponse<String> response = post(BASE + "/collect/clean-collect-task", "");

        assertEquals(200, response.statusCode(), response.body());
        // The collect data is kept 21 days.
        assertEquals(null, value("SELECT task_id FROM collect_task WHERE task_id = ?", expired));
        assertEquals(recent, value("SELECT task_id FROM collect_task WHERE task_id = ?", recent));
        assertEquals(null, value("SELECT id FROM config_anomaly_analysis_task WHERE id = ?", expiredAnalysis));
        assertEquals(String.valueOf(recentAnalysis),
            value("SELECT id FROM config_anomaly_analysis_task WHERE id = ?", recentAnalysis));
    }

    @Test
    void kpiTrainTaskIsReportedRunningWhileADeviceCollects() throws Exception {
        String device = "ne-" + UUID.randomUUID();
        // 0 is the collecting status.
        jdbc().update("INSERT INTO kpi_train_dev_collect_result (device_id, instance_id, status) VALUES (?, 'i', 0)",
            device);
        try {
            HttpResponse<String> response = get(BASE + "/kpitrain/gettask");

            assertEquals(200, response.statusCode(), response.body());
            assertEquals("1", response.body().trim());
        } finally {
            jdbc().update("DELETE FROM kpi_train_dev_collect_result WHERE device_id = ?", device);
        }
    }

    @Test
    void kpiTagSwitchIsStoredAndReadThroughBothPaths() throws Exception {
        HttpResponse<String> on = post(BASE + "/kpitag/tag", "{\"enable\":true}");

        assertEquals(200, on.statusCode(), on.body());
        assertEquals("SUCC", json(on).get("resultCode").asText());
        assertTrue(json(get(BASE + "/kpitag/inner/tag")).get("enable").asBoolean());
        assertEquals(200, post(BASE + "/kpitag/inner/tag", "{\"enable\":false}").statusCode());
        assertFalse(json(get(BASE + "/kpitag/tag")).get("enable").asBoolean());
        assertEquals("0", value("SELECT enable_status FROM ne_module_enable_status WHERE module_name = 'KpiTag'"));
    }

    @Test
    void kpiTrainSwitchIsReadButNotChangedWithoutTheAdvancedLicense() throws Exception {
        HttpResponse<String> status = get(BASE + "/kpitrain/train");
        HttpResponse<String> change = post(BASE + "/kpitrain/train", "{\"enable\":true}");

        assertEquals(200, status.statusCode(), status.body());
        assertFalse(json(status).get("enable").asBoolean());
        assertEquals(401, change.statusCode(), change.body());
        assertFalse(json(get(BASE + "/kpitrain/train")).get("enable").asBoolean());
    }

    @Test
    void presetModelsOfAFeatureAreListed() throws Exception {
        HttpResponse<String> response = get(BASE + "/model/preset?featureId=00000000-0000-0000-0000-000000000102");

        assertEquals(200, response.statusCode(), response.body());
        List<String> names = texts(json(response).get("models"), "modelName");
        assertTrue(names.containsAll(List.of("EmptyClusterModel", "IPRANClusterModel", "PTNClusterModel")),
            response.body());
        assertFalse(names.contains("EmptyConfigModel"), response.body());
        assertEquals(names.size(), json(response).get("totalNum").asInt());
    }

    @Test
    void presetModelIsImportedAsTheActiveModelOfItsFeatureAndAnUnknownOneIsRefused() throws Exception {
        String feature = "00000000-0000-0000-0000-000000000102";
        String ipran = "995cda1d-c484-34ac-b3d1-bfcfbf437dcd";
        // The start fills the preset models from the shipped folders.
        assertTrue(waitFor(() -> value("SELECT model_content FROM preset_knowledge_model WHERE id = ?", ipran) != null));

        HttpResponse<String> imported = post(BASE + "/model/preset-import", "{\"modelId\":\"" + ipran + "\"}");
        HttpResponse<String> unknown = post(BASE + "/model/preset-import",
            "{\"modelId\":\"" + UUID.randomUUID() + "\"}");

        assertEquals(200, imported.statusCode(), imported.body());
        assertEquals(400, unknown.statusCode(), unknown.body());
        JsonNode active = null;
        for (JsonNode model : json(get(BASE + "/model?featureId=" + feature)).get("models")) {
            active = model.get("active").asBoolean() ? model : active;
        }
        assertEquals("IPRANClusterModel", active.get("modelName").asText());
        // The event cluster engine now answers from the imported model's identifier dictionary.
        assertEquals(2, DiagnoseServiceProgram.bean(KnowledgeProcessService.class)
            .queryIdentifierIndex("ospfNbrStateChange_0_ASG"));
    }

    @Test
    void startSchedulesTheRecommendDegreeJobAndSubscribesToAlarms() throws Exception {
        DiagnoseServiceProgram.start();
        QuartzManager.getInstance();

        assertTrue(StdSchedulerFactory.getDefaultScheduler()
            .checkExists(new JobKey("updateIssueRecommendDegree", "updateIssueRecommendDegree")));
        assertTrue(waitFor(() -> {
            try {
                String rules = get("/rest/fault/v2/forward-rules").body();
                return rules.contains(BASE + "/inner/nealarm/nealarminforeport")
                    && rules.contains(BASE + "/inner/nealarm/nenotificationreport");
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
