/*
 * Runs IP collection end to end against devices on the loopback interface. A simulated SNMP agent
 * serves a small MIB with system, interface and address-table values, and a simulated SSH CLI
 * gives canned answers to commands; both are started once for the class. The input and output
 * plugin jars are installed once. Each test opens fresh SNMP and SSH senders and points hfs.root
 * at its own temporary folder. Most tests call collectAndSave, which collects one metric group,
 * passes the event to the output plugin and returns the written file's text. The other tests call
 * the formatter or the input plugin directly.
 */
package com.huawei.nce.unicollect.plugin.input.nwingestion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.cimgr.item.AbstractCmdItem;
import com.huawei.nce.cimgr.item.Mib;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.api.builtin.CollectionModelSupport;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.service.ICacheService;
import com.huawei.nce.collector.pipeline.spi.input.builtin.BuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.collector.plugin.PluginJars;
import com.huawei.nce.script.host.CollectorTask;
import com.huawei.nce.script.host.DeviceSnmpPeer;
import com.huawei.nce.script.host.SnmpSender;
import com.huawei.nce.script.host.SshCliSender;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.script.xml.MibCollectResultFormatter;
import com.huawei.nce.unic.output.HFSFileOutput;
import com.huawei.nce.unicollect.plugin.input.nwingestion.impl.NwdataSshInputPlugin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

/**
 * The IP script engine as the collector runs it: the input plugin (loaded by PluginLoader from
 * extendedlib) finds the metric group's collect item (config/collectItem/IP), the script item for
 * the NE, creates the script through ScriptFactory and runs it against a device on this machine
 * (SNMP agent and SSH CLI); the IP output plugin then writes the result into the HFS folder.
 */
class IpScriptEngineTest {
    /**
     * Served as the sysDescr value at 1.3.6.1.2.1.1.1.0. The system test expects its version text
     * in parentheses to reach the written JSON. Its two lines also match the first lines of the
     * canned display version answer.
     */
    private static final String SYS_DESCR = "Huawei Versatile Routing Platform Software\r\n"
        + "VRP (R) software, Version 8.180 (NE40E V800R011C00SPC200)";

    /**
     * The static peers and plugin folders are shared by every test: they are created in
     * startDeviceAndInstallPlugins and released in stopDevice.
     */
    private static DeviceSnmpPeer snmpPeer;

    private static SshDevicePeer sshPeer;

    private static Path inputDir;

    private static Path outputDir;

    /**
     * JUnit supplies a new folder for each test. connect() puts it in hfs.root, so each test's
     * output files are kept apart from the others.
     */
    @TempDir
    Path hfsRoot;

    /**
     * Holds the hfs.root value from before the test, or null if the property was not set, so that
     * disconnect can put it back.
     */
    private String oldHfsRoot;

    /**
     * A new sender is made for each test, so getSent on the SSH sender lists only the commands
     * sent during the current test.
     */
    private SnmpSender snmpSender;

    private SshCliSender sshSender;

    @BeforeAll
    static void startDeviceAndInstallPlugins() throws IOException {
        // The keys are written in ascending OID order, and the LinkedHashMap keeps that insertion
        // order.
        Map<String, Variable> mib = new LinkedHashMap<>();
        mib.put("1.3.6.1.2.1.1.1.0", new OctetString(SYS_DESCR));
        mib.put("1.3.6.1.2.1.2.2.1.1.1", new Integer32(1));
        mib.put("1.3.6.1.2.1.2.2.1.1.2", new Integer32(2));
        mib.put("1.3.6.1.2.1.2.2.1.2.1", new OctetString("GigabitEthernet0/0/1"));
        mib.put("1.3.6.1.2.1.2.2.1.2.2", new OctetString("GigabitEthernet0/0/2"));
        mib.put("1.3.6.1.2.1.4.20.1.1.10.1.1.1", new IpAddress("10.1.1.1"));
        mib.put("1.3.6.1.2.1.4.20.1.1.10.2.2.1", new IpAddress("10.2.2.1"));
        mib.put("1.3.6.1.2.1.4.20.1.2.10.1.1.1", new Integer32(1));
        mib.put("1.3.6.1.2.1.4.20.1.2.10.2.2.1", new Integer32(2));
        mib.put("1.3.6.1.2.1.4.20.1.3.10.1.1.1", new IpAddress("255.255.255.0"));
        mib.put("1.3.6.1.2.1.4.20.1.3.10.2.2.1", new IpAddress("255.255.0.0"));
        snmpPeer = DeviceSnmpPeer.start(mib);
        sshPeer = SshDevicePeer.start(null);
        // A MORE line sits between the pages of this answer. The version test expects the line
        // after it, the uptime line, to appear in the output.
        sshPeer.answer("display version", "Huawei Versatile Routing Platform Software",
            "VRP (R) software, Version 8.180 (NE40E V800R011C00SPC200)", "MORE", "NE40E-X8A uptime is 10 days");
        sshPeer.answer("display interface", "GigabitEthernet0/0/1 current state : UP",
            "Line protocol current state : UP", "GigabitEthernet0/0/2 current state : DOWN");
        // The names given here are the ones inputPlugin() and collectAndSave later use to look the
        // plugins up through PluginLoader.
        inputDir = PluginJars.install("ip-nwingestion-input", NwdataSshInputPlugin.class);
        outputDir = PluginJars.install("ip-hfs-output", HFSFileOutput.class);
    }

    @AfterAll
    static void stopDevice() throws IOException {
        PluginJars.remove(inputDir);
        PluginJars.remove(outputDir);
        snmpPeer.close();
        sshPeer.close();
    }

    @BeforeEach
    void connect() throws IOException {
        oldHfsRoot = System.getProperty("hfs.root");
        // The output plugin's files are expected under this root; collectAndSave reads them from
        // hfsRoot.
        System.setProperty("hfs.root", hfsRoot.toString());
        // Both senders reach the peers on 127.0.0.1. That address also appears as sysIpAddr and as
        // the last folder of the output path.
        snmpSender = new SnmpSender("127.0.0.1", snmpPeer.getPort());
        sshSender = new SshCliSender("127.0.0.1", sshPeer.getPort(), SshDevicePeer.USER, SshDevicePeer.PASSWORD,
            SshDevicePeer.PROMPT);
    }

    @AfterEach
    void disconnect() throws IOException {
        snmpSender.close();
        sshSender.close();
        // System.setProperty rejects a null value, so a property that was absent before the test
        // is cleared rather than set back.
        if (oldHfsRoot == null) {
            System.clearProperty("hfs.root");
        } else {
            System.setProperty("hfs.root", oldHfsRoot);
        }
    }

    @Test
    void javaSnmpScriptFillsTheSystemModelAndTheOutputWritesItAsJson() throws Exception {
        String written = collectAndSave("IP_SYSTEM_INFO", "_system.snmp");
        assertTrue(written.contains("\"sysDescr\""), written);
        assertTrue(written.contains("NE40E V800R011C00SPC200"), written);
        // The platform version is expected as a prefix joined to the 8.180 version number found in
        // sysDescr.
        assertTrue(written.contains("\"platformVersion\":\"VRP8.180\""), written);
        assertTrue(written.contains("\"sysIpAddr\":\"127.0.0.1\""), written);
    }

    /**
     * The address columns are walked by IfIPAddressScript, one column per run; the addresses of
     * all runs meet on the interfaces of the same index.
     */
    @Test
    void interfaceConfigJoinsTheAddressTableToTheInterfaces() throws Exception {
        String written = collectAndSave("IP_INTERFACE_CONFIG", "_ifConfig.snmp");
        assertTrue(written.contains("\"ifName\":\"GigabitEthernet0/0/1\",\"index\":\"1\",\"ipAddr\":\"10.1.1.1\","
            + "\"ipAddrIndex\":\"1\",\"mask\":\"255.255.255.0\""), written);
        assertTrue(written.contains("\"ipAddr\":\"10.2.2.1\",\"ipAddrIndex\":\"2\",\"mask\":\"255.255.0.0\""), written);
    }

    @Test
    void xmlSnmpScriptWalksTheColumnsIntoOneTable() throws Exception {
        String written = collectAndSave("IP_INTERFACE_TABLE", "_ifTable.csv");
        assertTrue(written.contains("GigabitEthernet0/0/1"), written);
        assertTrue(written.contains("GigabitEthernet0/0/2"), written);
    }

    @Test
    void xmlCliScriptSendsTheCommandAndKeepsTheWholePagedEcho() throws Exception {
        String written = collectAndSave("IP_DISPLAY_VERSION", "_version.txt");
        assertTrue(written.contains("display version"), written);
        assertTrue(written.contains("NE40E-X8A uptime is 10 days"), written);
        // The sender is new for this test, so the list holds exactly the one command this
        // collection sent.
        assertEquals(Collections.singletonList("display version"), sshSender.getSent());
    }

    @Test
    void pythonCliScriptRunsItsSouthParser() throws Exception {
        String written = collectAndSave("IP_INTERFACE", "_interface.txt");
        assertTrue(written.contains("GigabitEthernet0/0/2 current state : DOWN"), written);
        assertEquals(Collections.singletonList("display interface"), sshSender.getSent());
    }

    /**
     * The address table's ipAdEntIfIndex column returns other indexes than the interface table, so
     * the interfaces' rows leave that column empty and keep ifDescr in its own column.
     */
    @Test
    void xmlSnmpTableKeepsAValueUnderItsOwnColumnWhenAnEarlierColumnLacksTheIndex() {
        ScriptItem script = new ScriptItem("XML", "SNMP", "CSV");
        // The column order matters. ipAdEntIfIndex comes between ifIndex and ifDescr, so it is an
        // earlier column that has no values at the interface indexes 1 and 2.
        script.setItems(Arrays.asList(mib("ifIndex", "1.3.6.1.2.1.2.2.1.1"),
            mib("ipAdEntIfIndex", "1.3.6.1.2.1.4.20.1.2"), mib("ifDescr", "1.3.6.1.2.1.2.2.1.2")));
        Map<EnumProtocol, CommandSender> senders = new EnumMap<>(EnumProtocol.class);
        senders.put(EnumProtocol.SNMP, snmpSender);
        // The formatter is called directly, without the plugin, and gets only the SNMP sender.
        List<List<String>> rows = new MibCollectResultFormatter().formatMibResult(new ScriptParameter(script),
            task("IP_INTERFACE_TABLE", CollectorTask.memoryCache()), senders, null).getMibResultList();
        // The expected second row holds 1, the ifIndex value 1, an empty ipAdEntIfIndex cell, and
        // then the ifDescr value in its own column.
        assertEquals(Arrays.asList("1", "1", "", "GigabitEthernet0/0/1"), rows.get(1));
    }

    /**
     * The follow-up command of an Mp-group interface is sent although an ordinary port is listed
     * after it.
     */
    @Test
    void southParserQueriesTheMpGroupThatAnOrdinaryPortFollows() throws Exception {
        // A separate peer is used so that these answers leave the shared sshPeer's answers
        // unchanged.
        try (SshDevicePeer peer = SshDevicePeer.start(null)) {
            peer.answer("display interface", "Mp-group0/0/1 current state : UP",
                "GigabitEthernet0/0/1 current state : UP");
            peer.answer("display ppp mp interface Mp-group0/0/1", "Mp-group0/0/1 is UP");
            try (SshCliSender sender = new SshCliSender("127.0.0.1", peer.getPort(), SshDevicePeer.USER,
                SshDevicePeer.PASSWORD, SshDevicePeer.PROMPT)) {
                Map<EnumProtocol, CommandSender> senders = new EnumMap<>(EnumProtocol.class);
                senders.put(EnumProtocol.SNMP, snmpSender);
                senders.put(EnumProtocol.SSH, sender);
                inputPlugin().onCollection(task("IP_INTERFACE", CollectorTask.memoryCache()), senders);
                // The expected order is the listing command first, then the Mp-group follow-up. No
                // follow-up is expected for GigabitEthernet0/0/1.
                assertEquals(Arrays.asList("display interface", "display ppp mp interface Mp-group0/0/1"),
                    sender.getSent());
            }
        }
    }

    @Test
    void modelSupportNamesTheProtocolsTheItemsScriptsUse() {
        // The CLI metric group is expected to need only SSH, and the SNMP group only SNMP.
        CollectionModelSupport cli = inputPlugin().getModelSupport(task("IP_DISPLAY_VERSION", CollectorTask.memoryCache()));
        assertEquals(EnumSet.of(EnumProtocol.SSH), cli.getNeededProtocols());
        assertTrue(cli.getSupportedMetricGroups("NE").contains("IP_DISPLAY_VERSION"));
        CollectionModelSupport snmp = inputPlugin().getModelSupport(task("IP_SYSTEM_INFO", CollectorTask.memoryCache()));
        assertEquals(EnumSet.of(EnumProtocol.SNMP), snmp.getNeededProtocols());
    }

    @Test
    void cliScriptWithoutSshSenderFailsTheCollection() throws Exception {
        BuiltinInputCmdPlugin input = inputPlugin();
        Map<EnumProtocol, CommandSender> senders = new EnumMap<>(EnumProtocol.class);
        // Only an SNMP sender is given, so the CLI script has no SSH sender to use. The collection
        // is expected to throw PipelineTaskRunException.
        senders.put(EnumProtocol.SNMP, snmpSender);
        PipelineTaskRunException error = assertThrows(PipelineTaskRunException.class,
            () -> input.onCollection(task("IP_DISPLAY_VERSION", CollectorTask.memoryCache()), senders));
        assertNotNull(error);
    }

    /**
     * Returns the text of the first file in the device's output folder whose name ends with
     * fileSuffix. An AssertionError is thrown if there is no such file.
     */
    private String collectAndSave(String metricGroup, String fileSuffix) throws Exception {
        // Every collection starts from a new in-memory cache, so nothing cached by earlier tests
        // can feed into its result.
        ICacheService cache = CollectorTask.memoryCache();
        Map<EnumProtocol, CommandSender> senders = new EnumMap<>(EnumProtocol.class);
        senders.put(EnumProtocol.SNMP, snmpSender);
        senders.put(EnumProtocol.SSH, sshSender);
        CollectorTask task = task(metricGroup, cache);
        DataEvent event = inputPlugin().onCollection(task, senders);
        assertNotNull(event);

        // The output plugin is looked up through the same PluginLoader method as the input plugin,
        // by the name it was installed under.
        AbstractCollectionOutput output =
            (AbstractCollectionOutput) PluginLoader.getInstance().getInputPluginByPluginName("ip-hfs-output");
        output.initialize(Collections.emptyMap());
        output.process(task, event);

        // The expected path holds the task's "t-ip" name and the device address 127.0.0.1.
        Path dir = hfsRoot.resolve("ip/t-ip/Router_and_Switch_Device_Data/collectdata/127.0.0.1");
        // try-with-resources closes the directory stream that Files.list opens.
        try (java.util.stream.Stream<Path> files = Files.list(dir)) {
            Path file = files.filter(path -> path.getFileName().toString().endsWith(fileSuffix)).findFirst()
                .orElseThrow(() -> new AssertionError("no " + fileSuffix + " in " + dir));
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        }
    }

    /**
     * Builds a Mib command item whose name is the column name and whose value is the column's OID.
     */
    private static AbstractCmdItem mib(String name, String oid) {
        Mib mib = new Mib();
        mib.setName(name);
        mib.setValue(oid);
        return mib;
    }

    private static BuiltinInputCmdPlugin inputPlugin() {
        ICollectionPlugin plugin = PluginLoader.getInstance().getInputPluginByPluginName("ip-nwingestion-input");
        return (BuiltinInputCmdPlugin) plugin;
    }

    private static CollectorTask task(String metricGroup, ICacheService cache) {
        // Every task uses the same vendor, model and version and the "t-ip" name. Only the metric
        // group and the cache differ from test to test.
        return new CollectorTask("HUAWEI", "NE40E", "V800R011C00", metricGroup, "t-ip", "/ip", cache);
    }
}
