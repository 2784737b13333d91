/*
 * Runs the AN inspection input plugin end to end against a simulated SSH OLT. Once per class, the
 * input and output plugin jars are installed, a device peer is started and one CLI session is
 * opened on it. Before each test, hfs.root is pointed at a fresh temporary folder, the peer is
 * reset, senders are built on the shared session and the input plugin is fetched from PluginLoader
 * and initialized. Each test scripts the OLT's answers with peer.answer and runs one collect item
 * through onCollection, sometimes saving the event through the output plugin. It then checks the
 * commands sent and the echoes. Channel wraps the SSH sender so that a chosen command can stop the
 * task or fail the connection.
 */
package com.huawei.nce.inspectan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.common.ssh.session.CliSession;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.CollectionModelSupport;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandConfig;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.spi.input.builtin.BuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.collector.plugin.PluginJars;
import com.huawei.nce.inspectan.base.UniCollectAnInspectPluginImpl;
import com.huawei.nce.inspectan.output.HFSFileOutput;
import com.huawei.nce.tools.tncommoncbb.TnCollectHarness;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The access network inspection and fault plugin (pipeline-plugin-input-aninspect), loaded by the
 * pipeline's PluginLoader: it finds the task's collect item in the plugin jar's
 * collect_script_items, runs the item's OLT script over SSH against the device peer and hands the
 * echoes on as a data event, which the AN inspection output saves in the task's HFS folder.
 */
class AnInspectPluginTest {
    /**
     * Used both to install the input jar and to fetch the input plugin from PluginLoader.
     */
    private static final String PLUGIN = "pipeline-plugin-input-aninspect";

    /**
     * collectAndSave also fetches the output plugin through getInputPluginByPluginName, under this
     * name.
     */
    private static final String OUTPUT = "pipeline-plugin-output-aninspect";

    /**
     * Built from the task's ftpUploadDir aninspect and taskId an1, the NE uuid ne-olt-1, and the
     * sysname OLT1 joined with the device address; the file inside is named after the metric
     * group.
     */
    private static final String ECHO_DIR = "aninspect/an1/collectdata/ne-olt-1/OLT1_127.0.0.1/cmd_echo/";

    /**
     * Header of the display board 0 answer; the lines after it give slot id, board name and
     * status.
     */
    private static final String BOARDS = "  SlotID  BoardName  Status          SubType0 SubType1    Online/Offline";

    /**
     * nce.app.root as it was before installPlugin; uninstall restores it.
     */
    private static String oldAppRoot;

    /**
     * Folder the output jar was installed into; uninstall removes it.
     */
    private static Path outputDir;

    /**
     * A new folder for every test, so echo files from one test never show up in another.
     */
    @TempDir
    Path hfsRoot;

    /**
     * hfs.root as it was before this test, which may be null; stopDevice restores it.
     */
    private String oldHfsRoot;

    /**
     * the OLT and the collector's session to it, shared by the tests: each test gets the OLT's own
     * answers and a new channel
     */
    private static SshDevicePeer peer;

    /**
     * Opened on peer in install and closed before the peer in uninstall.
     */
    private static CliSession session;

    /**
     * Rebuilt for each test on the shared session, with SSH as the only protocol.
     */
    private Map<EnumProtocol, CommandSender> senders;

    private BuiltinInputCmdPlugin plugin;

    @BeforeAll
    static void install() throws Exception {
        oldAppRoot = TnCollectHarness.installPlugin(PLUGIN, UniCollectAnInspectPluginImpl.class);
        outputDir = PluginJars.install(OUTPUT, HFSFileOutput.class);
        peer = SshDevicePeer.start(null);
        session = TnCollectHarness.connect(peer);
    }

    @AfterAll
    static void uninstall() throws Exception {
        // The session is closed before the peer it runs on.
        session.closeSession();
        peer.close();
        PluginJars.remove(outputDir);
        // The input jar's folder is found as the parent of the SNMP config file path that
        // PluginLoader reports for the plugin.
        PluginJars.remove(Paths.get(PluginLoader.getInstance().getSnmpConfigFilePath(PLUGIN)).getParent());
        TnCollectHarness.restore("nce.app.root", oldAppRoot);
    }

    @BeforeEach
    void startDevice() throws Exception {
        oldHfsRoot = System.getProperty("hfs.root");
        System.setProperty("hfs.root", hfsRoot.toString());
        // Resets the peer so that answers scripted by an earlier test do not carry over.
        peer.reset(null);
        senders = TnCollectHarness.senders(peer, session, EnumProtocol.SSH);
        plugin = (BuiltinInputCmdPlugin) PluginLoader.getInstance().getInputPluginByPluginName(PLUGIN);
        // Initialized with no settings before any collection.
        plugin.initialize(Collections.emptyMap());
    }

    @AfterEach
    void stopDevice() {
        // a failed item leaves its echoes with the NE
        InteractionServiceInstance.getInstance().getMsgDataMgr("ne-olt-1").clearMsgDatas();
        TnCollectHarness.restore("hfs.root", oldHfsRoot);
    }

    private static PipelineNeInfo olt() {
        // uuid and sysname feed the echo folder in ECHO_DIR, and the NE type is the one the model
        // support check expects.
        PipelineNeInfo ne = TnCollectHarness.ne("MA5800-X17");
        ne.setUuid("ne-olt-1");
        ne.setSysname("OLT1");
        return ne;
    }

    private static PipelinePluginContext task(String item, String params) {
        // The JSON carries taskId an1 and ftpUploadDir /aninspect. Its params object maps an item
        // name to that item's settings, written as an escaped JSON string. Each context gets its
        // own memory cache.
        return TnCollectHarness.context(olt(), item,
            "{\"taskId\":\"an1\",\"ftpInfo\":{\"ftpUploadDir\":\"/aninspect\"},\"params\":{" + params + "}}",
            new TnCollectHarness.MemoryCache());
    }

    /**
     * Runs the item as the collector does: input plugin, then the output plugin with its event.
     */
    private String collectAndSave(PipelinePluginContext context) throws Exception {
        // The input plugin sends the item's script commands over senders and returns their echoes
        // as one event.
        DataEvent event = plugin.onCollection(context, senders);
        AbstractCollectionOutput output =
            (AbstractCollectionOutput) PluginLoader.getInstance().getInputPluginByPluginName(OUTPUT);
        // The output plugin is initialized with no settings and then writes the event into the
        // echo folder under hfs.root.
        output.initialize(Collections.emptyMap());
        output.process(context, event);
        // Reads back the echo file named after the context's metric group.
        return TnCollectHarness.read(hfsRoot.resolve(ECHO_DIR + context.getCollectionMetricGroup() + ".txt"));
    }

    private String sent() {
        // Every SSH command sent so far, as one string for contains checks; with no commands it
        // reads [].
        return TnCollectHarness.sent(senders, EnumProtocol.SSH);
    }

    private void controlBoardAt85Percent() {
        // A control board in slot 7 and a GPON board in slot 1; the control board's CPU at 85% is
        // above the 80% limit the CPU usage checks work with.
        peer.answer("display board 0", BOARDS, "  7       H901MPLA   Active_normal", "  1       H901GPHF   Normal");
        peer.answer("display cpu 0/7", "  CPU occupancy: 85%");
    }

    @Test
    void faultScriptCollectsWithTheParamsOfItsTask() throws Exception {
        peer.answer("display frame info", "  FrameID  FrameType  CAM-ID  State   Status  Port   ONT",
            "  1        CABLE      MA5633  online  normal  0/3/2  9");
        peer.answer("display vlan 100", "  VLAN ID: 100   Type: smart");

        String saved = collectAndSave(task("AN_D_CCAP_FAULT_CHECK",
            "\"AN_D_CCAP_FAULT_CHECK\":\"{\\\"VLANID\\\":\\\"100\\\",\\\"CMID\\\":\\\"5\\\"}\""));

        // The failure message is the whole sent history, so a failing check shows every command.
        assertTrue(sent().contains("display service-port cm 5"), sent());
        assertTrue(sent().contains("interface cable 1/1/0"), sent());
        assertTrue(saved.contains("CABLE      MA5633"), saved);
        assertTrue(saved.contains("VLAN ID: 100"), saved);
    }

    @Test
    void inspectionCheckCollectsOverloadHistoryOfABoardAbove80Percent() throws Exception {
        controlBoardAt85Percent();

        String saved = collectAndSave(task("AN_CPU_USAGE_CHECK", ""));

        assertTrue(saved.contains("CPU occupancy: 85%"), saved);
        // Only above 80% does the script go on to read the overload history.
        assertTrue(sent().contains("display cpu-overload history"), sent());
    }

    @Test
    void inspectionCheckLeavesABoardAt80PercentAlone() throws Exception {
        // Exactly 80% is the boundary: it does not count as overloaded.
        peer.answer("display board 0", BOARDS, "  7       H901MPLA   Active_normal");
        peer.answer("display cpu 0/7", "  CPU occupancy: 80%");

        // Only the input plugin runs, since this check looks at the sent commands and nothing
        // needs saving.
        plugin.onCollection(task("AN_CPU_USAGE_CHECK", ""), senders);

        assertTrue(sent().contains("display cpu 0/7"), sent());
        assertFalse(sent().contains("diagnose"), sent());
    }

    @Test
    void statisticsReadsTheSnmpSectionOfAnMa5800() throws Exception {
        peer.answer("display current-configuration section snmp", "  snmp-agent community read public",
            "  snmp-agent sys-info version v2c");

        String saved = collectAndSave(task("AN_SNMP_CONFIG_STATISTICS", ""));

        assertTrue(saved.contains("snmp-agent sys-info version v2c"), saved);
        // For this NE type the script reads the snmp section and does not read section
        // public-config.
        assertFalse(sent().contains("section public-config"), sent());
    }

    @Test
    void aStoppedTaskSendsNoFurtherCommandAndFailsTheItem() throws Exception {
        controlBoardAt85Percent();
        // Filled with every command sent after the stop; it must stay empty.
        List<String> sentAfterStop = new ArrayList<>();
        // the host cancels the task while the NE answers "display board 0"
        Map<EnumProtocol, CommandSender> stopping = new EnumMap<>(EnumProtocol.class);
        // display board 0 is the trigger with no failure, so its answer goes through and onTrigger
        // stops the plugin right after.
        stopping.put(EnumProtocol.SSH, new Channel(senders.get(EnumProtocol.SSH), "display board 0", null) {
            @Override
            public CmdResponse syncSendCommand(String input, IngestionCommandConfig config) {
                // stopped turns true only after the trigger's answer, so the trigger command
                // itself is not recorded.
                if (stopped) {
                    sentAfterStop.add(input);
                }
                return super.syncSendCommand(input, config);
            }

            @Override
            void onTrigger() throws PipelineTaskRunException {
                // Stops the plugin in the middle of the collection; the plugin must then throw
                // instead of sending the CPU query.
                plugin.stop();
                stopped = true;
            }
        });

        PipelineTaskRunException error = assertThrows(PipelineTaskRunException.class,
            () -> plugin.onCollection(task("AN_CPU_USAGE_CHECK", ""), stopping));

        // The stop surfaces as a PipelineTaskRunException with code 512 and message task stop.
        assertEquals("task stop", error.getMessage());
        assertEquals("512", error.getErrorCode());
        assertEquals(Collections.emptyList(), sentAfterStop);
    }

    @Test
    void aLostConnectionStillHandsOnTheEchoesCollectedSoFar() throws Exception {
        controlBoardAt85Percent();
        Map<EnumProtocol, CommandSender> dropping = new EnumMap<>(EnumProtocol.class);
        // The failure is thrown in place of display cpu 0/7, after display board 0 has already
        // been answered.
        dropping.put(EnumProtocol.SSH, new Channel(senders.get(EnumProtocol.SSH), "display cpu 0/7",
            new IngestConnectionException("103", "connection reset")));

        // The connection failure ends the item, yet onCollection still returns an event instead of
        // throwing.
        DataEvent event = plugin.onCollection(task("AN_CPU_USAGE_CHECK", ""), dropping);

        // The echoes are keyed by item name in the event's raw responses.
        String echoes = event.getRawCmdResponse().get("AN_CPU_USAGE_CHECK");
        assertTrue(echoes.contains("H901MPLA"), echoes);
        // The board list is kept, but the CPU answer that never arrived is absent.
        assertFalse(echoes.contains("CPU occupancy"), echoes);
    }

    @Test
    void anItemThePluginDoesNotHoldFailsBeforeTheNeIsAsked() {
        // The item name is not among the plugin's collect items, so the lookup fails.
        PipelineTaskRunException error = assertThrows(PipelineTaskRunException.class,
            () -> plugin.onCollection(task("AN_NO_SUCH_CHECK", ""), senders));

        assertEquals("collectScriptItem is null", error.getMessage());
        // [] shows that no command reached the NE.
        assertEquals("[]", sent());
    }

    @Test
    void modelSupportNamesTheItemsAndOltTypes() {
        CollectionModelSupport support = plugin.getModelSupport(task("AN_CPU_USAGE_CHECK", ""));

        // Metric groups are asked for at the NE level.
        assertTrue(support.getSupportedMetricGroups("NE").contains("AN_D_CCAP_FAULT_CHECK"));
        assertTrue(support.getSupportedNeTypes().contains("MA5800-X17"));
        assertEquals(Collections.singleton(EnumProtocol.SSH), support.getNeededProtocols());
    }

    @Test
    void portStateCheckReadsThePortsOfANormalGponBoard() throws Exception {
        // A single GPON board in slot 1, in Normal state.
        peer.answer("display board 0", BOARDS, "  1       H901GPHF   Normal");
        peer.answer("interface gpon 0/1", "HUAWEI(config-if-gpon-0/1)#");

        plugin.onCollection(task("AN_UP_DEV_BOARD_PORT_STATE_CHECK", ""), senders);

        assertTrue(sent().contains("display port state all"), sent());
    }

    @Test
    void boardVersionStatisticsReadsTheVersionOfEveryBoard() throws Exception {
        // With two boards the script sends two version queries; the check looks for slot 7, which
        // comes second.
        peer.answer("display board 0", BOARDS, "  1       H901GPHF   Normal", "  7       H901MPLA   Active_normal");
        peer.answer("display version 0/1", "  Main Board: H901GPHF");
        peer.answer("display version 0/7", "  Main Board: H901MPLA");

        plugin.onCollection(task("AN_BOARD_VERSION_STATISTICS", ""), senders);

        assertTrue(sent().contains("display version 0/7"), sent());
    }

    @Test
    void largeBandwidthCheckReadsTheOntsBoundOnAnXeBoard() throws Exception {
        // An XE board in slot 3. DBA profile 10 is bound on port 0/3/1 to ONT 7, so the ONT query
        // becomes display ont info 0 3 1 7.
        peer.answer("display board 0", BOARDS, "  3       H901XEHD   Normal");
        peer.answer("display xpon global-config", "  Current configuration mode : distribute-mode");
        peer.answer("display dba-profile all", "  10   4   No   0   0   2000000   1");
        peer.answer("display dba-profile bound-info profile-id 10", "  0/3/1   7");

        plugin.onCollection(task("AN_ONT_LARGE_BANDWIDTH_CHECK", ""), senders);

        assertTrue(sent().contains("display ont info 0 3 1 7"), sent());
    }

    @Test
    void omciCheckReadsTheOntsOfEveryPortOfAGponBoard() throws Exception {
        // A GPON board in slot 1 with ports 0/1/0 and 0/1/1. Only port 1 has an ONT, with ID 0, so
        // the version query is display ont version 1 0.
        peer.answer("display board 0", BOARDS, "  7       H901MPLA   Active_normal", "  1       H901GPHF   Normal");
        peer.answer("display port desc 0/1", "  0/1/0    pon-a", "  0/1/1    pon-b");
        peer.answer("interface gpon 0/1", "HUAWEI(config-if-gpon-0/1)#");
        peer.answer("display ont version 1 0", "  ONT-ID              : 0", "  Vendor-ID           : HWTC");
        // Starts outside the GPON view, where the ONT queries fail.
        gponView(false);
        // the OLT's prompt and ONT queries follow its view: "interface gpon 0/1" enters it, "quit" leaves it
        Map<EnumProtocol, CommandSender> olt = new EnumMap<>(EnumProtocol.class);
        // quit is the trigger with no failure and onTrigger left empty, so sending it does nothing
        // beyond the view switch below.
        olt.put(EnumProtocol.SSH, new Channel(senders.get(EnumProtocol.SSH), "quit", null) {
            @Override
            public CmdResponse syncSendCommand(String input, IngestionCommandConfig config) {
                if ("interface gpon 0/1".equals(input) || "quit".equals(input)) {
                    // The view is switched before the command is sent, so the command's own answer
                    // already shows the new prompt.
                    gponView(!"quit".equals(input));
                }
                return super.syncSendCommand(input, config);
            }
        });

        plugin.onCollection(task("AN_OMCI_ONT_CHECK", ""), olt);

        assertTrue(sent().contains("display ont version 1 0"), sent());
    }

    private void gponView(boolean in) {
        // Inside the view the ONT queries list the port's ONTs; outside they fail as unknown
        // commands, so a script that skips entering the view finds no ONT.
        if (in) {
            // The empty command stands for the bare prompt, which follows the view.
            peer.answer("", "HUAWEI(config-if-gpon-0/1)#");
            peer.answer("display ont info 0 all", "  In port 0/1/0, the total of ONTs are: 0");
            // Port 1 lists one online ONT with ID 0; port 0 lists none.
            peer.answer("display ont info 1 all", "  0/ 1/1    0  48575443A1B2C3D4  active      online   normal   match",
                "  In port 0/1/1, the total of ONTs are: 1");
        } else {
            peer.answer("", "HUAWEI(config)#");
            peer.answer("display ont info 0 all", "  % Unknown command, the error locates at '^'");
            peer.answer("display ont info 1 all", "  % Unknown command, the error locates at '^'");
        }
    }

    /**
     * The SSH channel of the host, which acts when a given command is sent: throws the given
     * connection failure instead of sending it, or runs {@link #onTrigger()} after its answer.
     */
    private static class Channel implements IngestionCommandSender {
        /**
         * The constructor casts the given CommandSender to this type, so the sender passed in must
         * be an IngestionCommandSender.
         */
        private final IngestionCommandSender channel;

        /**
         * Compared with equals against every synchronous command, so it must not be null.
         */
        private final String trigger;

        /**
         * When set, it is thrown instead of sending the trigger; when null, the trigger is sent
         * and onTrigger runs.
         */
        private final IngestConnectionException failure;

        /**
         * Channel itself never sets this flag; subclasses set it in onTrigger to mark when the
         * trigger has passed.
         */
        boolean stopped;

        Channel(CommandSender channel, String trigger, IngestConnectionException failure) {
            this.channel = (IngestionCommandSender) channel;
            this.trigger = trigger;
            this.failure = failure;
        }

        /**
         * Does nothing by default; subclasses override it to act after the trigger has been
         * answered.
         */
        void onTrigger() throws PipelineTaskRunException {
        }

        @Override
        public EnumProtocol getProtocolType() {
            return EnumProtocol.SSH;
        }

        @Override
        public CmdResponse syncSendCommand(String input) {
            // Routes to the two-argument form with a null config, so the trigger logic covers both
            // kinds of call.
            return syncSendCommand(input, null);
        }

        @Override
        public CmdResponse syncSendCommand(String input, IngestionCommandConfig config) {
            // Thrown before the wrapped channel sees the command, so the device never receives it.
            if (trigger.equals(input) && failure != null) {
                throw failure;
            }
            CmdResponse response = channel.syncSendCommand(input, config);
            if (trigger.equals(input)) {
                try {
                    // onTrigger's checked exception is wrapped in IllegalStateException because
                    // this method cannot declare it.
                    onTrigger();
                } catch (PipelineTaskRunException e) {
                    throw new IllegalStateException(e);
                }
            }
            return response;
        }

        @Override
        public void asyncSendCommand(String input, SendCommandCallback callback) {
            // Asynchronous sends pass straight through to the wrapped channel and never reach the
            // trigger.
            channel.asyncSendCommand(input, callback);
        }

        @Override
        public void asyncSendCommand(String input, IngestionCommandConfig config, SendCommandCallback callback) {
            channel.asyncSendCommand(input, config, callback);
        }

        @Override
        public void asyncSendCommand(List<String> input, IngestionCommandConfig config, SendCommandCallback callback) {
            channel.asyncSendCommand(input, config, callback);
        }
    }
}
