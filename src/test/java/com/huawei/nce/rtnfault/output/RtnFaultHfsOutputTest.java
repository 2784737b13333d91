/*
 * Runs the RTN fault input plugin against the simulated RTN 950 peer, hands the event it returns
 * to the fault output plugin, and checks the files that land under a temporary hfs.root. Each test
 * starts a fresh peer loaded with RtnNe's answers and gets MML and HFCP channels. The raw channels
 * go into sessions so stop can close them, and the copy in senders, with MML wrapped for CRLF,
 * goes to the plugin. The class installs both plugins once and puts nce.app.root back afterwards.
 * Each test sets hfs.root before the output is loaded and restores it at the end.
 */
package com.huawei.nce.rtnfault.output;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.spi.input.builtin.BuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.rtnfault.RtnNe;
import com.huawei.nce.rtnfault.impl.UniCollectRtnFaultPluginImpl;
import com.huawei.nce.tools.tncommoncbb.TnCollectHarness;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The RTN fault output (pipeline-plugin-output-rtnfault), loaded by the pipeline's PluginLoader,
 * writes what the RTN fault plugin collected into the NE's folder of the task in HFS (setting
 * hfs.root): MML echoes into Res_All_Data.log, files fetched over the file channel into their
 * folders.
 */
class RtnFaultHfsOutputTest {
    private static final String OUTPUT = "pipeline-plugin-output-rtnfault";

    private static final String INPUT = "pipeline-plugin-input-rtnfault";

    /**
     * The NE folder under hfs.root: "rtnfault" and "o1" match the ftpUploadDir and taskId that
     * context() passes, and the rest must match the NE returned by TnCollectHarness.ne.
     */
    private static final String NE_DIR = "rtnfault/o1/collectdata/ne-uuid-9/NE9_127.0.0.1_9";

    private static String oldAppRoot;

    /**
     * A fresh directory for each test, so the absence check in eventWithoutResponsesWritesNothing
     * cannot see files from an earlier test.
     */
    @TempDir
    Path hfsRoot;

    /**
     * The peer's file root: files written here before collect() are the ones the file channel can
     * fetch from the NE.
     */
    @TempDir
    Path neFiles;

    private String oldHfsRoot;

    private SshDevicePeer peer;

    /**
     * Filled by RtnNe.senders with the unwrapped channels; these are the ones closed in stop.
     */
    private final Map<EnumProtocol, CommandSender> sessions = new EnumMap<>(EnumProtocol.class);

    /**
     * A copy of sessions in which MML is replaced by the CRLF-wrapping sender; this is what the
     * input plugin sends through.
     */
    private Map<EnumProtocol, CommandSender> senders;

    private AbstractCollectionOutput output;

    @BeforeAll
    static void install() throws Exception {
        // Only the value returned by this first install is kept and later given back to restore.
        oldAppRoot = TnCollectHarness.installPlugin(OUTPUT, HFSFileOutput.class);
        TnCollectHarness.installPlugin(INPUT, UniCollectRtnFaultPluginImpl.class);
    }

    @AfterAll
    static void restoreAppRoot() {
        TnCollectHarness.restore("nce.app.root", oldAppRoot);
    }

    @BeforeEach
    void start() throws Exception {
        oldHfsRoot = System.getProperty("hfs.root");
        // Set before the output is loaded and initialized, so the temporary root is already in
        // place whenever the output reads it.
        System.setProperty("hfs.root", hfsRoot.toString());
        peer = SshDevicePeer.start(neFiles);
        RtnNe.answers(peer);
        // HFCP is asked for on top of MML, because the black box item fetches files over it.
        senders = RtnNe.senders(peer, sessions, EnumProtocol.HFCP);
        output = (AbstractCollectionOutput) PluginLoader.getInstance().getInputPluginByPluginName(OUTPUT);
        output.initialize(Collections.emptyMap());
    }

    @AfterEach
    void stop() throws Exception {
        TnCollectHarness.close(sessions);
        peer.close();
        TnCollectHarness.restore("hfs.root", oldHfsRoot);
    }

    /**
     * Loads and initializes the input plugin and runs one item synchronously over senders; the
     * result is cast to CommonDataEvent for process.
     */
    private CommonDataEvent collect(String item) throws Exception {
        BuiltinInputCmdPlugin input = (BuiltinInputCmdPlugin) PluginLoader.getInstance().getInputPluginByPluginName(INPUT);
        input.initialize(Collections.emptyMap());
        return (CommonDataEvent) input.onCollection(context(item), senders);
    }

    private static PipelinePluginContext context(String item) {
        // Each call gets its own MemoryCache, so collect and process share no cached state, only
        // the task JSON.
        return TnCollectHarness.context(rtn950(), item, "{\"taskId\":\"o1\",\"ftpInfo\":{\"ftpUploadDir\":\"/rtnfault\"}}",
            new TnCollectHarness.MemoryCache());
    }

    private static com.huawei.nce.collector.pipeline.model.PipelineNeInfo rtn950() {
        com.huawei.nce.collector.pipeline.model.PipelineNeInfo ne = TnCollectHarness.ne(RtnNe.PRODUCT_TYPE);
        ne.setProductVersion("V100R012C10SPC200");
        return ne;
    }

    @Test
    void echoesOfTheFaultDataItemAreWrittenToTheNesLog() throws Exception {
        CommonDataEvent event = collect("RTN_NE_FAULT_DATA");

        // A second context for the same item: the output works from the item name and task JSON,
        // not from the context object the input used.
        output.process(context("RTN_NE_FAULT_DATA"), event);

        String saved = TnCollectHarness.read(hfsRoot.resolve(NE_DIR + "/script_output/Res_All_Data.log"));
        // each command, then its echo
        assertTrue(saved.contains(":alm-get-curdata" + System.lineSeparator() + "ALMID  BID  LEVEL     NAME"), saved);
        // The alarm row from RtnNe's :alm-get-curdata answer, which must be copied into the log
        // unchanged.
        assertTrue(saved.contains("101    3    critical  MW_LOF"), saved);
        assertTrue(saved.contains(":cfg-get-bdinfo:5" + System.lineSeparator() + "BoardType=SL91IF1"), saved);
    }

    @Test
    void logFilesOfTheBlackBoxItemAreMovedIntoTheirBoardsFolder() throws Exception {
        // RtnNe answers the ofs1/log listing on slot 7 with bb0.log, a directory entry "old" and
        // ims.log, so these two files match that listing.
        Files.createDirectories(neFiles.resolve("ofs1/log"));
        Files.write(neFiles.resolve("ofs1/log/bb0.log"), "black box 0".getBytes(StandardCharsets.UTF_8));
        Files.write(neFiles.resolve("ofs1/log/ims.log"), "ims log".getBytes(StandardCharsets.UTF_8));
        // nelog.dat sits outside ofs1/log, the only directory RtnNe lists, yet the test still
        // expects it to be fetched.
        Files.createDirectories(neFiles.resolve("ofs1/hwx"));
        Files.write(neFiles.resolve("ofs1/hwx/nelog.dat"), "ne log".getBytes(StandardCharsets.UTF_8));
        CommonDataEvent event = collect("RTN_BLACK_BOX_DATA");

        output.process(context("RTN_BLACK_BOX_DATA"), event);

        // Slot 7 is the first CSHU in the board list, and only its listing has entries; the folder
        // takes the form slot-boardtype.
        Path board = hfsRoot.resolve(NE_DIR + "/file_output/7-cshu");
        assertEquals("black box 0", TnCollectHarness.read(board.resolve("ofs1/log/bb0.log")));
        assertEquals("ims log", TnCollectHarness.read(board.resolve("ofs1/log/ims.log")));
        assertEquals("ne log", TnCollectHarness.read(board.resolve("ofs1/hwx/nelog.dat")));
        // the fetched copies are moved, not left behind
        assertFalse(Files.exists(hfsRoot.resolve("hfcp/1/bb0.log")) || Files.exists(hfsRoot.resolve("hfcp/2/bb0.log")));
    }

    @Test
    void eventWithoutResponsesWritesNothing() throws Exception {
        // A bare event with no responses.
        output.process(context("RTN_NE_FAULT_DATA"), new CommonDataEvent());

        // Not even the NE folder may be created when the event carries nothing.
        assertFalse(Files.exists(hfsRoot.resolve(NE_DIR)));
    }
}
