package com.huawei.nce.common.database.init.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Drains a child process's output on its own thread, line by line into the log, so the child never
 * blocks on a full pipe.
 */
public class StdIOStreamWatch extends Thread {
    private static final Logger LOGGER = LoggerFactory.getLogger(StdIOStreamWatch.class);

    private final InputStream inputStream;

    public StdIOStreamWatch(InputStream inputStream) {
        this.inputStream = inputStream;
        setDaemon(true);
    }

    @Override
    public void run() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                LOGGER.info(line);
            }
        } catch (IOException e) {
            LOGGER.warn("Stopped reading command output: {}", e.getMessage());
        }
    }
}
