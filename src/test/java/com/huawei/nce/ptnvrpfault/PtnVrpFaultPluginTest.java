/*
 * Runs the VRP fault input plugin and its HFS output end to end against a simulated SSH device
 * that answers CLI commands and serves a temporary folder as its cfcard over SFTP. The plugins are
 * installed once, and one peer and session are shared by every test. Before each test, the peer is
 * reset onto a fresh file folder with the fixture answers, new senders are built, and both plugins
 * are loaded and initialised again. Gateway NEs are expected to use the SSH sender and other NEs
 * the EQX sender, while file transfers go through the HFCP sender, which SFTP and HFTP share. Each
 * test checks the commands sent per protocol, the files fetched, or where the output saved echoes,
 * board data and log lists.
 */
package com.huawei.nce.ptnvrpfault;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.common.ssh.session.CliSession;
import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.spi.input.builtin.BuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.ptnvrpfault.input.impl.UniCollectPtnFaultPluginImpl;
import com.huawei.nce.ptnvrpfault.output.HFSFileOutput;
import com.huawei.nce.tools.tncommoncbb.TnCollectHarness;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.impl.HwtransConnectionServiceDelegateImpl;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.CliProtocolParam;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.CmdSendParam;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.ConnectionArgsWithProtocol;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The PTN VRP fault collection plugin (pipeline-plugin-input-ptnvrpfault), loaded by the pipeline's
 * PluginLoader from &lt;app root&gt;/extendedlib, runs the collect items of a task against an OptiX PTN
 * 960 (the SSH device peer answering its CLI, its SFTP folder holding the NE's cfcard): each item's
 * collect function, chosen by product and version from the plugin's config, sends its commands
 * and downloads its files; the pipeline's output plugin of the same family
 * (pipeline-plugin-output-ptnvrpfault) saves what came back in the task's HFS folder.
 */
public class PtnVrpFaultPluginTest {
    private static final String INPUT = "pipeline-plugin-input-ptnvrpfault";

    private static final String OUTPUT = "pipeline-plugin-output-ptnvrpfault";

    /**
     * Expected NE folder below a task folder, in the <neUuid>/<sysname>_<ip>_<phyNeId> form, for
     * the NE built by TnCollectHarness.ne.
     */
    private static final String NE_DIR = "/collectdata/ne-uuid-9/NE9_127.0.0.1_9";

    /**
     * Writes the date and time column of the directory listings that cfcard fakes, with English
     * month abbreviations so the text does not depend on the default locale.
     */
    private static final DateTimeFormatter DIR_TIME = DateTimeFormatter.ofPattern("MMM dd yyyy HH:mm:ss",
        Locale.ENGLISH);

    private static String oldAppRoot;

    @TempDir
    Path hfsRoot;

    /**
     * The peer serves this folder over SFTP after reset, and cfcard writes the NE's files into it,
     * so each test starts with no files.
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

    private Map<EnumProtocol, CommandSender> senders;

    private BuiltinInputCmdPlugin plugin;

    private AbstractCollectionOutput output;

    @BeforeAll
    static void install() throws Exception {
        oldAppRoot = TnCollectHarness.installPlugin(INPUT, UniCollectPtnFaultPluginImpl.class);
        TnCollectHarness.installPlugin(OUTPUT, HFSFileOutput.class);
        peer = SshDevicePeer.start(null);
        session = TnCollectHarness.connect(peer);
    }

    @AfterAll
    static void restoreAppRoot() throws Exception {
        session.closeSession();
        peer.close();
        TnCollectHarness.restore("nce.app.root", oldAppRoot);
    }

    @BeforeEach
    void startDevice() throws Exception {
        oldHfsRoot = System.getProperty("hfs.root");
        System.setProperty("hfs.root", hfsRoot.toString());
        // Unlike the USP test, the reset passes a file folder, so the peer can serve the cfcard
        // files.
        peer.reset(neFiles);
        // SPC600 is the default version; versionOfTheDeviceChoosesTheCollectFunction switches to
        // SPC500 to get the other collect function.
        ptn960(peer, "V100R012C00SPC600");
        // a gateway NE is reached over SSH and SFTP, another over EQX and HFTP: here one session
        // and the peer's SFTP folder serve both
        senders = TnCollectHarness.senders(peer, session, EnumProtocol.SSH, EnumProtocol.EQX, EnumProtocol.HFCP);
        // Both file protocols reuse the HFCP sender, so any file request, whatever its protocol,
        // shows up in sent(EnumProtocol.HFCP).
        senders.put(EnumProtocol.SFTP, senders.get(EnumProtocol.HFCP));
        senders.put(EnumProtocol.HFTP, senders.get(EnumProtocol.HFCP));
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
     * An OptiX PTN 960 with its main boards in slots 1 (master) and 2 (slave) and an EG8 in slot 3.
     */
    public static void ptn960(SshDevicePeer peer, String version) {
        // An answer with no lines: the command is accepted with an empty echo.
        peer.answer("return");
        peer.answer("screen-length 0 temporary", "Info: The configuration takes effect on the current user terminal "
            + "interface only.");
        peer.answer("system-view", "Enter system view, return user view with return command.");
        peer.answer("diagnose");
        peer.answer("display version",
            "Huawei Versatile Routing Platform Software",
            "VRP (R) software, Version 8.180 (OptiX PTN 960 " + version + ")",
            "Copyright (C) 2012-2024 Huawei Technologies Co., Ltd.");
        peer.answer("display device",
            "PTN 960's Device status:",
            "Slot #    Type       Online    Register     Status    Role  LsId   Primary",
            "-----------------------------------------------------------------------",
            "1         TNC1CXP    Present   Registered   Normal    MMB   0      Master",
            "2         TNC1CXP    Present   Registered   Normal    MMB   0      Slave",
            "3         TNC1EG8    Present   Unregistered Abnormal  LC    0      NA");
        peer.answer("display device | include MMB | include Registered",
            "Slot #    Type       Online    Register     Status    Role  LsId   Primary",
            "1         TNC1CXP    Present   Registered   Normal    MMB   0      Master",
            "2         TNC1CXP    Present   Registered   Normal    MMB   0      Slave");
        // v5LogItemDownloadsTheLogsOfTheLastMonth replaces this answer with the current time.
        peer.answer("display clock", "2024-05-06 10:30:00+08:00", "Monday");
        peer.answer("display alarm active",
            "Sequence   AlarmId    Severity Date Time                  Description",
            "12         0x8520003  Major    2024-05-06 10:01:12+08:00  The interface status changes.");
        peer.answer("display vrrp brief",
            "Total:1     Master:1     Backup:0     Non-active:0",
            "VRID  State        Interface                Type     Virtual IP",
            "----------------------------------------------------------------",
            "  1   Master       GE0/2/1                  Normal   10.1.1.254");
        peer.answer("rpm-diagnose log-collect", "Info: Collecting the logs succeeded.");
        peer.answer("collect diagnostic information", "Info: Collecting the diagnostic information succeeded.");
    }

    /**
     * Takes files as name and age-in-days pairs, so the array must have an even length. Each file
     * is written with its own full path as its content, and "dir <card><dir>" is answered with
     * three header lines plus one line per file. For example, ("cfcard:", "/logfile/", "log.log",
     * "0") writes neFiles/cfcard:/logfile/log.log containing "cfcard:/logfile/log.log" and a
     * four-line listing.
     */
    private void cfcard(String card, String dir, String... files) throws Exception {
        Path folder = Files.createDirectories(neFiles.resolve(card + dir));
        String[] lines = new String[files.length / 2 + 3];
        lines[0] = "Directory of " + card + dir;
        lines[1] = "";
        lines[2] = "  Idx  Attr     Size(Byte)  Date        Time       FileName";
        for (int i = 0; i < files.length; i += 2) {
            String name = files[i];
            // The listed time is now minus the given number of days, so an age of 40 shows a date
            // 40 days back.
            LocalDateTime time = LocalDateTime.now().minusDays(Long.parseLong(files[i + 1]));
            Files.write(folder.resolve(name), (card + dir + name).getBytes(StandardCharsets.UTF_8));
            // Row i/2 holds index i/2, the real file size, the time in DIR_TIME format and the
            // name, after the three header rows.
            lines[i / 2 + 3] = String.format(Locale.ENGLISH, "  %3d  -rw-  %12d  %s  %s", i / 2,
                Files.size(folder.resolve(name)), DIR_TIME.format(time), name);
        }
        peer.answer("dir " + card + dir, lines);
    }

    /**
     * The product version is fixed at V100R012C00; the gateway flag is expected to choose between
     * the SSH and EQX channels.
     */
    private PipelineNeInfo ne(String productType, boolean gateway) {
        PipelineNeInfo neInfo = TnCollectHarness.ne(productType);
        neInfo.setProductVersion("V100R012C00");
        neInfo.setGateWayFlag(gateway);
        return neInfo;
    }

    private CommonDataEvent collect(String item, String task) throws PipelineTaskRunException {
        return collect(ne("OptiX PTN 960", true), item, task, "");
    }

    private CommonDataEvent collect(PipelineNeInfo neInfo, String item, String task, String resources)
        throws PipelineTaskRunException {
        // The same context JSON as the USP test: the resource JSON is escaped into the resContent
        // string, and /ptnfault becomes the ptnfault folder under hfsRoot.
        PipelinePluginContext context = TnCollectHarness.context(neInfo, item,
            "{\"taskId\":\"" + task + "\",\"ftpInfo\":{\"ftpUploadDir\":\"/ptnfault\"},\"resContent\":\""
                + resources.replace("\"", "\\\"") + "\"}",
            new TnCollectHarness.MemoryCache());
        CommonDataEvent event = (CommonDataEvent) plugin.onCollection(context, senders);
        output.process(context, event);
        return event;
    }

    /**
     * The program's file channel: an SFTP connection of the HW transport connector to the NE, each
     * file fetched to the HFS folder that the connector answers
     */
    private CommandSender connectorFiles() throws ServiceException {
        HwtransConnectionServiceDelegateImpl connector = new HwtransConnectionServiceDelegateImpl();
        ConnectionArgsWithProtocol args = new ConnectionArgsWithProtocol();
        args.setNeConnectionArgs(new NeBaseInfo());
        args.getNeConnectionArgs().setIp("127.0.0.1");
        args.setProtocolParam(new CliProtocolParam());
        args.getProtocolParam().setUsername(SshDevicePeer.USER);
        args.getProtocolParam().setPsKey(SshDevicePeer.PASSWORD.toCharArray());
        args.getProtocolParam().setPort(peer.getPort());
        args.setProtocolType(ConnectionArgsWithProtocol.ProtocolTypeEnum.SFTP);
        // The connection handle returned here is reused by every file request the sender makes.
        String connection = connector.createConnectionWithProtocolInfo(null, args).getResult();
        return new TnCollectHarness.SshCommandSender(EnumProtocol.HFCP, session) {
            @Override
            public CmdResponse syncSendCommand(String input) {
                getSent().add(input);
                CmdSendParam file = new CmdSendParam();
                file.setCommand(input);
                file.setProtocol(EnumProtocol.SFTP);
                try {
                    return new CmdResponse("", connector.sendCmd(null, file, connection).getTempFilePath(), 0L);
                } catch (ServiceException e) {
                    // syncSendCommand does not declare ServiceException, so the checked exception
                    // is wrapped to reach the test.
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    private String sent(EnumProtocol protocol) {
        return TnCollectHarness.sent(senders, protocol);
    }

    /**
     * Path of an item's echo file for a task, under the NE folder in cmd_echo.
     */
    private String saved(String task, String item) throws Exception {
        return TnCollectHarness.read(hfsRoot.resolve("ptnfault/" + task + NE_DIR + "/cmd_echo/" + item + ".txt"));
    }

    @Test
    void commandItemSavesTheEchoesOfItsCommands() throws Exception {
        collect("PTN_VRP_NE_BASE_INFO", "t1");

        String saved = saved("t1", "PTN_VRP_NE_BASE_INFO");
        // The output stores each command followed by its echo, so the clock command is directly
        // followed by the clock line.
        assertTrue(saved.contains("display clock\n2024-05-06 10:30:00+08:00"), saved);
        assertTrue(saved.contains("0x8520003  Major"), saved);
        // On a gateway NE the session is prepared with return and screen-length before display
        // version is sent over SSH.
        assertTrue(sent(EnumProtocol.SSH).startsWith("[return, screen-length 0 temporary, return, display version"),
            sent(EnumProtocol.SSH));
    }

    @Test
    void boardItemSavesTheBoardsInTheResourceFolder() throws Exception {
        collect("PTN_VRP_BOARD_DATA", "t2");

        String boards = TnCollectHarness.read(hfsRoot.resolve("ptnfault/neresourceinfo/PTN_VRP_BOARD_DATA.txt"));
        // All three slots from display device are saved, including the unregistered slot 3; the
        // Register column becomes boardState.
        assertEquals("[{\"bid\":\"1\",\"boardState\":\"Registered\",\"boardType\":\"TNC1CXP\"},"
            + "{\"bid\":\"2\",\"boardState\":\"Registered\",\"boardType\":\"TNC1CXP\"},"
            + "{\"bid\":\"3\",\"boardState\":\"Unregistered\",\"boardType\":\"TNC1EG8\"}]", boards.trim());
    }

    @Test
    void versionOfTheDeviceChoosesTheCollectFunction() throws Exception {
        collect("PTN_VRP_L3_VRRP", "t3");
        // With SPC600 the VRRP lookup for VRID 1 on GE0/2/1, expanded to GigabitEthernet0/2/1,
        // carries the vrrptype ipv4 suffix.
        assertTrue(sent(EnumProtocol.SSH).contains(
            "display fe vrrp-lib table 1 interface GigabitEthernet0/2/1 vrrptype ipv4"), sent(EnumProtocol.SSH));

        // Loading the fixture again with SPC500 changes the version the device reports; the
        // senders are not rebuilt, so the sent list now holds both runs, and only its end is
        // checked.
        ptn960(peer, "V100R012C00SPC500");
        collect("PTN_VRP_L3_VRRP", "t3b");
        assertTrue(sent(EnumProtocol.SSH).endsWith(
            "display fe vrrp-lib table 1 interface GigabitEthernet0/2/1]"), sent(EnumProtocol.SSH));
    }

    @Test
    void logItemDownloadsTheRecentLogsOfTheMasterCard() throws Exception {
        cfcard("cfcard:", "/", "ssp_diagnostic_information.zip", "40", "vrpcfg.zip", "1");
        cfcard("cfcard:", "/logfile/", "log.log", "0", "log_1_old.dblg", "30", "diagnostic_information.zip", "40");
        // Swaps in the connector's file channel for HFCP and SFTP, so the files actually travel
        // over SFTP into the HFS folder.
        senders.put(EnumProtocol.HFCP, connectorFiles());
        senders.put(EnumProtocol.SFTP, senders.get(EnumProtocol.HFCP));

        collect("PTN_VRP_MASTER_LOG", "t4");

        // Of the five listed files, vrpcfg.zip and log_1_old.dblg are not fetched.
        assertEquals("[cfcard:/logfile/diagnostic_information.zip, cfcard:/logfile/log.log, "
            + "cfcard:/ssp_diagnostic_information.zip]", sent(EnumProtocol.HFCP));
        // Downloaded logs land in log_file/<NE IP> under the task's NE folder.
        Path logs = hfsRoot.resolve("ptnfault/t4" + NE_DIR + "/log_file/127.0.0.1");
        assertEquals("cfcard:/logfile/log.log", TnCollectHarness.read(logs.resolve("log.log")));
        assertEquals("cfcard:/ssp_diagnostic_information.zip",
            TnCollectHarness.read(logs.resolve("ssp_diagnostic_information.zip")));
        String ssh = sent(EnumProtocol.SSH);
        // The diagnose commands that collect the logs and diagnostic information are sent over SSH
        // in this order.
        assertTrue(ssh.contains("diagnose, rpm-diagnose log-collect, collect diagnostic information"), ssh);
    }

    @Test
    void logDataItemListsTheLogFilesOfTheSelectedMainBoard() throws Exception {
        cfcard("cfcard:", "/", "ssp_diagnostic_information.zip", "1");
        cfcard("cfcard:", "/logfile/", "log.log", "0");
        // Selects board 1, the master main board in the fixture.
        String selected = "{\"neRes\":{\"ne-uuid-9\":[{\"resType\":\"BOARD\",\"resources\":[{\"bid\":\"1\"}]}]}}";

        collect(ne("OptiX PTN 960", true), "PTN_VRP_LOG_DATA", "t5", selected);

        String logs = TnCollectHarness.read(hfsRoot.resolve("ptnfault/neresourceinfo/PTN_VRP_LOG_DATA.txt"));
        // The item only lists the paths of the selected board's logs, each with a leading slash,
        // in the resource folder.
        assertEquals("[{\"bid\":\"1\",\"filePaths\":[\"/cfcard:/logfile/log.log\","
            + "\"/cfcard:/ssp_diagnostic_information.zip\",\"/cfcard:/logfile/diagnostic_information.zip\"]}]",
            logs.trim());
        // Listing needs no downloads, so the file channel records nothing.
        assertEquals("[]", sent(EnumProtocol.HFCP));
    }

    @Test
    void nonGatewayNeIsCollectedOverEqx() throws Exception {
        // With the gateway flag off, commands go over EQX and the SSH sender stays unused.
        collect(ne("OptiX PTN 960", false), "PTN_VRP_NE_BASE_INFO", "t6", "");

        assertTrue(sent(EnumProtocol.EQX).contains("display alarm active"), sent(EnumProtocol.EQX));
        assertEquals("[]", sent(EnumProtocol.SSH));
    }

    @Test
    void v5ItemOfAPtn6900SendsItsCommandSet() throws Exception {
        // A V5 item on this product type uses the same SSH fixture and ends with the assert
        // command.
        collect(ne("OptiX PTN 6900-2-M8C", true), "PTN_V5_TOP1_COMMAND_SET", "t7", "");

        String saved = saved("t7", "PTN_V5_TOP1_COMMAND_SET");
        assertTrue(saved.contains("display clock\n2024-05-06 10:30:00+08:00"), saved);
        assertTrue(sent(EnumProtocol.SSH).endsWith("display assert 100]"), sent(EnumProtocol.SSH));
    }

    @Test
    void itemNotMadeForTheProductSendsNothing() throws Exception {
        CommonDataEvent event = collect("PTN_VRP_SWITCH_RELAY", "t8");

        // An item that has no collect function for this product leaves no raw response entry, and
        // nothing is sent.
        assertNull(event.getRawCmdResponse().get("PTN_VRP_SWITCH_RELAY"));
        assertEquals("[]", sent(EnumProtocol.SSH));
    }

    @Test
    void unknownProductFailsTheItem() {
        // A product that the plugin config does not know fails the item with this code and
        // message.
        PipelineTaskRunException failure = assertThrows(PipelineTaskRunException.class,
            () -> collect(ne("OptiX OSN 8800", true), "PTN_VRP_NE_BASE_INFO", "t9", ""));
        assertEquals("512", failure.getErrorCode());
        assertEquals("PTN_VRP_COLLECT_SCRIPT_ERROR", failure.getMessage());
        // The failure happens before any display command is sent.
        assertFalse(sent(EnumProtocol.SSH).contains("display"));
    }

    @Test
    void v5LogItemDownloadsTheLogsOfTheLastMonth() throws Exception {
        // The device clock is set to now, matching the listing dates that cfcard derives from now.
        peer.answer("display clock", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // diag.log is 45 days old and other.txt has no log name; the assertion below expects
        // neither to be fetched.
        cfcard("cfcard:", "/logfile/", "log.log", "0", "diag.log", "45", "other.txt", "0");
        cfcard("cfcard2:", "/log/", "1_log.dblg.zip", "3");

        collect(ne("OptiX PTN 6900-2-M8C", true), "PTN_V5_MASTER_LOG", "t10", "");

        // The cfcard2 log is fetched before the cfcard one.
        assertEquals("[cfcard2:/log/1_log.dblg.zip, cfcard:/logfile/log.log]", sent(EnumProtocol.HFCP));
        Path logs = hfsRoot.resolve("ptnfault/t10" + NE_DIR + "/log_file");
        // V5 logs go straight into log_file, with no NE IP subfolder.
        assertEquals("cfcard2:/log/1_log.dblg.zip", TnCollectHarness.read(logs.resolve("1_log.dblg.zip")));
    }

    @Test
    void modelSupportOffersTheChannelsOfTheNeAndTheItemsOfThePlugin() {
        PipelinePluginContext eqxNe = TnCollectHarness.context(ne("OptiX PTN 960", false), "", "{}", null);
        PipelinePluginContext gatewayNe = TnCollectHarness.context(ne("OptiX PTN 960", true), "", "{}", null);
        PipelinePluginContext ptn6900 = TnCollectHarness.context(ne("OptiX PTN 6900-2-M8C", false), "", "{}", null);

        // A non-gateway NE needs EQX and HFTP.
        assertEquals(EnumSet.of(EnumProtocol.EQX, EnumProtocol.HFTP),
            plugin.getModelSupport(eqxNe).getNeededProtocols());
        // A gateway NE needs SSH and SFTP.
        assertEquals(EnumSet.of(EnumProtocol.SSH, EnumProtocol.SFTP),
            plugin.getModelSupport(gatewayNe).getNeededProtocols());
        // This product type needs SSH and SFTP even with the gateway flag off.
        assertEquals(EnumSet.of(EnumProtocol.SSH, EnumProtocol.SFTP),
            plugin.getModelSupport(ptn6900).getNeededProtocols());
        assertTrue(plugin.getModelSupport(eqxNe).getSupportedMetricGroups("NE").containsAll(
            java.util.Arrays.asList("PTN_VRP_L3_FIB", "PTN_VRP_LOG_DATA", "PTN_V5_MASTER_LOG")));
        assertTrue(plugin.getModelSupport(eqxNe).getSupportedNeTypes().contains("OptiX PTN 960"));
    }
}
