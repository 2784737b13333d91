/*
 * Runs the fault collection input plugin end to end. Once per class it installs the plugin for
 * PluginLoader, starts an SSH device peer and opens one CLI session. Before each test it points
 * hfs.root at a new folder, resets the peer onto a new file folder and loads the canned answers.
 * Each test builds a pipeline context for one collect item through collect and lets the plugin run
 * it over the MML, HFCP and EQX senders. It then checks the files saved under the task's HFS
 * folder, the item's raw response, or the commands the senders recorded in order.
 */
package com.huawei.nce.tnfault;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.common.ssh.session.CliSession;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.spi.input.builtin.BuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.tnfault.impl.UniCollectTnFaultPluginImpl;
import com.huawei.nce.tools.tncommoncbb.TnCollectHarness;

import java.nio.charset.StandardCharsets;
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
 * The transport network fault collection plugin (pipeline-plugin-input-tnfault), loaded by the
 * pipeline's PluginLoader from &lt;app root&gt;/extendedlib, runs the collect items of a task against an
 * OptiX OSN 8800 (the SSH device peer, whose SFTP folder holds the NE's files): each item's script
 * sends its MML queries, copies files over the file channel, and saves what it got in the task's
 * HFS folder or returns it as the item's raw response.
 */
class TnFaultPluginTest {
    private static final String PLUGIN = "pipeline-plugin-input-tnfault";

    /**
     * Saved files are read from this subfolder of wdmfault/<task>, so it has to match the folder
     * the plugin makes for the NE that collect passes in.
     */
    private static final String NE_DIR = "/collectdata/ne-uuid-9/127.0.0.1_9_OptiX OSN 8800";

    /**
     * nce.app.root as it was before installPlugin, put back once all tests have run.
     */
    private static String oldAppRoot;

    /**
     * Instance field, so each test gets a new folder as hfs.root and no task folder carries over
     * from another test.
     */
    @TempDir
    Path hfsRoot;

    /**
     * The peer's file folder for one test. Tests write the NE's files here before collecting, at
     * the paths the scripts list or copy.
     */
    @TempDir
    Path neFiles;

    private String oldHfsRoot;

    /**
     * the NE and the collector's session to it, shared by the tests: each test gets the NE's own
     * answers, a new SFTP folder and new channels
     */
    private static SshDevicePeer peer;

    private static CliSession session;

    /**
     * Rebuilt before each test, so the command lists asserted, down to an empty [] for HFCP, hold
     * only that test's commands.
     */
    private Map<EnumProtocol, CommandSender> senders;

    private BuiltinInputCmdPlugin plugin;

    /**
     * New with each test instance. The collect calls of one test share it, which is how a
     * pre-check's outcome reaches a later item of the same task.
     */
    private final TnCollectHarness.MemoryCache taskCache = new TnCollectHarness.MemoryCache();

    @BeforeAll
    static void install() throws Exception {
        // The plugin must be installed before startDevice asks PluginLoader for it. The returned
        // value is the app root to restore.
        oldAppRoot = TnCollectHarness.installPlugin(PLUGIN, UniCollectTnFaultPluginImpl.class);
        peer = SshDevicePeer.start(null);
        session = TnCollectHarness.connect(peer);
    }

    @AfterAll
    static void restoreAppRoot() throws Exception {
        // The session is closed before the peer it runs on.
        session.closeSession();
        peer.close();
        TnCollectHarness.restore("nce.app.root", oldAppRoot);
    }

    @BeforeEach
    void startDevice() throws Exception {
        oldHfsRoot = System.getProperty("hfs.root");
        // Set before the plugin runs, since saved files land under hfs.root.
        System.setProperty("hfs.root", hfsRoot.toString());
        // Reset comes first and the answers after it. Tests then add or replace single answers on
        // top.
        peer.reset(neFiles);
        TnDeviceAnswers.osn8800(peer);
        senders = TnCollectHarness.senders(peer, session, EnumProtocol.MML, EnumProtocol.HFCP, EnumProtocol.EQX);
        // Fetched and initialized anew for each test.
        plugin = (BuiltinInputCmdPlugin) PluginLoader.getInstance().getInputPluginByPluginName(PLUGIN);
        plugin.initialize(Collections.emptyMap());
    }

    @AfterEach
    void stopDevice() {
        TnCollectHarness.restore("hfs.root", oldHfsRoot);
    }

    private CommonDataEvent collect(String item, String task) throws PipelineTaskRunException {
        // No chosen resources, so resContent is an empty string.
        return collect(item, task, "");
    }

    /**
     * One collect item of a task whose items are a pre-check, the NE fault data and the ECOS logs.
     */
    private CommonDataEvent collect(String item, String task, String resources) throws PipelineTaskRunException {
        // The chosen resources travel as a JSON string inside the task JSON, so each of their
        // quotes gets a backslash; for example, ["3"] is written with both quotes escaped.
        // ftpUploadDir /wdmfault gives the wdmfault folder that neDir reads.
        PipelinePluginContext context = TnCollectHarness.context(TnCollectHarness.ne("OptiX OSN 8800"), item,
            "{\"taskId\":\"" + task + "\",\"ftpInfo\":{\"ftpUploadDir\":\"/wdmfault\"},\"resContent\":\""
                + resources.replace("\"", "\\\"") + "\","
                + "\"allCollectItems\":[\"WDM_FAULT_COLLECT_PRE_CHECK\",\"WDM_NE_FAULT_DATA\",\"WDM_ECOS_COLLECT_LOG\"]}",
            taskCache);
        return (CommonDataEvent) plugin.onCollection(context, senders);
    }

    private Path neDir(String task) {
        // For example, task t1 gives hfsRoot/wdmfault/t1 followed by NE_DIR.
        return hfsRoot.resolve("wdmfault/" + task + NE_DIR);
    }

    @Test
    void neFaultDataItemSavesTheEchoesOfItsCommands() throws Exception {
        collect("WDM_NE_FAULT_DATA", "t1");

        // The echoes of all commands go into one file, each wrapped in a Message element whose cmd
        // attribute names the command.
        String saved = TnCollectHarness.read(neDir("t1").resolve("Res_All_Data.log"));
        assertTrue(saved.contains("<Message cmd = \":alm-get-curdata\">"), saved);
        assertTrue(saved.contains("101    3    critical  R_LOS"), saved);
        assertTrue(saved.contains("<Message cmd = \":alm-get-hisdata\">"), saved);
        assertTrue(saved.contains("88     3    major  OTU_LOF"), saved);
        // the atom's command marked unsupported is never sent
        assertFalse(TnCollectHarness.sent(senders, EnumProtocol.MML).contains(":alm-get-hisdata-old"));
    }

    @Test
    void preCheckPassesForTheHighestLevelUser() throws Exception {
        collect("WDM_FAULT_COLLECT_PRE_CHECK", "t2");

        // The pre-check sends exactly these three MML queries, in this order and no others.
        assertEquals("[:sm-get-alluser, :ecos-get-collectlog-state, :sftm-query-pkgver]",
            TnCollectHarness.sent(senders, EnumProtocol.MML));
    }

    @Test
    void preCheckFailsForAUserBelowTheHighestLevel() {
        // Same user list, but the prompt now shows op1, who is in group oper.
        peer.answer(":sm-get-alluser", "USER-NAME   GROUP", "admin       admin", "op1         oper",
            "Total records: 2", "#0-9:op1 [127.0.0.1][2024-05-06 10:30:00+08:00]>");

        PipelineTaskRunException failure =
            assertThrows(PipelineTaskRunException.class, () -> collect("WDM_FAULT_COLLECT_PRE_CHECK", "t2b"));
        assertEquals("512", failure.getErrorCode());
        assertEquals("WDM_I18N_NOT_HIGHEST_RIGHT", failure.getMessage());
    }

    @Test
    void boardDataItemAnswersTheNeBoards() throws Exception {
        CommonDataEvent event = collect("WDM_BOARD_DATA", "t3");

        // The raw response is keyed by item name. Its value is JSON whose board list is itself a
        // JSON string, hence the escaped quotes in the expected text.
        String boards = event.getRawCmdResponse().get("WDM_BOARD_DATA");
        assertTrue(boards.contains("\"cmd\":\":cfg-get-phybd\""), boards);
        assertTrue(boards.contains("{\\\"bid\\\":\\\"1\\\",\\\"boardType\\\":\\\"TN52SCC\\\"}"), boards);
        assertTrue(boards.contains("{\\\"bid\\\":\\\"3\\\",\\\"boardType\\\":\\\"TN12LSX\\\"}"), boards);
        assertTrue(boards.contains("\"hfsPath\":\"/neresourceinfo\""), boards);
    }

    @Test
    void logDataItemAnswersTheLogFilesOfEachBoard() throws Exception {
        CommonDataEvent event = collect("WDM_LOG_DATA", "t3b");

        String logs = event.getRawCmdResponse().get("WDM_LOG_DATA");
        // The slot 3 board's file is read through the bd-0-3 prefix but reported under the board's
        // own path /ofs1/log.
        assertTrue(logs.contains(
            "{\\\"bid\\\":\\\"1\\\",\\\"filePaths\\\":[\\\"/ofs1/log/bb.log\\\",\\\"/ofs1/log/core.dmp\\\"]}"), logs);
        assertTrue(logs.contains("{\\\"bid\\\":\\\"3\\\",\\\"filePaths\\\":[\\\"/ofs1/log/lsx.log\\\"]}"), logs);
        // only paths are listed: no file is copied
        assertEquals("[]", TnCollectHarness.sent(senders, EnumProtocol.HFCP));
    }

    @Test
    void blackBoxItemCopiesTheBoardLogsIntoTheTaskFolder() throws Exception {
        // The files go where the answers' listings point: slot 1 directly under ofs1/log, and slot
        // 3 under the bd-0-3 prefix.
        Files.createDirectories(neFiles.resolve("ofs1/log"));
        Files.write(neFiles.resolve("ofs1/log/bb.log"), "scc black box".getBytes(StandardCharsets.UTF_8));
        Files.write(neFiles.resolve("ofs1/log/core.dmp"), "core".getBytes(StandardCharsets.UTF_8));
        Files.createDirectories(neFiles.resolve("bd-0-3/ofs1/log"));
        Files.write(neFiles.resolve("bd-0-3/ofs1/log/lsx.log"), "lsx black box".getBytes(StandardCharsets.UTF_8));

        collect("WDM_BOARD_BLACK_BOX_DATA", "t4");

        // Each board's files land in a <bid>-<board type> folder that keeps the path they had on
        // the board.
        assertEquals("scc black box", TnCollectHarness.read(neDir("t4").resolve("1-TN52SCC/ofs1/log/bb.log")));
        assertEquals("lsx black box", TnCollectHarness.read(neDir("t4").resolve("3-TN12LSX/ofs1/log/lsx.log")));
        String mml = TnCollectHarness.sent(senders, EnumProtocol.MML);
        // the other board's folder is mapped for the listing and unmapped afterwards
        assertTrue(mml.contains(":cfg-set-dir-map:3, :sftm-show-dir:1,\"bd-0-3/ofs1/log\""), mml);
        assertTrue(mml.endsWith(":cfg-clr-dir-map:3]"), mml);
    }

    @Test
    void blackBoxItemCopiesOnlyTheLogFilesChosenForTheTask() throws Exception {
        // the LSX's log is copied to the SCC's mfs/cfg on the NE, then fetched from there
        Files.createDirectories(neFiles.resolve("mfs/cfg"));
        Files.write(neFiles.resolve("mfs/cfg/lsx.log"), "lsx black box".getBytes(StandardCharsets.UTF_8));
        // Answers only for this test: the slot 3 board lists two logs, but only lsx.log is chosen
        // below.
        peer.answer(":sftm-show-dir:3,\"ofs1/log\"", "Directory of ofs1/log",
            "05-06-2024  09:12 AM        13 lsx.log     <FILE>", "05-06-2024  09:13 AM        13 old.log     <FILE>");
        peer.answer(":sftm-copy-file:3,\"/ofs1/log/lsx.log\",1,\"/mfs/cfg/lsx.log\"", "Copy file succeeded.");
        peer.answer(":sftm-show-dir:1,\"mfs/cfg\"", "Directory of mfs/cfg",
            "05-06-2024  10:40 AM        13 lsx.log     <FILE>");
        // Resources are grouped by NE uuid and then by type. The BOARD entry picks slot 3, and the
        // LOG_FILE entry gives the one path to fetch.
        String chosen = "{\"neRes\":{\"ne-uuid-9\":["
            + "{\"resType\":\"BOARD\",\"resources\":[{\"bid\":\"3\",\"boardType\":\"TN12LSX\"}]},"
            + "{\"resType\":\"LOG_FILE\",\"resources\":[{\"bid\":\"3\",\"filePaths\":[\"ofs1/log/lsx.log\"]}]}]}}";

        collect("WDM_BOARD_BLACK_BOX_DATA", "t4b", chosen);

        // Only the chosen log is fetched, from its copy on slot 1, while old.log is left alone.
        assertEquals("[/mfs/cfg/lsx.log]", TnCollectHarness.sent(senders, EnumProtocol.HFCP));
        assertEquals("lsx black box", TnCollectHarness.read(neDir("t4b").resolve("3-TN12LSX/ofs1/log/lsx.log")));
        // The copy on slot 1 is deleted as the last MML command.
        assertTrue(TnCollectHarness.sent(senders, EnumProtocol.MML).endsWith(":sftm-delete-file:1,\"mfs/cfg/lsx.log\"]"));
    }

    @Test
    void ecosItemCollectsTheLogPackWhenThePreCheckFoundEcosSupported() throws Exception {
        Files.createDirectories(neFiles.resolve("ofs1/ecos/logcol/server"));
        Files.write(neFiles.resolve("ofs1/ecos/logcol/server/ecos_9.tar.gz"),
            "ecos log pack".getBytes(StandardCharsets.UTF_8));
        // The pre-check runs first with the same task id, so the ECOS item finds its outcome in
        // taskCache.
        collect("WDM_FAULT_COLLECT_PRE_CHECK", "t5");

        collect("WDM_ECOS_COLLECT_LOG", "t5");

        assertEquals("ecos log pack",
            TnCollectHarness.read(neDir("t5").resolve("ofs1/ecos/logcol/server/ecos_9.tar.gz")));
        String mml = TnCollectHarness.sent(senders, EnumProtocol.MML);
        assertTrue(mml.contains(":ecos-collect-log:0"), mml);
        // The upload notice that ends the ECOS item is the last MML command.
        assertTrue(mml.endsWith(":ecos-collectlog-upload-notify:\"\",end,success]"), mml);
    }

    @Test
    void otherItemsOfTheTaskAreSkippedWhenEcosCollectsTheLogs() throws Exception {
        // With the default answers the pre-check finds ECOS supported. From then on the other
        // items of task t7 collect nothing.
        collect("WDM_FAULT_COLLECT_PRE_CHECK", "t7");

        CommonDataEvent event = collect("WDM_NE_FAULT_DATA", "t7");

        // A skipped item returns an event without a raw response.
        assertNull(event.getRawCmdResponse());
        assertFalse(TnCollectHarness.sent(senders, EnumProtocol.MML).contains(":alm-get-curdata"));
    }

    @Test
    void ecosItemIsSkippedWhenTheNeDoesNotSupportEcos() throws Exception {
        // An earlier package version than the default; with it the pre-check does not find ECOS
        // supported.
        peer.answer(":sftm-query-pkgver", "V100R018C00SPC300");
        collect("WDM_FAULT_COLLECT_PRE_CHECK", "t8");

        CommonDataEvent event = collect("WDM_ECOS_COLLECT_LOG", "t8");

        assertNull(event.getRawCmdResponse());
        assertFalse(TnCollectHarness.sent(senders, EnumProtocol.MML).contains(":ecos-collect-log"));
    }

    @Test
    void optModItemNeedsASelectedBoard() {
        PipelineTaskRunException failure =
            assertThrows(PipelineTaskRunException.class, () -> collect("OPT_MOD_COH_MOD_PART_PAR_LOG", "t6"));
        assertEquals("OPT_MOD_I18N_NO_BOARD_SELECTED", failure.getMessage());
    }

    @Test
    void optModItemSearchesTheModulesOfTheSelectedBoard() throws Exception {
        // For this item the resources are a list of board ids.
        collect("OPT_MOD_COH_MOD_PART_PAR_LOG", "t6b", "[\"3\"]");

        String mml = TnCollectHarness.sent(senders, EnumProtocol.MML);
        assertTrue(mml.startsWith("[:cfg-get-devicetype, :ver, :sftm-query-pkgver"), mml);
        // The test expects the final query to carry a trailing semicolon.
        assertTrue(mml.endsWith(":cfg-get-bdinfo:3;]"), mml);
    }

    @Test
    void itemWithoutAScriptFailsTheTask() {
        PipelineTaskRunException failure =
            assertThrows(PipelineTaskRunException.class, () -> collect("WDM_UNKNOWN_ITEM", "t9"));
        assertEquals("512", failure.getErrorCode());
    }
}
