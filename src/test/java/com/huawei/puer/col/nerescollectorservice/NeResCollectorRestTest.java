/*
 * Exercises the NE resource collector over REST against a test SSH device and a test SNMP agent,
 * plus a test telnet device in one test, all on this machine. start runs once: it sets the cipher
 * key property, starts the devices, and only then starts the program, so both devices already
 * listen when it comes up. stop shuts the parts down in reverse order. interaction wraps a type
 * number and its parameters into a request body, and syn posts it to the synchronous endpoint for
 * NE 127.0.0.1. Background interactions post to the same path without /syn, and poll reads their
 * result back.
 */
package com.huawei.puer.col.nerescollectorservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.net.DatagramSocket;
import java.net.http.HttpResponse;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The NE resource collector service as a caller uses it over REST: device interactions of each type
 * (ping, SSH key, SSH session and command, SNMP session and queries, NE scan), run at once or in
 * the background, and large SNMP replies read back piece by piece, against devices on this machine.
 */
class NeResCollectorRestTest {
    private static final ObjectMapper JSON = new ObjectMapper();

    private static final String BASE = "/rest/nerescollectorservice/v1";

    /**
     * The agent is started with this description, so the SNMP read and the scan can compare
     * against it.
     */
    private static final String SYS_DESCR = "test device for the NE resource collector";

    @TempDir
    static Path dir;

    private static NeResCollectorProgram program;

    private static TestSshDevice sshDevice;

    private static int sshPort;

    private static TestSnmpAgent snmpAgent;

    private static int snmpPort;

    @BeforeAll
    static void start() throws Exception {
        // Set before the devices and the program start.
        System.setProperty("nce.cipher.key", "nerescollector-test-key");
        sshDevice = new TestSshDevice(dir);
        // start returns the port the SSH device bound.
        sshPort = sshDevice.start();
        // Binding port 0 gets a free UDP port. The socket is closed at once so the agent can bind
        // that same port.
        try (DatagramSocket socket = new DatagramSocket(0)) {
            snmpPort = socket.getLocalPort();
        }
        snmpAgent = new TestSnmpAgent(new File(dir.toFile(), "snmp"), snmpPort, SYS_DESCR);
        snmpAgent.begin();
        program = NeResCollectorProgram.start();
    }

    @AfterAll
    static void stop() throws Exception {
        // Each part is checked for null because start may have failed before creating it.
        if (program != null) {
            program.stop();
        }
        if (snmpAgent != null) {
            snmpAgent.stop();
        }
        if (sshDevice != null) {
            sshDevice.stop();
        }
        // Cleared again here in case the large-reply test stopped between setting and clearing it.
        System.clearProperty("nce.col.bigdata.records");
    }

    /**
     * interactParam is a JSON string, not an object. A String param is passed as is and anything
     * else is serialized first, so obj("cmd", "x") becomes the text {"cmd":"x"} inside the
     * request.
     */
    private static String interaction(int type, Object param) throws Exception {
        ObjectNode req = JSON.createObjectNode();
        req.put("interactType", type);
        req.put("interactParam", param instanceof String ? (String) param : JSON.writeValueAsString(param));
        return JSON.writeValueAsString(req);
    }

    private static HttpResponse<String> syn(int type, Object param) throws Exception {
        return program.send("POST", BASE + "/nes/127.0.0.1/interactions/syn", interaction(type, param));
    }

    /**
     * Takes keys and values in pairs, and every value becomes a text node, so numeric fields such
     * as port are added afterwards with put. An odd count runs past the array on its last key.
     */
    private static JsonNode obj(String... keyValues) {
        ObjectNode node = JSON.createObjectNode();
        for (int i = 0; i < keyValues.length; i += 2) {
            node.put(keyValues[i], keyValues[i + 1]);
        }
        return node;
    }

    @Test
    void pingTheLocalHostThroughASynchronousInteraction() throws Exception {
        // Type 8 with an ip and a timeout in milliseconds; the reply body is the plain text true.
        HttpResponse<String> rsp = syn(8, "{\"ip\":\"127.0.0.1\",\"timeout\":2000}");

        assertEquals(200, rsp.statusCode(), rsp.body());
        assertEquals("true", rsp.body());
    }

    @Test
    void sshSessionOpenedInTheBackgroundRunsACommand() throws Exception {
        // Type 9 answers with the device's host-key fingerprint, which the session request then
        // passes as userSshKey.
        String fingerPrint = syn(9, "{\"userName\":\"admin\",\"host\":\"127.0.0.1\",\"port\":" + sshPort + "}").body();
        assertTrue(fingerPrint.startsWith("SHA256:"), fingerPrint);

        ObjectNode param = (ObjectNode) obj("hostIp", "127.0.0.1", "userName", "admin", "password", "secret",
            "userSshKey", fingerPrint);
        param.put("port", sshPort);
        // Type 5 posted without /syn runs in the background; the reply body is the uuid used to
        // read its result.
        HttpResponse<String> created = program.send("POST", BASE + "/nes/127.0.0.1/interactions", interaction(5, param));
        assertEquals(200, created.statusCode(), created.body());
        String uuid = created.body();

        // poll returns once status is non-zero, and the test expects 1. interactRsp holds the
        // answer as a JSON string, which is parsed again to get sshKey.
        JsonNode result = poll(uuid);
        assertEquals(1, result.get("status").asInt(), result.toString());
        String sshKey = JSON.readTree(result.get("interactRsp").asText()).get("sshKey").asText();
        // The result is handed out once: the same uuid then reads as running again.
        assertEquals(0, JSON.readTree(program.send("GET", BASE + "/nes/127.0.0.1/interactions/" + uuid, null).body())
            .get("status").asInt());

        // Type 6 runs a command in the session named by sshKey; the device replies with the
        // command prefixed by "ran: ".
        JsonNode answer = JSON.readTree(syn(6, obj("sshKey", sshKey, "cmd", "display version")).body());
        assertEquals("ran: display version\n", answer.get("content").asText());
    }

    @Test
    void sshSessionIsRefusedWhenTheHostKeyIsNotTheConfirmedOne() throws Exception {
        // A fingerprint other than the device's. The sync session request must fail with a
        // non-zero errCode and carry no sshKey, either absent or JSON null.
        ObjectNode param = (ObjectNode) obj("hostIp", "127.0.0.1", "userName", "admin", "password", "secret",
            "userSshKey", "SHA256:notTheDevicesKey");
        param.put("port", sshPort);

        JsonNode answer = JSON.readTree(syn(5, param).body());

        assertNotEquals(0, answer.get("errCode").asInt(), answer.toString());
        assertTrue(answer.path("sshKey").isMissingNode() || answer.get("sshKey").isNull(), answer.toString());
    }

    @Test
    void snmpSessionReadsTheDeviceAndTheScanFindsItsSystemGroup() throws Exception {
        // Type 1 opens an SNMP v2c session to the agent's port and answers with the snmpKey that
        // later queries use.
        ObjectNode create = (ObjectNode) obj("hostIp", "127.0.0.1", "community", "public", "version", "V2C");
        create.put("port", snmpPort);
        JsonNode created = JSON.readTree(syn(1, create).body());
        String snmpKey = created.get("snmpKey").asText();

        ObjectNode query = (ObjectNode) obj("snmpKey", snmpKey);
        query.putArray("oidValues").add("1.3.6.1.2.1.1.1.0");
        // queryType 0 reads the listed OID. content is a JSON string mapping each OID to its
        // value, and this OID must carry SYS_DESCR.
        query.put("queryType", 0);
        JsonNode answer = JSON.readTree(syn(2, query).body());
        assertEquals(SYS_DESCR, JSON.readTree(answer.get("content").asText()).get("1.3.6.1.2.1.1.1.0").asText(),
            answer.toString());

        // Type 7 runs the getSysInfo scan with its own SNMP parameters instead of a session key;
        // its descr must match the same description.
        ObjectNode snmpPara = (ObjectNode) obj("versionID", "SNMP_VERSION_V2C", "getCommunity", "public");
        snmpPara.put("port", snmpPort);
        ObjectNode scan = (ObjectNode) obj("ip", "127.0.0.1", "operName", "getSysInfo");
        scan.set("snmpPara", snmpPara);
        JsonNode systemMib = JSON.readTree(syn(7, scan).body());
        assertEquals(SYS_DESCR, systemMib.get("descr").asText(), systemMib.toString());
    }

    @Test
    void largeSnmpReplyIsKeptInPiecesUntilItIsReleased() throws Exception {
        ObjectNode create = (ObjectNode) obj("hostIp", "127.0.0.1", "community", "public", "version", "V2C");
        create.put("port", snmpPort);
        // A fresh session to the same agent, opened before the piece size is changed.
        String snmpKey = JSON.readTree(syn(1, create).body()).get("snmpKey").asText();
        // One row per piece, so each row of the walked table goes to its own piece.
        System.setProperty("nce.col.bigdata.records", "1");
        ObjectNode query = (ObjectNode) obj("snmpKey", snmpKey);
        // vacmViewTreeFamilyStatus: one row per view of the device (two views).
        query.putArray("oidValues").add("1.3.6.1.6.3.16.1.5.2.1.6");
        // queryType 2 walks the table. With one record per piece, content holds the piece count, 2
        // for the two rows, and bigDataId names the cache that holds the pieces.
        query.put("queryType", 2);

        JsonNode answer = JSON.readTree(syn(2, query).body());
        // Cleared right after the query, so later tests get the default piece size.
        System.clearProperty("nce.col.bigdata.records");

        assertEquals("2", answer.get("content").asText(), answer.toString());
        String cache = BASE + "/responsecaches/" + answer.get("bigDataId").asText();
        // fileIndex selects a piece. Pieces 0 and 1 each hold one row, and the first row's value
        // is 1; a read with no fileIndex returns an empty array.
        JsonNode first = JSON.readTree(program.send("GET", cache + "?fileIndex=0", null).body());
        JsonNode second = JSON.readTree(program.send("GET", cache + "?fileIndex=1", null).body());
        assertEquals(1, first.size(), first.toString());
        assertEquals(1, second.size(), second.toString());
        assertEquals("1", first.get(0).get("1.3.6.1.6.3.16.1.5.2.1.6").asText(), first.toString());
        assertEquals("[]", program.send("GET", cache, null).body());

        // DELETE releases the cache; after that, a read with fileIndex -1 returns an empty body.
        assertEquals(200, program.send("DELETE", cache, null).statusCode());
        assertEquals("", program.send("GET", cache + "?fileIndex=-1", null).body());
    }

    @Test
    void aTableWalkThatTimesOutIsAnsweredWithTheErrorCode() throws Exception {
        // A port freed right after binding, so nothing answers there. A 200 ms timeout and no
        // retries keep the failing walk short.
        int silentPort;
        try (DatagramSocket socket = new DatagramSocket(0)) {
            silentPort = socket.getLocalPort();
        }
        ObjectNode create = (ObjectNode) obj("hostIp", "127.0.0.1", "community", "public", "version", "V2C");
        create.put("port", silentPort);
        create.put("timeout", 200);
        create.put("retries", 0);
        String snmpKey = JSON.readTree(syn(1, create).body()).get("snmpKey").asText();
        ObjectNode query = (ObjectNode) obj("snmpKey", snmpKey);
        query.putArray("oidValues").add("1.3.6.1.6.3.16.1.5.2.1.6");
        // queryType 1 on a table OID; the failed walk must report a non-zero errCode.
        query.put("queryType", 1);

        JsonNode answer = JSON.readTree(syn(2, query).body());

        assertNotEquals(0, answer.path("errCode").asInt(), answer.toString());
    }

    @Test
    void anUnknownInteractionTypeIsAnsweredWithoutAResultAndAnUnknownUuidReadsAsRunning() throws Exception {
        // Type 99 is not a known type, so both endpoints reply 200 with an empty body. Reading a
        // uuid that was never issued gives status 0, the same as a running interaction.
        HttpResponse<String> syn = syn(99, "{}");
        HttpResponse<String> asy = program.send("POST", BASE + "/nes/127.0.0.1/interactions", interaction(99, "{}"));
        HttpResponse<String> unknown = program.send("GET", BASE + "/nes/127.0.0.1/interactions/no-such-task", null);

        assertEquals(200, syn.statusCode());
        assertEquals("", syn.body());
        assertEquals(200, asy.statusCode());
        assertEquals("", asy.body());
        assertEquals(0, JSON.readTree(unknown.body()).get("status").asInt(), unknown.body());
    }

    @Test
    void healthAndServiceInfoAnswer() throws Exception {
        assertEquals(200, program.send("GET", BASE + "/health", null).statusCode());
        assertEquals(200, program.send("GET", BASE + "/serviceinfo", null).statusCode());
    }

    @Test
    void telnetSessionLogsInRunsACommandAndAWrongPasswordIsRefused() throws Exception {
        // The device is closed when the try block ends and listens on the port given by
        // device.port().
        try (TestTelnetDevice device = new TestTelnetDevice()) {
            ObjectNode login = (ObjectNode) obj("hostIP", "127.0.0.1", "userName", "admin", "paswd", "secret");
            login.put("port", device.port());
            // Type 3 logs in using the field names hostIP and paswd, and answers with the
            // telnetKey that type 4 then runs a command in.
            String telnetKey = JSON.readTree(syn(3, login).body()).get("telnetKey").asText();

            JsonNode answer = JSON.readTree(syn(4, obj("telnetKey", telnetKey, "cmd", "display version")).body());
            // Trimmed because the telnet reply can carry extra whitespace or line ends around the
            // text.
            assertEquals("ran: display version", answer.get("content").asText().trim(), answer.toString());

            // The same login with a wrong password is refused with errMsg USER_OR_PWD_ERROR.
            login.put("paswd", "wrong");
            JsonNode refused = JSON.readTree(syn(3, login).body());
            assertEquals("USER_OR_PWD_ERROR", refused.get("errMsg").asText(), refused.toString());
        }
    }

    /**
     * Reads the background result up to 100 times, 100 ms apart, which is about 10 seconds. It
     * returns the first reply with a non-zero status, or the last reply if none came, so the
     * caller's assertion shows that reply.
     */
    private static JsonNode poll(String uuid) throws Exception {
        JsonNode result = null;
        for (int i = 0; i < 100; i++) {
            result = JSON.readTree(program.send("GET", BASE + "/nes/127.0.0.1/interactions/" + uuid, null).body());
            if (result.get("status").asInt() != 0) {
                return result;
            }
            Thread.sleep(100);
        }
        return result;
    }
}
