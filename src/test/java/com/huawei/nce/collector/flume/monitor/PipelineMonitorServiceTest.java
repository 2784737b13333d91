/*
 * Walks one pipeline task through its start-up order. With the task id on the thread, the source
 * manager is configured with a receiver that takes no data and a parser stub. A monitor started
 * before any sink exists must throw PipelineException. After a sink with a no-op output is
 * configured, the monitor starts and clears the agent-dead flag. A traffic-limit TaskMessage sent
 * through ClientStub is then awaited in TrafficLimitHelper. State is shared through the
 * FlumeConfUtil and FlumePluginIns singletons and the thread-local ShareCenter task id.
 */
package com.huawei.nce.collector.flume.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.constants.IOutput;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.flume.utils.TrafficLimitHelper;
import com.huawei.nce.collector.input.parser.DummyDataParser;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.pipeline.exception.PipelineException;
import com.huawei.nce.collector.pipeline.share.ShareCenter;
import com.huawei.nce.collector.sink.CollectSinkAdaptor;
import com.huawei.nce.collector.source.EventDrivenSourceManagerAdaptor;
import com.huawei.nce.collector.utils.FlumeConfUtil;
import com.huawei.nce.collector.utils.FlumePluginIns;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.flume.Context;
import org.apache.flume.Event;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * A pipeline task (task id on the thread) configures its source manager and sink, then its monitor
 * runs: refused while the pipeline lacks an output, then marks the agent alive and hands the task's
 * messages to their handlers until stopped.
 * Needs APP_ROOT with conf/ne_metric (src/main/resources/approot).
 */
class PipelineMonitorServiceTest {
    /**
     * The same id appears in the source's taskid, the thread-local and the cleanup.
     */
    private static final String TASK = "task-monitor";

    /**
     * Runs even when the test fails, so neither the task's ShareCenter info nor the thread-local
     * leaks into later tests on this thread.
     */
    @AfterEach
    void leaveTask() {
        ShareCenter.clearTaskInfo(TASK);
        ShareCenter.CURRENT_TASK_ID.remove();
    }

    @Test
    void monitorStartsOnlyOnACompletePipelineOfItsTask() throws InterruptedException {
        // Set before configure. The last asserts show that FlumeConfUtil's task id follows the
        // current thread's value.
        ShareCenter.CURRENT_TASK_ID.set(TASK);
        Map<String, String> sourceConf = new HashMap<>();
        sourceConf.put("taskid", TASK);
        sourceConf.put("agent_id", "agent-1");
        sourceConf.put("task_type", "telemetry");
        sourceConf.put("dataReceiver", IdleReceiver.class.getName());
        sourceConf.put("dataParser", DummyDataParser.class.getName());
        EventDrivenSourceManagerAdaptor source = new EventDrivenSourceManagerAdaptor();
        source.setName("src");
        source.configure(new Context(sourceConf));
        // Configuring the source registers it as the source manager that FlumePluginIns hands out.
        assertEquals(TASK, FlumeConfUtil.getInstance().getTaskId());
        assertEquals(source, FlumePluginIns.getInstance().getSourceManager());

        PipelineMonitorService early = new PipelineMonitorService();
        early.configure(new Context());
        // No sink has been configured yet, so this start is refused.
        assertThrows(PipelineException.class, early::start);

        CollectSinkAdaptor sink = new CollectSinkAdaptor();
        sink.setName("out");
        sink.configure(new Context(Collections.singletonMap("plugin", NoopOutput.class.getName())));
        PipelineMonitorService monitor = new PipelineMonitorService();
        monitor.configure(new Context());
        monitor.start();
        // Start clears the dead flag and stop sets it again, as checked after monitor.stop().
        assertFalse(FlumeConfUtil.getInstance().isAgentIsDead());

        // a traffic limit policy for the task reaches its handler through the monitor's message loop
        TaskMessage policy = new TaskMessage();
        policy.setTaskId(TASK);
        policy.setMessageType(TaskMessageType.TRAFFIC_LIMIT_POLICY);
        policy.setContent("{\"discardPacketTime\":60000}".getBytes(StandardCharsets.UTF_8));
        new ClientStub().sendTaskMessage(policy);
        // The policy is handled on the monitor's message loop rather than this thread, so the test
        // polls every 100 ms for up to 10 seconds.
        long deadline = System.currentTimeMillis() + 10000L;
        while (!TrafficLimitHelper.getInstance().isNeedDiscardPacket() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100L);
        }
        assertTrue(TrafficLimitHelper.getInstance().isNeedDiscardPacket());
        monitor.stop();
        assertTrue(FlumeConfUtil.getInstance().isAgentIsDead());

        // Removing the thread-local makes getTaskId differ from TASK.
        ShareCenter.CURRENT_TASK_ID.remove();
        assertNotEquals(TASK, FlumeConfUtil.getInstance().getTaskId());
    }

    /**
     * Receiver plugin that takes no data.
     */
    public static class IdleReceiver implements CollectorDataReceiver {
        /**
         * Ignores the parser pool, so the source never produces events.
         */
        @Override
        public void initialize(Map<String, String> param, DataParserPoolConnector parsePoolHandle) {
        }

        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }

        /**
         * No counters to report.
         */
        @Override
        public Map<String, Long> getStatistics() {
            return Collections.emptyMap();
        }

        @Override
        public <T> void update(T param) {
        }
    }

    /**
     * Output plugin that accepts every event.
     */
    public static class NoopOutput implements IOutput {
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

        /**
         * Returns 0 without reading the event; the test only needs the sink to exist.
         */
        @Override
        public int process(Event event) {
            return 0;
        }
    }
}
