package com.huawei.nce.collector.netconf;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.constants.IOutput;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.monitor.MonitorHandlerManager;
import com.huawei.nce.collector.utils.FlumePluginIns;
import com.huawei.nce.collector.utils.TaskMessageHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.flume.Event;
import org.apache.flume.node.Application;
import org.apache.flume.node.PropertiesFileConfigurationProvider;

/**
 * Runs a collector agent from a Flume config that a part ships, in a JVM of its own whose APP_ROOT is
 * given (the collectors read their metric definitions from APP_ROOT/conf/ne_metric; its share folder,
 * with the SSH host keys it trusts, is APP_ROOT/share), hands it one
 * task message through the agent's monitor handlers (MonitorHandlerManager by message type), and
 * reports every event that reaches the agent's output plugin as JSON {headers, extend, sourceIP, body}.
 */
public final class CollectorJob implements AutoCloseable {
    private static final String EVENT = "COLLECTED ";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Process process;

    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private CollectorJob(Process process) {
        this.process = process;
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.startsWith(EVENT)) {
                        events.add(line.substring(EVENT.length()));
                    } else {
                        log.add(line);
                    }
                }
            } catch (IOException e) {
                log.add(e.toString());
            }
        }, "collector-job-out");
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Starts the agent of a shipped config and delivers the task
     *
     * @param appRoot APP_ROOT of the agent
     * @param conf class path resource of the Flume config
     * @param type task message type
     * @param task task instance, sent as the message content
     * @return the running job
     * @throws IOException when the JVM cannot be started
     */
    public static CollectorJob start(Path appRoot, String conf, TaskMessageType type, Object task) throws IOException {
        File taskFile = File.createTempFile("task", ".json");
        taskFile.deleteOnExit();
        Files.write(taskFile.toPath(), TaskMessageHelper.getMessageMapper().writeValueAsBytes(task));
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.add("--add-opens");
        command.add("java.base/java.lang=ALL-UNNAMED");
        command.add("-Dnce.cipher.key=" + System.getProperty("nce.cipher.key", "collector-job-key"));
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(CollectorJob.class.getName());
        command.add(conf);
        command.add(type.name());
        command.add(taskFile.getAbsolutePath());
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        builder.environment().put("APP_ROOT", appRoot.toString());
        // the agent's own share folder: the device keys it trusts (known_hosts) are not those other runs left
        builder.environment().put("APP_SHARE_DIR", appRoot.resolve("share").toString());
        return new CollectorJob(builder.start());
    }

    /**
     * The next event of the output plugin
     *
     * @param seconds how long to wait
     * @return the event as a map, null when none came
     * @throws Exception on interruption or a bad line
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> nextEvent(long seconds) throws Exception {
        String line = events.poll(seconds, TimeUnit.SECONDS);
        return line == null ? null : MAPPER.readValue(line, Map.class);
    }

    /**
     * What the agent logged, for a failure message
     *
     * @return the last lines
     */
    public String logTail() {
        synchronized (log) {
            return String.join("\n", log.subList(Math.max(0, log.size() - 400), log.size()));
        }
    }

    @Override
    public void close() {
        process.destroyForcibly();
    }

    /**
     * The agent's JVM: args are the config resource, the message type and the file with the task.
     */
    public static void main(String[] args) throws Exception {
        // the agent "collector" of the config, with its output plugin replaced, as flume-ng starts it
        Properties properties = new Properties();
        try (InputStream in = CollectorJob.class.getClassLoader().getResourceAsStream(args[0])) {
            if (in == null) {
                throw new IOException("no config " + args[0]);
            }
            properties.load(in);
        }
        properties.setProperty("collector.sinks.out.plugin", PrintingOutput.class.getName());
        File conf = File.createTempFile("collector", ".conf");
        conf.deleteOnExit();
        try (OutputStream out = Files.newOutputStream(conf.toPath())) {
            properties.store(out, null);
        }
        new Application().handleConfigurationEvent(
            new PropertiesFileConfigurationProvider("collector", conf).getConfiguration());
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while ((FlumePluginIns.getInstance().getSourceManager() == null
            || FlumePluginIns.getInstance().getSourceManager().getDataReceiver() == null) && System.nanoTime() < end) {
            TimeUnit.MILLISECONDS.sleep(100);
        }
        TaskMessage message = new TaskMessage();
        message.setTaskId("collector-job");
        message.setMessageType(TaskMessageType.valueOf(args[1]));
        message.setContent(Files.readAllBytes(Path.of(args[2])));
        MonitorHandlerManager.getInstance().getMessageHandler(message.getMessageType()).handleMessage(message);
        TimeUnit.HOURS.sleep(1);
    }

    /**
     * Output plugin of the agent's JVM: prints each event on a line of its own.
     */
    public static class PrintingOutput implements IOutput {
        private final PrintWriter out = new PrintWriter(System.out, true);

        @Override
        public void initialize(Map<String, String> param) {
        }

        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }

        @Override
        public void update(String param) {
        }

        @Override
        public synchronized int process(Event event) {
            Map<String, Object> printed = new LinkedHashMap<>();
            printed.put("headers", event.getHeaders());
            if (event instanceof BasicEvent) {
                printed.put("extend", ((BasicEvent<?>) event).getExtendDataMap());
                printed.put("sourceIP", ((BasicEvent<?>) event).getSourceIP());
            }
            printed.put("body", event.getBody() == null ? null : new String(event.getBody(), StandardCharsets.UTF_8));
            try {
                out.println(EVENT + MAPPER.writeValueAsString(printed));
            } catch (IOException e) {
                out.println(EVENT + "{}");
            }
            return 0;
        }
    }
}
