/*
 * Tests the ID generation REST service end to end. The program is started once for the class with
 * nce.rest.port set to 0, and each request goes over java.net.http to the port the program
 * reports. Each test tags its external IDs with a random UUID, so rows left in the database by
 * earlier runs do not match. The tests check that a batch gets distinct UUIDs and long IDs that
 * come back unchanged on a repeat, and that a CSV file task leaves the stored UUID of a row with
 * an empty uuid column in place. They also check that an empty batch is refused.
 */
package com.huawei.puer.svc.idgenservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.start.Main;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the program as its main does (on a free port) and calls the ID generation service over
 * HTTP. Needs the MariaDB and Redis of the README's start steps.
 */
class IDGenServiceRestTest {
    /**
     * Offset in milliseconds; adding it to longId >> 17 gives the creation time in epoch
     * milliseconds.
     */
    private static final long LONG_ID_EPOCH = 1483200000000L;

    private static final ObjectMapper JSON = new ObjectMapper();

    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private static Main program;

    @BeforeAll
    static void startProgram() throws Exception {
        // Port 0 lets the program bind a free port, which post reads back through getPort.
        System.setProperty("nce.rest.port", "0");
        program = Main.start();
    }

    @AfterAll
    static void stopProgram() {
        if (program != null) {
            program.stop();
        }
        // Cleared so that later test classes in the same JVM do not inherit port 0.
        System.clearProperty("nce.rest.port");
    }

    private static HttpResponse<String> post(String path, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + program.getPort() + path))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body))
                .build();
        return CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void createsDistinctIdsOnceAndReturnsTheSameOnesAgain() throws Exception {
        String run = UUID.randomUUID().toString();
        String body = "{\"exids\":[{\"exid\":\"ne-1-" + run + "\"},{\"exid\":\"ne-2-" + run + "\"},{\"exid\":\"ne-3-"
                + run + "\"}]}";
        // Lower bound for the time decoded from each long ID, taken before the request is sent.
        long before = System.currentTimeMillis();

        HttpResponse<String> first = post("/rest/utrafficinvidgenservice/v3/ids", body);

        assertEquals(200, first.statusCode(), first.body());
        JsonNode ids = JSON.readTree(first.body()).get("ids");
        assertEquals(3, ids.size(), first.body());
        Set<String> uuids = new HashSet<>();
        Set<String> longIds = new HashSet<>();
        Set<String> exids = new HashSet<>();
        for (JsonNode id : ids) {
            String uuid = id.get("uuid").asText();
            long longId = Long.parseLong(id.get("longid").asText());
            assertTrue(uuid.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"), uuid);
            // A long id is (time - epoch) << 17 | worker << 12 | sequence.
            long time = (longId >> 17) + LONG_ID_EPOCH;
            // The decoded time must fall between the request's start and now, with one second of
            // slack on both sides.
            assertTrue(time >= before - 1000 && time <= System.currentTimeMillis() + 1000, String.valueOf(longId));
            uuids.add(uuid);
            longIds.add(id.get("longid").asText());
            exids.add(id.get("exid").asText());
        }
        assertEquals(3, uuids.size());
        assertEquals(3, longIds.size());
        assertEquals(Set.of("ne-1-" + run, "ne-2-" + run, "ne-3-" + run), exids);

        // Posting the same exids again must return the stored UUIDs and long IDs instead of
        // creating new ones.
        HttpResponse<String> again = post("/rest/utrafficinvidgenservice/v3/ids", body);

        assertEquals(200, again.statusCode(), again.body());
        Set<String> againLongIds = new HashSet<>();
        for (JsonNode id : JSON.readTree(again.body()).get("ids")) {
            againLongIds.add(id.get("longid").asText());
            assertTrue(uuids.contains(id.get("uuid").asText()), again.body());
        }
        assertEquals(longIds, againLongIds);
    }

    @Test
    void aFileTaskMixingRowsWithAndWithoutUuidKeepsTheStoredUuid(@TempDir Path input) throws Exception {
        String run = UUID.randomUUID().toString();
        HttpResponse<String> created = post("/rest/utrafficinvidgenservice/v3/ids",
                "{\"exids\":[{\"exid\":\"old-" + run + "\"}]}");
        String storedUuid = JSON.readTree(created.body()).get("ids").get(0).get("uuid").asText();
        // The CSV has header uuid,exid: the new-run row has a fresh UUID, and the old-run row has
        // an empty uuid column and was already created by the call above.
        Files.writeString(input.resolve("in.csv"), "uuid,exid\n" + UUID.randomUUID() + ",new-" + run + "\n,old-" + run + "\n");

        // The v4 endpoint takes the input directory path as plain text and answers with the task
        // ID as its body.
        String taskId = CLIENT.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + program.getPort()
                + "/rest/utrafficinvidgenservice/v4/data/longids")).header("Content-Type", "text/plain")
                .POST(HttpRequest.BodyPublishers.ofString(input.toString())).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        JsonNode task = null;
        // Polls every 100 ms for up to about 10 seconds; path returns a missing node instead of
        // null, so asBoolean reads false until finished appears.
        for (int i = 0; i < 100 && (task == null || !task.path("finished").asBoolean()); i++) {
            Thread.sleep(100);
            task = JSON.readTree(CLIENT.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:"
                    + program.getPort() + "/rest/utrafficinvidgenservice/v4/data/tasks/" + taskId)).GET().build(),
                    HttpResponse.BodyHandlers.ofString()).body());
        }

        assertTrue(task.path("succeeded").asBoolean(), task.toString());
        HttpResponse<String> again = post("/rest/utrafficinvidgenservice/v3/ids",
                "{\"exids\":[{\"exid\":\"old-" + run + "\"}]}");
        // The empty uuid column must not have replaced the UUID already stored for old-run.
        assertEquals(storedUuid, JSON.readTree(again.body()).get("ids").get(0).get("uuid").asText(), again.body());
    }

    @Test
    void anEmptyBatchIsAnsweredWithTheBatchSizeError() throws Exception {
        // An empty exids list is below the batch minimum of 1 named in the expected message.
        HttpResponse<String> response = post("/rest/utrafficinvidgenservice/v3/ids", "{\"exids\":[]}");

        assertEquals(400, response.statusCode(), response.body());
        JsonNode error = JSON.readTree(response.body());
        assertEquals("1000013", error.get("code").asText());
        assertEquals("invalid ids in a package, max is:2000, min is:1", error.get("message").asText());
    }
}
