/*
 * Copies the JSON SNMP plugin's service manifest from the test classpath into plugins/json-snmp
 * under the application root, then has PluginMgr reload and adapt plugins from there. Command
 * models run against DEVICE, an in-memory table that walk answers with every entry under the
 * requested oid. Other tests build a JsonSnmpPlugin from inline adapt JSON, or a
 * JsonSnmpCommandModel from hand-made mappings. They check version matching, the number of
 * commands sent, the rows built from bulk answers, and the rejection of unreadable answers.
 */
package com.huawei.nce.collector.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.plugin.api.CollectionContext;
import com.huawei.nce.collector.plugin.api.CommandModel;
import com.huawei.nce.collector.plugin.api.CommandPlugin;
import com.huawei.nce.collector.plugin.impl.ClasspathJsonSnmpPlugin;
import com.huawei.nce.collector.plugin.impl.JsonSnmpCommandModel;
import com.huawei.nce.collector.plugin.impl.JsonSnmpPlugin;
import com.huawei.nce.collector.plugin.model.PluginAdaptInfo.SupportedDevice.VersionCommandModel;
import com.huawei.nce.collector.plugin.model.PluginAdaptInfo.SupportedDevice.VersionCommandModel.MetricCommandMapping;
import com.huawei.nce.collector.pluginmgr.PluginMgr;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Loads the JSON SNMP plugin through the collector's plugin loader (PluginMgr) from a plugin
 * folder holding the shipped manifest, and walks an interface table with it.
 */
class JsonSnmpPluginLoaderTest {
    /**
     * The manifest's path relative to the plugin folder; the same relative path is used for the
     * classpath resource.
     */
    private static final String MANIFEST =
        "META-INF/services/com.huawei.nce.collector.plugin.spi.PullCommandPlugin";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * A device's interface table: oid to value.
     */
    private static final Map<String, String> DEVICE = new TreeMap<>();

    static {
        // Two interfaces, with indexes 1 and 2, in four columns; the last part of each oid is the
        // interface index. The TreeMap keeps the oids in string order, so walk answers in that
        // order.
        DEVICE.put("1.3.6.1.2.1.2.2.1.1.1", "1");
        DEVICE.put("1.3.6.1.2.1.2.2.1.1.2", "2");
        DEVICE.put("1.3.6.1.2.1.2.2.1.2.1", "GigabitEthernet0/0/1");
        DEVICE.put("1.3.6.1.2.1.2.2.1.2.2", "GigabitEthernet0/0/2");
        DEVICE.put("1.3.6.1.2.1.2.2.1.10.1", "1000");
        DEVICE.put("1.3.6.1.2.1.2.2.1.10.2", "2000");
        DEVICE.put("1.3.6.1.2.1.2.2.1.16.1", "3000");
        DEVICE.put("1.3.6.1.2.1.2.2.1.16.2", "4000");
    }

    @BeforeAll
    static void pluginFolder() throws Exception {
        // Set only if missing, so that a root that is already configured is left alone.
        if (System.getProperty("nce.app.root") == null) {
            System.setProperty("nce.app.root", Files.createTempDirectory("collector-app").toString());
        }
        // The manifest is written to <app root>/plugins/json-snmp/ followed by MANIFEST; this is
        // the folder from which the test expects PluginMgr to load.
        Path manifest = Path.of(EnvsUtil.getInstance().getServiceAppRoot(), "plugins", "json-snmp").resolve(MANIFEST);
        Files.createDirectories(manifest.getParent());
        // If the resource is not on the test classpath, in is null and readAllBytes throws.
        try (InputStream in = JsonSnmpPluginLoaderTest.class.getClassLoader()
            .getResourceAsStream("plugins/json-snmp/" + MANIFEST)) {
            Files.write(manifest, in.readAllBytes());
        }
    }

    /**
     * Vendor is always "Huawei" and the init params are always empty; note that the argument order
     * is neType, version, resType, group.
     */
    private static CollectionContext context(String neType, String version, String resType, String group) {
        return new CollectionContext() {
            @Override
            public String getVendor() {
                return "Huawei";
            }

            @Override
            public String getNeType() {
                return neType;
            }

            @Override
            public String getNeVersion() {
                return version;
            }

            @Override
            public String getResType() {
                return resType;
            }

            @Override
            public String getMetricGroup() {
                return group;
            }

            @Override
            public Map<String, List<String>> getInitParams() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * Answers a command as the SNMP connector would: the subtree under the requested oid.
     */
    private static String walk(String command) throws Exception {
        // Only the first oid in the command's mibs array is answered.
        String oid = MAPPER.readTree(command).get("mibs").get(0).asText();
        Map<String, String> answer = new LinkedHashMap<>();
        DEVICE.forEach((key, value) -> {
            // The trailing "." stops a walk of one column from returning another column that
            // shares its digits: walking the prefix ending ".1.1" returns ".1.1.1" and ".1.1.2"
            // but not ".1.10.1" or ".1.16.1".
            if (key.startsWith(oid + ".")) {
                answer.put(key, value);
            }
        });
        return MAPPER.writeValueAsString(answer);
    }

    /**
     * Loops until the model needs no more commands, requires each answer to be accepted, and
     * returns the commands in the order they were sent.
     */
    private static List<String> run(CommandModel model) throws Exception {
        List<String> sent = new ArrayList<>();
        while (model.ifNeedMoreCommand()) {
            String command = model.getSendingCommand();
            sent.add(command);
            assertTrue(model.parse(walk(command)).isValidResponseToParse());
        }
        return sent;
    }

    @Test
    void loaderLoadsPluginAndItCollectsTheInterfaceTable() throws Exception {
        PluginMgr mgr = PluginMgr.getInstance();
        // Reloads from the plugin folder prepared in pluginFolder.
        mgr.reloadPlugins();
        assertTrue(mgr.getPluginsList().stream().anyMatch(ClasspathJsonSnmpPlugin.class::isInstance));

        // adaptPlugin takes the metric group before the resource type, which is the opposite order
        // to context.
        CommandPlugin plugin = mgr.adaptPlugin("NE40E", "V800R011C00", "ifTraffic", "Port");
        assertInstanceOf(ClasspathJsonSnmpPlugin.class, plugin);
        plugin.enterContext(context("NE40E", "V800R011C00", "Port", "ifTraffic"));
        CommandModel model = plugin.prepareSendingCommand();

        List<String> sent = run(model);
        // The test expects three walks, the first being a bulk walk of the column under
        // 1.3.6.1.2.1.2.2.1.2.
        assertEquals(3, sent.size());
        assertTrue(sent.get(0).contains("\"mibs\":[\"1.3.6.1.2.1.2.2.1.2\"]"));
        assertTrue(sent.get(0).contains("\"snmpCollectType\":\"bulk\""));

        assertTrue(model.getParseResultCache().isResultValid());
        List<Map<String, String>> rows = new ArrayList<>(model.getParseResultCache().getMetricMapList());
        // Rows come in no guaranteed order, so they are sorted by the ifIndex text; "1" sorts
        // before "2".
        rows.sort((a, b) -> a.get("ifIndex").compareTo(b.get("ifIndex")));
        assertEquals(2, rows.size());
        assertEquals("GigabitEthernet0/0/2", rows.get(1).get("ifDescr"));
        // The second row holds interface 2's values from DEVICE: "2000" from the column ending .10
        // as ifInOctets, and "4000" from the column ending .16 as ifOutOctets.
        assertEquals("2000", rows.get(1).get("ifInOctets"));
        assertEquals("4000", rows.get(1).get("ifOutOctets"));
        assertEquals("2", rows.get(1).get("ifIndex"));
    }

    @Test
    void loaderFindsNoPluginForAnotherMetricGroup() {
        // The shipped plugin is expected to have no mapping for ifErrors, so adaptPlugin returns
        // null.
        assertNull(PluginMgr.getInstance().adaptPlugin("NE40E", "V800R011C00", "ifErrors", "Port"));
    }

    @Test
    void pluginMatchesVersionsByPrefixAndElseGivesNoCommand() throws Exception {
        // A single ATN device whose version V3 maps to a single ifDescr column, for Port and
        // ifTraffic.
        String adapt = "{\"devices\":[{\"neType\":\"ATN\",\"versionMappings\":[{\"version\":\"V3\","
            + "\"versionCommandModel\":{\"objectType\":\"Port\",\"metricGroupName\":\"ifTraffic\","
            + "\"metricCommandMappings\":[{\"metricId\":\"ifDescr\",\"oid\":\"1.3.6.1.2.1.2.2.1.2.ifIndex\"}]}}]}]}";
        String json = MAPPER.writeValueAsString(Map.of("pluginId", "p", "pluginName", "p", "adaptInfoString", adapt));
        JsonSnmpPlugin plugin = new JsonSnmpPlugin(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));

        // Every field differs from the adapt info in case only, and "v300r005" starts with "V3"
        // when case is ignored, so a command is expected.
        plugin.enterContext(context("atn", "v300r005", "PORT", "IFTRAFFIC"));
        assertNotNull(plugin.prepareSendingCommand());
        plugin.enterContext(context("ATN", "V200R005", "Port", "ifTraffic"));
        // V200R005 does not start with V3.
        assertNull(plugin.prepareSendingCommand());
        plugin.enterContext(context("NE40E", "V300R005", "Port", "ifTraffic"));
        // NE40E is not among the devices in this adapt info.
        assertNull(plugin.prepareSendingCommand());
    }

    @Test
    void tableOfKeyColumnsOnlyIsWalkedOnce() {
        MetricCommandMapping key = new MetricCommandMapping();
        key.setMetricId("ifIndex");
        key.setOid("1.3.6.1.2.1.2.2.1.1.ifIndex");
        VersionCommandModel versionModel = new VersionCommandModel();
        versionModel.setMetricCommandMappings(Collections.singletonList(key));
        JsonSnmpCommandModel model = new JsonSnmpCommandModel(versionModel);

        // The preemptive timeout runs the loop on another thread and abandons it after 5 s, so a
        // model that keeps asking for commands fails the test instead of hanging it.
        List<String> sent = assertTimeoutPreemptively(Duration.ofSeconds(5), () -> run(model));
        assertEquals(1, sent.size());
        // One walk of the key column is expected to produce one row per index, 1 and 2.
        assertEquals(2, model.getParseResultCache().getMetricMapList().size());
    }

    /**
     * A bulk walk of column 2 runs on into the next columns; column 20 shares the prefix "2".
     */
    @Test
    void bulkAnswerPastTheWalkedColumnAddsNoRows() throws Exception {
        MetricCommandMapping descr = new MetricCommandMapping();
        descr.setMetricId("ifDescr");
        descr.setOid("1.3.6.1.2.1.2.2.1.2.ifIndex");
        VersionCommandModel versionModel = new VersionCommandModel();
        versionModel.setMetricCommandMappings(Collections.singletonList(descr));
        JsonSnmpCommandModel model = new JsonSnmpCommandModel(versionModel);
        assertTrue(model.ifNeedMoreCommand());
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("1.3.6.1.2.1.2.2.1.2.1", "GigabitEthernet0/0/1");
        answer.put("1.3.6.1.2.1.2.2.1.2.2", "GigabitEthernet0/0/2");
        // This entry belongs to column 20, whose digits start with "2", and it must not become a
        // third row.
        answer.put("1.3.6.1.2.1.2.2.1.20.1", "7");
        assertTrue(model.parse(MAPPER.writeValueAsString(answer)).isValidResponseToParse());
        assertFalse(model.ifNeedMoreCommand());
        assertEquals(2, model.getParseResultCache().getMetricMapList().size());
    }

    @Test
    void unreadableAnswerIsRejectedAndNotCounted() throws Exception {
        // Constructed directly, without going through PluginMgr.
        CommandPlugin plugin = new ClasspathJsonSnmpPlugin();
        plugin.enterContext(context("NE40E", "V8", "Port", "ifTraffic"));
        CommandModel model = plugin.prepareSendingCommand();
        assertTrue(model.ifNeedMoreCommand());
        // The unreadable answer is rejected, and the model is expected to resend the same command,
        // which the next line answers correctly.
        assertFalse(model.parse("not json").isValidResponseToParse());
        assertTrue(model.parse(walk(model.getSendingCommand())).isValidResponseToParse());
        while (model.ifNeedMoreCommand()) {
            model.parse(walk(model.getSendingCommand()));
        }
        // The first row is expected to hold four entries, so the rejected answer must have added
        // none.
        assertEquals(3, model.getParseResultCache().getMetricMapList().get(0).size() - 1);
    }
}
