package com.huawei.nce.tools.networkdataingestionservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/**
 * The resource resource (ResourceService): the NE list (GET /v3/resources/nes) comes from the
 * inventory's network elements, filtered by the text the user typed.
 */
class ResourceServiceTest {
    @Test
    void neListComesFromTheInventory() throws Exception {
        HttpResponse<String> response = IngestionProgram.get().call("GET",
            "/networkdataingestionservice/v3/resources/nes?filter=" + ManagerPeer.NE_NAME, null);
        assertEquals(200, response.statusCode(), response.body());
        JsonNode result = IngestionProgram.json(response);
        assertEquals(1, result.path("total").asInt(), response.body());
        JsonNode ne = result.path("neList").get(0);
        assertEquals(ManagerPeer.NE_UUID, ne.path("resId").asText());
        assertEquals(ManagerPeer.NE_NAME, ne.path("neName").asText());
        assertEquals(ManagerPeer.NE_IP, ne.path("neIp").asText());
        assertEquals("NE40E", ne.path("neType").asText());

        // The filter is handed to the inventory as a condition.
        ManagerPeer.Call call = IngestionProgram.get().peer()
            .calls("GET", "/rest/resource/v3/instances/objects/FixedNetworkElement").stream()
            .reduce((first, second) -> second).get();
        assertEquals(true, java.net.URLDecoder.decode(call.query, "UTF-8").contains(ManagerPeer.NE_NAME), call.query);
    }
}
