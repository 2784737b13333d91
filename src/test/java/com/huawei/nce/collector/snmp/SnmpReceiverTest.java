/*
 * Tests SNMP collection against an SnmpAgentPeer with two interfaces. Each test runs inside a
 * temporary APP_ROOT that holds an SNMP bind address, plus two metric groups: sysInfo, read by GET
 * into dataset snmp_sys_info, and ifTable, walked by GET_TABLE into snmp_if_table. Each group is
 * written with its MIB mapping for the NE's vendor and type. collect runs a task in a CollectorJob
 * for collector/snmp.conf and gathers rows per dataset until both datasets have arrived. The tests
 * feed it a task instance built directly or one made by PipelineTaskBuilder from a manager
 * request, and they check that stopping SnmpReceiver ends its service threads.
 */
package com.huawei.nce.collector.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.agent.services.model.CollectRequests;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.netconf.CollectorJob;
import com.huawei.nce.collector.snmp.agenttask.NeEquipment;
import com.huawei.nce.collector.snmp.agenttask.NeFilterResource;
import com.huawei.nce.collector.snmp.agenttask.NeResUnit;
import com.huawei.nce.collector.snmp.agenttask.NeSnmpProtocalParam;
import com.huawei.nce.collector.snmp.agenttask.SnmpTaskInstance;
import com.huawei.nce.collector.snmp.util.ModelTranslate;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An SNMP get and walk as the collector agent of the shipped collector/snmp.conf runs them: the SNMP
 * task instance reaches SnmpReceiver through the agent's monitor handler, the task gets the system
 * group's scalars (GET) and walks ifTable (GET_TABLE) on the snmp4j agent, and one event per metric
 * group, tagged with its dataset from APP_ROOT/conf/ne_metric, reaches the output plugin.
 */
class SnmpReceiverTest {
    /**
     * Parses both the manager request JSON and the JSON row arrays in event bodies.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @TempDir
    Path appRoot;

    private SnmpAgentPeer agent;

    @BeforeEach
    void start() throws Exception {
        // Two interfaces give ifTable rows 1 and 2, which the tests check in order.
        agent = SnmpAgentPeer.start("GigabitEthernet0/0/1", "GigabitEthernet0/0/2");
        // the agent's own address, which its SNMP events carry as their source
        write("conf/agentconf/snmp.xml", "<snmp><param name=\"bind-ip\">127.0.0.1</param></snmp>");
        write("conf/ne_metric/model/sysinfo.xml", "<metricGroup id=\"sysInfo\" datasetName=\"snmp_sys_info\""
            + " operType=\"GET\"><metric name=\"sysDescr\"/><metric name=\"sysUpTime\"/></metricGroup>");
        // Maps each OID to a metric of sysInfo and its SNMP type, under the vendor and version
        // names the NE in task and request carries.
        write("conf/ne_metric/adapt/sysinfo.xml", "<metricAdapt groupId=\"sysInfo\"><vendor name=\"HUAWEI\">"
            + "<version names=\"NE40E\"><mappingGroup modelType=\"MIB\">"
            + "<mapping name=\"1.3.6.1.2.1.1.1.0\" target=\"sysDescr\" operation=\"type:OctetString\"/>"
            + "<mapping name=\"1.3.6.1.2.1.1.3.0\" target=\"sysUpTime\" operation=\"type:TimeTicks\"/>"
            + "</mappingGroup></version></vendor></metricAdapt>");
        write("conf/ne_metric/model/iftable.xml", "<metricGroup id=\"ifTable\" datasetName=\"snmp_if_table\""
            + " operType=\"GET_TABLE\"><metric name=\"ifIndex\"/><metric name=\"ifDescr\"/></metricGroup>");
        // Column OIDs without an instance suffix, so they are walked; isKey makes ifIndex the row
        // key.
        write("conf/ne_metric/adapt/iftable.xml", "<metricAdapt groupId=\"ifTable\"><vendor name=\"HUAWEI\">"
            + "<version names=\"NE40E\"><mappingGroup modelType=\"MIB\">"
            + "<mapping name=\"1.3.6.1.2.1.2.2.1.1\" target=\"ifIndex\" isKey=\"true\" operation=\"type:Integer\"/>"
            + "<mapping name=\"1.3.6.1.2.1.2.2.1.2\" target=\"ifDescr\" operation=\"type:OctetString\"/>"
            + "</mappingGroup></version></vendor></metricAdapt>");
    }

    @AfterEach
    void stop() {
        // Closing stops the agent, so each test's agent binds its own newly chosen port.
        agent.close();
    }

    private void write(String file, String content) throws Exception {
        Path path = appRoot.resolve(file);
        // The temporary APP_ROOT starts empty, so every parent folder has to be created.
        Files.createDirectories(path.getParent());
        Files.write(path, content.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void getAndWalkResultsReachTheOutput() throws Exception {
        // The task carries the port the agent actually bound.
        Map<String, List<Map<String, String>>> rowsByDataset = collect(task(agent.getPort()));
        List<Map<String, String>> sys = rowsByDataset.get("snmp_sys_info");
        assertEquals(1, sys.size());
        assertEquals(SnmpAgentPeer.SYS_DESCR, sys.get(0).get("sysDescr"));
        assertEquals("127.0.0.1", sys.get(0).get("ip"));
        List<Map<String, String>> interfaces = rowsByDataset.get("snmp_if_table");
        // The row list is the failure message, so a wrong count shows which rows came.
        assertEquals(2, interfaces.size(), interfaces.toString());
        assertEquals("1", interfaces.get(0).get("ifIndex"));
        assertEquals("GigabitEthernet0/0/1", interfaces.get(0).get("ifDescr"));
        assertEquals("2", interfaces.get(1).get("ifIndex"));
        assertEquals("GigabitEthernet0/0/2", interfaces.get(1).get("ifDescr"));
    }

    /**
     * A first request (sysInfo alone) has run in the agent, which narrows its NE metric cache to that
     * group; a second request with sysInfo and ifTable, as the manager hands it to the agent, still gets
     * both groups' metrics from the task builder and collects both.
     */
    @Test
    void secondRequestWithOtherGroupsStillCollectsBoth() throws Exception {
        // Translates only sysInfo for the NE unit of the same NE (ne-0002); no collection runs
        // here.
        ModelTranslate.translateItemParam(Collections.singletonMap("sysInfo", Arrays.asList("sysDescr", "sysUpTime")),
            new HashMap<>(), task(agent.getPort()).getNeResUnitList().get(0));
        // The request names both groups and gives the NE's vendor, product type and version as the
        // adapt files expect, plus the agent's port and communities.
        CollectRequests request = MAPPER.readValue("{\"agentRequestId\":\"snmp-2\",\"requestType\":\"PULL_COMMON\","
            + "\"collectProtocol\":\"SNMP\",\"collectInterval\":0,\"metricGroupIds\":[\"sysInfo\",\"ifTable\"],"
            + "\"neInfos\":[{\"baseInfo\":{\"uuid\":\"ne-0002\",\"ip\":\"127.0.0.1\",\"vendor\":\"HUAWEI\","
            + "\"productType\":\"NE40E\",\"productVersion\":\"V800R021\"},\"protocols\":[{\"type\":\"SNMP\",\"port\":"
            + agent.getPort() + ",\"version\":\"V2C\",\"readCommunity\":\"public\",\"writeCommunity\":\"private\"}]}]}", CollectRequests.class);
        // addContent is private and static: it is opened through reflection and invoked with a
        // null target, and its result is collected as the task.
        Method addContent = Class.forName("com.huawei.nce.collector.agent.services.impl.PipelineTaskBuilder")
            .getDeclaredMethod("addContent", CollectRequests.class, String.class);
        addContent.setAccessible(true);
        Map<String, List<Map<String, String>>> rowsByDataset = collect(addContent.invoke(null, request, "collector"));
        assertEquals(SnmpAgentPeer.SYS_DESCR, rowsByDataset.get("snmp_sys_info").get(0).get("sysDescr"));
        // Both rows arriving shows that the earlier sysInfo-only translation did not drop ifTable
        // from this request.
        assertEquals(2, rowsByDataset.get("snmp_if_table").size(), rowsByDataset.toString());
        assertEquals("GigabitEthernet0/0/2", rowsByDataset.get("snmp_if_table").get(1).get("ifDescr"));
    }

    /**
     * Stopping the receiver stops the SNMP service: its scheduler, dispatcher and broker threads end.
     */
    @Test
    void stoppedReceiverLeavesNoServiceThreadRunning() throws Exception {
        // Started and stopped on its own, outside any agent, so the only service threads are the
        // ones it creates.
        SnmpReceiver receiver = new SnmpReceiver();
        receiver.start();
        receiver.stop();
        // Allows up to 10 s, since stop may return before the service threads have exited.
        long end = System.currentTimeMillis() + 10000L;
        while (!serviceThreads().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100L);
        }
        assertEquals(Collections.emptyList(), serviceThreads());
    }

    private static List<String> serviceThreads() {
        // Only live threads whose names start with enterprise.snmp.scheduler., .dispatcher. or
        // .broker. count.
        return Thread.getAllStackTraces().keySet().stream().filter(Thread::isAlive).map(Thread::getName)
            .filter(name -> name.matches("enterprise\\.snmp\\.(scheduler|dispatcher|broker)\\..*"))
            .collect(Collectors.toList());
    }

    /**
     * Runs the task in the agent of collector/snmp.conf: the rows of each dataset that reaches the output
     */
    private Map<String, List<Map<String, String>>> collect(Object task) throws Exception {
        Map<String, List<Map<String, String>>> rowsByDataset = new HashMap<>();
        // Closing the job ends the agent once both datasets are in, or when an assertion fails.
        try (CollectorJob job = CollectorJob.start(appRoot, "collector/snmp.conf", TaskMessageType.SNMP_INSTANCE_DELEVER,
            task)) {
            // Ends after two distinct datasets. Events without a datasetName in "extend" are
            // skipped, and a later event for a dataset replaces its earlier rows.
            while (rowsByDataset.size() < 2) {
                Map<String, Object> event = job.nextEvent(60);
                // nextEvent returns null when no event came within its wait of 60, and the failure
                // message then carries the tail of the agent log.
                assertNotNull(event, "missing a metric group at the output; agent log:\n" + job.logTail());
                @SuppressWarnings("unchecked")
                Map<String, String> extend = (Map<String, String>) event.get("extend");
                if (extend != null && extend.get("datasetName") != null) {
                    // Each body is a JSON array of rows, one map of metric name to value per row.
                    rowsByDataset.put(extend.get("datasetName"), MAPPER.readValue((String) event.get("body"),
                        new TypeReference<List<Map<String, String>>>() { }));
                }
            }
        }
        return rowsByDataset;
    }

    /**
     * Builds a task for NE ne-0002 on the agent's port with SNMP V2C and the peer's read
     * community, asking for all metrics of both groups.
     */
    private static SnmpTaskInstance task(int port) {
        NeEquipment ne = new NeEquipment();
        ne.setDn("ne-0002");
        ne.setIp("127.0.0.1");
        ne.setNeVendor("huawei");
        ne.setNeType("NE40E");
        ne.setNeVersion("V800R021");
        NeSnmpProtocalParam snmp = new NeSnmpProtocalParam();
        snmp.setPort(String.valueOf(port));
        snmp.setVersion("V2C");
        snmp.setReadCommunity(SnmpAgentPeer.COMMUNITY.toCharArray());
        snmp.setWriteCommunity("private".toCharArray());
        NeResUnit unit = new NeResUnit();
        unit.setNeEquipment(ne);
        unit.setNeFilterResource(new NeFilterResource());
        unit.setSnmpParam(snmp);
        SnmpTaskInstance task = new SnmpTaskInstance();
        task.setIntanceID("snmp-1");
        task.setInterval(0L);
        task.setNeResUnitList(Collections.singletonList(unit));
        // Metric names must match the metric elements of the group models written in start().
        task.getMetricMap().put("sysInfo", Arrays.asList("sysDescr", "sysUpTime"));
        task.getMetricMap().put("ifTable", Arrays.asList("ifIndex", "ifDescr"));
        return task;
    }
}
