/*
 * Runs a synchronous optical module inspection input plugin against an in-process SSH device peer.
 * Setup matches the other plugin tests: the harness installs the plugin once, and each test points
 * hfs.root at a temp folder. Each test also starts a peer with the default device answers, builds
 * MML and EQX senders and initialises the plugin from PluginLoader. collect returns the plugin's
 * event directly or lets its PipelineTaskRunException propagate. The tests check the exact MML
 * command sequence of one item and the rejection of an item the plugin does not own.
 */
package com.huawei.nce.tnoptmodinspect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.spi.input.builtin.BuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.tnfault.TnDeviceAnswers;
import com.huawei.nce.tnoptmodinspect.impl.UniCollectTnInspectPluginImpl;
import com.huawei.nce.tools.tncommoncbb.TnCollectHarness;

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
 * The optical module inspection plugin (pipeline-plugin-input-tnoptmodinspect), loaded by the
 * pipeline's PluginLoader: the item's script, found by its class path in the plugin's collect items,
 * asks the NE (the SSH device peer) for its type, versions and boards to find the modules to inspect.
 */
class TnOptModInspectPluginTest {
    /**
     * The name the harness installs under and the loader looks up.
     */
    private static final String PLUGIN = "pipeline-plugin-input-tnoptmodinspect";

    private static String oldAppRoot;

    @TempDir
    Path hfsRoot;

    private String oldHfsRoot;

    private SshDevicePeer peer;

    private Map<EnumProtocol, CommandSender> senders;

    private BuiltinInputCmdPlugin plugin;

    @BeforeAll
    static void install() throws Exception {
        // The returned value is restored to nce.app.root once all tests have run.
        oldAppRoot = TnCollectHarness.installPlugin(PLUGIN, UniCollectTnInspectPluginImpl.class);
    }

    @AfterAll
    static void restoreAppRoot() {
        TnCollectHarness.restore("nce.app.root", oldAppRoot);
    }

    @BeforeEach
    void startDevice() throws Exception {
        oldHfsRoot = System.getProperty("hfs.root");
        System.setProperty("hfs.root", hfsRoot.toString());
        peer = SshDevicePeer.start(null);
        // Only the default device answers are registered, so the commands sent depend on these
        // answers alone.
        TnDeviceAnswers.osn8800(peer);
        senders = TnCollectHarness.senders(peer, EnumProtocol.MML, EnumProtocol.EQX);
        // The cast holds only if the plugin registered under PLUGIN is the synchronous kind.
        plugin = (BuiltinInputCmdPlugin) PluginLoader.getInstance().getInputPluginByPluginName(PLUGIN);
        plugin.initialize(Collections.emptyMap());
    }

    @AfterEach
    void stopDevice() throws Exception {
        TnCollectHarness.close(senders);
        peer.close();
        TnCollectHarness.restore("hfs.root", oldHfsRoot);
    }

    /**
     * Each call gets a fresh MemoryCache, so nothing carries over between items; a failure from
     * onCollection reaches the caller unchanged.
     */
    private CommonDataEvent collect(String item) throws PipelineTaskRunException {
        return (CommonDataEvent) plugin.onCollection(TnCollectHarness.context(TnCollectHarness.ne("OptiX OSN 8800"),
            item, "{\"taskId\":\"m1\",\"ftpInfo\":{\"ftpUploadDir\":\"/optmod\"}}", new TnCollectHarness.MemoryCache()),
            senders);
    }

    @Test
    void laserInspectionAsksTheParentBoardsOfCoherentModules() throws Exception {
        collect("OPT_MOD_INSPECT_COH_MODULE_LASER");

        // the NE's type, versions and boards, then the board information of the LSX (a parent board
        // of coherent modules); the SCC is not asked
        assertEquals("[:cfg-get-devicetype, :ver, :sftm-query-pkgver, :patchpkg-get-pkginfo:all, :cfg-get-phybd, "
            + ":cfg-get-board, :cfg-get-bdinfo:3;]", TnCollectHarness.sent(senders, EnumProtocol.MML));
    }

    @Test
    void itemOutsideThePluginFails() {
        // An item that belongs to another plugin must be refused with an exception rather than an
        // event.
        PipelineTaskRunException failure =
            assertThrows(PipelineTaskRunException.class, () -> collect("WDM_NE_INSPECT_DATA"));
        // The error code and the message text that names the item are both fixed, so either change
        // breaks this test.
        assertEquals("512", failure.getErrorCode());
        assertEquals("Collect item not supported:WDM_NE_INSPECT_DATA", failure.getMessage());
    }
}
