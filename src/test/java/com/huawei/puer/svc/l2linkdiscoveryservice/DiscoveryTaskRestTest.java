package com.huawei.puer.svc.l2linkdiscoveryservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The discovery tasks of the IP link, L2 link, dynamic collection and service path services over
 * REST, driven as the discovery scheduler drives them: create (the answer is the task's path), read
 * the status, start, delete.
 */
class DiscoveryTaskRestTest {
    private static final ObjectMapper JSON = new ObjectMapper();

    private static final String BODY = "{\"nes\":[\"me-a\",\"me-b\"],\"algorithm\":\"DCN\",\"wholeNetRange\":false}";

    private static L2LinkProgram program;

    @BeforeAll
    static void startProgram() throws Exception {
        program = L2LinkProgram.start();
    }

    @AfterAll
    static void stopProgram() throws Exception {
        if (program != null) {
            program.stop();
        }
    }

    private static String status(String task) throws Exception {
        return JSON.readTree(program.send("GET", task + "/status", null).body()).get("status").asText();
    }

    @Test
    void anIpLinkTaskIsCreatedStartedAndDeleted() throws Exception {
        HttpResponse<String> created = program.send("POST", "/rest/svc/iplinkdscv/v2/tasks", BODY);
        assertEquals(200, created.statusCode(), created.body());
        String task = created.body();
        assertTrue(task.matches("/rest/svc/iplinkdscv/v2/tasks/[A-Za-z0-9_-]+"), task);
        assertEquals("waiting", status(task));

        HttpResponse<String> started = program.send("PUT", task + "/status/startup", null);

        assertEquals(200, started.statusCode(), started.body());
        assertNotEquals("waiting", status(task));
        assertEquals(200, program.send("DELETE", task, null).statusCode());
        assertEquals(404, program.send("GET", task + "/status", null).statusCode());
    }

    @Test
    void l2LinkDynamicCollectionAndServicePathTasksAreCreatedWaitingAndDeleted() throws Exception {
        for (String root : new String[] {"/rest/svc/l2linkdscv/v2", "/rest/svc/dynamiccollect/v2",
            "/rest/svc/srvpathdscv/v2"}) {
            HttpResponse<String> created = program.send("POST", root + "/tasks", BODY);
            assertEquals(200, created.statusCode(), created.body());
            String task = created.body();
            assertTrue(task.startsWith(root + "/tasks/"), task);
            assertEquals("waiting", status(task), task);

            assertEquals(200, program.send("DELETE", task, null).statusCode(), task);
            assertEquals(404, program.send("GET", task + "/status", null).statusCode(), task);
        }
    }

    @Test
    void anIpLinkTaskIdOrPositionThatIsNoIdIsRefusedAsBadRequest() throws Exception {
        String task = program.send("POST", "/rest/svc/iplinkdscv/v2/tasks", BODY).body();

        HttpResponse<String> badId = program.send("PUT", "/rest/svc/iplinkdscv/v2/tasks/not%20an%20id/status/startup",
            null);
        HttpResponse<String> badPosition = program.send("GET", task + "/status?position=-1", null);

        assertEquals(400, badId.statusCode(), badId.body());
        assertEquals("1000006", JSON.readTree(badId.body()).get("code").asText());
        assertEquals(400, badPosition.statusCode(), badPosition.body());
        assertEquals("1000006", JSON.readTree(badPosition.body()).get("code").asText());
        assertEquals("waiting", status(task));
        program.send("DELETE", task, null);
    }

    @Test
    void aTableRefreshForAnUnknownResourceIsRefused() throws Exception {
        HttpResponse<String> rsp = program.send("PUT", "/rest/svc/l2linkdscv/v2/topoinv/Unknown/me-a", "[]");

        assertEquals(500, rsp.statusCode(), rsp.body());
        JsonNode error = JSON.readTree(rsp.body());
        assertTrue(error.get("message").asText().contains("Unsupported resType Unknown"), rsp.body());
    }
}
