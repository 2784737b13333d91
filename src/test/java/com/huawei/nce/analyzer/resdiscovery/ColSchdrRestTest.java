/*
 * Drives the collection scheduler through the program's REST calls. Each test adds its own managed
 * element and collector under random vendor names, so rows left by other tests cannot match.
 * Assignments and progress are polled with short sleeps, because the scheduler writes them in the
 * background.
 */
package com.huawei.nce.analyzer.resdiscovery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The collection scheduler (/rest/svc/invcolschd/v2) driven as its collectors drive it: a collector
 * registers the resources it serves, a collection task is created for managed elements, the
 * collector takes its tasks, reports progress and the finish, and the task's progress is read.
 */
class ColSchdrRestTest {
    private static final String ROOT = "/rest/svc/invcolschd/v2";

    /**
     * Shared for the whole class and obtained once through ResDiscoveryProgram.get.
     */
    private static ResDiscoveryProgram program;

    @BeforeAll
    static void startProgram() throws Exception {
        program = ResDiscoveryProgram.get();
    }

    /**
     * Adds one router with a random resId at a fixed address and returns the resId; the service
     * must answer "1", the count of elements added.
     */
    private static String addMe(String vendor, String product) throws Exception {
        String resId = UUID.randomUUID().toString();
        String body = "{\"objects\":[{\"resId\":\"" + resId + "\",\"ipAddr\":\"10.9.8.7\",\"manufacturer\":\"" + vendor
            + "\",\"productType\":\"" + product + "\",\"devBigTypeName\":\"Router\",\"showName\":\"me-" + resId + "\"}]}";
        HttpResponse<String> added = program.call("POST", "/rest/resdiscoveryservice/v1/me", body);
        assertEquals("1", added.body(), added.body());
        return resId;
    }

    /**
     * Registers a collector for the NE model that serves one vendor and product type; the response
     * body is the collector id used in later paths.
     */
    private static String registerNeCollector(String vendor, String product) throws Exception {
        HttpResponse<String> registered = program.call("POST", ROOT + "/necols",
            "[{\"resources\":[{\"label\":\"" + vendor + "\",\"restype\":\"" + product + "\"}],\"models\":[\"NE\"]}]");
        assertEquals(200, registered.statusCode(), registered.body());
        return registered.body();
    }

    /**
     * Reads the task's progress up to 50 times, 200 ms apart (about 10 seconds), and returns as
     * soon as it reaches the wanted value. On timeout it returns the last status, so the caller's
     * assertion shows it.
     */
    private static JsonNode waitForProgress(String taskId, int progress) throws Exception {
        JsonNode status = null;
        for (int i = 0; i < 50; i++) {
            status = ResDiscoveryProgram.json(program.call("GET", ROOT + "/netasks/" + taskId + "/progress", null));
            if (status.get("progress").asInt() >= progress) {
                return status;
            }
            Thread.sleep(200);
        }
        return status;
    }

    @Test
    void aRegisteredCollectorTakesTheTaskOfItsElementsAndFinishesIt() throws Exception {
        // A random vendor keeps this collector from being offered elements of other tests.
        String vendor = "vendor-" + UUID.randomUUID();
        String me = addMe(vendor, "NE40E");
        String colId = registerNeCollector(vendor, "NE40E");

        HttpResponse<String> created = program.call("POST", ROOT + "/netasks",
            "{\"invObjects\":[\"" + me + "\"],\"colModels\":[{\"modelName\":\"NE\",\"isFullSync\":1}]}");
        assertEquals(200, created.statusCode(), created.body());
        // The body is the new task's location; its last segment is the task id.
        assertTrue(created.body().startsWith(ROOT + "/netasks/"), created.body());
        String taskId = created.body().substring((ROOT + "/netasks/").length());

        // The assignments are written in the background; the collector asks until it gets them.
        JsonNode tasks = null;
        // The null check makes the first pass always run; after that the loop stops at the first
        // non-empty list or after 50 tries.
        for (int i = 0; i < 50 && (tasks == null || tasks.get("neTasks").size() == 0); i++) {
            Thread.sleep(200);
            tasks = ResDiscoveryProgram.json(program.call("GET", ROOT + "/necols/" + colId + "/netasks", null));
        }
        // Exactly one assignment, carrying the same task id, element and model options as the
        // request.
        assertEquals(1, tasks.get("neTasks").size(), tasks.toString());
        JsonNode task = tasks.get("neTasks").get(0);
        assertEquals(taskId, task.get("taskId").asText());
        assertEquals(me, task.get("invObjects").get(0).asText());
        assertEquals("NE", task.get("colModels").get(0).get("modelName").asText());
        assertEquals(1, task.get("colModels").get(0).get("isFullSync").asInt());

        // A partial report of 50 with an empty result list.
        HttpResponse<String> progress = program.call("POST", ROOT + "/netasks/" + taskId + "/" + colId + "/progress",
            "{\"progress\":50,\"colResult\":[]}");
        assertEquals(200, progress.statusCode(), progress.body());
        // A threshold of 0 returns at the first read; the task's progress must still be 0 after
        // the collector's report of 50.
        assertEquals(0, waitForProgress(taskId, 0).get("progress").asInt());

        // Finishes with result code "0" and a success entry for the element.
        HttpResponse<String> finished = program.call("POST", ROOT + "/netasks/" + taskId + "/" + colId + "/finishresult",
            "{\"resultCode\":\"0\",\"errResult\":[{\"objName\":\"" + me + "\",\"result\":\"0\"}]}");
        assertEquals(200, finished.statusCode(), finished.body());

        // Waits for 100; finished must then be true as well.
        JsonNode status = waitForProgress(taskId, 100);
        assertEquals(100, status.get("progress").asInt(), status.toString());
        assertTrue(status.get("finished").asBoolean(), status.toString());
    }

    @Test
    void anElementNoCollectorServesIsFinishedAtOnceWithItsError() throws Exception {
        String served = "vendor-" + UUID.randomUUID();
        // This collector serves another vendor, so no registered collector matches the element
        // added below.
        registerNeCollector(served, "NE40E");
        String me = addMe("vendor-" + UUID.randomUUID(), "NE40E");

        HttpResponse<String> created = program.call("POST", ROOT + "/netasks",
            "{\"invObjects\":[\"" + me + "\"],\"colModels\":[{\"modelName\":\"NE\",\"isFullSync\":0}]}");
        String taskId = created.body().substring((ROOT + "/netasks/").length());

        // No collector takes this task, yet its progress must reach 100.
        JsonNode status = waitForProgress(taskId, 100);
        assertEquals(100, status.get("progress").asInt(), status.toString());
        JsonNode echo = status.get("echo");
        assertEquals(1, echo.size(), status.toString());
        assertEquals(me, echo.get(0).get("objName").asText());
        // The echo holds one entry for the element, carrying error code 4000010.
        assertEquals("4000010", echo.get(0).get("errInfos").get(0).get("errCode").asText(), status.toString());
    }

    @Test
    void aCollectorThatNeverRegisteredGetsNoTasks() throws Exception {
        // A random collector id that was never registered.
        HttpResponse<String> tasks = program.call("GET", ROOT + "/necols/" + UUID.randomUUID() + "/netasks", null);

        assertEquals(404, tasks.statusCode(), tasks.body());
        // The 404 body carries the code 5000052.
        assertEquals("5000052", ResDiscoveryProgram.json(tasks).get("code").asText());
    }
}
