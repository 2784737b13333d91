/*
 * Runs a KPI file collection end to end. The test starts the services program and points the HFS
 * root and the dataset folder at a temporary directory. It then writes three zipped KPI files
 * under the root of an SSH/SFTP device peer and scripts the peer's CLI answers. Next it registers
 * the NE and its SSH login with the manager's REST paths, starts the collector agent and hands it
 * a KPI file task asking for the latest two files. Finally it waits until those two files,
 * prefixed with the NE uuid, appear in the dataset folder. Both system properties are put back
 * afterwards.
 */
package com.huawei.nce.collector.sftp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.input.CollectorAgent;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.monitor.MonitorHandlerManager;
import com.huawei.nce.collector.utils.FlumePluginIns;
import com.huawei.nce.unicollectopsmaintservice.CollectorServicesProgram;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * KPI file collection as the collector agent of the shipped collector/kpifile.conf runs it: the KPI
 * file task instance reaches SftpReceiver through the agent's monitor handler, KpiFileTask lists the
 * NE's KPI folder (kpiFilePath.properties) over the program's HWTrans connector with the CLI login
 * the collector manager keeps, fetches the newest zips from the SSH/SFTP device peer, and
 * ODAEFileOutput puts each into the file dataset of the task's metric group (neKpiFile of
 * APP_ROOT/conf/ne_metric).
 */
class KpiFileCollectionTest {
    @TempDir
    Path work;

    @Test
    void newestKpiFilesOfTheNeReachTheFileDatasetOfTheMetricGroup() throws Exception {
        CollectorServicesProgram.start();
        // setProperty returns the earlier value, or null if there was none; restore needs it in
        // the finally block.
        String hfsRoot = System.setProperty("hfs.root", work.resolve("hfs").toString());
        String datasets = System.setProperty("odae.dataset.dir", work.resolve("datasets").toString());
        // The folder sits under the peer's root with the same name as the folder in the scripted
        // dir listing, so the files the task fetches are the ones written here.
        Path kpi = Files.createDirectories(work.resolve("device/cfcard:/kpi"));
        // Three files 15 minutes apart: with latestFileNum 2 the task must take the 10-15-00 and
        // 10-30-00 files and leave the 10-00-00 one.
        for (String time : new String[] {"10-00-00", "10-15-00", "10-30-00"}) {
            try (OutputStream out = Files.newOutputStream(kpi.resolve("2024-01-01." + time + ".dat.zip"));
                ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("kpi.dat"));
                zip.write(("ifIndex,rxBytes\n1," + time + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        try (SshDevicePeer peer = SshDevicePeer.start(work.resolve("device"))) {
            // The task sends these commands before it lists the folder; each is answered with no
            // output lines.
            for (String command : new String[] {"system-view", "diagnose", "save kpi file", "quit"}) {
                peer.answer(command);
            }
            // The canned listing names the three zips and also a non-zip file; the dataset
            // assertions below look only at the zips.
            peer.answer("dir cfcard:/kpi/", "Directory of cfcard:/kpi/", "",
                "  Idx  Attr     Size(Byte)  Date        Time       FileName",
                "    0  -rw-          200  Jan 01 2024 10:00:02   2024-01-01.10-00-00.dat.zip",
                "    1  -rw-          200  Jan 01 2024 10:15:02   2024-01-01.10-15-00.dat.zip",
                "    2  -rw-          200  Jan 01 2024 10:30:02   2024-01-01.10-30-00.dat.zip",
                "    3  -rw-           13  Jan 01 2024 10:31:00   lpustat.dat", "",
                "1,009,624 KB total (1,004,248 KB free)");
            String manager = "/rest/unicollectmanagerservice/v3/ne";
            // Registers the NE with the manager first, then its CLI protocol over SSH with the
            // peer's user, password and port, so the collector can log in to the peer.
            CollectorServicesProgram.json(CollectorServicesProgram.put(manager + "/base",
                List.of(Map.of("uuid", "ne-kpi", "ip", "127.0.0.1", "groupId", "default"))));
            CollectorServicesProgram.json(CollectorServicesProgram.put(manager + "/protocol/ne-kpi", Map.of("cli",
                Map.of("type", "SSH", "username", SshDevicePeer.USER, "psKey", SshDevicePeer.PASSWORD,
                    "port", peer.getPort()))));
            try (CollectorAgent agent = CollectorAgent.start("collector/kpifile.conf", Collections.emptyMap())) {
                // The task message is handled by the agent's data receiver, so the test waits
                // until the source manager and its receiver exist before delivering it.
                CollectorServicesProgram.await(() -> FlumePluginIns.getInstance().getSourceManager() != null
                    && FlumePluginIns.getInstance().getSourceManager().getDataReceiver() != null,
                    "the agent did not start its receiver");
                TaskMessage message = new TaskMessage();
                message.setMessageType(TaskMessageType.KPIFILE_INSTANCE_DELIVERY);
                // The inputPluginParam value is itself a JSON string, hence the doubled escaping;
                // latestFileNum "2" sets how many of the newest files are fetched, and neKpiFile
                // is the metric group whose dataset receives them.
                message.setContent(("{\"instanceID\":\"kpi-1\",\"interval\":0,\"metricMap\":{\"neKpiFile\":[]},"
                    + "\"inputPluginParam\":\"{\\\"latestFileNum\\\":\\\"2\\\"}\",\"neInfos\":[{\"baseInfo\":"
                    + "{\"uuid\":\"ne-kpi\",\"ip\":\"127.0.0.1\"},\"protocols\":[{\"type\":\"SSH\"}],"
                    + "\"connectors\":{\"SSH\":\"127.0.0.1\"}}]}").getBytes(StandardCharsets.UTF_8));
                // The handler registered for KPIFILE_INSTANCE_DELIVERY is called directly on the
                // test thread, as the monitor would call it with an incoming message.
                MonitorHandlerManager.getInstance().getMessageHandler(message.getMessageType()).handleMessage(message);

                // Stored files are named as the NE uuid, an underscore and the remote file name,
                // e.g. ne-kpi_2024-01-01.10-30-00.dat.zip.
                Path dataset = work.resolve("datasets/ne_kpi_file");
                CollectorServicesProgram.await(() -> Files.isRegularFile(dataset.resolve(
                    "ne-kpi_2024-01-01.10-15-00.dat.zip")) && Files.isRegularFile(dataset.resolve(
                    "ne-kpi_2024-01-01.10-30-00.dat.zip")), "the newest KPI files did not reach the dataset");
                // Equal sizes show the whole zip was copied, not a truncated part of it.
                assertEquals(Files.size(kpi.resolve("2024-01-01.10-30-00.dat.zip")),
                    Files.size(dataset.resolve("ne-kpi_2024-01-01.10-30-00.dat.zip")));
                // The oldest of the three zips lies outside the latest two and must not be
                // fetched.
                assertFalse(Files.exists(dataset.resolve("ne-kpi_2024-01-01.10-00-00.dat.zip")));
            }
        } finally {
            restore("hfs.root", hfsRoot);
            restore("odae.dataset.dir", datasets);
        }
    }

    /**
     * A null earlier value means the property was unset; System.setProperty rejects a null value
     * with a NullPointerException, so the property is cleared instead.
     */
    private static void restore(String name, String value) {
        if (value == null) {
            System.clearProperty(name);
        } else {
            System.setProperty(name, value);
        }
    }
}
