/*
 * Tests the access-network script engine through the collector's plugin path. Once per class, a
 * local SNMP peer starts with the MIB from oltMib, and the input and output plugin jars are
 * installed. Before each case, hfs.root is pointed at a temp folder and a fresh SnmpSender is
 * opened to the peer; after each case, both are undone. collectAndSave builds a task for a metric
 * group, and the input plugin's onCollection returns a DataEvent. The output plugin's process then
 * writes CSVs, which the case reads from the NE folder for 127.0.0.1. Two cases call setFieldValue
 * on single script items directly.
 */
package com.huawei.nce.unicollect.plugin.an;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.anscript.collectitem.port.GetPortHighSpeed;
import com.huawei.nce.anscript.collectitem.upporttraffic.GetPortRxMaxBandwidthUsage;
import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.anscript.model.traffic.UpLinkPortTrafficInfo;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.builtin.CollectionModelSupport;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.spi.input.builtin.BuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.collector.plugin.PluginJars;
import com.huawei.nce.persitent.NePersistenUtilFactory;
import com.huawei.nce.script.host.CollectorTask;
import com.huawei.nce.script.host.DeviceSnmpPeer;
import com.huawei.nce.script.host.SnmpSender;
import com.huawei.nce.unicollect.plugin.an.impl.NwdataSshInputPlugin;
import com.huawei.nce.unicollect.plugin.output.an.HFSFileOutput;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

/**
 * The access-network script engine as the collector runs it: the AN input plugin (loaded by
 * PluginLoader) runs the script items of the metric group (config/collectItem/AN) against an OLT on
 * this machine (SNMP agent), one family each (frame, board, PON port and ONU, board CPU), and the AN
 * output plugin writes each model as CSV into the HFS folder (config/output-file-mapper.json).
 */
public class AnScriptEngineTest {
    /**
     * GPON port 0/1/0 (frame 0, slot 1, port 0) as the OLT numbers its interfaces
     */
    private static final long GPON_0_1_0 = 0xFA000000L | (1L << 13);

    /**
     * VDSL port 0/3/0
     */
    private static final long VDSL_0_3_0 = 0xF8000000L | (3L << 13);

    /**
     * Shared by every case; started in startOltAndInstallPlugins and closed in stopOlt.
     */
    private static DeviceSnmpPeer olt;

    /**
     * Folder of the installed input plugin jar, removed after all cases.
     */
    private static Path inputDir;

    /**
     * Folder of the installed output plugin jar, removed after all cases.
     */
    private static Path outputDir;

    @TempDir
    Path hfsRoot;

    private String oldHfsRoot;

    /**
     * New per case, so no SNMP session outlives a case.
     */
    private SnmpSender snmp;

    @BeforeAll
    static void startOltAndInstallPlugins() throws IOException {
        // CPU 20 for board 0/1 is the value the CPU case expects in its CSV.
        olt = DeviceSnmpPeer.start(oltMib(20));
        // The names given here are the ones input() and the output lookups pass to PluginLoader.
        inputDir = PluginJars.install("an-nwdata-input", NwdataSshInputPlugin.class);
        outputDir = PluginJars.install("an-hfs-output", HFSFileOutput.class);
    }

    /**
     * Builds the MIB in insertion order. cpuUsage sets the entry for board 0/1; board 0/2 stays at
     * 12, which lets the threshold case raise one board alone.
     */
    public static Map<String, Variable> oltMib(int cpuUsage) {
        Map<String, Variable> mib = new LinkedHashMap<>();
        // frame 0 in service, frame type 1
        mib.put("1.3.6.1.4.1.2011.6.3.1.1.1.3.0", new Integer32(1));
        // The frame CSV shows H801MABO, so the part up to the underscore is not kept.
        mib.put("1.3.6.1.4.1.2011.6.3.1.1.1.2.0", new OctetString("1_H801MABO"));
        // slots 0/1 and 0/2, boards of type 2 and 1 (not installed)
        mib.put("1.3.6.1.4.1.2011.6.3.3.2.1.2.0.1", new Integer32(2));
        mib.put("1.3.6.1.4.1.2011.6.3.3.2.1.2.0.2", new Integer32(2));
        mib.put("1.3.6.1.4.1.2011.6.3.3.2.1.4.0.1", new Integer32(2));
        mib.put("1.3.6.1.4.1.2011.6.3.3.2.1.4.0.2", new Integer32(1));
        // two ONUs under GPON 0/1/0
        mib.put("1.3.6.1.4.1.2011.6.128.1.1.2.46.1.15." + GPON_0_1_0 + ".0", new Integer32(1));
        mib.put("1.3.6.1.4.1.2011.6.128.1.1.2.46.1.15." + GPON_0_1_0 + ".1", new Integer32(1));
        // The CSV holds these bytes as hex without separators: 48575443a1b2c3d4.
        mib.put("1.3.6.1.4.1.2011.6.128.1.1.2.43.1.3." + GPON_0_1_0 + ".0",
            OctetString.fromHexString("48:57:54:43:a1:b2:c3:d4"));
        mib.put("1.3.6.1.4.1.2011.6.128.1.1.2.46.1.20." + GPON_0_1_0 + ".0", new Integer32(1200));
        mib.put("1.3.6.1.4.1.2011.6.128.1.1.2.46.1.20." + GPON_0_1_0 + ".1", new Integer32(-1));
        // VDSL port 0/3/0 (sub-board 65535) up, its traffic counters under the port's ifIndex
        mib.put("1.3.6.1.4.1.2011.6.3.3.4.1.5.0.3.65535.0", new Integer32(25));
        mib.put("1.3.6.1.4.1.2011.6.3.3.4.1.3.0.3.65535.0", new Integer32(97));
        // ifHCInOctets and ifHCOutOctets of IF-MIB. 125000 and 250000 octets are 1,000,000 and
        // 2,000,000 bits, which the CSV shows as 1000 and 2000 kbit.
        mib.put("1.3.6.1.2.1.31.1.1.1.6." + VDSL_0_3_0, new Counter64(125000));
        mib.put("1.3.6.1.2.1.31.1.1.1.10." + VDSL_0_3_0, new Counter64(250000));
        // CPU of the boards 0/1 and 0/2
        mib.put("1.3.6.1.4.1.2011.6.3.4.1.2.0.1", new Integer32(cpuUsage));
        mib.put("1.3.6.1.4.1.2011.6.3.4.1.2.0.2", new Integer32(12));
        return mib;
    }

    @AfterAll
    static void stopOlt() throws IOException {
        // Plugin folders are removed before the peer is closed; the null check covers a peer that
        // never started.
        PluginJars.remove(inputDir);
        PluginJars.remove(outputDir);
        if (olt != null) {
            olt.close();
        }
    }

    @BeforeEach
    void connect() throws IOException {
        // Saved so disconnect can put back or clear the property.
        oldHfsRoot = System.getProperty("hfs.root");
        System.setProperty("hfs.root", hfsRoot.toString());
        snmp = new SnmpSender("127.0.0.1", olt.getPort());
    }

    @AfterEach
    void disconnect() throws IOException {
        // A null saved value means hfs.root was unset, so it is cleared rather than set.
        snmp.close();
        if (oldHfsRoot == null) {
            System.clearProperty("hfs.root");
        } else {
            System.setProperty("hfs.root", oldHfsRoot);
        }
    }

    @Test
    void frameFamilyBuildsTheFramesOfTheOlt() throws Exception {
        String csv = collectAndSave("AN_FRAME", snmp, "frame.csv");
        // Frame 0 with the type text taken from the frame's type entry.
        assertTrue(csv.contains("\"ne-MA5600T\",\"0\",\"H801MABO\""), csv);
    }

    @Test
    void boardFamilyPutsTheBoardsIntoTheCollectedFramesAndSlots() throws Exception {
        String csv = collectAndSave("AN_BOARD", snmp, "board.csv");
        // Slot 0/1 has its board type filled in three columns.
        assertTrue(csv.contains("\"ne-MA5600T\",\"0\",\"1\",\"H802GPBD\",\"H802GPBD\",\"H802GPBD\""), csv);
        // slot 0/2 reports type 1: the board's type stays unset
        assertTrue(csv.contains("\"ne-MA5600T\",\"0\",\"2\""), csv);
    }

    @Test
    void ponFamilyIndexesTheOnusByPonPortAndOnuId() throws Exception {
        String csv = collectAndSave("AN_ONUINFO", snmp, "onu.csv");
        assertTrue(csv.contains("\"ne-MA5600T\",\"0/1/0\",\"0\",\"48575443a1b2c3d4\",\"1200\""), csv);
        // no SN walked for ONU 1, and its distance -1 is not a distance
        assertTrue(csv.contains("\"ne-MA5600T\",\"0/1/0\",\"1\",\"unsupport\","), csv);
    }

    /**
     * The walked status and type of the ports come first; only active ports get their counters
     * (in kbit) read from the port's ifIndex.
     */
    @Test
    void portTrafficFamilyReadsTheCountersOfTheActivePorts() throws Exception {
        String csv = collectAndSave("AN_PORTTRAFFIC", snmp, "port_traffic.csv");
        // VDSL port 0/3/0 is up, and its counters are converted from octets to kbit.
        assertTrue(csv.contains("\"ne-MA5600T\",\"0/3/0\",\"VDSL\",\"LINKUP\",\"1000\",\"2000\""), csv);
    }

    @Test
    void configFamilyCollectsTheBoardCpuUsage() throws Exception {
        String csv = collectAndSave("AN_CPU_OCCUPANCY", snmp, "cpu_occupancy.csv");
        // 20 comes from oltMib(20); 0/2 keeps its fixed 12.
        assertTrue(csv.contains("\"ne-MA5600T\",\"0\",\"0/1\",\"20\""), csv);
        assertTrue(csv.contains("\"ne-MA5600T\",\"0\",\"0/2\",\"12\""), csv);
    }

    @Test
    void aResponseWithNoModelDataBeforeTheBoardsDoesNotKeepTheBoardsFromBeingSaved() throws Exception {
        CollectorTask task = task("AN_BOARD");
        // Collects AN_BOARD first, then rebuilds the responses with an empty AN_FRAME model placed
        // ahead of them.
        CommonDataEvent event = (CommonDataEvent) input().onCollection(task, senders(snmp));
        Map<String, String> responses = new LinkedHashMap<>();
        // LinkedHashMap keeps this entry first, so the output meets an empty model before the
        // board data.
        responses.put("AN_FRAME", "{}");
        responses.putAll(event.getRawCmdResponse());
        event.setRawCmdResponse(responses);
        // The output plugin is looked up by name through the same PluginLoader call used for the
        // input plugin.
        AbstractCollectionOutput output =
            (AbstractCollectionOutput) PluginLoader.getInstance().getInputPluginByPluginName("an-hfs-output");
        output.initialize(Collections.emptyMap());

        output.process(task, event);

        // board.csv must still be written after the empty response; the failure message lists the
        // response keys.
        assertTrue(Files.exists(hfsRoot.resolve("an/t-an/Access_Device_Data/collectdata/ne-MA5600T/127.0.0.1")
            .resolve("board.csv")), responses.keySet().toString());
    }

    @Test
    void modelSupportAsksForSnmpExceptForThePostItem() {
        CollectionModelSupport board = input().getModelSupport(task("AN_BOARD"));
        // AN_BOARD needs SNMP and nothing else, while AN_POST_ITEM needs no protocol.
        assertEquals(EnumSet.of(EnumProtocol.SNMP), board.getNeededProtocols());
        assertTrue(input().getModelSupport(task("AN_POST_ITEM")).getNeededProtocols().isEmpty());
    }

    @Test
    void cpuAboveTheThresholdFailsTheCollectionAndFreesTheNeData() throws Exception {
        // A second peer with board 0/1 at 80 CPU; try-with-resources closes the sender and the
        // peer even when an assertion fails.
        try (DeviceSnmpPeer busyOlt = DeviceSnmpPeer.start(oltMib(80));
            SnmpSender busy = new SnmpSender("127.0.0.1", busyOlt.getPort())) {
            PipelineTaskRunException error = assertThrows(PipelineTaskRunException.class,
                () -> input().onCollection(task("AN_CPU_OCCUPANCY"), senders(busy)));
            // Collection fails with error code 108, and no NE model data is left behind for the
            // task t-an.
            assertEquals("108", error.getErrorCode());
            assertFalse(NePersistenUtilFactory.getInstance().containsNeModelUtil("ne-MA5600T", "t-an"));
        }
    }

    /**
     * An ifSpeed of 4294967295 (the gauge's ceiling) is no speed: the port's speed is 0
     */
    @Test
    void portSpeedAtTheGaugeCeilingIsStoredAsZero() {
        Port port = new Port();
        // 4294967295 is 2^32 − 1, the largest value of a 32-bit SNMP Gauge.
        new GetPortHighSpeed().setFieldValue(port, "0/3/0", "4294967295");
        assertEquals(0.0, port.getPortSpeed());
    }

    @Test
    void receiveBandwidthUsageOfAnUplinkPortIsItsReceiveUsage() {
        UpLinkPortTrafficInfo port = new UpLinkPortTrafficInfo();
        new GetPortRxMaxBandwidthUsage().setFieldValue(port, "0/19/0", "35");
        // The text "35" becomes the Integer 35 on the uplink port model.
        assertEquals(Integer.valueOf(35), port.getRxMaxBandwidthUsage());
    }

    /**
     * Each call re-initializes the output plugin with an empty config before process, so no
     * setting from a previous case carries over.
     */
    private String collectAndSave(String metricGroup, SnmpSender sender, String fileName) throws Exception {
        CollectorTask task = task(metricGroup);
        DataEvent event = input().onCollection(task, senders(sender));
        AbstractCollectionOutput output =
            (AbstractCollectionOutput) PluginLoader.getInstance().getInputPluginByPluginName("an-hfs-output");
        output.initialize(Collections.emptyMap());
        output.process(task, event);
        // The segments an and t-an match the task's "/an" folder and "t-an" task id given in
        // task().
        Path csv = hfsRoot.resolve("an/t-an/Access_Device_Data/collectdata/ne-MA5600T/127.0.0.1").resolve(fileName);
        // On failure, the message shows the raw responses so a missing CSV can be traced to what
        // the input plugin returned.
        assertTrue(Files.exists(csv), "no " + csv + "; event " + event.getRawCmdResponse());
        return new String(Files.readAllBytes(csv), StandardCharsets.UTF_8);
    }

    private static Map<EnumProtocol, CommandSender> senders(SnmpSender sender) {
        // Only an SNMP sender is given; SNMP is the protocol the board model reports as needed.
        Map<EnumProtocol, CommandSender> senders = new EnumMap<>(EnumProtocol.class);
        senders.put(EnumProtocol.SNMP, sender);
        return senders;
    }

    private static BuiltinInputCmdPlugin input() {
        return (BuiltinInputCmdPlugin) PluginLoader.getInstance().getInputPluginByPluginName("an-nwdata-input");
    }

    /**
     * Every field but the metric group is fixed; the memory cache holds the task's data in memory.
     */
    private static CollectorTask task(String metricGroup) {
        return new CollectorTask("HUAWEI", "MA5600T", "V800R018C10", metricGroup, "t-an", "/an",
            CollectorTask.memoryCache());
    }
}
