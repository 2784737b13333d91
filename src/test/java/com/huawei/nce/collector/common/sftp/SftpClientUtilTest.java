/*
 * Copies a file from a local SSH device peer over SFTP into HFS through SftpClientUtil. Before
 * each test a peer is started whose SFTP root is the temporary device folder, and hfs.root points
 * at the temporary hfsRoot. The earlier hfs.root value is restored afterwards. Each test opens a
 * client with the peer's credentials and either copies a file, fails on a missing file, or is
 * refused because the host is pinned to a different key.
 */
package com.huawei.nce.collector.common.sftp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.common.ssh.util.SshFingerPrintMgr;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.util.Random;

import org.apache.sshd.common.config.keys.KeyUtils;
import org.apache.sshd.sftp.client.SftpClient;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An SFTP file collection: a KPI file on the device peer's SFTP subsystem is copied into HFS (the local
 * HFS mirror under hfs.root) through an SFTP client of the collector.
 */
class SftpClientUtilTest {
    @TempDir
    Path device;

    @TempDir
    Path hfsRoot;

    private SshDevicePeer peer;

    /**
     * Earlier hfs.root value, so that stop can put the property back the way it was for later
     * tests.
     */
    private String previousHfsRoot;

    @BeforeEach
    void start() throws Exception {
        previousHfsRoot = System.getProperty("hfs.root");
        System.setProperty("hfs.root", hfsRoot.toString());
        // The device folder is the SFTP root, so a remote path such as "/kpi/..." is resolved
        // under that folder.
        peer = SshDevicePeer.start(device);
    }

    @AfterEach
    void stop() throws Exception {
        peer.close();
        // If there was no earlier value the property is cleared rather than set to null.
        if (previousHfsRoot == null) {
            System.clearProperty("hfs.root");
        } else {
            System.setProperty("hfs.root", previousHfsRoot);
        }
    }

    private SftpClient client() throws IOException {
        return SftpClientUtil.getInstance().createSftpClient(SshDevicePeer.USER, "127.0.0.1", peer.getPort(),
            SshDevicePeer.PASSWORD.toCharArray());
    }

    @Test
    void deviceFileIsCopiedIntoHfs() throws Exception {
        // not a multiple of the 1024-byte read size, so the last chunk is a short one
        byte[] content = new byte[2500];
        // A fixed seed gives the same 2500 bytes on every run.
        new Random(7).nextBytes(content);
        Files.createDirectories(device.resolve("kpi"));
        Files.write(device.resolve("kpi/2024-05-01.10-00-00.dat.zip"), content);

        try (SftpClient client = client()) {
            // HFS paths begin with "/" and land under hfs.root; the check at 456 reads the same
            // path relative to hfsRoot.
            BucketWriter writer = new BucketWriter("/collector/kpi/ne1_2024-05-01.10-00-00.dat.zip", false);
            SftpClientUtil.getInstance().syncFile2Hfs(client, writer, "/kpi/2024-05-01.10-00-00.dat.zip");
            // The writer is closed before the bytes are compared, so that everything written has
            // reached the file.
            writer.close();
        }

        assertArrayEquals(content, Files.readAllBytes(hfsRoot.resolve("collector/kpi/ne1_2024-05-01.10-00-00.dat.zip")));
    }

    @Test
    void missingDeviceFileFailsTheCopy() throws Exception {
        try (SftpClient client = client()) {
            BucketWriter writer = new BucketWriter("/collector/kpi/none.dat.zip", false);
            // The remote file does not exist, so syncFile2Hfs throws an IOException.
            assertThrows(IOException.class,
                () -> SftpClientUtil.getInstance().syncFile2Hfs(client, writer, "/kpi/none.dat.zip"));
            writer.close();
        }
    }

    @Test
    void aDeviceKnownWithAnotherHostKeyIsRefused() throws Exception {
        // the fingerprint an earlier connection recorded for the device's address
        String host = InetAddress.getByName("127.0.0.1").getHostName();
        SshFingerPrintMgr.getInstance().addFingerPrint(host,
            KeyUtils.getFingerPrint(KeyPairGenerator.getInstance("EC").generateKeyPair().getPublic()));
        try {
            // Creating the client must fail with an IOException when the host key does not match
            // the recorded fingerprint.
            assertThrows(IOException.class, this::client);
        } finally {
            // The fingerprint is removed even when the check fails, so later connections to the
            // same host are not refused.
            SshFingerPrintMgr.getInstance().deleteFingerPrint(host);
        }
    }
}
