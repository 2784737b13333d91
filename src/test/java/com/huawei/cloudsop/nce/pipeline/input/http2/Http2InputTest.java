/*
 * Installs an HTTP/2 input as a plugin by writing a jar that holds only a service-loader entry
 * naming Http2Input, loads it through PluginLoader by its folder name, and drives a real HTTPS
 * push against it. installPlugin must run before the lookup. ManagerCertificate.install runs ahead
 * of both the server start and the client it supplies. The observer registered on the started
 * input queues each delivery and, at end of stream, writes the 200 status the client then checks.
 * Stop runs in finally, so the input is stopped even when an assertion fails.
 */
package com.huawei.cloudsop.nce.pipeline.input.http2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collect.input.kpicollectorserver.server.ManagerCertificate;
import com.huawei.nce.collector.input.CollectorAgent;
import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.spi.input.AbstractPushCollectionInput;
import com.huawei.nce.collector.pipeline.util.PluginLoader;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http2.DefaultHttp2Headers;
import io.netty.handler.codec.http2.Http2ConnectionEncoder;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;

/**
 * The HTTP/2 input plugin installed under the service's extendedlib folder and loaded by the
 * pipeline's PluginLoader, started on a localhost port from its parameters and fed an HTTP/2 push;
 * its observer gets the pushed bytes.
 */
class Http2InputTest {
    /**
     * Creates <plugin folder>/<name>/<name>.jar with a single META-INF/services entry for
     * ICollectionPlugin whose content is the Http2Input class name; the jar carries no classes of
     * its own.
     */
    private static void installPlugin(String name) throws Exception {
        // The loader's plugin folder (<service app root>/extendedlib) is fixed when it is first used.
        Field pluginPath = PluginLoader.class.getDeclaredField("PLUGIN_PATH");
        // The field is private, so setAccessible is needed before its static value can be read
        // with get(null).
        pluginPath.setAccessible(true);
        Path dir = Path.of((String) pluginPath.get(null), name);
        Files.createDirectories(dir);
        // The entry holds the bare class name with no trailing newline; try-with-resources closes
        // the jar stream before the file stream, which writes out the jar's directory first.
        try (OutputStream file = Files.newOutputStream(dir.resolve(name + ".jar"));
            JarOutputStream jar = new JarOutputStream(file)) {
            jar.putNextEntry(new JarEntry("META-INF/services/" + ICollectionPlugin.class.getName()));
            jar.write(Http2Input.class.getName().getBytes(StandardCharsets.UTF_8));
            jar.closeEntry();
        }
    }

    @Test
    void pushedDataReachesTheObserver() throws Exception {
        ManagerCertificate.install();
        installPlugin("http2input");
        AbstractPushCollectionInput input =
            (AbstractPushCollectionInput) PluginLoader.getInstance().getInputPluginByPluginName("http2input");
        assertNotNull(input, "the plugin was not loaded");
        // A free local port from the collector agent's helper; like the other parameters, it is
        // passed as a string.
        int port = CollectorAgent.freeTcpPort();
        Map<String, Object> params = new HashMap<>();
        params.put("ip", "127.0.0.1");
        params.put("port", String.valueOf(port));
        params.put("authenType", "ONE_WAY_AUTHEN");
        input.initialize(params);
        input.start();
        // Each delivery is queued as ip, payload bytes and protocol; the source port and the other
        // extras are dropped.
        BlockingQueue<Object[]> received = new LinkedBlockingQueue<>();
        try {
            input.addObserver((ip, sourcePort, data, extendData) -> {
                received.add(new Object[] {ip, data, extendData.get("protocol")});
                // Earlier deliveries are only queued. On the last one, the observer writes headers
                // with status 200 and endStream true on the same stream id through the encoder
                // passed in the extras, then flushes so the frame is sent at once.
                if ((boolean) extendData.get("endOfStream")) {
                    ChannelHandlerContext ctx = (ChannelHandlerContext) extendData.get("channelHandlerContext");
                    ((Http2ConnectionEncoder) extendData.get("connectionEncoder")).writeHeaders(ctx,
                        (int) extendData.get("streamId"), new DefaultHttp2Headers().status("200"), 0, true,
                        ctx.newPromise());
                    ctx.flush();
                }
            });
            byte[] body = "kpi-packet".getBytes(StandardCharsets.UTF_8);
            // Posts the ten-byte body over HTTPS to the local port and discards the response body;
            // send blocks until the response arrives.
            HttpResponse<Void> response = ManagerCertificate.client().send(HttpRequest.newBuilder()
                .uri(URI.create("https://127.0.0.1:" + port + "/"))
                .POST(HttpRequest.BodyPublishers.ofByteArray(body))
                .build(), HttpResponse.BodyHandlers.discarding());
            assertEquals(200, response.statusCode());
            // Waits up to ten seconds for the first delivery.
            Object[] data = received.poll(10, TimeUnit.SECONDS);
            assertNotNull(data, "the observer got nothing");
            assertEquals("127.0.0.1", data[0]);
            assertArrayEquals(body, (byte[]) data[1]);
            assertEquals("HTTP2", data[2]);
            // No second delivery is queued, so the whole body arrived in a single callback.
            assertTrue(received.isEmpty());
        } finally {
            input.stop();
        }
    }
}
