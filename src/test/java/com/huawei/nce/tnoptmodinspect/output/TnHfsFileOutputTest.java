/*
 * Tests an HFS file output plugin, alone and fed by a fault input plugin. Both plugins are
 * installed once, and each test points hfs.root at a temp folder and loads and initialises the
 * output. One test runs the input against an SSH device peer and passes its event to the output.
 * Another hands the output an event built by hand, and the last one passes an event with no
 * responses. Each then checks the file written under the NE's folder of task o1, or that the
 * folder is empty.
 */
package com.huawei.nce.tnoptmodinspect.output;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;
import com.huawei.nce.collector.pipeline.spi.input.builtin.BuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.tnfault.TnDeviceAnswers;
import com.huawei.nce.tnfault.impl.UniCollectTnFaultPluginImpl;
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
 * The HFS file output of the transport network collection (pipeline-plugin-output-tnoptmodinspect),
 * loaded by the pipeline's PluginLoader, writes the raw responses of the input plugins' events into
 * the NE's folder of the task in HFS (setting hfs.root).
 */
class TnHfsFileOutputTest {
    private static final String OUTPUT = "pipeline-plugin-output-tnoptmodinspect";

    /**
     * Input plugin used only to produce a real board event for the output to write.
     */
    private static final String INPUT = "pipeline-plugin-input-tnfault";

    /**
     * Task folder from ftpUploadDir "/tnout" and taskId "o1" in the context JSON, then the NE's
     * folder under collectdata.
     */
    private static final String NE_DIR = "tnout/o1/collectdata/ne-uuid-9/127.0.0.1_9_OptiX OSN 8800";

    private static String oldAppRoot;

    @TempDir
    Path hfsRoot;

    private String oldHfsRoot;

    private AbstractCollectionOutput output;

    @BeforeAll
    static void install() throws Exception {
        // Only this first install's return value is kept, so restoreAppRoot puts back nce.app.root
        // as it was before both installs.
        oldAppRoot = TnCollectHarness.installPlugin(OUTPUT, HFSFileOutput.class);
        TnCollectHarness.installPlugin(INPUT, UniCollectTnFaultPluginImpl.class);
    }

    @AfterAll
    static void restoreAppRoot() {
        TnCollectHarness.restore("nce.app.root", oldAppRoot);
    }

    @BeforeEach
    void loadOutput() throws Exception {
        oldHfsRoot = System.getProperty("hfs.root");
        System.setProperty("hfs.root", hfsRoot.toString());
        // Fetched by name through the same loader call the input tests use; the cast holds only if
        // the plugin is an AbstractCollectionOutput.
        output = (AbstractCollectionOutput) PluginLoader.getInstance().getInputPluginByPluginName(OUTPUT);
        output.initialize(Collections.emptyMap());
    }

    @AfterEach
    void restoreHfsRoot() {
        TnCollectHarness.restore("hfs.root", oldHfsRoot);
    }

    /**
     * Each call builds a new context with its own empty cache, so the input and output in one test
     * do not share state.
     */
    private static PipelinePluginContext context(String item) {
        return TnCollectHarness.context(TnCollectHarness.ne("OptiX OSN 8800"), item,
            "{\"taskId\":\"o1\",\"ftpInfo\":{\"ftpUploadDir\":\"/tnout\"}}", new TnCollectHarness.MemoryCache());
    }

    @Test
    void boardDataOfTheFaultPluginIsWrittenToTheNeResourceFile() throws Exception {
        assertEquals(PipelinePluginType.OUTPUT, output.getPluginType());
        CommonDataEvent event;
        // try-with-resources closes the peer after the finally block has closed the senders.
        try (SshDevicePeer peer = SshDevicePeer.start(null)) {
            TnDeviceAnswers.osn8800(peer);
            Map<EnumProtocol, CommandSender> senders = TnCollectHarness.senders(peer, EnumProtocol.MML);
            try {
                BuiltinInputCmdPlugin input =
                    (BuiltinInputCmdPlugin) PluginLoader.getInstance().getInputPluginByPluginName(INPUT);
                event = (CommonDataEvent) input.onCollection(context("WDM_BOARD_DATA"), senders);
            } finally {
                TnCollectHarness.close(senders);
            }
        }

        // Runs after the peer is closed: the output needs only the event and the context.
        output.process(context("WDM_BOARD_DATA"), event);

        String saved = TnCollectHarness.read(hfsRoot.resolve(NE_DIR + "/neresourceinfo/WDM_BOARD_DATA.txt"));
        // The board list must be written as one JSON line plus the platform line separator, with
        // nothing else in the file.
        assertEquals("[{\"bid\":\"1\",\"boardType\":\"TN52SCC\"},{\"bid\":\"3\",\"boardType\":\"TN12LSX\"}]"
            + System.lineSeparator(), saved);
    }

    @Test
    void opticalModuleDataGoesToItsReportFile() throws Exception {
        CommonDataEvent event = new CommonDataEvent();
        // Raw responses are keyed by item name, and each value is a JSON array of objects whose
        // cmdEcho carries one CSV line.
        event.setRawCmdResponse(Collections.singletonMap("OPT_MOD_INSPECT_COH_MODULE_LASER",
            "[{\"cmdEcho\":\"NE9,9,3,OM8570X101,152.3\"}]"));

        output.process(context("OPT_MOD_INSPECT_COH_MODULE_LASER"), event);

        // The report file's name differs from the item name, and it holds only the echo line.
        assertEquals("NE9,9,3,OM8570X101,152.3" + System.lineSeparator(),
            TnCollectHarness.read(hfsRoot.resolve(NE_DIR + "/Coherent_Module_Laser_Inspection.csv")));
    }

    @Test
    void eventWithoutResponsesWritesNothing() throws Exception {
        output.process(context("WDM_NE_FAULT_DATA"), new CommonDataEvent());

        // The NE folder must exist even though there is nothing to write, and the listing below
        // must find no files in it.
        assertTrue(Files.isDirectory(hfsRoot.resolve(NE_DIR)));
        try (java.util.stream.Stream<Path> files = Files.list(hfsRoot.resolve(NE_DIR))) {
            assertFalse(files.findAny().isPresent());
        }
    }
}
