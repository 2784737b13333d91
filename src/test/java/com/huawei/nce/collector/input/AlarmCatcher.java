/*
 * Starts a JDK HttpServer on a loopback port and points nce.rest.host and nce.rest.port at it.
 * Each request body sent to the alarm path is queued and answered with 200 and {"status":true}.
 */
package com.huawei.nce.collector.input;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The operations service's alarm resource on this program's REST host (nce.rest.host/port): keeps
 * the alarms the collector posts.
 */
public final class AlarmCatcher implements AutoCloseable {
    public final BlockingQueue<String> alarms = new LinkedBlockingQueue<>();

    private final HttpServer server;

    public AlarmCatcher() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rest/unicollectopsmaintservice/v1/monitor/alarm", exchange -> {
            String alarm = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = "{\"status\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Queued only after the response is closed, so a test that polls the queue sees alarms
            // whose requests were already answered.
            alarms.add(alarm);
        });
        server.start();
        // Set after start so the real bound port is known. The catcher must exist before anything
        // reads these properties.
        System.setProperty("nce.rest.host", "127.0.0.1");
        System.setProperty("nce.rest.port", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once; the system properties stay set.
        server.stop(0);
    }
}
