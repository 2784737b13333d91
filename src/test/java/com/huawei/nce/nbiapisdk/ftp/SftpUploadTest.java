/*
 * Runs an in-process Apache SSHD server with the SFTP subsystem on loopback and checks
 * FileUpload.uploadFile2RemoteSFTP against it. The server starts once, accepts one user and
 * password, and roots every session at a temp folder. sftpInfo builds the connection data with an
 * encrypted password and a known-hosts line for a chosen key, so a test can pass the real host key
 * or a foreign one.
 */
package com.huawei.nce.nbiapisdk.ftp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.util.List;

import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * FileUpload to an SFTP server on this machine (Apache SSHD on a free port), password login with
 * the password encrypted by the platform cipher as callers hold it, and the server's key given as
 * known-hosts content.
 */
class SftpUploadTest {
    private static SshServer server;

    private static Path root;

    /**
     * The public half of the host key the server presents, used as the expected key in the
     * known-hosts line.
     */
    private static PublicKey serverKey;

    @BeforeAll
    static void startServer() throws Exception {
        root = Files.createTempDirectory("sftproot");
        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        // Port 0 picks a free port; server.getPort returns the bound port once the server has
        // started.
        server.setPort(0);
        SimpleGeneratorHostKeyProvider hostKey = new SimpleGeneratorHostKeyProvider();
        hostKey.setAlgorithm("RSA");
        server.setKeyPairProvider(hostKey);
        // Only user nbi with sftp-pass logs in; the client must decrypt its cipher text back to
        // this value.
        server.setPasswordAuthenticator((user, password, session) -> "nbi".equals(user) && "sftp-pass".equals(password));
        server.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        // The virtual file system maps the session's / to the temp folder, so /nbi/export lands at
        // root/nbi/export.
        server.setFileSystemFactory(new VirtualFileSystemFactory(root));
        server.start();
        serverKey = hostKey.loadKeys(null).iterator().next().getPublic();
    }

    @AfterAll
    static void stopServer() throws Exception {
        server.stop(true);
    }

    private static SFTPInfo sftpInfo(String password, PublicKey knownKey) throws Exception {
        SFTPInfo info = new SFTPInfo("127.0.0.1", server.getPort(), "nbi",
            new String(CipherUtil.encrypt(password.toCharArray())));
        // A known-hosts line in OpenSSH form: for a non-default port the host goes in brackets
        // followed by the port, then the key type and the Base64 key.
        info.setKnownHosts("[127.0.0.1]:" + server.getPort() + " " + PublicKeyEntry.toString(knownKey) + "\n");
        return info;
    }

    private static SFTPInfo sftpInfo(String password) throws Exception {
        return sftpInfo(password, serverKey);
    }

    @Test
    void uploadsALocalFileIntoNewFolders() throws Exception {
        File local = Files.createTempFile("inventory", ".csv").toFile();
        Files.writeString(local.toPath(), "ne-1,olt\n", StandardCharsets.UTF_8);

        // Neither nbi nor export exists at first; the upload creates both.
        FileUpload.uploadFile2RemoteSFTP(local, sftpInfo("sftp-pass"), "/nbi/export");

        assertEquals("ne-1,olt\n", Files.readString(root.resolve("nbi/export").resolve(local.getName())));
    }

    @Test
    void aWrongPasswordFailsTheConnect() throws Exception {
        File local = Files.createTempFile("inventory", ".csv").toFile();

        // The refused login surfaces as NBISftpException.
        assertThrows(NBISftpException.class,
            () -> FileUpload.uploadFile2RemoteSFTP(local, sftpInfo("wrong-pass"), "/nbi/denied"));
    }

    @Test
    void aServerKeyOtherThanTheKnownOneFailsTheConnect() throws Exception {
        File local = Files.createTempFile("inventory", ".csv").toFile();
        // A fresh RSA key that the server never presents, so host key checking must reject the
        // connection.
        PublicKey otherKey = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic();

        assertThrows(NBISftpException.class,
            () -> FileUpload.uploadFile2RemoteSFTP(local, sftpInfo("sftp-pass", otherKey), "/nbi/unknown"));
    }
}
