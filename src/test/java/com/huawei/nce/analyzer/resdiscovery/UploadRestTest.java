/*
 * Runs uploads end to end against the shared ResDiscoveryProgram, with the test acting as the
 * collector over REST. discoveredElementAndCollector adds an element with a unique vendor and
 * registers a collector for that vendor. collect polls that collector's tasks and reports full
 * progress, then the finish. waitForUpload and uploadStatusOf poll the upload task and the element
 * row. The element and collector must exist before the upload is asked for, and the finish is
 * retried until the background recording of the progress lets it through.
 */
package com.huawei.nce.analyzer.resdiscovery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Uploads: the inventory of discovered elements is collected by the collectors through the
 * collection scheduler. An upload is asked for from the web (/rest/app/upload/v2/tasks), by the
 * traffic inventory service (/rest/resdiscoveryservice/v1/collectors/action/sync) or directly
 * (/rest/svc/uploadschd/v2/tasks); the test plays the collector.
 */
class UploadRestTest {
    /**
     * Base paths of the collection scheduler and the upload scheduler; the task, progress and
     * finish calls are built on them.
     */
    private static final String COLSCHD = "/rest/svc/invcolschd/v2";

    private static final String UPLOAD = "/rest/svc/uploadschd/v2";

    private static ResDiscoveryProgram program;

    @BeforeAll
    static void startProgram() throws Exception {
        program = ResDiscoveryProgram.get();
    }

    /**
     * A discovered element of its own vendor and the id of a collector that serves that vendor.
     */
    private static String[] discoveredElementAndCollector() throws Exception {
        // A fresh vendor for each call makes the new collector the only one serving this element,
        // so its task list holds only this test's task.
        String vendor = "vendor-" + UUID.randomUUID();
        String me = UUID.randomUUID().toString();
        HttpResponse<String> added = program.call("POST", "/rest/resdiscoveryservice/v1/me",
            "{\"objects\":[{\"resId\":\"" + me + "\",\"ipAddr\":\"10.1.2.3\",\"manufacturer\":\"" + vendor
                + "\",\"productType\":\"NE40E\",\"source\":\"discovery\",\"showName\":\"me-" + me + "\"}]}");
        assertEquals("1", added.body(), added.body());
        // The collector registers for the vendor label and NE40E with model ALL; the body of the
        // 200 answer is its id.
        HttpResponse<String> col = program.call("POST", COLSCHD + "/necols",
            "[{\"resources\":[{\"label\":\"" + vendor + "\",\"restype\":\"NE40E\"}],\"models\":[\"ALL\"]}]");
        assertEquals(200, col.statusCode(), col.body());
        // Index 0 is the element id and index 1 is the collector id.
        return new String[] {me, col.body()};
    }

    /**
     * The collector takes its task, checks it is for the element, and reports its progress and its
     * end, as 031's collector does.
     */
    private static void collect(String colId, String me) throws Exception {
        JsonNode tasks = null;
        // Polls up to 100 times, 200 ms apart (about 20 s), until a task appears. If none appears,
        // the size assertion below fails and shows the last answer.
        for (int i = 0; i < 100 && (tasks == null || tasks.get("neTasks").size() == 0); i++) {
            Thread.sleep(200);
            tasks = ResDiscoveryProgram.json(program.call("GET", COLSCHD + "/necols/" + colId + "/netasks", null));
        }
        assertEquals(1, tasks.get("neTasks").size(), tasks.toString());
        JsonNode task = tasks.get("neTasks").get(0);
        // The first inventory object must be this element, and the model must be ALL, as
        // registered.
        assertEquals(me, task.get("invObjects").get(0).asText());
        assertEquals("ALL", task.get("colModels").get(0).get("modelName").asText());
        String taskId = task.get("taskId").asText();
        // Progress 100 with an empty colResult; the path holds the task id, then the collector id.
        HttpResponse<String> progress = program.call("POST", COLSCHD + "/netasks/" + taskId + "/" + colId + "/progress",
            "{\"progress\":100,\"colResult\":[]}");
        assertEquals(200, progress.statusCode(), progress.body());
        // The progress is recorded in the background; the end is refused until it is.
        HttpResponse<String> finished = null;
        // Up to 50 tries, 100 ms apart; the loop stops at the first 200.
        for (int i = 0; i < 50 && (finished == null || finished.statusCode() != 200); i++) {
            Thread.sleep(100);
            finished = program.call("POST", COLSCHD + "/netasks/" + taskId + "/" + colId + "/finishresult",
                "{\"resultCode\":\"0\",\"errResult\":[{\"objName\":\"" + me + "\",\"result\":\"0\"}]}");
        }
        assertEquals(200, finished.statusCode(), finished.body());
    }

    private static JsonNode waitForUpload(String taskId) throws Exception {
        JsonNode status = null;
        // Up to 150 polls, 200 ms apart (about 30 s). A non-200 status returns null at once. After
        // the limit, the last status is returned whatever its state.
        for (int i = 0; i < 150; i++) {
            HttpResponse<String> response = program.call("GET", UPLOAD + "/tasks/" + taskId + "/status?echoOn=true", null);
            if (response.statusCode() != 200) {
                return null;
            }
            status = ResDiscoveryProgram.json(response);
            String state = status.get("status").asText();
            if ("finished".equals(state) || "error".equals(state)) {
                return status;
            }
            Thread.sleep(200);
        }
        return status;
    }

    private static String uploadStatusOf(String me) throws Exception {
        // The UPLOADSTATUS column must be present in the row; its text is returned for the caller
        // to poll.
        HttpResponse<String> got = program.call("GET", "/rest/resdiscoveryservice/v1/me/" + me, null);
        assertEquals(200, got.statusCode(), got.body());
        JsonNode row = ResDiscoveryProgram.json(got);
        assertTrue(row.has("UPLOADSTATUS"), got.body());
        return row.path("UPLOADSTATUS").asText();
    }

    @Test
    void anUploadAskedForFromTheWebIsCollectedAndTheElementMarkedUploaded() throws Exception {
        String[] meAndCol = discoveredElementAndCollector();
        String me = meAndCol[0];
        // The discovery algorithm chosen last (an incremental upload must keep it); the rows of
        // the element store read back with upper-case column names.
        assertEquals(200, program.call("POST", "/rest/resdiscoveryservice/v1/kv?k=discoveryAlgorithm&v=DCN", null)
            .statusCode());

        // A manual upload with DCN, the same algorithm as the stored choice. The answer holds the
        // task url.
        HttpResponse<String> created = program.call("POST", "/rest/app/upload/v2/tasks",
            "{\"services\":[],\"manualUpload\":true,\"discoveryAlgorithm\":\"DCN\",\"netRange\":[{\"type\":\"ME\",\"ids\":[\"" + me + "\"]}]}");
        assertEquals(200, created.statusCode(), created.body());
        String url = ResDiscoveryProgram.json(created).get("url").asText();
        // For example, a url of /rest/app/upload/v2/tasks/abc gives the task id abc.
        String taskId = url.substring("/rest/app/upload/v2/tasks/".length());
        assertFalse(taskId.isEmpty(), created.body());

        collect(meAndCol[1], me);

        JsonNode status = waitForUpload(taskId);
        // A null from waitForUpload is accepted, so the test relies on the element's upload status
        // below rather than on the task status.
        assertTrue(status == null || "finished".equals(status.get("status").asText()), String.valueOf(status));
        String uploaded = null;
        // The element is marked in the background, so up to 50 reads, 200 ms apart, wait for
        // succeed.
        for (int i = 0; i < 50 && !"succeed".equals(uploaded); i++) {
            uploaded = uploadStatusOf(me);
            Thread.sleep(200);
        }
        assertEquals("succeed", uploaded);
    }

    @Test
    void aSyncAskedForByTheTrafficServiceReportsItsProgressBack() throws Exception {
        String[] meAndCol = discoveredElementAndCollector();
        String me = meAndCol[0];

        // An incremental sync of just this element; the task id comes back as task-uuid.
        HttpResponse<String> created = program.call("POST", "/rest/resdiscoveryservice/v1/collectors/action/sync",
            "{\"syncType\":\"incremental\",\"syncNEs\":[\"" + me + "\"],\"syncResType\":\"\"}");
        assertEquals(200, created.statusCode(), created.body());
        String taskId = ResDiscoveryProgram.json(created).get("task-uuid").asText();

        collect(meAndCol[1], me);

        // The receiver bean keeps the progress reports posted back to it. reports picks those for
        // this task id and is polled up to 150 times, 200 ms apart.
        TrafficProgressReceiver receiver = program.context().getBean(TrafficProgressReceiver.class);
        List<Map<String, Object>> reports = null;
        for (int i = 0; i < 150 && (reports == null || reports.isEmpty()); i++) {
            Thread.sleep(200);
            reports = receiver.reports(taskId);
        }
        // Exactly one report is expected, with progress 100 and the error code the test expects.
        assertEquals(1, reports.size(), String.valueOf(reports));
        assertEquals(100, reports.get(0).get("progress"));
        assertEquals(1001, reports.get(0).get("errcode"));
    }

    @Test
    void aProgressReportForATaskNotCollectingForTheTrafficServiceIsRefused() throws Exception {
        // A random task-uuid belongs to no sync asked for by the traffic service, so the report is
        // refused with 400.
        HttpResponse<String> refused = program.call("POST",
            "/rest/resdiscoveryservice/v1/collectors/action/sync/progress",
            "{\"task-uuid\":\"" + UUID.randomUUID() + "\",\"progress\":50,\"errcode\":0}");
        assertEquals(400, refused.statusCode(), refused.body());
    }

    @Test
    void anIncrementalUploadWithAnotherAlgorithmThanTheLastChoiceIsRefused() throws Exception {
        // Stores DCN as the last chosen algorithm; the incremental upload below asks for LLDP and
        // is refused with 400 and the expected code.
        assertEquals(200, program.call("POST", "/rest/resdiscoveryservice/v1/kv?k=discoveryAlgorithm&v=DCN", null)
            .statusCode());
        HttpResponse<String> refused = program.call("POST", "/rest/app/upload/v2/tasks",
            "{\"services\":[],\"discoveryAlgorithm\":\"LLDP\",\"netRange\":[{\"type\":\"ME\",\"ids\":[\""
                + UUID.randomUUID() + "\"]}]}");
        assertEquals(400, refused.statusCode(), refused.body());
        assertEquals("100006", ResDiscoveryProgram.json(refused).get("code").asText());
    }

    @Test
    void anUploadThatCollectsNothingIsRefused() throws Exception {
        // With colPhysicalInv false the upload has nothing to collect, so it is refused with 400
        // and the code the test expects.
        HttpResponse<String> refused = program.call("POST", UPLOAD + "/tasks",
            "{\"colPhysicalInv\":false,\"netRange\":[{\"type\":\"ME\",\"ids\":[\"" + UUID.randomUUID() + "\"]}]}");
        assertEquals(400, refused.statusCode(), refused.body());
        assertEquals("1000006", ResDiscoveryProgram.json(refused).get("code").asText());
    }
}
