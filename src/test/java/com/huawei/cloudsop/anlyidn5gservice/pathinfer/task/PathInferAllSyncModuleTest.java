/*
 * Checks that one init() of a freshly built module makes the controller record one more batch
 * update request, counted before and after through the controller's REST listing. The module reads
 * its timing settings from a temporary app root whose delayTimer is 0, so the request follows
 * without a wait of minutes.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.task;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.cloudsop.anlyidn5gservice.Idn5gProgram;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;

/**
 * The path inference module as the program's start runs it: created and init() called; after the
 * delay of the setting delayTimer (minutes, from the app root's etc/conf/pathinfer/times.properties)
 * it asks the controller once to resend all tunnel paths.
 */
class PathInferAllSyncModuleTest {
    /**
     * Counts the batch update requests the controller has received so far, as the length of the
     * JSON array it returns.
     */
    private static int batchUpdates(Idn5gProgram program) throws Exception {
        return Idn5gProgram.json(program.call("GET", "/rest/pce/v1/pceserver/batch-update-tunnel-path", null)).size();
    }

    @Test
    void initAsksTheControllerToResendAllTunnels() throws Exception {
        Idn5gProgram program = Idn5gProgram.get();
        int before = batchUpdates(program);
        Path appRoot = Files.createTempDirectory("idn5g-approot");
        Path conf = Files.createDirectories(appRoot.resolve("etc/conf/pathinfer"));
        Files.write(conf.resolve("times.properties"), ("delayTimer=0\ntunnelDataSavedTime=7\nuuidNumPerSecond=10000\n"
            + "intervalSyncTunnel=1\nintervalFixTunnelId=10\n").getBytes(StandardCharsets.UTF_8));
        // The app root property is replaced only around creation and init(); afterwards it is
        // restored, or cleared if it was not set before, so later tests see the program's own
        // root.
        String oldRoot = System.getProperty("nce.app.root");
        System.setProperty("nce.app.root", appRoot.toString());
        try {
            PathInferAllSyncModule module = (PathInferAllSyncModule) program.context().getAutowireCapableBeanFactory()
                .createBean(PathInferAllSyncModule.class, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);
            module.init();
        } finally {
            if (oldRoot == null) {
                System.clearProperty("nce.app.root");
            } else {
                System.setProperty("nce.app.root", oldRoot);
            }
        }
        int after = before;
        // Waits up to 100 × 100 ms, 10 s, for the count to change; it must then have risen by
        // exactly one.
        for (int i = 0; i < 100 && after == before; i++) {
            Thread.sleep(100);
            after = batchUpdates(program);
        }
        assertEquals(before + 1, after);
    }
}
