package com.huawei.nce.tools.networkdataingestionservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.tools.networkdataingestionservice.task.resourcecollect.ResourceCollectStatusThread;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.HFSConstant;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The resource resource (ResourceService): the NE list (GET /v3/resources/nes) comes from the
 * inventory's network elements, filtered by the text the user typed; the boards of an NE
 * (GET /v1/resources/{uuid}/queryneboard) are collected by the item that a fault plugin package's
 * board and log items (conf/resource_query.json) name for the NE's type.
 */
class ResourceServiceTest {
    private static boolean faultPluginLoaded;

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

    /**
     * A fault plugin package whose board item supports the NE's type (NE40E) and whose log item
     * supports another type only.
     */
    @Test
    void boardsOfAnNeComeFromTheBoardItemOfItsType() throws Exception {
        IngestionProgram program = IngestionProgram.get();
        String ne = loadFaultPlugin();
        // the collection's output: the board list of the item in the fault result folder
        HFSFile boards = new HFSFile(HFSConstant.FAULT_HFS_PATH + "/neresourceinfo/NDI_BOARD_DATA.txt");
        Files.createDirectories(boards.toPath().getParent());
        Files.write(boards.toPath(), "[{\"bid\":\"1\",\"boardType\":\"TNC1CXP\",\"boardState\":\"Normal\"},{\"bid\":\"3\",\"boardType\":\"TNC1EG8\",\"boardState\":\"Abnormal\"}]".getBytes(StandardCharsets.UTF_8));

        HttpResponse<String> response = program.call("GET",
            "/networkdataingestionservice/v1/resources/" + ne + "/queryneboard", null);

        JsonNode result = IngestionProgram.json(response);
        assertTrue(result.path("status").asBoolean(), response.body());
        assertEquals(2, result.path("neBoardResources").size(), response.body());
        assertEquals("TNC1EG8", result.path("neBoardResources").get(1).path("boardType").asText());
        JsonNode instance = program.peer().calls("POST", "/rest/unicollectmanagerservice/v3/collection").stream()
            .reduce((first, second) -> second).get().json();
        assertEquals("NDI_BOARD_DATA", instance.path("collectMetric").path("names").get(0).asText());

        response = program.call("GET", "/networkdataingestionservice/v1/resources/" + ne + "/querynelogfile?bids=1", null);
        assertEquals("network.ingestion.task.create.devicetypenotsupport",
            IngestionProgram.json(response).path("errorCode").asText(), response.body());
    }

    /**
     * A board list whose bid is a number fails the board query; the next query is served, not
     * refused as busy.
     */
    @Test
    void boardQueryAfterAFailedOneIsServed() throws Exception {
        IngestionProgram program = IngestionProgram.get();
        String ne = loadFaultPlugin();
        HFSFile boards = new HFSFile(HFSConstant.FAULT_HFS_PATH + "/neresourceinfo/NDI_BOARD_DATA.txt");
        Files.createDirectories(boards.toPath().getParent());
        Files.write(boards.toPath(), "[{\"bid\":1,\"boardType\":\"TNC1CXP\",\"boardState\":\"Normal\"}]"
            .getBytes(StandardCharsets.UTF_8));
        program.call("GET", "/networkdataingestionservice/v1/resources/" + ne + "/queryneboard", null);

        Files.write(boards.toPath(), "[{\"bid\":\"1\",\"boardType\":\"TNC1CXP\",\"boardState\":\"Normal\"}]"
            .getBytes(StandardCharsets.UTF_8));
        HttpResponse<String> response = program.call("GET",
            "/networkdataingestionservice/v1/resources/" + ne + "/queryneboard", null);
        assertTrue(IngestionProgram.json(response).path("status").asBoolean(), response.body());
    }

    /**
     * A status poll whose thread is interrupted while it waits stops the collection instance and
     * keeps the interrupt.
     */
    @Test
    void interruptedStatusPollStopsTheInstance() throws Exception {
        IngestionProgram program = IngestionProgram.get();
        String instance = "status-poll-" + System.nanoTime();
        String path = "/rest/unicollectmanagerservice/v3/collection/" + instance;
        // a stopped instance reports STOPPED, so the poll waits for it
        program.call("DELETE", "/unicollectmanagerservice/v3/collection/" + instance, null);
        boolean[] interrupted = new boolean[1];
        Thread poll = new Thread(() -> {
            new ResourceCollectStatusThread(instance, "NDI_LOG_DATA").call();
            interrupted[0] = Thread.currentThread().isInterrupted();
        });
        poll.start();
        while (program.peer().calls("GET", path + "/status/detail-all").isEmpty()
            || poll.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
        poll.interrupt();
        poll.join(30_000);
        assertEquals(2, program.peer().calls("DELETE", path).size());
        assertTrue(interrupted[0]);
    }

    /**
     * The NE of type NE40E and the fault plugin package, set up once in the program of the run.
     */
    private static synchronized String loadFaultPlugin() throws Exception {
        IngestionProgram program = IngestionProgram.get();
        String ne = "5b0e2a9c-3f1d-4e7b-9a2c-00000000e40e";
        if (faultPluginLoaded) {
            return ne;
        }
        program.call("POST", "/resource/v3/instances/objects/FixedNetworkElement", "{\"objList\":[{\"resId\":\""
            + ne + "\",\"name\":\"NE-B\",\"ipAddress\":\"127.0.0.1\",\"detailDevTypeName\":\"NE40E\","
            + "\"version\":\"V800R021C00\",\"nativeId\":\"NE=2\",\"Qx.isGateway\":\"1\"}]}");
        Map<String, String> files = new LinkedHashMap<>();
        files.put("package.json", "{\"id\":\"com.test.ndi.fault\",\"version\":\"1.0.0\",\"domain_en\":\"IP\","
            + "\"domain_zh\":\"IP\",\"scene_en\":\"fault\",\"scene_zh\":\"fault\",\"name_en\":\"NDI fault\","
            + "\"name_zh\":\"NDI fault\",\"desc_en\":\"test\",\"desc_zh\":\"test\",\"resource\":{\"memory\":0.5,"
            + "\"disk\":10},\"dependency\":{\"platform\":\"V100R020C10\"}}");
        files.put("conf/resource_query.json", "{\"board\":{\"item\":\"NDI_BOARD_DATA\",\"netype\":[\"NE40E\"],"
            + "\"resource\":\"NE\"},\"log\":{\"item\":\"NDI_LOG_DATA\",\"netype\":[\"NE8000\"],\"resource\":\"NE\"}}");
        files.put("plugin/unicollect/", "");
        assertTrue(TestPlugin.load(TestPlugin.zip(files, "ndi_fault_plugin_" + System.nanoTime())).getStatus());
        faultPluginLoaded = true;
        return ne;
    }
}
