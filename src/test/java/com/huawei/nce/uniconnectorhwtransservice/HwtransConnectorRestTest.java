/*
 * Tests the connector service over HTTP through CollectorServicesProgram against an SshDevicePeer
 * on this machine. startPeer runs once before all tests. It starts the program, points the
 * hfs.root system property into the shared temp directory, writes result.log into the device's
 * directory, and starts the peer there with a canned answer for display version. stopPeer closes
 * the peer and puts hfs.root back. Connections are opened either with a full login in the request
 * (connect and customArgs) or with only an NE uuid whose login the collector manager holds. The
 * tests check command results, downloaded files and the error codes of failures.
 */
package com.huawei.nce.uniconnectorhwtransservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.unicollectopsmaintservice.CollectorServicesProgram;
import com.huawei.nce.hfs.api.HFSFile;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The HWTrans connector service (uniconnectorhwtransservice) as the program serves it, against an
 * SSH/SFTP device peer on this machine: connections with the login in the request or kept by the
 * collector manager, CLI commands (sync, async, cached), files fetched to HFS, service info.
 */
class HwtransConnectorRestTest {
    private static final String BASE = "/rest/uniconnectorhwtransservice/v1";

    /**
     * Static, so one temp directory serves the peer's files and the HFS folder for the whole
     * class; JUnit deletes it after the last test.
     */
    @TempDir
    static Path sftpRoot;

    private static SshDevicePeer peer;

    /**
     * hfs.root as it was before startPeer changed it, or null if it was unset, so stopPeer can
     * restore it exactly.
     */
    private static String hfsRoot;

    @BeforeAll
    static void startPeer() throws Exception {
        CollectorServicesProgram.start();
        hfsRoot = System.getProperty("hfs.root");
        // Points hfs.root at an hfs folder inside the temp directory for the rest of the class.
        System.setProperty("hfs.root", sftpRoot.resolve("hfs").toString());
        // The file that the download and SFTP tests fetch, placed in the directory the peer
        // serves. createDirectories returns that directory, so the file path is resolved in one
        // expression.
        Files.write(Files.createDirectories(sftpRoot.resolve("device")).resolve("result.log"),
            "collected on device".getBytes(StandardCharsets.UTF_8));
        peer = SshDevicePeer.start(sftpRoot.resolve("device"));
        // This canned reply is the text the command tests look for.
        peer.answer("display version", "VRP (R) software, Version 8.180");
    }

    @AfterAll
    static void stopPeer() throws Exception {
        peer.close();
        // System.setProperty rejects a null value, so a property that was unset is cleared
        // instead.
        if (hfsRoot == null) {
            System.clearProperty("hfs.root");
        } else {
            System.setProperty("hfs.root", hfsRoot);
        }
    }

    @Test
    void healthCheckAndServiceInfoAnswer() throws Exception {
        assertEquals(200, CollectorServicesProgram.get(BASE + "/healthcheck").statusCode());
        // A GET on the bare prefix returns the service info.
        JsonNode info = CollectorServicesProgram.json(CollectorServicesProgram.get(BASE));
        assertEquals("uniconnectorhwtransservice", info.path("serviceName").asText());
    }

    @Test
    void customConnectionSendsCommandsAndIsDeleted() throws Exception {
        // connect fails the test unless the connection is created, and returns its id.
        String id = connect("SSH", SshDevicePeer.PASSWORD);
        JsonNode echo = CollectorServicesProgram.json(CollectorServicesProgram.post(BASE + "/connection/" + id + "/commands",
            Map.of("command", "display version")));
        assertTrue(echo.path("status").asBoolean(), echo.toString());
        assertTrue(echo.path("result").asText().contains("Version 8.180"));

        // The async call takes a list of commands and replies at once with result "1".
        JsonNode async = CollectorServicesProgram.json(CollectorServicesProgram.post(BASE + "/connection/" + id + "/asyncCommands",
            List.of(Map.of("command", "display version"))));
        assertEquals("1", async.path("result").asText());
        // await retries a sync command until one succeeds. An exception counts as not yet done
        // rather than ending the test.
        CollectorServicesProgram.await(() -> {
            try {
                return CollectorServicesProgram.json(CollectorServicesProgram.post(BASE + "/connection/" + id + "/commands",
                    Map.of("command", "display version"))).path("status").asBoolean();
            } catch (Exception e) {
                return false;
            }
        }, "the async command did not finish");

        // The first delete succeeds; deleting the same id again yields error code 108.
        assertTrue(CollectorServicesProgram.json(CollectorServicesProgram.delete(BASE + "/connection/" + id)).path("status")
            .asBoolean());
        JsonNode gone = CollectorServicesProgram.json(CollectorServicesProgram.delete(BASE + "/connection/" + id));
        assertEquals("108", gone.path("errorCode").asText());
    }

    @Test
    void wrongPasswordIsRefusedAsLoginError() throws Exception {
        // The same login as connect, but with a wrong password: the create fails with error code
        // 105.
        Map<String, Object> args = customArgs("SSH", "wrong-password");
        JsonNode refused = CollectorServicesProgram.json(CollectorServicesProgram.post(BASE + "/connection/custom", args));
        assertFalse(refused.path("status").asBoolean());
        assertEquals("105", refused.path("errorCode").asText(), refused.toString());
    }

    @Test
    void connectionAndDownloadUseTheLoginTheManagerKeeps() throws Exception {
        // The NE uuid is unique per run. The manager keeps this NE's base info and its CLI login,
        // including the peer's port, so the connection request below needs only uuid and ip.
        String neUuid = "hwtrans-" + UUID.randomUUID().toString().substring(0, 8);
        String manager = "/rest/unicollectmanagerservice/v3/ne";
        Map<String, Object> ne = new LinkedHashMap<>();
        ne.put("uuid", neUuid);
        ne.put("ip", "127.0.0.1");
        ne.put("groupId", "default");
        CollectorServicesProgram.json(CollectorServicesProgram.put(manager + "/base", List.of(ne)));
        CollectorServicesProgram.json(CollectorServicesProgram.put(manager + "/protocol/" + neUuid, Map.of("cli", Map.of(
            "type", "SSH", "username", SshDevicePeer.USER, "psKey", SshDevicePeer.PASSWORD, "port", peer.getPort()))));

        JsonNode created = CollectorServicesProgram.json(CollectorServicesProgram.post(BASE + "/connection",
            Map.of("uuid", neUuid, "ip", "127.0.0.1")));
        assertTrue(created.path("status").asBoolean(), created.toString());
        // The new connection is deleted at once; the download below names only the NE uuid.
        CollectorServicesProgram.delete(BASE + "/connection/" + created.path("result").asText());

        // The download fetches /result.log from the peer and answers with an HFS path in
        // tempFilePath, whose content must equal what startPeer wrote.
        JsonNode download = CollectorServicesProgram.json(CollectorServicesProgram.get(BASE
            + "/collected-result/actions/download?filePath=/result.log&neUuid=" + neUuid));
        assertTrue(download.path("status").asBoolean(), download.toString());
        HFSFile file = new HFSFile(download.path("tempFilePath").asText());
        assertEquals("collected on device", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // An NE uuid the manager does not know gives error code 104.
        JsonNode unknown = CollectorServicesProgram.json(CollectorServicesProgram.get(BASE
            + "/collected-result/actions/download?filePath=/result.log&neUuid=no-such-ne"));
        assertEquals("104", unknown.path("errorCode").asText());
    }

    @Test
    void sftpCommandFetchesTheFileToHfs() throws Exception {
        // An SFTP-type connection. The command sent on it is a file path on the peer, with
        // protocol SFTP in the body.
        String id = connect("SFTP", SshDevicePeer.PASSWORD);
        try {
            JsonNode fetched = CollectorServicesProgram.json(CollectorServicesProgram.post(BASE + "/connection/" + id + "/commands",
                Map.of("command", "/result.log", "protocol", "SFTP")));
            assertTrue(fetched.path("status").asBoolean(), fetched.toString());
            // Here only the existence of the fetched HFS file is checked.
            assertTrue(new HFSFile(fetched.path("tempFilePath").asText()).isFile());
        } finally {
            CollectorServicesProgram.delete(BASE + "/connection/" + id);
        }
    }

    /**
     * Opens a custom connection with the login in the request, fails the test on a false status,
     * and returns the connection id from result.
     */
    private static String connect(String protocol, String password) throws Exception {
        JsonNode created = CollectorServicesProgram.json(CollectorServicesProgram.post(BASE + "/connection/custom",
            customArgs(protocol, password)));
        assertTrue(created.path("status").asBoolean(), created.toString());
        return created.path("result").asText();
    }

    /**
     * Body for the custom endpoint: a fixed NE uuid and the local address, an SSH login at the
     * peer's port with the given password, and the requested protocol as protocolType.
     * protocolParam stays SSH even for SFTP.
     */
    private static Map<String, Object> customArgs(String protocol, String password) {
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("neConnectionArgs", Map.of("uuid", "custom-ne", "ip", "127.0.0.1"));
        args.put("protocolParam", Map.of("type", "SSH", "username", SshDevicePeer.USER, "psKey", password,
            "port", peer.getPort()));
        args.put("protocolType", protocol);
        return args;
    }
}
