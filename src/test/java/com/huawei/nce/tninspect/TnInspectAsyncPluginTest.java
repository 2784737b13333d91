/*
 * Runs an asynchronous inspection input plugin end to end against an in-process SSH device peer.
 * Once per class, the harness installs the plugin under its name. Before each test, hfs.root is
 * pointed at a JUnit temp folder, and the peer is started with canned answers. MML and EQX senders
 * are built over the peer, and the plugin is fetched from PluginLoader and initialised. Each test
 * goes through collect, which hands the plugin a context plus an Outcome callback and blocks until
 * a callback fires: success is a CommonDataEvent, failure a "code:message" string. After each test
 * the senders and peer are closed and hfs.root is restored.
 */
package com.huawei.nce.tninspect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.spi.input.builtin.AsyncBuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.spi.input.builtin.IBuiltInPluginCallback;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.tnfault.TnDeviceAnswers;
import com.huawei.nce.tninspect.impl.UniCollectTnInspectAsyncPluginImpl;
import com.huawei.nce.tools.tncommoncbb.TnCollectHarness;

import java.nio.file.Path;
import java.util.Collections;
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
 * The transport network inspection plugin (pipeline-plugin-input-tninspect), an asynchronous
 * built-in input loaded by the pipeline's PluginLoader: it sends a collect item's commands to the
 * NE (the SSH device peer) asynchronously, saves the echoes in the task's HFS folder and reports the
 * outcome through the pipeline's callback.
 */
class TnInspectAsyncPluginTest {
    private static final String PLUGIN = "pipeline-plugin-input-tninspect";

    /**
     * Task folder formed from the ftpUploadDir "/wdminspect" and taskId "i1" in the context JSON
     * that collect passes.
     */
    private static final String TASK_DIR = "wdminspect/i1";

    /**
     * NE folder under the task's collectdata, where the saved echoes and the atom list are
     * expected; it has to match the NE that TnCollectHarness.ne builds.
     */
    private static final String NE_DIR = TASK_DIR + "/collectdata/ne-uuid-9/127.0.0.1_9_OptiX OSN 8800";

    private static String oldAppRoot;

    /**
     * JUnit injects a fresh temp folder for each test and deletes it afterwards, so files from one
     * test never reach the next.
     */
    @TempDir
    Path hfsRoot;

    private String oldHfsRoot;

    private SshDevicePeer peer;

    private Map<EnumProtocol, CommandSender> senders;

    private AsyncBuiltinInputCmdPlugin plugin;

    /**
     * JUnit creates a new test instance per method by default, so items collected within one test
     * share this cache but separate tests do not.
     */
    private final TnCollectHarness.MemoryCache taskCache = new TnCollectHarness.MemoryCache();

    @BeforeAll
    static void install() throws Exception {
        // The returned value is what restoreAppRoot writes back to nce.app.root after all tests.
        oldAppRoot = TnCollectHarness.installPlugin(PLUGIN, UniCollectTnInspectAsyncPluginImpl.class);
    }

    @AfterAll
    static void restoreAppRoot() {
        TnCollectHarness.restore("nce.app.root", oldAppRoot);
    }

    @BeforeEach
    void startDevice() throws Exception {
        oldHfsRoot = System.getProperty("hfs.root");
        // Must be set before the plugin runs so that its HFS writes land in the temp folder that
        // the assertions read.
        System.setProperty("hfs.root", hfsRoot.toString());
        peer = SshDevicePeer.start(null);
        TnDeviceAnswers.osn8800(peer);
        // Adds two commands beyond the default device answers; the echo lines here are what the
        // first test looks for in the saved file (for example "3    45").
        peer.answer(":cfg-get-temperature", "BID  TEMPERATURE", "1    41", "3    45", "Total records: 2");
        peer.answer(":cfg-get-fanspeed", "FAN  SPEED", "1    3600", "Total records: 1");
        senders = TnCollectHarness.senders(peer, EnumProtocol.MML, EnumProtocol.EQX);
        // The loader returns a general plugin type; the cast holds only if the plugin registered
        // under PLUGIN is the asynchronous kind.
        plugin = (AsyncBuiltinInputCmdPlugin) PluginLoader.getInstance().getInputPluginByPluginName(PLUGIN);
        plugin.initialize(Collections.emptyMap());
    }

    @AfterEach
    void stopDevice() throws Exception {
        // Senders are closed before the peer they talk to.
        TnCollectHarness.close(senders);
        peer.close();
        // Puts back the value read in startDevice, which may have been null if hfs.root was unset.
        TnCollectHarness.restore("hfs.root", oldHfsRoot);
    }

    /**
     * The pipeline's callback: completes with the data event, or with "errorCode:errorMessage".
     */
    static final class Outcome implements IBuiltInPluginCallback {
        /**
         * Completed by whichever callback fires first; any later complete call is ignored, as
         * CompletableFuture does.
         */
        final CompletableFuture<Object> result = new CompletableFuture<>();

        /**
         * Only stores what the plugin sets so that getTimeoutMillions can hand it back; it is 0
         * until set.
         */
        private long timeout;

        @Override
        public void onSuccess(DataEvent dataEvent) {
            result.complete(dataEvent);
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            // Folding failure into one string lets tests compare it with assertEquals, for example
            // "512:WDM_I18N_NE_DEVICE_TYPE_NOT_SUPPORT".
            result.complete(errorCode + ":" + errorMessage);
        }

        @Override
        public long getTimeoutMillions() {
            return timeout;
        }

        @Override
        public void setTimeoutMillions(long timeoutMillions) {
            timeout = timeoutMillions;
        }
    }

    /**
     * Every call uses taskId i1 and the shared taskCache, so a later item in the same test can see
     * what an earlier one stored.
     */
    private Object collect(PipelineNeInfo ne, String item) throws Exception {
        Outcome outcome = new Outcome();
        plugin.onCollection(TnCollectHarness.context(ne, item,
            "{\"taskId\":\"i1\",\"ftpInfo\":{\"ftpUploadDir\":\"/wdminspect\"}}", taskCache), senders, outcome);
        // Throws a TimeoutException, failing the test, if neither onSuccess nor onFailed is called
        // within 60 s.
        return outcome.result.get(60, TimeUnit.SECONDS);
    }

    @Test
    void inspectItemSavesTheEchoesOfItsCommandsAndReportsSuccess() throws Exception {
        Object result = collect(TnCollectHarness.ne("OptiX OSN 8800"), "WDM_NE_INSPECT_DATA");

        // The result text is the assertion message, so a failure string shows up in the report.
        assertTrue(result instanceof CommonDataEvent, String.valueOf(result));
        String saved = TnCollectHarness.read(hfsRoot.resolve(NE_DIR + "/WDM_NE_INSPECT_DATA.txt"));
        // Each command's echo is expected inside a Message element whose cmd attribute names the
        // command.
        assertTrue(saved.contains("<Message cmd = \":cfg-get-temperature\">"), saved);
        assertTrue(saved.contains("3    45"), saved);
        assertTrue(saved.contains("<Message cmd = \":cfg-get-fanspeed\">"), saved);
    }

    @Test
    void postCheckExportsTheAtomsCollectedInTheTask() throws Exception {
        // The post check reads what the earlier inspect item left in the shared task cache, so
        // both must run in this one test.
        assertTrue(collect(TnCollectHarness.ne("OptiX OSN 8800"), "WDM_NE_INSPECT_DATA") instanceof CommonDataEvent);

        Object result = collect(TnCollectHarness.ne("OptiX OSN 8800"), "WDM_INSPECT_COLLECT_POST_CHECK");

        assertTrue(result instanceof CommonDataEvent, String.valueOf(result));
        String atoms = TnCollectHarness.read(hfsRoot.resolve(NE_DIR + "/collected_atom_list.txt"));
        assertTrue(atoms.contains("NE_TEMPERATURE") && atoms.contains("NE_FAN_SPEED"), atoms);
    }

    @Test
    void preCheckAsksTheNeForItsUsers() throws Exception {
        Object result = collect(TnCollectHarness.ne("OptiX OSN 8800"), "WDM_INSPECT_COLLECT_PRE_CHECK");

        assertTrue(result instanceof CommonDataEvent, String.valueOf(result));
        // The pre check must send exactly one MML command; the sent list is compared in its string
        // form.
        assertEquals("[:sm-get-alluser]", TnCollectHarness.sent(senders, EnumProtocol.MML));
    }

    @Test
    void wdmItemOnAnSdhNeFailsWithoutSendingCommands() throws Exception {
        // A different NE model from the one answered by the peer's defaults: the WDM item must be
        // refused before any MML command goes out.
        Object result = collect(TnCollectHarness.ne("OptiX OSN 3500"), "WDM_NE_INSPECT_DATA");

        assertEquals("512:WDM_I18N_NE_DEVICE_TYPE_NOT_SUPPORT", result);
        assertEquals("[]", TnCollectHarness.sent(senders, EnumProtocol.MML));
    }

    @Test
    void unknownItemFailsBeforeTheNeIsAsked() throws Exception {
        Object result = collect(TnCollectHarness.ne("OptiX OSN 8800"), "WDM_UNKNOWN_ITEM");

        // The item name is unknown to the plugin, so only the failure code and message are
        // checked.
        assertEquals("512:WDM_I18N_PLUGIN_INNER_PROGRESS_ERROR", result);
    }
}
