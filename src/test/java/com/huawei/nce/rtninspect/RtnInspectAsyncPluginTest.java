/*
 * Drives the asynchronous RTN inspection input plugin against the simulated RTN 950 peer. It
 * checks which MML commands the plugin sent and in what order, and what it reports through an
 * IBuiltInPluginCallback. Each test starts a fresh peer with RtnNe's answers. The recorded
 * commands are read from the unwrapped MML session in sessions, while senders carries the CRLF
 * wrapper. Outcome collapses either callback into one CompletableFuture, so tests wait on it for
 * at most 60 seconds. Holding and TimingOut stand in for the MML channel, to pause the plugin on
 * one command or to fail every echo.
 */
package com.huawei.nce.rtninspect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandConfig;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.spi.input.builtin.AsyncBuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.spi.input.builtin.IBuiltInPluginCallback;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.rtnfault.RtnNe;
import com.huawei.nce.rtninspect.impl.UniCollectRtnInspectAsyncPluginImpl;
import com.huawei.nce.tools.tncommoncbb.TnCollectHarness;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The RTN inspection plugin (pipeline-plugin-input-rtninspect), an asynchronous built-in input
 * loaded by the pipeline's PluginLoader: it sends an item's commands to an OptiX RTN 950 (the SSH
 * device peer) in three rounds (board and control board queries, the item's own and involved
 * commands, then the commands built from their answers) and reports the echoes through the
 * pipeline's callback.
 */
class RtnInspectAsyncPluginTest {
    /**
     * Used both to install the plugin class and to look the plugin up by name.
     */
    static final String PLUGIN = "pipeline-plugin-input-rtninspect";

    private static String oldAppRoot;

    private SshDevicePeer peer;

    private final Map<EnumProtocol, CommandSender> sessions = new EnumMap<>(EnumProtocol.class);

    private Map<EnumProtocol, CommandSender> senders;

    private AsyncBuiltinInputCmdPlugin plugin;

    @BeforeAll
    static void install() throws Exception {
        oldAppRoot = TnCollectHarness.installPlugin(PLUGIN, UniCollectRtnInspectAsyncPluginImpl.class);
    }

    @AfterAll
    static void restoreAppRoot() {
        TnCollectHarness.restore("nce.app.root", oldAppRoot);
    }

    @BeforeEach
    void startDevice() throws Exception {
        // No file root is passed, because no test here serves files.
        peer = SshDevicePeer.start(null);
        RtnNe.answers(peer);
        // No extra protocols are asked for, so the map holds MML only.
        senders = RtnNe.senders(peer, sessions);
        plugin = (AsyncBuiltinInputCmdPlugin) PluginLoader.getInstance().getInputPluginByPluginName(PLUGIN);
        plugin.initialize(Collections.emptyMap());
    }

    @AfterEach
    void stopDevice() throws Exception {
        TnCollectHarness.close(sessions);
        peer.close();
    }

    /**
     * The pipeline's callback: completes with the data event, or with "errorCode:errorMessage".
     */
    static final class Outcome implements IBuiltInPluginCallback {
        /**
         * CompletableFuture keeps only the first completion, so a later onSuccess or onFailed
         * cannot change the outcome a test has already read.
         */
        final CompletableFuture<Object> result = new CompletableFuture<>();

        /**
         * Only stored and handed back; it stays 0 unless the plugin sets it.
         */
        private long timeout;

        @Override
        public void onSuccess(DataEvent dataEvent) {
            result.complete(dataEvent);
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            // Failures become a "code:message" string, such as "512:RTN_I18N_TASK_STOPPED", so
            // tests can check both parts with assertEquals.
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

    static PipelineNeInfo rtn950() {
        PipelineNeInfo ne = TnCollectHarness.ne(RtnNe.PRODUCT_TYPE);
        ne.setProductVersion("V100R012C10SPC200");
        return ne;
    }

    /**
     * Returns as soon as onCollection returns, without waiting; the plugin reports later through
     * the returned Outcome. The task id goes into the task JSON, and calls that reuse an id share
     * whatever the plugin keeps per task.
     */
    private Outcome start(Map<EnumProtocol, CommandSender> channels, String item, String task) throws Exception {
        Outcome outcome = new Outcome();
        plugin.onCollection(TnCollectHarness.context(rtn950(), item,
            "{\"taskId\":\"" + task + "\",\"ftpInfo\":{\"ftpUploadDir\":\"/rtninspect\"}}",
            new TnCollectHarness.MemoryCache()), channels, outcome);
        return outcome;
    }

    private Object collect(Map<EnumProtocol, CommandSender> channels, String item, String task) throws Exception {
        // Blocks until the callback fires; after 60 seconds get throws TimeoutException and the
        // test fails.
        return start(channels, item, task).result.get(60, TimeUnit.SECONDS);
    }

    private String sent() {
        // The MML commands recorded on the unwrapped session, as a list string such as
        // "[:cfg-get-board, :hsc-get-work]". Channels that never delegate to it, like TimingOut,
        // leave it at "[]".
        return TnCollectHarness.sent(sessions, EnumProtocol.MML);
    }

    @Test
    void inspectItemSendsItsCommandsRoundByRoundAndReportsTheEchoes() throws Exception {
        Object result = collect(senders, "RTN_NE_INSPECT_DATA", "i1");

        assertTrue(result instanceof CommonDataEvent, String.valueOf(result));
        // Round one is the board and control-board queries, and round two is the item's own
        // commands. Round three is built from the answers: bdinfo for the non-CSHU boards 1, 3 and
        // 5, mon-get-list for the CSHU slots 7 and 8, and portstat for ports 1 and 2. The replace
        // lets the two mon-get-list commands come in either order.
        assertEquals("[:cfg-get-board, :hsc-get-work, :cfg-get-temperature, :cfg-get-ethport, :cfg-get-bdinfo:1, "
            + ":cfg-get-bdinfo:3, :cfg-get-bdinfo:5, :mon-get-list:7, :mon-get-list:8, :eth-get-portstat:1, "
            + ":eth-get-portstat:2]", sent().replace(":mon-get-list:8, :mon-get-list:7", ":mon-get-list:7, :mon-get-list:8"));
        // Echoes are kept per item name as JSON text, one object per command with its cmd and
        // hfsPath.
        String echoes = ((CommonDataEvent) result).getRawCmdResponse().get("RTN_NE_INSPECT_DATA");
        assertTrue(echoes.contains("\"cmd\":\":cfg-get-temperature\""), echoes);
        assertTrue(echoes.contains("8    43"), echoes);
        assertTrue(echoes.contains("\"cmd\":\":eth-get-portstat:2\""), echoes);
        assertTrue(echoes.contains("\"hfsPath\":\"Script_Output/\""), echoes);
    }

    @Test
    void singleControlNeIsNotAskedForItsWorkingControlBoard() throws Exception {
        Outcome outcome = new Outcome();
        // Same version, but the 950A product type; RtnNe's board list still reports CSHU boards in
        // slots 7 and 8.
        PipelineNeInfo ne = TnCollectHarness.ne("OptiX RTN 950A");
        ne.setProductVersion("V100R012C10SPC200");
        plugin.onCollection(TnCollectHarness.context(ne, "RTN_NE_INSPECT_DATA",
            "{\"taskId\":\"i2\",\"ftpInfo\":{\"ftpUploadDir\":\"/rtninspect\"}}", new TnCollectHarness.MemoryCache()),
            senders, outcome);

        assertTrue(outcome.result.get(60, TimeUnit.SECONDS) instanceof CommonDataEvent);
        assertFalse(sent().contains(":hsc-get-work"), sent());
        // the 950A's control board is slot 7
        assertTrue(sent().contains(":mon-get-list:7") && !sent().contains(":mon-get-list:8"), sent());
    }

    @Test
    void stoppedCollectionSendsNoFurtherRoundAndReportsTheStop() throws Exception {
        // Held until after plugin.stop(), so the stop lands while round one waits on
        // :hsc-get-work.
        CountDownLatch stopped = new CountDownLatch(1);
        Map<EnumProtocol, CommandSender> held = new EnumMap<>(senders);
        // Wraps the CRLF sender from senders, so the held command is still recorded on the session
        // and answered before the hold.
        held.put(EnumProtocol.MML, new Holding((IngestionCommandSender) senders.get(EnumProtocol.MML), ":hsc-get-work",
            stopped));
        Outcome outcome = start(held, "RTN_NE_INSPECT_DATA", "i3");

        plugin.stop();
        // Releasing the hold lets round one finish; the plugin must then see the stop and not
        // start round two.
        stopped.countDown();

        assertEquals("512:RTN_I18N_TASK_STOPPED", outcome.result.get(60, TimeUnit.SECONDS));
        // Only round one's two commands reach the NE.
        assertEquals("[:cfg-get-board, :hsc-get-work]", sent());
    }

    @Test
    void neWhoseEchoesTimeOutIsGivenUpForTheRestOfTheTask() throws Exception {
        Map<EnumProtocol, CommandSender> timingOut = new EnumMap<>(senders);
        // Every asynchronous echo fails with code 111 and every synchronous send throws, and
        // nothing is recorded on the session.
        timingOut.put(EnumProtocol.MML, new TimingOut());

        // The first item fails with 512, and the 111 from the connector ends up in the message
        // key.
        assertEquals("512:RTN_I18N_NE_COMMUNICATION_ERROR_111", collect(timingOut, "RTN_NE_INSPECT_DATA", "i4"));
        // the next item of the task fails at once, even on a working channel
        assertEquals("111:RTN_I18N_NE_COMMUNICATION_ERROR_111", collect(senders, "RTN_NE_INSPECT_DATA", "i4"));
        // Neither item sent anything over the real session: TimingOut records nothing, and the
        // second item fails before it sends.
        assertEquals("[]", sent());
    }

    @Test
    void unknownItemFailsBeforeTheNeIsAsked() throws Exception {
        // The item has no script, so the plugin fails at once; only the message is checked, not
        // the code in front of it.
        Object result = collect(senders, "RTN_UNKNOWN_ITEM", "i5");

        assertTrue(String.valueOf(result).endsWith(":Collect script path is empty."), String.valueOf(result));
        assertEquals("[]", sent());
    }

    /**
     * An MML channel that holds back the answer of one command until released.
     */
    private static final class Holding implements IngestionCommandSender {
        private final IngestionCommandSender channel;

        private final String heldCommand;

        private final CountDownLatch release;

        Holding(IngestionCommandSender channel, String heldCommand, CountDownLatch release) {
            this.channel = channel;
            this.heldCommand = heldCommand;
            this.release = release;
        }

        @Override
        public EnumProtocol getProtocolType() {
            return EnumProtocol.MML;
        }

        @Override
        public CmdResponse syncSendCommand(String input) {
            // Sends first, then waits, so the NE has already answered and the command is recorded;
            // only the return to the caller is delayed. The await result is ignored, so after 30
            // seconds the answer is returned even without a release.
            CmdResponse answer = channel.syncSendCommand(input);
            if (heldCommand.equals(input)) {
                try {
                    release.await(30, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that the caught exception cleared; the answer is
                    // still returned.
                    Thread.currentThread().interrupt();
                }
            }
            return answer;
        }

        @Override
        public CmdResponse syncSendCommand(String input, IngestionCommandConfig config) {
            return syncSendCommand(input);
        }

        @Override
        public void asyncSendCommand(String input, SendCommandCallback callback) {
            asyncSendCommand(Collections.singletonList(input), null, callback);
        }

        @Override
        public void asyncSendCommand(String input, IngestionCommandConfig config, SendCommandCallback callback) {
            asyncSendCommand(Collections.singletonList(input), config, callback);
        }

        @Override
        public void asyncSendCommand(List<String> input, IngestionCommandConfig config, SendCommandCallback callback) {
            List<String> commands = new ArrayList<>(input);
            // Reports every command through onSuccess and never calls onFailed.
            Thread worker = new Thread(() -> commands.forEach(command -> callback.onSuccess(command,
                syncSendCommand(command))), "rtn-held-sender");
            // Daemon, so a worker still held on the latch cannot keep the JVM alive after the
            // tests.
            worker.setDaemon(true);
            worker.start();
        }
    }

    /**
     * An MML channel whose connector reports every asynchronous echo as timed out (error 111).
     */
    private static final class TimingOut implements IngestionCommandSender {
        @Override
        public EnumProtocol getProtocolType() {
            return EnumProtocol.MML;
        }

        @Override
        public CmdResponse syncSendCommand(String input) {
            // Code "111" is the value the plugin's errors are expected to carry in
            // neWhoseEchoesTimeOutIsGivenUpForTheRestOfTheTask.
            throw new com.huawei.nce.collector.pipeline.exception.IngestConnectionException("111", "echo timeout");
        }

        @Override
        public CmdResponse syncSendCommand(String input, IngestionCommandConfig config) {
            return syncSendCommand(input);
        }

        @Override
        public void asyncSendCommand(String input, SendCommandCallback callback) {
            asyncSendCommand(Collections.singletonList(input), null, callback);
        }

        @Override
        public void asyncSendCommand(String input, IngestionCommandConfig config, SendCommandCallback callback) {
            asyncSendCommand(Collections.singletonList(input), config, callback);
        }

        @Override
        public void asyncSendCommand(List<String> input, IngestionCommandConfig config, SendCommandCallback callback) {
            List<String> commands = new ArrayList<>(input);
            // Never calls syncSendCommand: each command is reported through onFailed with a null
            // response, on a separate thread as with a real connector.
            Thread worker = new Thread(() -> commands.forEach(command -> callback.onFailed(command, null, "111",
                "echo timeout")), "rtn-timeout-sender");
            worker.setDaemon(true);
            worker.start();
        }
    }
}
