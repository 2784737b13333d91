/*
 * Checks the shared SSH client against a throwaway application root: a temporary directory holding
 * conf/algorithmConfig.properties is named by the nce.app.root system property, the client's
 * signature factory names are compared with the one configured algorithm, and the previous
 * property value comes back afterwards.
 */
package com.huawei.nce.collector.common.ssh.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.apache.sshd.common.NamedResource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The shared SSH client takes the host key algorithms of conf/algorithmConfig.properties.
 */
class ClientUtilTest {
    @Test
    void configuredSignaturesAreKept(@TempDir Path appRoot) throws Exception {
        Files.createDirectories(appRoot.resolve("conf"));
        Files.write(appRoot.resolve("conf").resolve("algorithmConfig.properties"),
            Collections.singletonList("HostKeyAlgorithms=rsa-sha2-512"));
        // Saved so the finally block can put back whatever root the JVM had before this test.
        String oldRoot = System.getProperty("nce.app.root");
        System.setProperty("nce.app.root", appRoot.toString());
        try {
            assertEquals(Collections.singletonList("rsa-sha2-512"),
                NamedResource.getNameList(ClientUtil.getSshClient().getSignatureFactories()));
        } finally {
            // Runs even when the assertion fails, so the client built from the temporary root is
            // closed.
            ClientUtil.closeClient();
            // A null value means the property was unset before, and System.setProperty rejects
            // null, so clearing is the only way back.
            if (oldRoot == null) {
                System.clearProperty("nce.app.root");
            } else {
                System.setProperty("nce.app.root", oldRoot);
            }
        }
    }
}
