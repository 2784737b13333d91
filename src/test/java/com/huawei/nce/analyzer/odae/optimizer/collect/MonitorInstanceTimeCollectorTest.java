/*
 * Checks that the collector, asked for "duration", averages run durations from a pipeline status
 * summary. A local HTTP server on a free loopback port answers the summary path with two identical
 * runs. The port reaches the collector through the nce.rest.port system property. The finally
 * block puts the property back and stops the server whatever the outcome.
 */
package com.huawei.nce.analyzer.odae.optimizer.collect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class MonitorInstanceTimeCollectorTest {
    private static final String RUN = "{\"status\":\"SUCCESS\",\"tasks\":{\"taskInfos\":["
        + "{\"taskName\":\"A\",\"status\":\"SUCCESS\",\"duration\":\"10\"},"
        + "{\"taskName\":\"B\",\"status\":\"SUCCESS\",\"duration\":\"20\"}]}}";

    @Test
    void durationIsAveragedOverTheRuns() throws Exception {
        // Each run has tasks of 10 and 20, a total of 30; both runs are equal, so their average is
        // also 30, expected as the string "30.0".
        byte[] summary = ("{\"retCode\":\"0\",\"data\":{\"SPARK\":[" + RUN + "," + RUN + "]}}")
            .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rest/odae/v2/pipelinemgr/pipeline/status/summary", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, summary.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(summary);
            }
        });
        server.start();
        // Kept so the finally block can restore the caller's value, or clear the property if it
        // had none, instead of leaking the test port into later tests.
        String previous = System.getProperty("nce.rest.port");
        System.setProperty("nce.rest.port", String.valueOf(server.getAddress().getPort()));
        try {
            assertEquals("30.0", new MonitorInstanceTimeCollector().collect(new String[] {"duration", "app", "kpi", "2"}));
        } finally {
            if (previous == null) {
                System.clearProperty("nce.rest.port");
            } else {
                System.setProperty("nce.rest.port", previous);
            }
            server.stop(0);
        }
    }
}
