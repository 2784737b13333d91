package com.huawei.nce.collector.input;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.huawei.nce.collector.pipeline.share.ShareCenter;

import org.apache.flume.node.Application;
import org.apache.flume.node.PropertiesFileConfigurationProvider;

/**
 * Runs a collector agent the way flume-ng does: the agent "collector" of a Flume config file that a
 * part ships on the class path, with some keys overridden (ports, output plugin), materialized by
 * Flume's configuration provider and started by Flume's Application. Each agent runs as its own
 * task (ShareCenter task id of the starting thread, inherited by the agent's threads), as the
 * pipeline host runs several tasks in one process, so agents of earlier tests keep to themselves.
 */
public final class CollectorAgent implements AutoCloseable {
    private static final String AGENT = "collector";

    private static final AtomicInteger TASKS = new AtomicInteger();

    private final Application application = new Application();

    private CollectorAgent() {
    }

    /**
     * Starts the agent of a shipped config
     *
     * @param resource class path resource of the config
     * @param overrides keys to replace or add
     * @return the running agent
     * @throws IOException when the config cannot be read
     */
    public static CollectorAgent start(String resource, Map<String, String> overrides) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = CollectorAgent.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("no config " + resource);
            }
            properties.load(in);
        }
        overrides.forEach(properties::setProperty);
        File file = Files.createTempFile("collector", ".conf").toFile();
        file.deleteOnExit();
        try (OutputStream out = Files.newOutputStream(file.toPath())) {
            properties.store(out, null);
        }
        ShareCenter.CURRENT_TASK_ID.set("agent-" + TASKS.incrementAndGet());
        CollectorAgent agent = new CollectorAgent();
        agent.application.handleConfigurationEvent(new PropertiesFileConfigurationProvider(AGENT, file)
            .getConfiguration());
        return agent;
    }

    @Override
    public void close() {
        application.stop();
        ShareCenter.CURRENT_TASK_ID.remove();
    }

    /**
     * A free TCP port of this machine
     *
     * @return port
     * @throws IOException on failure
     */
    public static int freeTcpPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /**
     * A port free for both TCP and UDP on this machine
     *
     * @return port
     * @throws IOException on failure
     */
    public static int freeUdpPort() throws IOException {
        try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /**
     * Waits until something listens on the TCP port of localhost
     *
     * @param port port
     * @throws Exception when nothing listens within 30 seconds
     */
    public static void awaitTcp(int port) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (System.nanoTime() < end) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 500);
                return;
            } catch (IOException e) {
                TimeUnit.MILLISECONDS.sleep(200);
            }
        }
        throw new IllegalStateException("nothing listens on tcp port " + port);
    }

    /**
     * Waits until something holds the UDP port of localhost
     *
     * @param port port
     * @throws Exception when the port stays free for 30 seconds
     */
    public static void awaitUdp(int port) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (System.nanoTime() < end) {
            try (DatagramSocket socket = new DatagramSocket(port, InetAddress.getLoopbackAddress())) {
                socket.getLocalPort();
            } catch (BindException e) {
                return;
            } catch (SocketException e) {
                return;
            }
            TimeUnit.MILLISECONDS.sleep(300);
        }
        throw new IllegalStateException("nothing holds udp port " + port);
    }
}
