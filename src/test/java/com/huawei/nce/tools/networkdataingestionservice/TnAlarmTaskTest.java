package com.huawei.nce.tools.networkdataingestionservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tncollect.plugin.input.HttpRequestMgr;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateResult;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The transport domain's alarm collection as a collection task of the ingestion service: on a
 * deployment of the transport domain (setting WEBNIC_T_DOMAIN), a plugin package of domain T whose
 * webnic jar holds the transport collection plugins (input 097, output 096) and whose items
 * TN_CURRENT_ALARMS and TN_HISTORY_ALARMS are collected by NCEXSYNDATA is loaded by the service's
 * own loader; a task of its template, started, is dispatched by the period scan to the NCE sync
 * task, which queries the alarms of the fault service (its stand-in) and hands them to the output,
 * which zips them into the task's WDM_Alarm_Data folder in HFS; at the task's end the packaging puts
 * that folder's zips into the task's download (its result folder in HFS).
 */
class TnAlarmTaskTest {
    private static final String INPUT = "com.huawei.nce.tncollect.plugin.input.impl.BuildHttpRequestInputPlugin";

    private static final String OUTPUT = "com.huawei.nce.tncollect.output.HFSFileOutput";

    private static IngestionProgram program;

    @BeforeAll
    static void transportDeployment() throws Exception {
        System.setProperty("WEBNIC_T_DOMAIN", "true");
        program = IngestionProgram.get();
    }

    @Test
    @Timeout(120)
    void alarmTaskZipsTheCollectedAlarmsIntoTheTasksFolder() throws Exception {
        UpdateResult loaded = TestPlugin.load(pluginPackage());
        assertTrue(loaded.getStatus(), loaded.getErrorCode() + " " + loaded.getErrorMsg());
        program.call("POST", "/rest/fault/v1/current-alarms", "[{\"csn\":\"401\",\"alarmName\":\"MW_LOF\","
            + "\"alarmGroupId\":\"268374017\",\"severity\":\"1\",\"acked\":\"0\",\"cleared\":\"0\"},"
            + "{\"csn\":\"402\",\"alarmName\":\"NE_COMMU_BREAK\",\"alarmGroupId\":\"1\",\"severity\":\"1\"}]");
        program.call("POST", "/rest/fault/v1/history-alarms", "[{\"csn\":\"388\",\"alarmName\":\"MW_RDI\","
            + "\"alarmGroupId\":\"268374026\",\"severity\":\"2\",\"acked\":\"1\",\"cleared\":\"1\"}]");
        CollectionTaskTest.waitForSyncedNe();
        String template = IngestionProgram.json(program.call("GET",
            "/networkdataingestionservice/v1/collect/template/scene/FAULT_COLLECT/type/SYSTEM", null))
            .findValue("collectTemplateInfoList").get(0).path("uuid").asText();
        HttpResponse<String> created = program.call("POST", "/networkdataingestionservice/v1/task/scene/FAULT_COLLECT/create",
            "{\"name\":\"tn-alarms-" + System.nanoTime() + "\",\"templateId\":\"" + template + "\",\"neUuids\":[\""
                + ManagerPeer.NE_UUID + "\"],\"collectDuration\":3600000}");
        JsonNode task = IngestionProgram.json(created);
        assertTrue(task.path("status").asBoolean(), created.body());
        String taskId = task.path("taskId").asText();
        assertTrue(IngestionProgram.json(program.call("POST", "/networkdataingestionservice/v1/task/start-running?uuid="
            + taskId + "&taskName=tn&isContinue=false&isFailed=false", null)).path("status").asBoolean());

        Path folder = Paths.get(HFSUtil.getHFSRoot() + FileUpDownLoader.getHfsPath("FAULT_COLLECT"), taskId,
            "result");
        List<Path> zips = List.of();
        // the passes of the service's timers: the scan dispatches, the monitor ends the task, then
        // appends its results, then packs them
        for (long deadline = System.currentTimeMillis() + 60_000; zips.isEmpty()
            && System.currentTimeMillis() < deadline; Thread.sleep(200)) {
            program.runSchedules();
            if (Files.isDirectory(folder)) {
                try (Stream<Path> files = Files.list(folder)) {
                    zips = files.filter(file -> file.toString().endsWith(".zip")).collect(Collectors.toList());
                }
            }
        }
        assertEquals(1, zips.size(), "no download in " + folder);
        // the download holds the alarm zip of the task's WDM_Alarm_Data folder
        String csv = unzip(zips.get(0));
        assertTrue(csv.contains("MW_LOF") && csv.contains("MW_RDI"), csv);
        assertFalse(csv.contains("NE_COMMU_BREAK"), csv);
        try (Stream<Path> files = Files.walk(folder.getParent())) {
            files.sorted(java.util.Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
        }
    }

    /**
     * The package: package.json of domain T, the two alarm items (NCEXSYNDATA) in one group, a
     * template of both, texts, and plugin/webnic with the jar of the transport collection (its
     * classes and collect item files, its input's service entry) and the input-to-output relation.
     */
    private static Path pluginPackage() throws Exception {
        Path zip = Files.createTempDirectory("tn-plugin").resolve("tn_alarm_plugin.zip");
        Path classes = Paths.get(HttpRequestMgr.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path resources = Paths.get(TnAlarmTaskTest.class.getClassLoader()
            .getResource("config/tncollect/AlarmRequestBody.json").toURI()).getParent().getParent().getParent();
        java.io.ByteArrayOutputStream jar = new java.io.ByteArrayOutputStream();
        try (ZipOutputStream entries = new ZipOutputStream(jar)) {
            put(entries, "META-INF/services/com.huawei.ncetools.netdata.ndipluginsdk.http.api.IBuildHttpRequestInputPlugin",
                INPUT.getBytes(StandardCharsets.UTF_8));
            for (Path base : new Path[] {classes, resources}) {
                Path dir = base.resolve(base == classes ? "com/huawei/nce/tncollect" : "config/tncollect");
                try (Stream<Path> walk = Files.walk(dir)) {
                    for (Path file : walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                        put(entries, base.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file));
                    }
                }
            }
        }
        String item = "{\"name\":\"%s\",\"description\":\"alarms\",\"dataSourceType\":\"NCEXSYNDATA\","
            + "\"scene\":\"FAULT_COLLECT\",\"groups\":[\"TN_ALARM\"],\"param\":[]}";
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            put(out, "package.json", ("{\"id\":\"com.test.tncollect\",\"version\":\"1.0.0\",\"domain_en\":\"T\","
                + "\"domain_zh\":\"T\",\"scene_en\":\"fault\",\"scene_zh\":\"fault\",\"name_en\":\"TN alarms\","
                + "\"name_zh\":\"TN alarms\",\"desc_en\":\"alarms\",\"desc_zh\":\"alarms\",\"resource\":{\"memory\":0.5,"
                + "\"disk\":10},\"dependency\":{\"platform\":\"V100R020C10\"}}").getBytes(StandardCharsets.UTF_8));
            put(out, "collect_item/items.json", ("{\"groups\":[{\"name\":\"TN_ROOT\",\"description\":\"root\","
                + "\"subNodes\":[{\"name\":\"TN_ALARM\",\"description\":\"alarms\"}]}],\"collectItems\":["
                + String.format(item, "TN_CURRENT_ALARMS") + "," + String.format(item, "TN_HISTORY_ALARMS") + "]}")
                .getBytes(StandardCharsets.UTF_8));
            put(out, "template/alarms.json", ("{\"name\":\"TN_ALARM_TEMPLATE\",\"description\":\"alarms\","
                + "\"scene\":\"FAULT_COLLECT\",\"group\":\"TN_GROUP\",\"items\":[{\"type\":\"GROUP\",\"name\":\"TN_ALARM\","
                + "\"description\":\"alarms\",\"items\":[{\"type\":\"ONCE\",\"name\":\"TN_CURRENT_ALARMS\","
                + "\"description\":\"current\",\"resource\":\"NE\"},{\"type\":\"ONCE\",\"name\":\"TN_HISTORY_ALARMS\","
                + "\"description\":\"history\",\"resource\":\"NE\"}]}]}").getBytes(StandardCharsets.UTF_8));
            for (String lang : new String[] {"en_US", "zh_CN"}) {
                put(out, "i18n/" + lang + "/collect.properties",
                    "TN_CURRENT_ALARMS=current\nTN_HISTORY_ALARMS=history\n".getBytes(StandardCharsets.UTF_8));
            }
            put(out, "plugin/webnic/pipeline-plugin-tncollect.jar", jar.toByteArray());
            put(out, "plugin/webnic/pipeline.json", ("{\"" + INPUT + "\":\"" + OUTPUT + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        return zip;
    }

    private static void put(ZipOutputStream out, String name, byte[] content) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        out.write(content);
        out.closeEntry();
    }

    /**
     * The text of the zip's alarm files (.csv), also those of the zips it holds
     */
    private static String unzip(Path zip) throws IOException {
        try (InputStream in = Files.newInputStream(zip)) {
            return unzip(in);
        }
    }

    private static String unzip(InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        ZipInputStream entries = new ZipInputStream(in);
        for (ZipEntry entry = entries.getNextEntry(); entry != null; entry = entries.getNextEntry()) {
            byte[] content = entries.readAllBytes();
            if (entry.getName().endsWith(".zip")) {
                text.append(unzip(new java.io.ByteArrayInputStream(content)));
            } else if (entry.getName().endsWith(".csv") && !entry.getName().contains("/")) {
                text.append(new String(content, StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }
}
