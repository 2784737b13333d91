/*
 * Drives one collection task through its life over REST on the shared program and checks what
 * reached ManagerPeer. Setup loads the plugin, then polls ndi_ne_base until the peer's NE has been
 * synchronized. createTask and queryTask wrap the create and list endpoints. The main test creates
 * and starts a task, pumps the service's timer passes through runSchedules until the task packs or
 * finishes, inspects the dispatched instance, and always deletes the task. Two smaller tests call
 * the round count helper directly and check the not-found answer for an unknown task.
 */
package com.huawei.nce.tools.networkdataingestionservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.nce.tools.networkdataingestionservice.adapter.TaskModelAdapter;

import java.net.http.HttpResponse;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * A collection task (CollectionTaskService) of the test template on the manager's NE, created and
 * started over REST, as the service runs it: its schedule starts it, the collect item (collected
 * by the collector manager) is dispatched to the manager as a collection instance of the NE, the
 * service's status monitor reads the instance's collection finished, and the task ends (PACKAGING its
 * results, then FINISHED); then it is deleted.
 */
class CollectionTaskTest {
    @BeforeAll
    static void loadPluginAndNe() throws Exception {
        TestPlugin.ensureLoaded();
        // Tasks name the NE by uuid, so its row must exist before any task is created.
        waitForSyncedNe();
    }

    /**
     * The service copies the manager's NEs at its start (retrying every 5 s until the manager
     * answers).
     */
    static void waitForSyncedNe() throws Exception {
        IngestionProgram program = IngestionProgram.get();
        // Polls every 500 ms; once the 60 s deadline has passed with the count still 0, the
        // assertion fails. get() has already waited until 7 s after the program's start.
        long deadline = System.currentTimeMillis() + 60_000;
        while (program.jdbc().queryForObject("SELECT COUNT(*) FROM ndi_ne_base WHERE uuid = ?", Integer.class,
            ManagerPeer.NE_UUID) == 0) {
            assertTrue(System.currentTimeMillis() < deadline, "the manager's NE was not synchronized");
            Thread.sleep(500);
        }
    }

    /**
     * The body names only the peer's NE, and collectDuration is 3600000 ms, one hour. The taskId
     * is returned only after HTTP 200 and status true are asserted.
     */
    static String createTask(String name, String templateUuid) throws Exception {
        HttpResponse<String> created = IngestionProgram.get().call("POST",
            "/networkdataingestionservice/v1/task/scene/" + TestPlugin.SCENE + "/create",
            "{\"name\":\"" + name + "\",\"templateId\":\"" + templateUuid + "\",\"neUuids\":[\""
                + ManagerPeer.NE_UUID + "\"],\"collectDuration\":3600000}");
        assertEquals(200, created.statusCode(), created.body());
        JsonNode result = IngestionProgram.json(created);
        assertTrue(result.path("status").asBoolean(), created.body());
        return result.path("taskId").asText();
    }

    /**
     * Lists every task of the scene and scans taskInfos for the id. It returns null when the task
     * is not listed, so callers must allow for that.
     */
    static JsonNode queryTask(String taskId) throws Exception {
        HttpResponse<String> tasks = IngestionProgram.get().call("GET",
            "/networkdataingestionservice/v1/task/scene/" + TestPlugin.SCENE, null);
        assertEquals(200, tasks.statusCode(), tasks.body());
        for (JsonNode task : IngestionProgram.json(tasks).path("taskInfos")) {
            if (taskId.equals(task.path("taskId").asText())) {
                return task;
            }
        }
        return null;
    }

    /**
     * The timeout bounds the whole test, including the up to 60 s status loop, the setup waits of
     * get() and the deletion.
     */
    @Test
    @Timeout(120)
    void taskRunsThroughTheManagerAndFinishes() throws Exception {
        IngestionProgram program = IngestionProgram.get();
        // The nanoTime suffix makes the name unique per run; the same name is passed back as
        // taskName when the task is started.
        String name = "ndi-task-" + System.nanoTime();
        String taskId = createTask(name, CollectTemplateTest.templateUuid());
        // The finally block deletes the task even when a step of runs fails.
        try {
            runs(program, name, taskId);
        } finally {
            program.call("DELETE", "/networkdataingestionservice/v1/task/" + taskId, null);
        }
        // After deletion the task must either be gone from the list or still be listed as
        // DELETING; any other status fails.
        assertFalse(queryTask(taskId) != null && !"DELETING".equals(queryTask(taskId).path("status").asText()),
            "the task is still listed: " + queryTask(taskId));
    }

    private static void runs(IngestionProgram program, String name, String taskId) throws Exception {
        // A freshly created task is listed as WAITING until it is started.
        JsonNode task = queryTask(taskId);
        assertEquals(name, task.path("name").asText());
        assertEquals("WAITING", task.path("status").asText());

        // The start parameters go in the query string, with isContinue and isFailed both false,
        // and the request has no body.
        HttpResponse<String> started = program.call("POST", "/networkdataingestionservice/v1/task/start-running?uuid="
            + taskId + "&taskName=" + name + "&isContinue=false&isFailed=false", null);
        assertEquals(200, started.statusCode(), started.body());
        assertTrue(IngestionProgram.json(started).path("status").asBoolean(), started.body());

        // The passes of the service's timers: the scan dispatches the item, the status monitor
        // reads the collection ended; the task packs its results (PACKAGING) and then is FINISHED.
        long deadline = System.currentTimeMillis() + 60_000;
        // The loop starts from the WAITING status read above, so runSchedules runs at least once.
        // Each round runs the three timer passes and waits for the executor to go idle, then
        // sleeps 200 ms and re-reads the status. PACKAGING also ends the loop, since packing may
        // still be in progress when the status is read.
        String status = task.path("status").asText();
        while (!"FINISHED".equals(status) && !"PACKAGING".equals(status) && System.currentTimeMillis() < deadline) {
            program.runSchedules();
            Thread.sleep(200);
            status = queryTask(taskId).path("status").asText();
        }
        // The message is the task's JSON, or "null" if it is no longer listed.
        assertTrue("FINISHED".equals(status) || "PACKAGING".equals(status), String.valueOf(queryTask(taskId)));

        // Instances from other tests may also have reached the peer. The one whose body contains
        // this taskId is taken, and if several do, the last one wins.
        List<ManagerPeer.Call> dispatched = program.peer().calls("POST", "/rest/unicollectmanagerservice/v3/collection");
        JsonNode instance = null;
        for (ManagerPeer.Call call : dispatched) {
            if (call.body.contains(taskId)) {
                instance = call.json();
            }
        }
        assertTrue(instance != null, "no collection instance of the task reached the manager");
        // These are the same fields (collectMetric.names and neInfos[].baseInfo.uuid) that
        // ManagerPeer.instanceDetails reads to report the collection finished.
        assertEquals(TestPlugin.ITEM, instance.path("collectMetric").path("names").get(0).asText());
        assertEquals(ManagerPeer.NE_UUID, instance.path("neInfos").get(0).path("baseInfo").path("uuid").asText());
    }

    @Test
    void periodicTaskCountsItsLastPartialDayAsARound() {
        // Worked case: the start is 0 and the end is 1.5 days, with 1 as the third argument. The
        // expected result is 2 rounds, one full day plus the partial half day counted as a round.
        long day = 24L * 60 * 60 * 1000;
        assertEquals(2L, TaskModelAdapter.calcCollectRounds(0L, day + day / 2, 1L));
    }

    @Test
    void itemStatusOfAnUnknownTaskIsNotFound() throws Exception {
        // The NE uuid and task id are made up. The failure comes in the body, with HTTP 200,
        // status false and the error code network.ingestion.task.notexist, not as an HTTP error
        // status.
        HttpResponse<String> response = IngestionProgram.get().call("GET",
            "/networkdataingestionservice/v1/task/getCollectionNeInfoByUuid?neUuid=AF111111-1111-1111-1111-111111111111"
                + "&taskId=0123456789abcdef0123456789abcdef&dataSource=NCEXSYNDATA", null);
        assertEquals(200, response.statusCode(), response.body());
        assertFalse(IngestionProgram.json(response).path("status").asBoolean(), response.body());
        assertEquals("network.ingestion.task.notexist", IngestionProgram.json(response).path("errorCode").asText());
    }
}
