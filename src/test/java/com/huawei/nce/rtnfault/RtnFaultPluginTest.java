/*
 * Runs the fault plugin directly against an SSH device peer, without the REST services. The plugin
 * is installed once, with the old nce.app.root saved. One peer and one CLI session are shared by
 * all tests. Before each test the peer is reset to the test's temp folder and given RtnNe's
 * answers; new senders are built over the shared session, and the plugin is taken from
 * PluginLoader by name and initialized with an empty map. collect runs one item for a fixed NE and
 * returns its event, while sent lists the MML commands that reached the peer. One more test calls
 * the table parser on its own.
 */
package com.huawei.nce.rtnfault;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.common.ssh.session.CliSession;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.spi.input.builtin.BuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.collector.rtn.cmd.TableHeadParser;
import com.huawei.nce.rtnfault.impl.UniCollectRtnFaultPluginImpl;
import com.huawei.nce.tools.tncommoncbb.TnCollectHarness;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The RTN fault collection plugin (pipeline-plugin-input-rtnfault), loaded by the pipeline's
 * PluginLoader from &lt;app root&gt;/extendedlib, runs a collect item's script against an OptiX RTN 950
 * (the SSH device peer): the commands of the item's CSV, filtered by the NE's version and expanded
 * over its boards, are sent over MML and their echoes come back as the item's raw response.
 */
class RtnFaultPluginTest {
    /**
     * The same name installs the jar and later looks the plugin up in PluginLoader.
     */
    static final String PLUGIN = "pipeline-plugin-input-rtnfault";

    private static String oldAppRoot;

    @TempDir
    Path neFiles;

    /**
     * the NE and the collector's session to it, shared by the tests: each test gets the NE's own
     * answers, a new SFTP folder and new channels
     */
    private static SshDevicePeer peer;

    private static CliSession session;

    /**
     * JUnit creates a new instance for each test, so this map starts empty every time;
     * RtnNe.senders fills it, and sent reads the MML entries from it.
     */
    private final Map<EnumProtocol, CommandSender> sessions = new EnumMap<>(EnumProtocol.class);

    private Map<EnumProtocol, CommandSender> senders;

    private BuiltinInputCmdPlugin plugin;

    @BeforeAll
    static void install() throws Exception {
        // installPlugin returns the previous nce.app.root, which restoreAppRoot puts back.
        oldAppRoot = TnCollectHarness.installPlugin(PLUGIN, UniCollectRtnFaultPluginImpl.class);
        // The peer starts without a folder; reset in startDevice supplies each test's temp folder.
        peer = SshDevicePeer.start(null);
        session = TnCollectHarness.connect(peer);
    }

    @AfterAll
    static void restoreAppRoot() throws Exception {
        // The session is closed before the peer it is connected to.
        session.closeSession();
        peer.close();
        TnCollectHarness.restore("nce.app.root", oldAppRoot);
    }

    @BeforeEach
    void startDevice() throws Exception {
        // The folder served to the file channel is this test's @TempDir, so files written by one
        // test never reach another.
        peer.reset(neFiles);
        RtnNe.answers(peer);
        senders = RtnNe.senders(peer, session, sessions, EnumProtocol.HFCP);
        // The cast holds only while the installed plugin is a BuiltinInputCmdPlugin.
        plugin = (BuiltinInputCmdPlugin) PluginLoader.getInstance().getInputPluginByPluginName(PLUGIN);
        plugin.initialize(Collections.emptyMap());
    }

    /**
     * The NE's version decides which of the item's commands are sent, as
     * commandOfANewerVersionThanTheNesIsNotSent shows.
     */
    static PipelineNeInfo rtn950() {
        PipelineNeInfo ne = TnCollectHarness.ne(RtnNe.PRODUCT_TYPE);
        ne.setProductVersion("V100R012C10SPC200");
        return ne;
    }

    /**
     * Each call gets a new MemoryCache, and a context whose taskId is the given task with upload
     * dir /rtnfault.
     */
    static CommonDataEvent collect(BuiltinInputCmdPlugin plugin, Map<EnumProtocol, CommandSender> senders,
        String item, String task) throws PipelineTaskRunException {
        return (CommonDataEvent) plugin.onCollection(TnCollectHarness.context(rtn950(), item,
            "{\"taskId\":\"" + task + "\",\"ftpInfo\":{\"ftpUploadDir\":\"/rtnfault\"}}",
            new TnCollectHarness.MemoryCache()), senders);
    }

    private String sent() {
        return TnCollectHarness.sent(sessions, EnumProtocol.MML);
    }

    @Test
    void neFaultDataItemSendsTheItemsCommandsAndAnswersTheirEchoes() throws Exception {
        CommonDataEvent event = collect(plugin, senders, "RTN_NE_FAULT_DATA", "f1");

        // The per-board and per-port commands are expanded from the peer's answers: bdinfo for
        // boards 1, 3 and 5, mon-get-list for control boards 7 and 8, and portstat for ports 1 and
        // 2.
        assertEquals("[:cfg-get-board, :hsc-get-work, :alm-get-curdata, :alm-get-hisdata, :cfg-get-bdinfo:1, "
            + ":cfg-get-bdinfo:3, :cfg-get-bdinfo:5, :mon-get-list:7, :mon-get-list:8, :cfg-get-ethport, "
            + ":eth-get-portstat:1, :eth-get-portstat:2]", sent());
        String echoes = event.getRawCmdResponse().get("RTN_NE_FAULT_DATA");
        assertTrue(echoes.contains("\"cmd\":\":alm-get-curdata\""), echoes);
        assertTrue(echoes.contains("101    3    critical  MW_LOF"), echoes);
        assertTrue(echoes.contains("\"cmd\":\":eth-get-portstat:1\""), echoes);
        // Command echoes carry the hfsPath Script_Output/.
        assertTrue(echoes.contains("\"hfsPath\":\"Script_Output/\""), echoes);
    }

    @Test
    void commandOfANewerVersionThanTheNesIsNotSent() throws Exception {
        collect(plugin, senders, "RTN_NE_FAULT_DATA", "f2");

        assertFalse(sent().contains(":alm-get-hisdata-ext"), sent());
    }

    @Test
    void onlyTheGoodControlBoardIsAsked() throws Exception {
        // Board 8 is reported as Bad here, so only board 7 gets the monitor command.
        peer.answer(":hsc-get-work",
            "MASTER  STATE   SLAVE   STATE   SWITCH",
            "  7     Good    8       Bad     Enable");

        collect(plugin, senders, "RTN_NE_FAULT_DATA", "f3");

        assertTrue(sent().contains(":mon-get-list:7"), sent());
        assertFalse(sent().contains(":mon-get-list:8"), sent());
    }

    @Test
    void blackBoxItemCopiesTheLogsOfEachGoodControlBoardOverTheFileChannel() throws Exception {
        // These files are placed in the peer's folder, where the file channel reads them under
        // /ofs1.
        Files.createDirectories(neFiles.resolve("ofs1/log"));
        Files.write(neFiles.resolve("ofs1/log/bb0.log"), "black box 0".getBytes(StandardCharsets.UTF_8));
        Files.write(neFiles.resolve("ofs1/log/ims.log"), "ims log".getBytes(StandardCharsets.UTF_8));
        Files.createDirectories(neFiles.resolve("ofs1/hwx"));
        Files.write(neFiles.resolve("ofs1/hwx/nelog.dat"), "ne log".getBytes(StandardCharsets.UTF_8));
        String oldHfsRoot = System.getProperty("hfs.root");
        // hfs.root points into the temp folder only for this test and is restored in finally, even
        // when an assertion fails.
        System.setProperty("hfs.root", neFiles.resolve("hfs").toString());
        try {
            CommonDataEvent event = collect(plugin, senders, "RTN_BLACK_BOX_DATA", "f5");

            assertEquals("[/ofs1/log/bb0.log, /ofs1/log/ims.log, /ofs1/hwx/nelog.dat]",
                TnCollectHarness.sent(sessions, EnumProtocol.HFCP).replace("/ofs1/log/ims.log, /ofs1/log/bb0.log",
                    "/ofs1/log/bb0.log, /ofs1/log/ims.log"));
            String echoes = event.getRawCmdResponse().get("RTN_BLACK_BOX_DATA");
            // Copied files are stored under File_Output, then the board prefix 7-CSHU, then their
            // path on the NE.
            assertTrue(echoes.contains("\"hfsPath\":\"File_Output/7-CSHU/ofs1/log/bb0.log\""), echoes);
            assertTrue(echoes.contains("\"hfsPath\":\"File_Output/7-CSHU/ofs1/hwx/nelog.dat\""), echoes);
            // the listing of the standby board is asked too
            assertTrue(sent().contains(":sftm-show-dir:8,\"ofs1/log\""), sent());
        } finally {
            TnCollectHarness.restore("hfs.root", oldHfsRoot);
        }
    }

    /**
     * A value of the last column that runs past the end of the header line is kept whole.
     */
    @Test
    void lastColumnValueLongerThanItsHeadIsKeptWhole() {
        List<Map<String, String>> rows = TableHeadParser.parserResultByListHeadOfInvolvedCommand(
            Map.of("PORT", "PORT", "NAME", "NAME"), "PORT   NAME\r\n1      ge-1/0/1\r\nTotal records: 1");

        assertEquals("ge-1/0/1", rows.get(0).get("NAME"));
    }

    @Test
    void itemWithoutAScriptFailsTheTask() {
        // An item name with no script makes onCollection throw PipelineTaskRunException.
        assertThrows(PipelineTaskRunException.class, () -> collect(plugin, senders, "RTN_UNKNOWN_ITEM", "f4"));
    }
}
