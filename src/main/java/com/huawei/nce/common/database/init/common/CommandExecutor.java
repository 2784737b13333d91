/*
 * Runs an external command and waits for its exit code, returning -1 and counting a public error
 * when starting or waiting fails.
 */
package com.huawei.nce.common.database.init.common;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CommandExecutor {

    private static final Logger LOGGER = LoggerFactory.getLogger(CommandExecutor.class);

    private static final Long SLEEP_TIME = 1000L;

    private CommandExecutor() {
    }

    public static int execute(List<String> processInfo) {
        ProcessBuilder pb = null;
        Process process = null;
        try {
            pb = new ProcessBuilder(processInfo);
            // Stderr is merged into stdout so the single stream handed to StdIOStreamWatch carries
            // all output.
            pb.redirectErrorStream(true);
            process = pb.start();

            StdIOStreamWatch outputWatch = new StdIOStreamWatch(process.getInputStream());
            outputWatch.start();
            // After a one-second pause the exit code is awaited; the finally block still runs
            // after the return and destroys the process.
            Thread.sleep(SLEEP_TIME);
            return process.waitFor();
        } catch (InterruptedException | IOException exception) {
            LOGGER.error("Failed to execute command");
            ErrorCountHandler.addPubErrorNum();
        } finally {
            if (process!=null) {
                process.destroyForcibly();
                process = null;
            }
        }
        return -1;
    }
}
