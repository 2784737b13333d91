/*
 * Before any test, the class makes sure the test plugin is loaded and waits for the synced NE that
 * the collection task below is created against. The download test creates a fresh task that never
 * runs and a DOWNLOADRESULT system task for it. It then polls that task by id every 200 ms until
 * FAILED or SUCCESS or 30 seconds, and expects FAILED; the collection task is deleted in finally.
 * The other test expects SYNCNEDATA creation through this endpoint to answer status false.
 */
package com.huawei.nce.tools.networkdataingestionservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The system task resource (IngetionSystemTaskService): a download of a collection task's result
 * (DOWNLOADRESULT) is created and run, and read back by the task's id; a task that never ran has
 * no result to pack, so the download ends FAILED. Other task types are not created here.
 */
class SystemTaskTest {
    @BeforeAll
    static void loadPlugin() throws Exception {
        TestPlugin.ensureLoaded();
        CollectionTaskTest.waitForSyncedNe();
    }

    @Test
    void downloadOfATaskThatNeverRanFails() throws Exception {
        IngestionProgram program = IngestionProgram.get();
        // nanoTime makes the task name unique, so repeated runs in one program do not clash.
        String taskId = CollectionTaskTest.createTask("ndi-download-" + System.nanoTime(),
            CollectTemplateTest.templateUuid());
        try {
            HttpResponse<String> created = program.call("POST", "/networkdataingestionservice/v1/system/task",
                "{\"type\":\"DOWNLOADRESULT\",\"param\":\"" + taskId + "\"}");
            assertEquals(200, created.statusCode(), created.body());
            JsonNode result = IngestionProgram.json(created);
            assertTrue(result.path("status").asBoolean(), created.body());
            // The created system task is identified by the collection task's id; that id plus
            // type=DOWNLOADRESULT reads it back.
            assertEquals(taskId, result.path("taskId").asText());

            long deadline = System.currentTimeMillis() + 30_000;
            JsonNode task = null;
            String status = "";
            // Stops on either end state, so an unexpected SUCCESS shows up in the assertion below
            // instead of as a timeout.
            while (!"FAILED".equals(status) && !"SUCCESS".equals(status) && System.currentTimeMillis() < deadline) {
                Thread.sleep(200);
                HttpResponse<String> read = program.call("GET",
                    "/networkdataingestionservice/v1/system/task/" + taskId + "?type=DOWNLOADRESULT", null);
                assertEquals(200, read.statusCode(), read.body());
                task = IngestionProgram.json(read);
                status = task.path("status").asText();
            }
            assertEquals("DOWNLOADRESULT", task.path("type").asText(), String.valueOf(task));
            assertEquals("FAILED", status, String.valueOf(task));
        } finally {
            // Runs even when an assertion fails, so the collection task never outlives the test.
            program.call("DELETE", "/networkdataingestionservice/v1/task/" + taskId, null);
        }
    }

    @Test
    void otherTypesAreNotCreated() throws Exception {
        // SYNCNEDATA is refused on this endpoint; the answer is HTTP 200 with status false in the
        // body.
        HttpResponse<String> created = IngestionProgram.get().call("POST", "/networkdataingestionservice/v1/system/task",
            "{\"type\":\"SYNCNEDATA\",\"param\":\"x\"}");
        assertEquals(200, created.statusCode(), created.body());
        assertFalse(IngestionProgram.json(created).path("status").asBoolean(), created.body());
    }
}
