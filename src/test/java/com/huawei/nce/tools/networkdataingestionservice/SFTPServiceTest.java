/*
 * Starts one Apache SSHD server on loopback for the class, with a generated EC host key, password
 * login for a single user and an SFTP subsystem rooted in a temporary folder, and records the MD5
 * fingerprint of that key. The configuration test adds a server through the program's HTTP API and
 * finds the row's uuid in ndi_sftp_config by address and port. It then tests the row once with the
 * real fingerprint and once with a wrong one, and deletes the row in a finally block. A separate
 * test calls SFTPProtocol.upload directly and expects false.
 */
package com.huawei.nce.tools.networkdataingestionservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigInfo;
import com.huawei.nce.tools.networkdataingestionservice.task.ftp.SFTPProtocol;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.apache.sshd.common.config.keys.KeyUtils;
import org.apache.sshd.common.digest.BuiltinDigests;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The SFTP resource (SFTPService) against an SFTP server on this machine: a server is configured,
 * and the test of the configuration logs in when the server's host key has the configured
 * fingerprint, and refuses the server otherwise.
 */
class SFTPServiceTest {
    /**
     * Shared by every test of the class; its port is only known after start, so config reads it at
     * call time.
     */
    private static SshServer server;

    /**
     * Hex MD5 of the host key with prefix and colons removed, set in startServer and sent as
     * fingerPrintKey.
     */
    private static String fingerprint;

    @BeforeAll
    static void startServer() throws Exception {
        // The temporary folder holds the host key file and is also the root of the virtual file
        // system that SFTP clients see.
        Path root = Files.createTempDirectory("ndi-sftp");
        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        // Port 0 lets the operating system pick a free port; getPort returns the bound port once
        // the server has started.
        server.setPort(0);
        SimpleGeneratorHostKeyProvider keys = new SimpleGeneratorHostKeyProvider(root.resolve("hostkey"));
        keys.setAlgorithm(KeyUtils.EC_ALGORITHM);
        server.setKeyPairProvider(keys);
        // Only user ndi with password secret logs in, the pair that config sends.
        server.setPasswordAuthenticator((user, password, session) -> "ndi".equals(user) && "secret".equals(password));
        server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        server.setFileSystemFactory(new VirtualFileSystemFactory(root));
        server.start();
        // The MD5 fingerprint of the host key, as hex without separators.
        String md5 = KeyUtils.getFingerPrint(BuiltinDigests.md5, keys.loadKeys(null).iterator().next().getPublic());
        // Worked example: a result of the form MD5:ab:cd:ef keeps ab:cd:ef after the first colon
        // and becomes abcdef once the colons are removed.
        fingerprint = md5.substring(md5.indexOf(':') + 1).replace(":", "");
    }

    @AfterAll
    static void stopServer() throws Exception {
        server.stop(true);
    }

    @Test
    void uploadWithoutAConnectionFails() throws Exception {
        // Only makes sure the program runs; the protocol under test is built directly, not reached
        // through the HTTP API.
        IngestionProgram.running();
        Path local = Files.createTempDirectory("ndi-sftp-result");
        Files.write(local.resolve("result.txt"), "x".getBytes(StandardCharsets.UTF_8));
        // A configuration straight from the no-argument constructor, with no server details set by
        // the test; upload is expected to return false rather than throw.
        assertFalse(new SFTPProtocol(new SFTPConfigInfo()).upload(local.toString(), "/results"));
    }

    /**
     * With a null uuid the field is left out, as in the add call; the test calls pass the stored
     * uuid. User, password and the live port match the server started above.
     */
    private static String config(String uuid, String fingerPrintKey) {
        return "{" + (uuid == null ? "" : "\"uuid\":\"" + uuid + "\",") + "\"ftpIp\":\"127.0.0.1\",\"port\":"
            + server.getPort() + ",\"ftpUser\":\"ndi\",\"ftpKey\":\"secret\",\"fingerPrintKey\":\"" + fingerPrintKey
            + "\",\"downloadPath\":\"/\",\"selected\":\"true\"}";
    }

    @Test
    void configuredServerIsReachedOnlyWithItsFingerprint() throws Exception {
        IngestionProgram program = IngestionProgram.running();
        HttpResponse<String> added = program.call("POST", "/networkdataingestionservice/v3/sftp/config/add",
            config(null, fingerprint));
        assertEquals(200, added.statusCode(), added.body());
        assertTrue(IngestionProgram.json(added).path("status").asBoolean(), added.body());

        // The row is found by address and port, and queryForObject needs exactly one matching row.
        String uuid = program.jdbc().queryForObject("SELECT uuid FROM ndi_sftp_config WHERE ftpIp = '127.0.0.1' "
            + "AND port = ?", String.class, server.getPort());
        // The finally block removes the row even when an assertion inside test fails, so the
        // configuration never outlives this test.
        try {
            test(program, uuid);
        } finally {
            program.jdbc().update("DELETE FROM ndi_sftp_config WHERE uuid = ?", uuid);
        }
    }

    private static void test(IngestionProgram program, String uuid) throws Exception {

        HttpResponse<String> tested = program.call("POST", "/networkdataingestionservice/v3/sftp/config/test",
            config(uuid, fingerprint));
        assertEquals(200, tested.statusCode(), tested.body());
        assertTrue(IngestionProgram.json(tested).path("status").asBoolean(), tested.body());

        // A 32-digit hex value that does not match the host key: the answer is still HTTP 200, but
        // with status false.
        HttpResponse<String> refused = program.call("POST", "/networkdataingestionservice/v3/sftp/config/test",
            config(uuid, "00112233445566778899aabbccddeeff"));
        assertEquals(200, refused.statusCode(), refused.body());
        assertFalse(IngestionProgram.json(refused).path("status").asBoolean(), refused.body());
    }
}
