/*
 * Runs the built-in subscription plugin against a local HTTP server. Class-wide setup sets the app
 * root and writes product_config.xml and a NETCONF config script (telemetry.xml) under conf. It
 * then installs the plugin jar. Before each test, the connector server starts on a free loopback
 * port and records every request as "METHOD path body". The nce.rest.* properties are then pointed
 * at it. Tests load and initialize the plugin with one SensorPath entry, call createSubscription
 * or deleteSubscription, and check the recorded sequence: open a connection, send commands to it,
 * delete it. After each test the server stops and the properties are restored.
 */
package com.huawei.nce.collector.plugin.subscription;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.model.protocol.NeCliProtocolConfig;
import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;
import com.huawei.nce.collector.pipeline.model.service.ICacheService;
import com.huawei.nce.collector.pipeline.model.subscription.DestinationGroup;
import com.huawei.nce.collector.pipeline.model.subscription.DestinationInstance;
import com.huawei.nce.collector.pipeline.model.subscription.EnumReportProtocol;
import com.huawei.nce.collector.pipeline.model.subscription.SensorGroup;
import com.huawei.nce.collector.pipeline.model.subscription.SubscriptionModel;
import com.huawei.nce.collector.pipeline.model.subscription.SubscriptionRequest;
import com.huawei.nce.collector.pipeline.model.subscription.SubscriptionResult;
import com.huawei.nce.collector.pipeline.model.subscription.SubscriptionStatus;
import com.huawei.nce.collector.pipeline.spi.subscription.AbstractCollectionSubscription;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.collector.plugin.PluginJars;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * BuiltInSubscriptionPlugin as the pipeline loads it (PluginLoader, plugin "builtin-subscription"
 * under <app root>/extendedlib): it builds the NE's telemetry subscription from the YANG config
 * script of the NE's protocol (<app root>/conf/config_script) and sends it through the connector
 * service of that protocol. The connector service is a stand-in HTTP server on this machine, the
 * REST host of the platform client (settings nce.rest.*); the config scripts are the test's.
 */
class BuiltInSubscriptionPluginTest {
    /**
     * Properties saved in startConnector and restored in stopConnector around every test.
     */
    private static final String[] SETTINGS = {"nce.rest.scheme", "nce.rest.host", "nce.rest.port"};

    /**
     * HttpServer matches contexts by path prefix, so this one context also serves the
     * /conn-1/commands and /conn-1 paths the plugin calls.
     */
    private static final String CONNECTOR = "/rest/uniconnectorhwtransservice/v1/connection";

    /**
     * Create template with placeholders such as {sensorGroup}, {address}, {port}, {protocol} and
     * {sample-interval}-bearing profiles; the first test asserts on the filled-in command, so
     * changes here change what it must find.
     */
    private static final String CREATE = "<config><telemetry-system xmlns=\"http://openconfig.net/yang/telemetry\""
        + " xmlns:{xmlns}><sensor-groups><sensor-group>{sensorGroup}</sensor-group></sensor-groups>"
        + "<destination-groups><destination-group><group-id>{destinationGroup}</group-id><destinations><destination>"
        + "<destination-address>{address}</destination-address><destination-port>{port}</destination-port>"
        + "<config><destination-protocol>{protocol}</destination-protocol></config></destination></destinations>"
        + "</destination-group></destination-groups><subscriptions><persistent><subscription>"
        + "<subscription-id>{subscription}</subscription-id><sensor-profiles>{sensor-profiles}</sensor-profiles>"
        + "</subscription></persistent></subscriptions></telemetry-system></config>";

    @TempDir
    static Path appRoot;

    private static String oldAppRoot;

    private static Path pluginDir;

    /**
     * An instance field, and JUnit makes a new instance per test by default, so each test saves
     * its own previous values.
     */
    private final Map<String, String> oldSettings = new HashMap<>();

    /**
     * Synchronized because the server's handler adds from its own thread while the test thread
     * reads.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /**
     * Volatile because the test thread writes it and the handler thread reads it.
     */
    private volatile String commandAnswer;

    private HttpServer connector;

    @BeforeAll
    static void installPluginAndScripts() throws Exception {
        oldAppRoot = System.getProperty("nce.app.root");
        System.setProperty("nce.app.root", appRoot.toString());
        // Written before the plugin is loaded, like the config script below.
        Path productConfig = Files.createDirectories(appRoot.resolve("conf/product_config"));
        Files.write(productConfig.resolve("product_config.xml"), ("<productConfig>"
            + "<network defaultType=\"MANAGEMENT\"><item type=\"CONTROL\"><productType>ATN.*</productType></item></network>"
            + "<scriptProtocol defaultType=\"NETCONF\"/></productConfig>").getBytes(StandardCharsets.UTF_8));
        Path scripts = Files.createDirectories(appRoot.resolve("conf/config_script"));
        // Script for NETCONF with three templates: create (CREATE), delete by {subscription}, and
        // delete by {destinationGroup}; the deletion test expects the last one, filled with the
        // group name, as its second command.
        Files.write(scripts.resolve("telemetry.xml"), ("<collectConfigScript id=\"telemetry\" modelType=\"YANG\">"
            + "<protocol>NETCONF</protocol><createWithOutLocalSourceAddress><![CDATA[" + CREATE
            + "]]></createWithOutLocalSourceAddress><deleteWithoutDestGroup><![CDATA[<subscription-id>{subscription}"
            + "</subscription-id>]]></deleteWithoutDestGroup><deleteDestinationGroup><![CDATA[<group-id>"
            + "{destinationGroup}</group-id>]]></deleteDestinationGroup></collectConfigScript>")
            .getBytes(StandardCharsets.UTF_8));
        pluginDir = PluginJars.install("builtin-subscription", BuiltInSubscriptionPlugin.class);
    }

    @AfterAll
    static void removePlugin() throws Exception {
        PluginJars.remove(pluginDir);
        if (oldAppRoot == null) {
            System.clearProperty("nce.app.root");
        } else {
            System.setProperty("nce.app.root", oldAppRoot);
        }
    }

    @BeforeEach
    void startConnector() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 uses the default.
        connector = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        connector.createContext(CONNECTOR, exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The body is read in full before answering.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A request with an empty body is recorded with a trailing space, which is why the
            // expected DELETE entries end in a space.
            requests.add(exchange.getRequestMethod() + " " + path + " " + body);
            String answer;
            // Commands get commandAnswer as their result, other POSTs (opening a connection) get
            // connection id conn-1, and anything else (the DELETE) just gets status true.
            if (path.endsWith("/commands")) {
                answer = "{\"status\":true,\"result\":\"" + commandAnswer + "\"}";
            } else if ("POST".equals(exchange.getRequestMethod())) {
                answer = "{\"status\":true,\"result\":\"conn-1\"}";
            } else {
                answer = "{\"status\":true}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The exact length is sent, so the body is not chunked.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        connector.start();
        for (String name : SETTINGS) {
            oldSettings.put(name, System.getProperty(name));
        }
        System.setProperty("nce.rest.scheme", "http");
        System.setProperty("nce.rest.host", "127.0.0.1");
        // Uses the port the server actually bound, known only after create.
        System.setProperty("nce.rest.port", String.valueOf(connector.getAddress().getPort()));
    }

    @AfterEach
    void stopConnector() {
        // Stops with no grace period.
        connector.stop(0);
        for (String name : SETTINGS) {
            if (oldSettings.get(name) == null) {
                System.clearProperty(name);
            } else {
                System.setProperty(name, oldSettings.get(name));
            }
        }
    }

    @Test
    void subscriptionOfTheDesignedSensorPathIsConfiguredOnTheNe() throws Exception {
        commandAnswer = "success";
        // A "success" answer makes the plugin report the NE as subscribed with the request's
        // subscription id.
        SubscriptionResult result = load().createSubscription(context(), request());

        assertEquals(SubscriptionStatus.SUBSCRIBED, result.getSubscriptionStatus());
        assertEquals("sub-1", result.getSubscriptionId());
        // Exactly three calls: open the connection, send one command, delete the connection.
        assertEquals(3, requests.size());
        assertTrue(requests.get(0).startsWith("POST " + CONNECTOR + " "));
        // split with limit 3 keeps the whole JSON body as the third part; its ip must be the NE's
        // IP from the context.
        assertEquals("10.1.1.7", new ObjectMapper().readTree(requests.get(0).split(" ", 3)[2]).path("ip").asText());
        assertTrue(requests.get(1).startsWith("POST " + CONNECTOR + "/conn-1/commands "));
        String command = new ObjectMapper().readTree(requests.get(1).split(" ", 3)[2]).path("command").asText();
        // The sensor path appears even though the request's sensor group has no paths, so it comes
        // from the SensorPath design parameter.
        assertTrue(command.contains("<sensor-path><path>huawei-debug:debug/cpu-infos/cpu-info</path>"), command);
        // Destination address, port and protocol come from the request's destination; GRPC is
        // rendered as STREAM_GRPC.
        assertTrue(command.contains("<destination-address>10.0.0.5</destination-address>"
            + "<destination-port>57400</destination-port>"), command);
        assertTrue(command.contains("<destination-protocol>oc-telemetry-types:STREAM_GRPC</destination-protocol>"),
            command);
        assertTrue(command.contains("<sample-interval>60</sample-interval>"), command);
        // The connection opened as conn-1 is deleted at the end.
        assertEquals("DELETE " + CONNECTOR + "/conn-1 ", requests.get(2));
    }

    @Test
    void netconfReplyWithoutSuccessLeavesTheNeUnsubscribed() throws Exception {
        // An answer without "success" must leave the NE unsubscribed and be passed back as the
        // error message.
        commandAnswer = "<rpc-error>bad element</rpc-error>";
        SubscriptionResult result = load().createSubscription(context(), request());

        assertEquals(SubscriptionStatus.UNSUBSCRIBED, result.getSubscriptionStatus());
        assertEquals("<rpc-error>bad element</rpc-error>", result.getErrorMsg());
        // The connection is still deleted when the command fails.
        assertEquals("DELETE " + CONNECTOR + "/conn-1 ", requests.get(requests.size() - 1));
    }

    @Test
    void netconfDeletionRemovesTheSubscriptionAndItsDestinationGroup() throws Exception {
        commandAnswer = "success";
        // Deletion sends two commands; the second removes the destination group named in the
        // request.
        SubscriptionResult result = load().deleteSubscription(context(), request());

        assertEquals(SubscriptionStatus.SUBSCRIBED, result.getSubscriptionStatus());
        List<String> commands = new ArrayList<>();
        for (String sent : requests) {
            if (sent.contains("/commands ")) {
                commands.add(new ObjectMapper().readTree(sent.split(" ", 3)[2]).path("command").asText());
            }
        }
        // The full request log is the failure message, to show what was sent.
        assertEquals(2, commands.size(), requests.toString());
        assertEquals("<group-id>destinationGroup1</group-id>", commands.get(1));
    }

    /**
     * Looks up the plugin, checks its type before the cast, and initializes it with a JSON array
     * string under SensorPath: one sensor path mapped to Board/CpuUsage, SAMPLE mode and a 60
     * period.
     */
    private static AbstractCollectionSubscription load() throws Exception {
        ICollectionPlugin plugin = PluginLoader.getInstance().getInputPluginByPluginName("builtin-subscription");
        assertEquals(PipelinePluginType.SUBSCRIPTION, plugin.getPluginType());
        AbstractCollectionSubscription subscription = (AbstractCollectionSubscription) plugin;
        subscription.initialize(Collections.singletonMap("SensorPath", "[{\"sensorPath\":"
            + "\"huawei-debug:debug/cpu-infos/cpu-info\",\"opmObject\":\"Board\",\"opmMetricgroup\":\"CpuUsage\","
            + "\"subscriptionMode\":\"SAMPLE\",\"subscriptionPeriod\":[\"60\"]}]"));
        return subscription;
    }

    /**
     * Request whose subscription id, destination group name, destination address, port and
     * protocol, and sample interval of 60 are the values the tests find in the results and
     * commands.
     */
    private static SubscriptionRequest request() {
        DestinationInstance destination = new DestinationInstance();
        destination.setIp("10.0.0.5");
        destination.setPort(57400);
        destination.setReportProtocol(EnumReportProtocol.GRPC);
        DestinationGroup group = new DestinationGroup();
        group.setName("destinationGroup1");
        group.setDestination(destination);
        SensorGroup sensors = new SensorGroup();
        sensors.setSensorGroupName("sensorGroup1");
        sensors.setSensorPaths(new ArrayList<>());
        SubscriptionModel model = new SubscriptionModel();
        model.setSubscriptionId("sub-1");
        model.setDestinationGroup(group);
        model.setSensorGroup(sensors);
        model.setSampleInterval(60);
        SubscriptionRequest request = new SubscriptionRequest();
        request.setObjectType("board");
        request.setMetricGroups(Arrays.asList("CpuUsage"));
        request.setSubscriptionModel(model);
        return request;
    }

    /**
     * Context with a NETCONF protocol config, a NETCONF connector entry on the loopback host, and
     * the NE IP that the first POST must carry.
     */
    private static PipelinePluginContext context() {
        NeCliProtocolConfig netconf = new NeCliProtocolConfig();
        netconf.setType(EnumProtocol.NETCONF);
        PipelineNeInfo neInfo = new PipelineNeInfo();
        neInfo.setUuid("ne-1");
        neInfo.setIp("10.1.1.7");
        neInfo.setVendor("HUAWEI");
        neInfo.setProductType("NE40E");
        neInfo.setProductVersion("V800R021");
        neInfo.setSysname("ne40e-1");
        neInfo.setProtocolConfig(netconf);
        neInfo.setConnectors(Collections.singletonMap("NETCONF", "127.0.0.1"));
        return new PipelinePluginContext() {
            @Override
            public PipelineNeInfo getNeInfo() {
                return neInfo;
            }

            @Override
            public String getNeVendor() {
                return "HUAWEI";
            }

            @Override
            public String getNeType() {
                return "NE40E";
            }

            @Override
            public String getNeVersion() {
                return "V800R021";
            }

            @Override
            public String getCollectionObjetType() {
                return "Board";
            }

            @Override
            public String getCollectionMetricGroup() {
                return "CpuUsage";
            }

            @Override
            public Map<String, String> getRuntimeParams() {
                return Collections.singletonMap("neUuid", "ne-1");
            }

            @Override
            public ICacheService getCacheService() {
                return null;
            }
        };
    }
}
