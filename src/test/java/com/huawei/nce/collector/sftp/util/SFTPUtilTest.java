/*
 * Swaps SFTPUtil's static sftpClient, through reflection, for a dynamic proxy of SftpClient whose
 * open succeeds but whose read throws. Both tests then call writeFile against that proxy. One
 * checks that no local file path comes back; the other checks that the remote file is not removed.
 * The earlier client is put back after each test, so the static field does not leak into other
 * tests.
 */
package com.huawei.nce.collector.sftp.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.sshd.sftp.client.SftpClient;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * writeFile against an SFTP client whose connection drops after the file is opened: the first read
 * fails.
 */
class SFTPUtilTest {
    /**
     * Paths passed to the proxy's remove, in call order; the second test expects none.
     */
    private final List<String> removed = new ArrayList<>();

    @TempDir
    Path localDir;

    private Field clientField;

    private Object oldClient;

    @BeforeEach
    void useDroppingClient() throws Exception {
        // The proxy answers by method name only: open, read and remove are the only calls
        // writeFile can make without getting an exception.
        Object client = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SftpClient.class},
            (proxy, method, args) -> {
                switch (method.getName()) {
                    case "open":
                        // The handle reports itself open and closes as a no-op, so closing it in
                        // writeFile never reaches the lost connection.
                        return new SftpClient.CloseableHandle((String) args[0], new byte[] {1}) {
                            @Override
                            public boolean isOpen() {
                                return true;
                            }

                            @Override
                            public void close() {
                            }
                        };
                    case "read":
                        // Every read fails, simulating a connection lost right after the file was
                        // opened.
                        throw new IOException("connection lost");
                    case "remove":
                        removed.add((String) args[0]);
                        return null;
                    default:
                        // Any other client call throws, so an unexpected call made by writeFile
                        // shows up as an error instead of a silent null.
                        throw new UnsupportedOperationException(method.getName());
                }
            });
        clientField = SFTPUtil.class.getDeclaredField("sftpClient");
        clientField.setAccessible(true);
        // Kept so restoreClient can put the static field back; a null target is used because the
        // field is static.
        oldClient = clientField.get(null);
        clientField.set(null, client);
    }

    @AfterEach
    void restoreClient() throws Exception {
        clientField.set(null, oldClient);
    }

    @Test
    void failedDownloadReturnsNoLocalFile() {
        assertNull(SFTPUtil.writeFile("/upload/kpi_1.csv", "kpi_1.csv", localDir.toString()));
    }

    @Test
    void failedDownloadKeepsTheRemoteFile() {
        SFTPUtil.writeFile("/upload/kpi_1.csv", "kpi_1.csv", localDir.toString());

        // The download failed, so the remote file must still exist: no remove call is expected.
        assertEquals(new ArrayList<>(), removed);
    }
}
