/*
 * Runs a NETCONF get end to end through an agent in its own JVM, and separately checks that
 * stopping a receiver ends its request processor. Before each test an SSH device peer is started
 * with two userInfo records, and the metric group's model and adapt files are written into a fresh
 * APP_ROOT. The first test builds a task aimed at the peer and starts CollectorJob. It reads one
 * event per record and matches them by user name. After closing the job, it inspects the first
 * request the peer recorded.
 */
package com.huawei.nce.collector.netconf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.netconf.model.NetConfTransportParam;
import com.huawei.nce.collector.netconf.model.NetconfNeModel;
import com.huawei.nce.collector.netconf.model.NetconfNeResInstance;
import com.huawei.nce.collector.netconf.model.NetconfTaskInstance;
import com.huawei.nce.collector.netconf.service.NetconfTaskProcessor;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A NETCONF get as the collector agent of the shipped collector/netconf.conf runs it: the NETCONF task
 * instance reaches NetconfGetReceiver through the agent's monitor handler, the receiver sends a subtree
 * get built from the metric group's template (userInfo.xml) to the NETCONF subsystem of the device
 * peer, and NetconfParser turns each record of the reply into an event for the output plugin (the
 * record as its headers and as its JSON body), tagged with the group's dataset from APP_ROOT/conf/ne_metric.
 */
class NetconfGetReceiverTest {
    /**
     * A fresh folder per test that CollectorJob.start passes on as APP_ROOT, so the agent JVM
     * reads the ne_metric files written in startPeer.
     */
    @TempDir
    Path appRoot;

    private SshDevicePeer peer;

    @BeforeEach
    void startPeer() throws Exception {
        peer = SshDevicePeer.start(null);
        // The two records (accessIndex 1 for alice, 2 for bob) are why the test waits for exactly
        // two events.
        peer.netconfData("brasusermng", "<brasusermng xmlns=\"http://www.huawei.com/netconf/vrp/huawei-brasusermng\">"
            + "<userInfos><userInfo><accessIndex>1</accessIndex><userName>alice</userName></userInfo>"
            + "<userInfo><accessIndex>2</accessIndex><userName>bob</userName></userInfo></userInfos></brasusermng>");
        // The datasetName given here, bras_user_info, is what the test later expects under
        // datasetName in each event's extend map.
        write("conf/ne_metric/model/userinfo.xml", "<metricGroup id=\"userInfo\" datasetName=\"bras_user_info\">"
            + "<metric name=\"accessIndex\"/><metric name=\"userName\"/></metricGroup>");
        // The vendor HUAWEI and version ME60 must match the task's neVendor "huawei" and neType
        // "ME60". accessIndex is the key mapping, userName a plain one.
        write("conf/ne_metric/adapt/userinfo.xml", "<metricAdapt groupId=\"userInfo\"><vendor name=\"HUAWEI\">"
            + "<version names=\"ME60\"><mappingGroup modelType=\"YANG\" resMatchMode=\"NE_ID\">"
            + "<import path=\"huawei-brasusermng:brasusermng/userInfos/userInfo\"/>"
            + "<mapping name=\"accessIndex\" target=\"accessIndex\" isKey=\"true\"/>"
            + "<mapping name=\"userName\" target=\"userName\"/></mappingGroup></version></vendor></metricAdapt>");
    }

    @AfterEach
    void stopPeer() throws Exception {
        // Each test gets its own peer, so this closes the one startPeer opened.
        peer.close();
    }

    private void write(String file, String content) throws Exception {
        Path path = appRoot.resolve(file);
        // The temp root starts empty, so the nested conf/ne_metric folders must be created before
        // writing.
        Files.createDirectories(path.getParent());
        Files.write(path, content.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void everyRecordOfTheGetReplyReachesTheOutput() throws Exception {
        String deviceIp = SshDevicePeer.deviceAddress();
        // Without such an address the test is skipped rather than failed. The same address is
        // later expected as each event's sourceIP.
        assumeTrue(deviceIp != null, "needs a non-loopback IPv4 address on this machine");
        // Closing the job forcibly destroys the agent JVM. The peer outlives it, so its recorded
        // requests can be read afterwards.
        try (CollectorJob job = CollectorJob.start(appRoot, "collector/netconf.conf",
            TaskMessageType.NETCONF_INSTANCE_DELEVER, task(deviceIp, peer.getPort()))) {
            Map<String, Map<String, Object>> byUser = new HashMap<>();
            // The order of the two events is not fixed, so each is stored under its userName
            // header. If nextEvent times out after 90 s it returns null, and the assertion then
            // shows the agent's log tail.
            for (int i = 0; i < 2; i++) {
                Map<String, Object> event = job.nextEvent(90);
                assertNotNull(event, "missing a record at the output; agent log:\n" + job.logTail());
                @SuppressWarnings("unchecked")
                Map<String, String> headers = (Map<String, String>) event.get("headers");
                byUser.put(headers.get("userName"), event);
            }
            // Header values arrive as strings, so index 1 is compared as "1". A user missing from
            // byUser fails inside header() rather than with a null pointer.
            assertEquals("1", header(byUser.get("alice"), "accessIndex"));
            assertEquals("2", header(byUser.get("bob"), "accessIndex"));
            // the record is also the body the output plugins write
            assertEquals(byUser.get("bob").get("headers"),
                new ObjectMapper().readValue((String) byUser.get("bob").get("body"), Map.class));
            // PrintingOutput only adds extend and sourceIP when the event is a BasicEvent, so
            // these lines also check the event type.
            @SuppressWarnings("unchecked")
            Map<String, String> extend = (Map<String, String>) byUser.get("alice").get("extend");
            assertEquals("bras_user_info", extend.get("datasetName"));
            assertEquals(deviceIp, byUser.get("alice").get("sourceIP"));
        }
        // This is the first request the peer recorded. Each assertion passes the whole request as
        // its message, so a failure shows what was sent.
        String get = peer.getNetconfRequests().get(0);
        assertTrue(get.contains("<get><filter type=\"subtree\">"), get);
        assertTrue(get.contains("userName"), get);
        // The subtree filter is expected to name userName but not accessIndex.
        assertFalse(get.contains("accessIndex"), get);
    }

    @Test
    void stopEndsTheRequestProcessorOfStart() throws Exception {
        NetconfGetReceiver receiver = new NetconfGetReceiver();
        // The receiver runs in this JVM, started with an empty parameter map and a null parser
        // pool.
        receiver.initialize(new HashMap<>(), null);
        receiver.start();
        receiver.stop();
        // The one-second pause lets the processor thread exit before every live thread's stack is
        // scanned for a NetconfTaskProcessor frame.
        TimeUnit.SECONDS.sleep(1);
        assertFalse(Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
            .anyMatch(frame -> frame.getClassName().equals(NetconfTaskProcessor.class.getName())),
            "the request processor runs on after stop");
    }

    @SuppressWarnings("unchecked")
    private static String header(Map<String, Object> event, String name) {
        assertNotNull(event);
        return ((Map<String, String>) event.get("headers")).get(name);
    }

    /**
     * Builds one NE instance that points at the peer's port with its user and password, and asks
     * for both metrics of userInfo.
     */
    private static NetconfTaskInstance task(String ip, int port) {
        NetconfNeModel model = new NetconfNeModel();
        model.setId("ne-0001");
        model.setIp(ip);
        model.setNeVendor("huawei");
        model.setNeType("ME60");
        model.setNeVersion("V800R021");
        NetConfTransportParam transport = new NetConfTransportParam();
        transport.setPort(port);
        transport.setUsername(SshDevicePeer.USER);
        transport.setPsKey(SshDevicePeer.PASSWORD.toCharArray());
        NetconfNeResInstance instance = new NetconfNeResInstance();
        instance.setNetconfNeModel(model);
        instance.setNetConfParam(transport);
        NetconfTaskInstance task = new NetconfTaskInstance();
        task.setInstanceId("netconf-1");
        task.setNetconfNeResInstances(Collections.singletonList(instance));
        task.getMetricMap().put("userInfo", Arrays.asList("accessIndex", "userName"));
        return task;
    }
}
