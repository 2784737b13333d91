package com.huawei.nce.tools.networkdataingestionservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The NE resource (OpsNeService): synchronizing the NEs (POST /v1/ne/sync-ne) runs the system task
 * SYNCNEDATA, which reads the inventory's network elements and hands them to the collector
 * manager; the task ends SUCCESS.
 */
class OpsNeServiceTest {
    @Test
    void syncHandsTheInventoryNesToTheManager() throws Exception {
        IngestionProgram program = IngestionProgram.get();
        int before = program.peer().calls("PUT", "/rest/unicollectmanagerservice/v3/ne/base").size();

        HttpResponse<String> started = program.call("POST", "/networkdataingestionservice/v1/ne/sync-ne",
            "{\"type\":\"SYNCNEDATA\"}");
        assertEquals(200, started.statusCode(), started.body());
        JsonNode result = IngestionProgram.json(started);
        assertTrue(result.path("status").asBoolean(), started.body());
        assertEquals("SYNCNEDATA", result.path("taskId").asText());

        long deadline = System.currentTimeMillis() + 30_000;
        List<ManagerPeer.Call> handed = program.peer().calls("PUT", "/rest/unicollectmanagerservice/v3/ne/base");
        while (handed.size() == before && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
            handed = program.peer().calls("PUT", "/rest/unicollectmanagerservice/v3/ne/base");
        }
        assertTrue(handed.size() > before, "no NE reached the manager");
        JsonNode ne = handed.get(handed.size() - 1).json().get(0);
        assertEquals(ManagerPeer.NE_UUID, ne.path("uuid").asText(), ne.toString());
        assertEquals(ManagerPeer.NE_IP, ne.path("ip").asText(), ne.toString());

        String status = "";
        while (!"SUCCESS".equals(status) && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
            status = program.jdbc().queryForObject("SELECT status FROM ndi_system_task WHERE id = 'SYNCNEDATA'",
                String.class);
        }
        assertEquals("SUCCESS", status);
    }
}
