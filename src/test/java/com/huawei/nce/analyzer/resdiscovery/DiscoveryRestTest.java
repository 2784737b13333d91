/*
 * Publishes two discovery services, the second depending on the first, with both entry URLs
 * pointing at the DiscoverySubService bean inside the program. It then creates and starts a task
 * over two elements and polls until the task leaves the running and waiting states. The
 * sub-service records every call, so the test can check that the second service is created only
 * after the first was deleted. Two more tests each write a discovery_service.json under the app's
 * etc folder for a single check. One has a dependency on an unknown service, which stops task
 * creation. The other reaches a service by two dependency paths, and loading it must still
 * succeed.
 */
package com.huawei.nce.analyzer.resdiscovery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The discovery scheduler (/rest/svc/discovery/v2): the discovery services published to the
 * program in discovery_service.json are its capabilities; a task runs them in the order of their
 * dependencies against the given elements and gathers their echo.
 */
class DiscoveryRestTest {
    private static final String ROOT = "/rest/svc/discovery/v2";

    /**
     * Shared by all tests and obtained once in startProgram.
     */
    private static ResDiscoveryProgram program;

    /**
     * Taken from the program's own context, so its call list is the one the scheduler's requests
     * fill.
     */
    private static DiscoverySubService subService;

    @BeforeAll
    static void startProgram() throws Exception {
        program = ResDiscoveryProgram.get();
        subService = program.context().getBean(DiscoverySubService.class);
        // Called before pubFolder is used, so the file below goes into the folders this call
        // selects; releaseFolders undoes it after all tests.
        ResDiscoveryProgram.useOwnFolders();
        // h13-paths depends on h13-links, so it must run second; both entry URLs lead to the
        // sub-service.
        Files.write(ResDiscoveryProgram.pubFolder().resolve("discovery_service.json"),
            ("[{\"name\":\"h13-links\",\"entryUrl\":\"" + DiscoverySubService.ROOT + "\"},"
                + "{\"name\":\"h13-paths\",\"entryUrl\":\"" + DiscoverySubService.ROOT
                + "\",\"dependencies\":[{\"name\":\"h13-links\"}]}]").getBytes(StandardCharsets.UTF_8));
    }

    @AfterAll
    static void releaseFolders() {
        ResDiscoveryProgram.releaseOwnFolders();
    }

    /**
     * Reads the status with echo up to 100 times, 200 ms apart (about 20 seconds), and returns at
     * the first state other than running or waiting. On timeout it returns the last status, which
     * the assertion message then shows.
     */
    private static JsonNode waitUntilDone(String task) throws Exception {
        JsonNode status = null;
        for (int i = 0; i < 100; i++) {
            status = ResDiscoveryProgram.json(program.call("GET", task + "/status?echoOn=true", null));
            String state = status.get("status").asText();
            if (!"running".equals(state) && !"waiting".equals(state)) {
                return status;
            }
            Thread.sleep(200);
        }
        return status;
    }

    /**
     * Sorts a copy, leaving the caller's list untouched.
     */
    private static List<String> sorted(List<String> values) {
        List<String> copy = new ArrayList<>(values);
        Collections.sort(copy);
        return copy;
    }

    @Test
    void aTaskRunsThePublishedServicesInDependencyOrderAndGathersTheirEcho() throws Exception {
        JsonNode capabilities = ResDiscoveryProgram.json(program.call("GET", ROOT + "/capabilities", null));
        List<String> names = new ArrayList<>();
        capabilities.get("capabilities").forEach(c -> names.add(c.get("name").asText()));
        // Sorted so the check does not depend on the order the capabilities come in.
        Collections.sort(names);
        assertEquals(Arrays.asList("h13-links", "h13-paths"), names, capabilities.toString());

        // The sub-service is shared by all tests, so only calls after this index belong to this
        // task.
        int before = subService.calls().size();
        HttpResponse<String> created = program.call("POST", ROOT + "/tasks",
            "{\"dscvAllServices\":true,\"mes\":[\"me-a\",\"me-b\"]}");
        assertEquals(200, created.statusCode(), created.body());
        String task = created.body();
        assertTrue(task.startsWith(ROOT + "/tasks/"), task);

        // Starting is a separate call after creation and must be answered 200.
        assertEquals(200, program.call("PUT", task + "/status/startup", null).statusCode());
        JsonNode status = waitUntilDone(task);
        assertEquals("finished", status.get("status").asText(), status.toString());
        assertEquals(100, status.get("progress").asInt(), status.toString());
        // Two services each echo one entry per element: 2 x 2 = 4.
        assertEquals(4, status.get("echo").size(), status.toString());

        // The result is written just after the final status.
        JsonNode result = null;
        // Up to 50 reads, 100 ms apart, until the result has a status; every read must still be
        // answered 200.
        for (int i = 0; i < 50 && (result == null || result.path("status").isMissingNode()); i++) {
            HttpResponse<String> resultResponse = program.call("GET", task + "/result", null);
            assertEquals(200, resultResponse.statusCode(), resultResponse.body());
            result = ResDiscoveryProgram.json(resultResponse);
            Thread.sleep(100);
        }
        assertEquals("finished", result.path("status").asText(), result.toString());
        // The services are listed in dependency order.
        assertEquals("[\"h13-links\",\"h13-paths\"]", result.get("dscvServices").toString());

        // The dependent service is created only after the first one finished and was deleted.
        List<String> calls = subService.calls().subList(before, subService.calls().size());
        // Three calls per service: create, start and delete.
        assertEquals(6, calls.size(), calls.toString());
        // Sub-task ids are taken from the create calls at positions 0 and 3; the whole list must
        // then match the strict sequence.
        String first = calls.get(0).substring("create ".length());
        String second = calls.get(3).substring("create ".length());
        assertEquals(Arrays.asList("create " + first, "start " + first, "delete " + first,
            "create " + second, "start " + second, "delete " + second), calls);
        // Each sub-task got both elements, compared sorted since their order may vary.
        assertEquals(Arrays.asList("me-a", "me-b"), sorted(subService.nes(first)));
        assertEquals(Arrays.asList("me-a", "me-b"), sorted(subService.nes(second)));

        // The task itself is deleted at the end and must be answered 200.
        assertEquals(200, program.call("DELETE", task, null).statusCode());
    }

    @Test
    void aDependencyOnAnUnpublishedServiceStopsTaskCreation() throws Exception {
        // Written under the app's etc folder rather than the published folder, and deleted in the
        // finally block so later tests do not load it.
        Path broken = ResDiscoveryProgram.appRoot().resolve("etc").resolve("discovery_service.json");
        Files.createDirectories(broken.getParent());
        Files.write(broken, ("[{\"name\":\"h13-broken\",\"entryUrl\":\"" + DiscoverySubService.ROOT
            + "\",\"dependencies\":[{\"name\":\"h13-nowhere\"}]}]").getBytes(StandardCharsets.UTF_8));
        try {
            HttpResponse<String> created = program.call("POST", ROOT + "/tasks",
                "{\"dscvAllServices\":true,\"mes\":[\"me-a\"]}");
            assertNotEquals(200, created.statusCode(), created.body());
            // The error message names the missing dependency.
            assertTrue(created.body().contains("h13-nowhere is not existed"), created.body());
        } finally {
            Files.delete(broken);
        }
    }

    @Test
    void aServiceReachedByTwoDependencyPathsIsNoCycle() throws Exception {
        // h13-top reaches h13-leaf both directly and through h13-mid, and h13-leaf depends on the
        // published h13-links; this diamond must not be taken for a cycle.
        Path shared = ResDiscoveryProgram.appRoot().resolve("etc").resolve("discovery_service.json");
        Files.createDirectories(shared.getParent());
        Files.write(shared, ("[{\"name\":\"h13-top\",\"entryUrl\":\"" + DiscoverySubService.ROOT
            + "\",\"dependencies\":[{\"name\":\"h13-mid\"},{\"name\":\"h13-leaf\"}]},"
            + "{\"name\":\"h13-mid\",\"entryUrl\":\"" + DiscoverySubService.ROOT
            + "\",\"dependencies\":[{\"name\":\"h13-leaf\"}]},"
            + "{\"name\":\"h13-leaf\",\"entryUrl\":\"" + DiscoverySubService.ROOT
            + "\",\"dependencies\":[{\"name\":\"h13-links\"}]}]").getBytes(StandardCharsets.UTF_8));
        try {
            HttpResponse<String> capabilities = program.call("GET", ROOT + "/capabilities", null);
            assertEquals(200, capabilities.statusCode(), capabilities.body());
            // A capability list that contains h13-top shows the file was loaded without a cycle
            // error.
            assertTrue(capabilities.body().contains("h13-top"), capabilities.body());
        } finally {
            Files.delete(shared);
        }
    }
}
