/*
 * Drives the running program over HTTP and checks what it leaves behind: calls recorded by the
 * manager peer and rows in the database. The sync test takes a baseline count of PUT calls to the
 * manager's NE base path and starts the sync. It then polls the peer until a new PUT appears and
 * polls the ndi_system_task row until SUCCESS, both under one 30-second deadline. The connection
 * test sends its own request with user and role headers and expects the refusal inside a 200
 * answer.
 */
package com.huawei.nce.tools.networkdataingestionservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The NE resource (OpsNeService): synchronizing the NEs (POST /v1/ne/sync-ne) runs the system task
 * SYNCNEDATA, which reads the inventory's network elements and hands them to the collector
 * manager; the task ends SUCCESS. A connection test (POST /v1/ne/batchconnecttest) of NEs the
 * user may not operate on is refused.
 */
class OpsNeServiceTest {
    @Test
    void syncHandsTheInventoryNesToTheManager() throws Exception {
        IngestionProgram program = IngestionProgram.get();
        // The peer keeps calls from earlier tests in the same program, so only calls beyond this
        // baseline count belong to this sync.
        int before = program.peer().calls("PUT", "/rest/unicollectmanagerservice/v3/ne/base").size();

        HttpResponse<String> started = program.call("POST", "/networkdataingestionservice/v1/ne/sync-ne",
            "{\"type\":\"SYNCNEDATA\"}");
        assertEquals(200, started.statusCode(), started.body());
        JsonNode result = IngestionProgram.json(started);
        assertTrue(result.path("status").asBoolean(), started.body());
        assertEquals("SYNCNEDATA", result.path("taskId").asText());

        // A single deadline serves both waits below, so time spent waiting for the PUT shortens
        // the wait for SUCCESS.
        long deadline = System.currentTimeMillis() + 30_000;
        List<ManagerPeer.Call> handed = program.peer().calls("PUT", "/rest/unicollectmanagerservice/v3/ne/base");
        // Polls every 200 ms until the call list grows past the baseline or the deadline passes;
        // the assertion after the loop tells which of the two ended it.
        while (handed.size() == before && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
            handed = program.peer().calls("PUT", "/rest/unicollectmanagerservice/v3/ne/base");
        }
        assertTrue(handed.size() > before, "no NE reached the manager");
        // The last recorded PUT stands for this sync, and the first element of its JSON array body
        // is expected to be the NE with ManagerPeer's uuid and ip.
        JsonNode ne = handed.get(handed.size() - 1).json().get(0);
        assertEquals(ManagerPeer.NE_UUID, ne.path("uuid").asText(), ne.toString());
        assertEquals(ManagerPeer.NE_IP, ne.path("ip").asText(), ne.toString());

        // Starting from an empty status makes the loop query at least once while time remains; if
        // the deadline has already passed, status stays empty and the assertion fails.
        String status = "";
        while (!"SUCCESS".equals(status) && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
            status = program.jdbc().queryForObject("SELECT status FROM ndi_system_task WHERE id = 'SYNCNEDATA'",
                String.class);
        }
        assertEquals("SUCCESS", status);
    }

    @Test
    void connectionTestOfNesWithoutOperationRightIsRefused() throws Exception {
        IngestionProgram program = IngestionProgram.get();
        // Built directly with HttpClient so the request carries the user-id and x-user-roles
        // headers; the role monitor is the one expected to lack operation rights on the NE.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + program.port()
                + "/rest/networkdataingestionservice/v1/ne/batchconnecttest"))
            .header("Content-Type", "application/json")
            .header("user-id", "admin")
            .header("x-user-roles", "monitor")
            .POST(HttpRequest.BodyPublishers.ofString("{\"neUuids\":[\"" + ManagerPeer.NE_UUID + "\"]}"))
            .build();

        HttpResponse<String> refused = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        // The refusal arrives as HTTP 200; the outcome lies in the body's status and errorCode
        // fields.
        assertEquals(200, refused.statusCode(), refused.body());
        JsonNode result = IngestionProgram.json(refused);
        assertFalse(result.path("status").asBoolean(), refused.body());
        assertEquals("network.ingestion.task.param.nopermission", result.path("errorCode").asText(), refused.body());
    }
}
