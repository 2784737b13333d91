/*
 * Runs the asynchronous inspection input against a simulated RTN 950, passes its event to the
 * inspection output, and checks the NE log written under a temporary hfs.root. A second test feeds
 * a hand-built event whose echo list is an empty JSON array. nce.app.root is swapped once for the
 * class and hfs.root once for each test, and both are put back afterwards. The input's callback is
 * bridged into a CompletableFuture, so the test waits for the event before calling process.
 */
package com.huawei.nce.rtninspect.output;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.spi.input.builtin.AsyncBuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.spi.input.builtin.IBuiltInPluginCallback;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.rtnfault.RtnNe;
import com.huawei.nce.rtninspect.impl.UniCollectRtnInspectAsyncPluginImpl;
import com.huawei.nce.tools.tncommoncbb.TnCollectHarness;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The RTN inspection output (pipeline-plugin-output-rtninspect), loaded by the pipeline's
 * PluginLoader, writes the echoes the RTN inspection plugin reported into the NE's log in the task's
 * folder in HFS (setting hfs.root).
 */
class RtnInspectHfsOutputTest {
    private static final String OUTPUT = "pipeline-plugin-output-rtninspect";

    private static final String INPUT = "pipeline-plugin-input-rtninspect";

    /**
     * "rtninspect" and "o2" match the ftpUploadDir and taskId that context() builds; the rest must
     * match the NE returned by TnCollectHarness.ne.
     */
    private static final String NE_DIR = "rtninspect/o2/collectdata/ne-uuid-9/NE9_127.0.0.1_9";

    private static String oldAppRoot;

    @TempDir
    Path hfsRoot;

    private String oldHfsRoot;

    private AbstractCollectionOutput output;

    @BeforeAll
    static void install() throws Exception {
        oldAppRoot = TnCollectHarness.installPlugin(OUTPUT, HFSFileOutput.class);
        TnCollectHarness.installPlugin(INPUT, UniCollectRtnInspectAsyncPluginImpl.class);
    }

    @AfterAll
    static void restoreAppRoot() {
        TnCollectHarness.restore("nce.app.root", oldAppRoot);
    }

    @BeforeEach
    void loadOutput() throws Exception {
        oldHfsRoot = System.getProperty("hfs.root");
        // Set before the output is loaded and initialized, so the temporary root is already in
        // place whenever the output reads it.
        System.setProperty("hfs.root", hfsRoot.toString());
        output = (AbstractCollectionOutput) PluginLoader.getInstance().getInputPluginByPluginName(OUTPUT);
        output.initialize(Collections.emptyMap());
    }

    @AfterEach
    void restoreHfsRoot() {
        TnCollectHarness.restore("hfs.root", oldHfsRoot);
    }

    /**
     * A new context and MemoryCache on each call, so the input and the output share nothing except
     * the task JSON.
     */
    private static PipelinePluginContext context(String item) {
        PipelineNeInfo ne = TnCollectHarness.ne(RtnNe.PRODUCT_TYPE);
        ne.setProductVersion("V100R012C10SPC200");
        return TnCollectHarness.context(ne, item, "{\"taskId\":\"o2\",\"ftpInfo\":{\"ftpUploadDir\":\"/rtninspect\"}}",
            new TnCollectHarness.MemoryCache());
    }

    @Test
    void echoesOfTheInspectItemAreWrittenToTheNesLog() throws Exception {
        CompletableFuture<DataEvent> collected = new CompletableFuture<>();
        // Local here, since only one test needs a device; the finally closes these channels before
        // try-with-resources closes the peer.
        Map<EnumProtocol, CommandSender> sessions = new EnumMap<>(EnumProtocol.class);
        try (SshDevicePeer peer = SshDevicePeer.start(null)) {
            RtnNe.answers(peer);
            Map<EnumProtocol, CommandSender> senders = RtnNe.senders(peer, sessions);
            try {
                AsyncBuiltinInputCmdPlugin input =
                    (AsyncBuiltinInputCmdPlugin) PluginLoader.getInstance().getInputPluginByPluginName(INPUT);
                input.onCollection(context("RTN_NE_INSPECT_DATA"), senders, new IBuiltInPluginCallback() {
                    @Override
                    public void onSuccess(DataEvent dataEvent) {
                        collected.complete(dataEvent);
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        // A failure completes the future exceptionally, so get throws
                        // ExecutionException and the test fails with "code:message" as the cause.
                        collected.completeExceptionally(new IllegalStateException(errorCode + ":" + errorMessage));
                    }

                    @Override
                    public long getTimeoutMillions() {
                        // No timeout is given, and the setter ignores what the plugin sets.
                        return 0;
                    }

                    @Override
                    public void setTimeoutMillions(long timeoutMillions) {
                    }
                });
                // Waits for at most 60 seconds; a missing callback fails the test with
                // TimeoutException.
                DataEvent event = collected.get(60, TimeUnit.SECONDS);

                output.process(context("RTN_NE_INSPECT_DATA"), event);
            } finally {
                TnCollectHarness.close(sessions);
            }
        }

        String saved = TnCollectHarness.read(hfsRoot.resolve(NE_DIR + "/script_output/Res_All_Data.log"));
        // An echo from round two: each command is written, then its echo on the next line.
        assertTrue(saved.contains(":cfg-get-temperature" + System.lineSeparator() + "BID  TEMPERATURE"), saved);
        // An echo from round three for control board 8, together with port 1's statistics row
        // checked below.
        assertTrue(saved.contains(":mon-get-list:8" + System.lineSeparator() + "MON-ID  STATE"), saved);
        assertTrue(saved.contains("1     1024     2048"), saved);
    }

    @Test
    void itemThatAnsweredNoEchoesWritesNoLog() throws Exception {
        CommonDataEvent event = new CommonDataEvent();
        // A mutable map, because the test expects process to leave it empty; "[]" is an item whose
        // echo list has no entries.
        event.setRawCmdResponse(new java.util.HashMap<>(Collections.singletonMap("RTN_NE_INSPECT_DATA", "[]")));

        output.process(context("RTN_NE_INSPECT_DATA"), event);

        // No log file is created when the item has no echoes to write.
        assertFalse(Files.exists(hfsRoot.resolve(NE_DIR + "/script_output/Res_All_Data.log")));
        // The output drops the item's entry even though it wrote nothing.
        assertTrue(event.getRawCmdResponse().isEmpty());
    }
}
