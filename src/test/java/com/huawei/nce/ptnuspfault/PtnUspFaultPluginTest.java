/*
 * Runs the USP fault input plugin and its HFS output plugin end to end against a simulated SSH
 * device that answers MML queries. Both plugins are installed once into a temporary app root, and
 * one peer and session are shared by every test. Before each test, hfs.root moves to a fresh
 * temporary folder, the peer gets the fixture answers again, new MML senders are built, and both
 * plugins are loaded and initialised anew. Each test passes one collect item through collect,
 * which builds the context, calls onCollection and then gives the event to the output. The test
 * then checks the saved files or the recorded MML commands.
 */
package com.huawei.nce.ptnuspfault;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.common.ssh.session.CliSession;
import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.spi.input.builtin.BuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.ptnuspfault.input.impl.UniCollectPtnUspFaultPluginImpl;
import com.huawei.nce.ptnuspfault.input.util.TaskUtil;
import com.huawei.nce.ptnuspfault.output.HFSFileOutput;
import com.huawei.nce.tools.tncommoncbb.TnCollectHarness;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The PTN USP fault collection plugin (pipeline-plugin-input-ptnuspfault), loaded by the pipeline's
 * PluginLoader from &lt;app root&gt;/extendedlib, runs the collect items of a task against an OptiX PTN
 * 3900 (the SSH device peer answering its MML queries); the pipeline's output plugin of the same
 * family (pipeline-plugin-output-ptnuspfault) saves what came back in the task's HFS folder.
 */
class PtnUspFaultPluginTest {
    /**
     * Used both to install the plugin jar and to look it up through PluginLoader, so the two uses
     * must carry the same name.
     */
    private static final String INPUT = "pipeline-plugin-input-ptnuspfault";

    private static final String OUTPUT = "pipeline-plugin-output-ptnuspfault";

    /**
     * Expected NE folder below a task folder, in the <neUuid>/<sysname>_<ip>_<phyNeId> form, for
     * the NE that TnCollectHarness.ne builds.
     */
    private static final String NE_DIR = "/collectdata/ne-uuid-9/NE9_127.0.0.1_9";

    /**
     * The nce.app.root value that was in place before installPlugin; restoreAppRoot puts it back
     * after all tests.
     */
    private static String oldAppRoot;

    /**
     * A new folder for each test, so files saved by one test are never seen by another.
     */
    @TempDir
    Path hfsRoot;

    /**
     * The hfs.root value from before the test, or null; stopDevice restores it after each test.
     */
    private String oldHfsRoot;

    /**
     * the NE and the collector's session to it, shared by the tests: each test gets the NE's own
     * answers and new channels
     */
    private static SshDevicePeer peer;

    private static CliSession session;

    /**
     * The collector's channels by protocol; sent() reads the commands recorded by its MML sender.
     */
    private Map<EnumProtocol, CommandSender> senders;

    private BuiltinInputCmdPlugin plugin;

    private AbstractCollectionOutput output;

    @BeforeAll
    static void install() throws Exception {
        // Installing must come before the first PluginLoader lookup in startDevice, because the
        // loader finds plugins under the app root that installPlugin sets.
        oldAppRoot = TnCollectHarness.installPlugin(INPUT, UniCollectPtnUspFaultPluginImpl.class);
        TnCollectHarness.installPlugin(OUTPUT, HFSFileOutput.class);
        peer = SshDevicePeer.start(null);
        // The session is opened only after the peer has started, because it connects to the peer's
        // port.
        session = TnCollectHarness.connect(peer);
    }

    @AfterAll
    static void restoreAppRoot() throws Exception {
        // The session is closed before the peer, so the client side is shut while its server still
        // runs.
        session.closeSession();
        peer.close();
        TnCollectHarness.restore("nce.app.root", oldAppRoot);
    }

    @BeforeEach
    void startDevice() throws Exception {
        // Saved before it is overridden, so stopDevice can restore the caller's value, including
        // an unset one.
        oldHfsRoot = System.getProperty("hfs.root");
        System.setProperty("hfs.root", hfsRoot.toString());
        // Resetting before ptn3900 means an answer that a test replaced, such as the failing
        // :cfg-get-phybd, is replaced again by the fixture for the next test.
        peer.reset(null);
        ptn3900(peer);
        senders = TnCollectHarness.senders(peer, session, EnumProtocol.MML);
        // The input is found by plugin name and the output through loadPluginInstance for
        // ICollectionPlugin; both are initialised with an empty config before use.
        plugin = (BuiltinInputCmdPlugin) PluginLoader.getInstance().getInputPluginByPluginName(INPUT);
        plugin.initialize(Collections.emptyMap());
        output = (AbstractCollectionOutput) PluginLoader.getInstance()
            .loadPluginInstance(ICollectionPlugin.class, OUTPUT);
        output.initialize(Collections.emptyMap());
    }

    @AfterEach
    void stopDevice() {
        TnCollectHarness.restore("hfs.root", oldHfsRoot);
    }

    /**
     * An OptiX PTN 3900 with a CXP in slot 1 and an EG16 in slot 3; its MML tables start with a
     * title line, then the column heads, the rows and the record count.
     */
    static void ptn3900(SshDevicePeer peer) {
        // Each answer maps an exact command text to the lines the device prints; a command the
        // plugin builds differently gets no fixture answer.
        peer.answer(":patchpkg-get-pkginfo:run", "Patch package information",
            "  PKG-NAME  VER     STATE",
            "  SPH101    SPH101  run",
            "Total records :1");
        // Physical boards in slots 1 and 3; the board-fault and quick-collect items build
        // per-board commands from these slot ids.
        peer.answer(":cfg-get-phybd", "Physical boards",
            "  BID  BD-TYPE  STATE",
            "  1    CXP      Normal",
            "  3    EG16     Normal",
            "Total records :2");
        // The board item turns these rows into its saved JSON: BID becomes bid, BD-TYPE becomes
        // boardType and ACTIVE-STATE becomes boardState.
        peer.answer(":cfg-get-board", "Logical boards",
            "  BID  BD-TYPE  ACTIVE-STATE  LOGIC-TYPE",
            "  1    CXP      active        1",
            "  3    EG16     standby       4",
            "Total records :2");
        peer.answer(":alm-get-curdata", "Current alarms",
            "  ALMID  BID  LEVEL     NAME",
            "  101    3    critical  ETH_LOS",
            "Total records :1");
        peer.answer(":alm-get-hisdata", "History alarms",
            "  ALMID  BID  LEVEL  NAME",
            "  88     3    major  TUNNEL_LOCV",
            "Total records :1");
        // VRF id 7 from this table reappears in the per-VRF commands, such as
        // :ptn-l3vpn-get-vrfroute:7.
        peer.answer(":ptn-l3vpn-get-staticvrf:0", "Static VRF",
            "  VRF-ID  VRF-NAME  RD",
            "  7       vpn7      100:7",
            "Total records :1");
        // Tunnel 11 is enabled and 12 is disabled; only 11 is expected to get a state query.
        peer.answer(":ethn-cfg-get-tunneloamcfginfo:0", "Tunnel OAM",
            "  TUNNEL-INDEX  ENABLE   MODE",
            "  11            enable   cc",
            "  12            disable  cc",
            "Total records :2");
        peer.answer(":errpick-start-pick:0,1,1,0,1,0;", "[\"/ofs1/errpick/errpick_9.tar\"]");
    }

    /**
     * An empty resource string means no board selection, so the item works on every board the NE
     * reports.
     */
    private CommonDataEvent collect(String item, String task) throws PipelineTaskRunException {
        return collect(item, task, "");
    }

    private CommonDataEvent collect(String item, String task, String resources) throws PipelineTaskRunException {
        PipelineNeInfo neInfo = TnCollectHarness.ne("OptiX PTN 3900");
        neInfo.setProductVersion("V100R010C03SPC200");
        // The resource JSON is nested as a string value, so its quotes are escaped; for example
        // {"neRes":…} is embedded as {\"neRes\":…}. The ftpUploadDir "/ptnfault" becomes the
        // ptnfault folder under hfsRoot.
        PipelinePluginContext context = TnCollectHarness.context(neInfo, item,
            "{\"taskId\":\"" + task + "\",\"ftpInfo\":{\"ftpUploadDir\":\"/ptnfault\"},\"resContent\":\""
                + resources.replace("\"", "\\\"") + "\"}",
            new TnCollectHarness.MemoryCache());
        // If onCollection throws, output.process is never reached, so a failing item saves
        // nothing.
        CommonDataEvent event = (CommonDataEvent) plugin.onCollection(context, senders);
        output.process(context, event);
        return event;
    }

    /**
     * The recorded MML commands in list form, such as "[]" when none were sent; the assertions
     * match on its ", " separators and closing bracket.
     */
    private String sent() {
        return TnCollectHarness.sent(senders, EnumProtocol.MML);
    }

    @Test
    void boardItemSavesTheLogicalBoardsInTheResourceFolder() throws Exception {
        collect("PTN_USP_BOARD_DATA", "t1");

        // Board data is saved in the shared neresourceinfo folder, not under the task's NE folder.
        String boards = TnCollectHarness.read(hfsRoot.resolve("ptnfault/neresourceinfo/PTN_USP_BOARD_DATA.txt"));
        assertEquals("[{\"bid\":\"1\",\"boardState\":\"active\",\"boardType\":\"CXP\"},"
            + "{\"bid\":\"3\",\"boardState\":\"standby\",\"boardType\":\"EG16\"}]", boards.trim());
    }

    @Test
    void alarmItemSavesTheEchoesOfTheCommandsOfItsVersion() throws Exception {
        collect("PTN_USP_ALARM", "t2");

        // The echoes go under the task id t2 and the NE folder, in cmd_echo.
        String saved = TnCollectHarness.read(hfsRoot.resolve("ptnfault/t2" + NE_DIR + "/cmd_echo/PTN_USP_ALARM.txt"));
        // The saved text puts each command on its own line, followed by its echo.
        assertTrue(saved.contains(":alm-get-curdata\n"), saved);
        assertTrue(saved.contains("101    3    critical  ETH_LOS"), saved);
        assertTrue(saved.contains("88     3    major  TUNNEL_LOCV"), saved);
        // the command of versions up to V100R003C00 is not sent to a V100R010C03 NE
        assertFalse(sent().contains(":alm-get-curdata-old"), sent());
    }

    @Test
    void boardFaultItemSendsItsCommandsForEachBoardOfTheirKind() throws Exception {
        collect("PTN_USP_BOARD_FAULT_DATA", "t3");

        // Expected order: bdinfo for both slots, portstat only for slot 3, then the static VRF
        // list, the route query for VRF 7, and fdb show per board.
        String sent = sent();
        assertTrue(sent.contains(":cfg-get-bdinfo:1, :cfg-get-bdinfo:3, :eth-get-portstat:3, "
            + ":ptn-l3vpn-get-staticvrf:0, :ptn-l3vpn-get-vrfroute:7, "
            + ":ptn-debug:1,bd,\"fdb show\", :ptn-debug:3,bd,\"fdb show\"]"), sent);
        assertFalse(sent.contains(":eth-get-portstat:1"), sent);
    }

    @Test
    void selectedBoardsLimitTheBoardCommands() throws Exception {
        // Slot 3 exists on the NE; slot 5 does not.
        String selected = "{\"neRes\":{\"ne-uuid-9\":[{\"resType\":\"BOARD\",\"resources\":["
            + "{\"bid\":\"3\",\"boardType\":\"EG16\"},{\"bid\":\"5\",\"boardType\":\"EFG2\"}]}]}}";

        collect("PTN_USP_BOARD_FAULT_DATA", "t4", selected);

        String sent = sent();
        // only the selected board the NE holds is queried; the ethernet commands go to both
        assertTrue(sent.contains(":cfg-get-phybd, :cfg-get-bdinfo:3, :eth-get-portstat:3, :eth-get-portstat:5"), sent);
        // Slot 1 was not selected, so no bdinfo query for it is expected.
        assertFalse(sent.contains(":cfg-get-bdinfo:1"), sent);
        // With a selection, the logical-board table is not queried at all.
        assertFalse(sent.contains(":cfg-get-board"), sent);
    }

    @Test
    void quickCollectQueriesTheVrfsOfTheEthernetBoardsAndTheEnabledTunnelOam() throws Exception {
        collect("PTN_USP_QUICK_COLLECT", "t5");

        String sent = sent();
        // The debug command targets slot 3 and carries VRF id 7 from the static VRF answer; the
        // tunnel state query goes only to tunnel 11.
        assertTrue(sent.contains(":ptn-l3vpn-get-staticvrf:0, "
            + ":ptn-debug:3,bd,\"bdl3vpn::get-fib7,2,1,0.0.0.0,0.0.0.0\", "
            + ":ethn-cfg-get-tunneloamcfginfo:0, :ethn-cfg-get-tunneloamstateinfo:11, :pm-get-hisdata:pmall,30s"), sent);
        assertFalse(sent.contains("tunneloamstateinfo:12"), sent);
        // The command list must end with this performance query.
        assertTrue(sent.endsWith(":pm-get-hisdata:pmall,prdvar2,1990@0@0@0@0@0,1990@0@0@0@0@0,0xff,0,0,\"\"]"), sent);
    }

    @Test
    void failedBoardQueryFailsTheItem() {
        // Replaces the physical-board answer with a failure text for this test only; startDevice
        // restores the fixture before the next test.
        peer.answer(":cfg-get-phybd", "failed! cmd:cfggetphybd error:0x3f timeout");

        PipelineTaskRunException failure =
            assertThrows(PipelineTaskRunException.class, () -> collect("PTN_USP_ALARM", "t6"));
        // The failure surfaces as a PipelineTaskRunException that carries this error code and
        // message.
        assertEquals("512", failure.getErrorCode());
        assertEquals("PTN_USP_SEND_COMMAND_ERR", failure.getMessage());
        // The item stops at the failed board query, so the alarm commands that would follow are
        // never sent.
        assertFalse(sent().contains(":alm-get-curdata"), sent());
    }

    @Test
    void itemWithoutAScriptIsUnsupported() {
        // An item with no script fails before any command is sent, so the recorded list stays
        // "[]".
        PipelineTaskRunException failure =
            assertThrows(PipelineTaskRunException.class, () -> collect("PTN_USP_UNKNOWN", "t7"));
        assertEquals("PTN_USP_UNSUPPORTED_ERR", failure.getMessage());
        assertEquals("[]", sent());
    }

    @Test
    void pwConfigItemQueriesTheResourcesOfTheTunnelsWithBandwidth() throws Exception {
        // Tunnel 21 has a non-zero PBS, while tunnel 22 has zeros in all bandwidth columns; only
        // 21 is expected to be queried further.
        peer.answer(":mpls-tnl-get-statictnl:0", "Static tunnels",
            "  INDEX  CIR  PIR  CBS  PBS  NAME",
            "  21     0    0    0    100  tnl21",
            "  22     0    0    0    0    tnl22",
            "Total records :2");
        // Cross-connection 301 of tunnel 21 feeds the expected :psu-tnl-get-resourceinfo:301
        // query.
        peer.answer(":psu-tnl-get-allxc:21", "Cross connections",
            "  XcIndex  TYPE  STATE",
            "  301      pw    up",
            "Total records :1");

        collect("PTN_USP_PW_CONFIG", "t8");

        assertTrue(sent().endsWith(
            ":mpls-tnl-get-statictnl:0, :psu-tnl-get-allxc:21, :psu-tnl-get-resourceinfo:301]"), sent());
    }

    @Test
    void oneButtonCollectStartsTheErrorPickOfTheSelectedBoards() throws Exception {
        // Saved so the finally block can restore it after the test.
        String oldPort = System.getProperty("nce.rest.port");
        int closedPort;
        // Port 0 lets the OS pick a free port; try-with-resources closes the socket, so nothing
        // listens there afterwards.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // no connector answers for the files: each file is skipped, the item still succeeds
        System.setProperty("nce.rest.port", String.valueOf(closedPort));
        try {
            // The error-pick command for this selection ends with the selected slots 3 and 5, so
            // it needs its own answer besides the fixture's.
            peer.answer(":errpick-start-pick:0,1,1,0,2,3,5;", "[\"/ofs1/errpick/errpick_9.tar\"]");
            String selected = "{\"neRes\":{\"ne-uuid-9\":[{\"resType\":\"BOARD\",\"resources\":["
                + "{\"bid\":\"3\",\"boardType\":\"EG16\"},{\"bid\":\"5\",\"boardType\":\"EFG2\"}]}]}}";

            collect("PTN_USP_ONE_BUTTON_COLLECT", "t9", selected);

            assertTrue(sent().endsWith(":errpick-start-pick:0,1,1,0,2,3,5;]"), sent());
            String saved = TnCollectHarness.read(
                hfsRoot.resolve("ptnfault/t9" + NE_DIR + "/cmd_echo/PTN_USP_ONE_BUTTON_COLLECT.txt"));
            // The echo saved for the item holds the file list that the device returned.
            assertTrue(saved.contains("[\"/ofs1/errpick/errpick_9.tar\"]"), saved);
        } finally {
            TnCollectHarness.restore("nce.rest.port", oldPort);
        }
    }

    @Test
    void modelSupportOffersMmlAndTheItemsOfThePlugin() {
        // Model support needs only the NE, so the item is empty, the task JSON is "{}" and there
        // is no cache.
        PipelinePluginContext context = TnCollectHarness.context(TnCollectHarness.ne("OptiX PTN 3900"), "", "{}", null);

        // The plugin asks for MML to send commands and HFCP beside it.
        assertEquals(java.util.EnumSet.of(EnumProtocol.MML, EnumProtocol.HFCP),
            plugin.getModelSupport(context).getNeededProtocols());
        assertTrue(plugin.getModelSupport(context).getSupportedMetricGroups("NE").containsAll(
            java.util.Arrays.asList("PTN_USP_BOARD_DATA", "PTN_USP_ALARM", "PTN_USP_ONE_BUTTON_COLLECT")));
        assertTrue(plugin.getModelSupport(context).getSupportedNeTypes().contains("OptiX PTN 3900"));
    }
}
