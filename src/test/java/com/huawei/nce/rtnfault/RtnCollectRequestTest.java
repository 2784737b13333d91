/*
 * Runs collection requests end to end against the whole program over HTTP. Setup builds several
 * pieces once for all tests: a Spring context with platform, agent, manager, SNMP and transport
 * beans on a freshly populated schema, a REST server on a free port, and a Flume collector built
 * from collector/rtn.conf. It also starts two SSH device peers and an SNMP peer, and last an agent
 * module that registers and heartbeats. Each test packs a plugin jar in memory and installs it
 * over the agent service, stores an NE and its CLI or SNMP parameters in the manager, posts a
 * collection request, and polls the HFS temp folder until the expected text shows up. The system
 * properties that setup overwrites are saved first and restored when the tests end.
 */
package com.huawei.nce.rtnfault;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.collector.agent.services.impl.AgentModule;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.share.ShareCenter;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.rtnfault.impl.UniCollectRtnFaultPluginImpl;
import com.huawei.nce.ptnvrpfault.PtnVrpFaultPluginTest;
import com.huawei.nce.ptnvrpfault.input.impl.UniCollectPtnFaultPluginImpl;
import com.huawei.nce.ptnvrpfault.output.HFSFileOutput;
import com.huawei.nce.rtninspect.impl.UniCollectRtnInspectAsyncPluginImpl;
import com.huawei.nce.script.host.DeviceSnmpPeer;
import com.huawei.nce.start.PlatformConfiguration;
import com.huawei.nce.tools.tncommoncbb.TnCollectHarness;
import com.huawei.nce.unicollect.plugin.an.AnScriptEngineTest;
import com.huawei.nce.unicollect.plugin.an.impl.NwdataSshInputPlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Base64;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.sql.DataSource;

import org.apache.flume.node.Application;
import org.apache.flume.node.PropertiesFileConfigurationProvider;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * A collection request of the built-in plugins (RTN, PTN VRP, AN) as a user makes it, through the
 * program's collector services: the plugin jar installed over the agent's REST service into
 * &lt;app root&gt;/extendedlib, the NE and its CLI login or SNMP parameters kept by the manager, the
 * pipeline request handed to the agent, whose collector agent (collector/rtn.conf) runs the plugin
 * against the NE (the SSH device peer through the HW transport connector, the SNMP agent peer) and
 * writes what came back to the HFS output folder.
 */
class RtnCollectRequestTest {
    /**
     * One mapper both builds every request body and parses every response in call.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * One client is reused by every call; the 10 s limit only covers connecting, while each
     * request gets its own 60 s timeout in call.
     */
    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    /**
     * These are the properties setup overwrites; each index matches OLD, so stopProgram can put
     * every value back in pairs.
     */
    private static final String[] SETTINGS = {"nce.app.root", "hfs.root", "nce.rest.port", "flume.monitoring.type",
        "nce.app.sharedir", "nce.collector.agent.heartbeat"};

    /**
     * OLD[i] holds the value SETTINGS[i] had before the run, or null when it was unset, and is
     * handed to TnCollectHarness.restore at the end.
     */
    private static final String[] OLD = new String[SETTINGS.length];

    private static AnnotationConfigApplicationContext context;

    private static RestServer rest;

    private static Application collector;

    private static SshDevicePeer ne;

    private static SshDevicePeer ptn;

    private static DeviceSnmpPeer olt;

    private static Path hfs;

    @BeforeAll
    static void startProgram() throws Exception {
        // The old values are read before any setProperty below, otherwise the saved values would
        // already be the test's own.
        for (int i = 0; i < SETTINGS.length; i++) {
            OLD[i] = System.getProperty(SETTINGS[i]);
        }
        // OLD[0] is nce.app.root; a temp folder is put in place only when it was unset, before
        // PluginLoader is first asked for a path on the next step.
        if (OLD[0] == null) {
            System.setProperty("nce.app.root", Files.createTempDirectory("rtn-app").toString());
        }
        // the app root the pipeline's plugin loader reads
        System.setProperty("nce.app.root", Paths.get(PluginLoader.getInstance().getSnmpConfigFilePath("p"))
            .getParent().getParent().getParent().toString());
        // the connector's known SSH host keys: the device peer's key is new each run
        System.setProperty("nce.app.sharedir", Files.createTempDirectory("rtn-share").toString());
        // Every output plugin writes below this folder, and awaitOutput reads everything beneath
        // it.
        hfs = Files.createTempDirectory("rtn-hfs");
        System.setProperty("hfs.root", hfs.toString());
        context = new AnnotationConfigApplicationContext();
        // Beans are named by their fully qualified class names, so classes with the same simple
        // name in the four scanned packages get distinct bean names.
        context.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        context.register(PlatformConfiguration.class);
        context.scan("com.huawei.nce.collector.agent", "com.huawei.nce.collector.manager",
            "com.huawei.nce.collector.snmp", "com.huawei.nce.uniconnectorhwtransservice");
        context.refresh();
        DatabasePopulatorUtils.execute(new ResourceDatabasePopulator(
            new PathMatchingResourcePatternResolver().getResources("classpath*:schema/*.sql")),
            context.getBean(DataSource.class));
        rest = new RestServer(context);
        // Port 0 lets the server pick a free port; it is read back with getPort, published as
        // nce.rest.port, and used by call to build its URLs.
        rest.start("127.0.0.1", 0);
        System.setProperty("nce.rest.port", String.valueOf(rest.getPort()));
        // The monitoring type is set before the Flume Application is created and started below.
        System.setProperty("flume.monitoring.type", "com.huawei.nce.collector.flume.monitor.PipelineMonitorService");
        File conf = new File(RtnCollectRequestTest.class.getClassLoader().getResource("collector/rtn.conf").toURI());
        // Any current task id held in ShareCenter is removed before the collector starts.
        ShareCenter.CURRENT_TASK_ID.remove();
        collector = new Application();
        // The properties file is read under the agent name "collector", and the resulting
        // configuration is handed to the application before start.
        collector.handleConfigurationEvent(new PropertiesFileConfigurationProvider("collector", conf).getConfiguration());
        collector.start();
        // Each peer gets its own temp folder; the RTN peer receives RtnNe's answers and the second
        // peer the answers of ptn960 for the given version.
        ne = SshDevicePeer.start(Files.createTempDirectory("rtn-ne"));
        RtnNe.answers(ne);
        ptn = SshDevicePeer.start(Files.createTempDirectory("ptn-ne"));
        PtnVrpFaultPluginTest.ptn960(ptn, "V100R012C00SPC600");
        // The SNMP peer serves the MIB built by oltMib(20); its port goes into the SNMP parameters
        // of the AN test.
        olt = DeviceSnmpPeer.start(AnScriptEngineTest.oltMib(20));
        // the agent registers with the manager and beats every second
        System.setProperty("nce.collector.agent.heartbeat", "1");
        // AgentModule is created through the context's bean factory so its injections are filled
        // without being a registered bean; init runs last, after the REST port and heartbeat
        // properties are set.
        context.getAutowireCapableBeanFactory().createBean(AgentModule.class).init();
    }

    @AfterAll
    static void stopProgram() throws Exception {
        // Null checks skip peers, collector or server that setup never reached when it failed part
        // way; peers close first, then the collector, then REST, then the context.
        for (AutoCloseable peer : new AutoCloseable[] {ne, ptn, olt}) {
            if (peer != null) {
                peer.close();
            }
        }
        if (collector != null) {
            collector.stop();
        }
        if (rest != null) {
            rest.stop();
        }
        context.close();
        // Each property goes back to its saved value, or to unset when OLD holds null.
        for (int i = 0; i < SETTINGS.length; i++) {
            TnCollectHarness.restore(SETTINGS[i], OLD[i]);
        }
    }

    @Test
    void faultCollectRequestWritesTheEchoesOfTheItemsCommandsToTheHfsOutput() throws Exception {
        // A random eight-character suffix gives each test its own NE uuid; collect also uses that
        // uuid as requestId and taskId.
        String neUuid = "rtn-" + UUID.randomUUID().toString().substring(0, 8);
        installPlugin("pipeline-plugin-input-rtnfault", UniCollectRtnFaultPluginImpl.class);
        addNe(neUuid);

        JsonNode answer = collect(baseInfo(neUuid), "pipeline-plugin-input-rtnfault", "RTN_NE_FAULT_DATA");

        // The agent's answer is checked first; the output is written asynchronously, so it is then
        // polled.
        assertTrue(answer.path("status").asBoolean(), answer.toString());
        // the item's echoes are written as one record
        String output = awaitOutput("\"cmd\":\":alm-get-hisdata\"");
        // Both rows come from the answers RtnNe gave the RTN peer.
        assertTrue(output.contains("101    3    critical  MW_LOF"), output);
        assertTrue(output.contains("88     5    major  MW_RDI"), output);
    }

    @Test
    void inspectCollectRequestRunsTheAsynchronousPluginToItsEnd() throws Exception {
        String neUuid = "rtn-" + UUID.randomUUID().toString().substring(0, 8);
        installPlugin("pipeline-plugin-input-rtninspect", UniCollectRtnInspectAsyncPluginImpl.class);
        addNe(neUuid);

        JsonNode answer = collect(baseInfo(neUuid), "pipeline-plugin-input-rtninspect", "RTN_NE_INSPECT_DATA");

        assertTrue(answer.path("status").asBoolean(), answer.toString());
        String output = awaitOutput("\"cmd\":\":cfg-get-temperature\"");
        // This text comes from the temperature command's answer on the RTN peer.
        assertTrue(output.contains("8    43"), output);
    }

    /**
     * A PTN 960 that is no gateway NE is reached over EQX: the command item's echoes come back
     */
    @Test
    void ptnVrpRequestOfANonGatewayNeSavesTheEchoesOverEqx() throws Exception {
        String neUuid = "ptn-" + UUID.randomUUID().toString().substring(0, 8);
        installPlugin("pipeline-plugin-input-ptnvrpfault", UniCollectPtnFaultPluginImpl.class);
        installPlugin("pipeline-plugin-output-ptnvrpfault", HFSFileOutput.class);
        // put replaces the product type and version set by baseInfo and marks the NE as not a
        // gateway.
        ObjectNode base = baseInfo(neUuid).put("productType", "OptiX PTN 960").put("productVersion", "V100R012C00")
            .put("gateWayFlag", false);
        // The CLI port of the second peer replaces the RTN peer's, so the request reaches the PTN
        // answers.
        addNe(base, cli(ptn));

        // The output plugin is named after the input; collect lists it as an output model.
        JsonNode answer = collect(base, "pipeline-plugin-input-ptnvrpfault", "PTN_VRP_NE_BASE_INFO",
            "pipeline-plugin-output-ptnvrpfault");

        assertTrue(answer.path("status").asBoolean(), answer.toString());
        String output = awaitOutput("display alarm active");
        assertTrue(output.contains("0x8520003  Major"), output);
    }

    /**
     * A pull of the collector manager (as the ingestion service's board query makes it) names no input
     * plugin: the engine runs the installed plugin that serves its metric group with the output of its
     * family, which writes the boards into the folder of the instance's pipeline configuration, and the
     * end it reports finishes the instance
     */
    @Test
    void managerPullOfBoardsRunsThePluginOfItsMetricGroupAndFinishes() throws Exception {
        String neUuid = "ptn-" + UUID.randomUUID().toString().substring(0, 8);
        installPlugin("pipeline-plugin-input-rtnfault", UniCollectRtnFaultPluginImpl.class);
        installPlugin("pipeline-plugin-input-ptnvrpfault", UniCollectPtnFaultPluginImpl.class);
        installPlugin("pipeline-plugin-output-ptnvrpfault", HFSFileOutput.class);
        ObjectNode base = baseInfo(neUuid).put("productType", "OptiX PTN 960").put("productVersion", "V100R012C00")
            .put("gateWayFlag", true);
        addNe(base, cli(ptn));
        // One deadline serves both waits: 30 s for the agent to come online, and 30 s more for the
        // instance to finish.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        // Polls every 300 ms until the agent list contains ONLINE; after the deadline it carries
        // on, and the later checks fail instead.
        while (!call("GET", "/unicollectmanagerservice/v1/opsmaint/agent-list", null).toString().contains("ONLINE")
            && System.nanoTime() < end) {
            TimeUnit.MILLISECONDS.sleep(300);
        }
        ObjectNode instance = JSON.createObjectNode().put("appName", "QueryBoardAndLogResource")
            .put("collectInterval", 0);
        // Only the metric group is named, and no input plugin.
        instance.putObject("collectMetric").put("resource", "NE").putArray("names").add("PTN_VRP_BOARD_DATA");
        // The context is a JSON string: an empty taskId and an upload dir of /neUuid, which places
        // the boards in the folder read below.
        instance.putObject("pipelineConfig").put("context", "{\"taskId\":\"\",\"ftpInfo\":{\"ftpUploadDir\":\"/"
            + neUuid + "\"}}");
        instance.putObject("pluginConfig").putObject("outputPlugin")
            .put("id", "com.huawei.nce.unic.output.HFSFileOutput");
        // The NE is named only by the uuid that addNe stored.
        instance.putArray("neInfos").addObject().putObject("baseInfo").put("uuid", neUuid);

        // The returned instanceId is the key for polling the status below.
        String id = call("POST", "/unicollectmanagerservice/v3/collection", instance).path("instanceId").asText();

        String boards = awaitOutput("\"boardType\":\"TNC1EG8\"");
        // With neUuid "ptn-1a2b3c4d", the file read is
        // <hfs>/ptn-1a2b3c4d/neresourceinfo/PTN_VRP_BOARD_DATA.txt.
        assertTrue(read(hfs.resolve(neUuid + "/neresourceinfo/PTN_VRP_BOARD_DATA.txt")).contains(
            "{\"bid\":\"1\",\"boardState\":\"Registered\",\"boardType\":\"TNC1CXP\"}"), boards);
        // The state starts empty, so the loop asks at least once, every 300 ms, until FINISHED
        // appears or the second 30 s run out.
        String state = "";
        while (!state.contains("FINISHED") && System.nanoTime() < end + TimeUnit.SECONDS.toNanos(30)) {
            TimeUnit.MILLISECONDS.sleep(300);
            state = call("GET", "/unicollectmanagerservice/v3/collection/" + id + "/status/detail-all", null).toString();
        }
        assertTrue(state.contains("\"status\":\"FINISHED\""), state);
    }

    /**
     * An AN item reads the OLT over SNMP with the parameters the manager keeps; the output writes
     * the CPU usage of its boards
     */
    @Test
    void anRequestReadsTheOltOverSnmp() throws Exception {
        String neUuid = "olt-" + UUID.randomUUID().toString().substring(0, 8);
        installPlugin("an-nwdata-input", NwdataSshInputPlugin.class);
        installPlugin("an-hfs-output", com.huawei.nce.unicollect.plugin.output.an.HFSFileOutput.class);
        ObjectNode base = baseInfo(neUuid).put("productType", "MA5600T").put("productVersion", "V800R018C10");
        ObjectNode snmp = JSON.createObjectNode();
        // SNMP v2c on the peer's port with its read community; no CLI parameters are stored for
        // this NE.
        snmp.putObject("snmp").put("port", olt.getPort()).put("version", "V2C")
            .put("readCommunity", DeviceSnmpPeer.COMMUNITY);
        addNe(base, snmp);

        JsonNode answer = collect(base, "an-nwdata-input", "AN_CPU_OCCUPANCY", "an-hfs-output");

        assertTrue(answer.path("status").asBoolean(), answer.toString());
        // Records are quoted comma-separated values: the NE uuid, "0", the board, then the value;
        // the test waits for board 0/2 with 12, then checks board 0/1 with 20.
        String output = awaitOutput("\"" + neUuid + "\",\"0\",\"0/2\",\"12\"");
        assertTrue(output.contains("\"" + neUuid + "\",\"0\",\"0/1\",\"20\""), output);
    }

    /**
     * The plugin's jar (its services entry and the files of its extendedlib folder), installed over
     * the agent's plugin service
     */
    private static void installPlugin(String name, Class<? extends ICollectionPlugin> impl) throws Exception {
        // The jar is built entirely in memory and sent as base64.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        URL folder = RtnCollectRequestTest.class.getClassLoader().getResource("extendedlib/" + name);
        // With no extendedlib/<name> folder on the classpath, an empty temp folder is walked, so
        // the jar holds only the services entry.
        Path base = folder == null ? Files.createTempDirectory(name) : Paths.get(folder.toURI());
        try (JarOutputStream jar = new JarOutputStream(bytes); Stream<Path> walk = Files.walk(base)) {
            // A service-loader entry named after the plugin interface lists impl, so the agent can
            // find the plugin class inside the jar.
            jar.putNextEntry(new JarEntry("META-INF/services/" + ICollectionPlugin.class.getName()));
            jar.write(impl.getName().getBytes(StandardCharsets.UTF_8));
            jar.closeEntry();
            for (Path file : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Entry names are relative to the folder, and backslashes are turned into '/',
                // since jar entries always use forward slashes.
                jar.putNextEntry(new JarEntry(base.relativize(file).toString().replace('\\', '/')));
                Files.copy(file, jar);
                jar.closeEntry();
            }
        }
        ObjectNode plugin = JSON.createObjectNode().put("pluginName", name)
            .put("base64Plugin", Base64.getEncoder().encodeToString(bytes.toByteArray()));
        // The agent reports a successful install with this errorCode; any other code fails the
        // test at once.
        assertEquals("unicollectagent.pipeline.success",
            call("POST", "/unicollectagentservice/v3/pipeline/plugin", plugin).path("errorCode").asText());
    }

    private static ObjectNode baseInfo(String neUuid) {
        return JSON.createObjectNode().put("uuid", neUuid).put("ip", "127.0.0.1").put("phyNeId", "9")
            .put("vendor", "HUAWEI").put("productType", RtnNe.PRODUCT_TYPE)
            .put("productVersion", "V100R012C10SPC200").put("sysname", "RTN950-1");
    }

    private static void addNe(String neUuid) throws Exception {
        // The default RTN NE is reached through the RTN peer's CLI port.
        addNe(baseInfo(neUuid), cli(ne));
    }

    private static ObjectNode cli(SshDevicePeer device) {
        ObjectNode login = JSON.createObjectNode();
        // Every peer accepts the same user and password; only the port differs.
        login.putObject("cli").put("username", SshDevicePeer.USER).put("psKey", SshDevicePeer.PASSWORD)
            .put("port", device.getPort());
        return login;
    }

    private static void addNe(ObjectNode base, ObjectNode protocols) throws Exception {
        ArrayNode nes = JSON.createArrayNode().add(base);
        // Base info goes first, as a one-element array; then the protocol parameters are sent,
        // keyed by the NE's uuid.
        assertTrue(call("PUT", "/unicollectmanagerservice/v3/ne/base", nes).path("status").asBoolean());
        assertTrue(call("PUT", "/unicollectmanagerservice/v3/ne/protocol/" + base.path("uuid").asText(), protocols)
            .path("status").asBoolean());
    }

    private static JsonNode collect(ObjectNode base, String plugin, String item, String... outputs) throws Exception {
        String neUuid = base.path("uuid").asText();
        // pipelineId is fixed for every request, while requestId and taskId follow the NE uuid.
        ObjectNode request = JSON.createObjectNode().put("pipelineId", "rtn-pipeline").put("requestId", neUuid)
            .put("metricGroupId", item);
        ArrayNode models = request.putArray("pluginModels");
        // One input model comes first, then the outputs in the given order; with no outputs only
        // the input is listed.
        models.addObject().put("pluginName", plugin).put("pluginType", "input");
        for (String output : outputs) {
            models.addObject().put("pluginName", output).put("pluginType", "output");
        }
        request.putObject("neInfo").set("baseInfo", base);
        // The context is a JSON string carrying the same taskId and an upload dir of /rtn.
        request.putObject("extendData").put("taskId", neUuid).put("context", "{\"taskId\":\"" + neUuid
            + "\",\"startTime\":\"20240101120000\",\"ftpInfo\":{\"ftpUploadDir\":\"/rtn\"}}");
        return call("POST", "/unicollectagentservice/v3/pipeline/collection", JSON.createArrayNode().add(request));
    }

    /**
     * The files the output plugin wrote, once one of them holds the given text (at most 60 s)
     */
    private static String awaitOutput(String text) throws Exception {
        // Polls every 300 ms, rereading every regular file below hfs joined by newlines; after 60
        // s the last read is returned even without the text, so the caller's assertion shows what
        // was written.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        String output = "";
        while (!output.contains(text) && System.nanoTime() < end) {
            TimeUnit.MILLISECONDS.sleep(300);
            try (Stream<Path> files = Files.walk(hfs)) {
                output = files.filter(Files::isRegularFile).map(RtnCollectRequestTest::read)
                    .collect(Collectors.joining("\n"));
            }
        }
        return output;
    }

    private static String read(Path file) {
        try (InputStream in = Files.newInputStream(file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // A file that can't be read, for example one removed between the walk and the read,
            // counts as empty instead of failing the poll.
            return "";
        }
    }

    private static JsonNode call(String method, String path, JsonNode body) throws Exception {
        // Paths are relative to /rest on the server's port; for GET, body is null, which Jackson
        // writes as the text null.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + rest.getPort() + "/rest" + path))
            .timeout(Duration.ofSeconds(60)).header("Content-Type", "application/json")
            .method(method, HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(body), StandardCharsets.UTF_8))
            .build();
        HttpResponse<String> response = CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
        // Any status but 200 fails with the response body as message; the body must then be JSON
        // for readTree.
        assertEquals(200, response.statusCode(), response.body());
        return JSON.readTree(response.body());
    }
}
