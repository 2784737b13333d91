/*
 * Builds a plugin package zip in memory, loads it into a running network data ingestion program
 * and drives a full collection over REST. The steps must run in order. First the package is
 * loaded, since the template row comes from it. Next the program waits until the manager's NE has
 * been copied into ndi_ne_base, because the task names that NE. Then the inventory and element
 * manager endpoints are seeded, and a task is created and started. The periodic scan is then
 * triggered by hand, and the test waits for one zip per item and for every item to report
 * finished. The task and its result folder are removed in a finally block.
 */
package com.huawei.nce.tninspect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.IBuildHttpRequestInputPlugin;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tnfault.impl.WebNicTnFaultPluginImpl;
import com.huawei.nce.tninspect.impl.UniCollectTnNmsPluginImpl;
import com.huawei.nce.tninspect.output.NmsFileOutput;
import com.huawei.nce.tools.networkdataingestionservice.IngestionProgram;
import com.huawei.nce.tools.networkdataingestionservice.ManagerPeer;
import com.huawei.nce.tools.networkdataingestionservice.TestPlugin;
import com.huawei.nce.tools.networkdataingestionservice.task.monitoring.PeriodicScanTask;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The WDM NMS items of the transport plugin package (WDM_NMS_TRAIL by WebNicTnFaultPluginImpl, the
 * configuration and performance collections by UniCollectTnNmsPluginImpl, output NmsFileOutput) as the
 * network data ingestion service runs them: the package (webnic jar, its input-to-output relation,
 * collect items of data source NCEXSYNDATA, a template) loaded by the service's loader, a collection
 * task of the manager's NE created and started over REST (user 1); its NCE synchronisation task
 * walks the task's trail over CarriedOn in the inventory and has the element manager export the NE's
 * configuration script and the history performance of its board; each item's files are zipped into
 * the task's result folder in HFS.
 */
class WdmNmsCollectTest {
    /**
     * One mapper shared by call for parsing every REST response.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * Drives items.json, the template items and the i18n keys, and its size is the expected count
     * of zips and of finished items.
     */
    private static final List<String> ITEMS = Arrays.asList("WDM_NMS_TRAIL", "WDM_NMS_CONFIGURATION_COLLECT",
        "WDM_NMS_PERFORMANCE_COLLECT");

    /**
     * Replaces the test plugin id in package.json and is matched against the template's source
     * column when the template uuid is looked up.
     */
    private static final String PACKAGE_ID = "com.test.wdmnms";

    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private static IngestionProgram program;

    @BeforeAll
    static void loadPackageAndTellTheServers() throws Exception {
        // the deployment manages the transport (T) domain besides the IP domain
        System.setProperty("WEBNIC_T_DOMAIN", "true");
        program = IngestionProgram.get();
        // Fails the whole class if the loader does not report a successful load of the built zip.
        assertTrue(TestPlugin.load(wdmPackage()).getStatus(), "package not loaded");
        // the service copies the manager's NEs at its start
        long deadline = System.currentTimeMillis() + 60_000;
        // Polls every 500 ms until the NE row appears; the deadline assertion fails the setup
        // after 60 s without it.
        while (program.jdbc().queryForObject("SELECT COUNT(*) FROM ndi_ne_base WHERE uuid = ?", Integer.class,
            ManagerPeer.NE_UUID) == 0) {
            assertTrue(System.currentTimeMillis() < deadline, "the manager's NE was not synchronized");
            Thread.sleep(500);
        }
        // the inventory: the NE (physical id 0-9), its board in slot 1-3, an OCh trail carried on an OMS
        // trail carried on an OTS trail
        call("POST", "/resource/v3/instances/objects/FixedNetworkElement", "{\"resId\":\"" + ManagerPeer.NE_UUID
            + "\",\"nativeId\":\"NE=9\",\"Qx.strPhyNeId\":\"0-9\",\"Qx.physicalId\":9,\"productName\":\"OptiX OSN 8800\"}");
        // Board in frame 1, slot 3 of NE=9; the trail endpoints reference this board, and the
        // expected text later shows it as fr='1' and slotId='3'.
        call("POST", "/resource/v3/instances/objects/FixedNetworkCard", "{\"nativeId\":\"NE=9,FR=1,S=3\","
            + "\"slotNativeId\":\"NE=9,FR=1,S=3\",\"neNativeId\":\"NE=9\",\"cardType\":41}");
        // Posts all three trails in one objList so that each CarriedOn reference points at a trail
        // created in the same call.
        call("POST", "/resource/v3/instances/objects/OTNTrail", "{\"objList\":[" + trail("och", "1001", "oms")
            + "," + trail("oms", "2001", "ots") + "," + trail("ots", "3001", null) + "]}");
        // the element manager: the NE's script, the board's history performance
        call("PUT", "/emlpubservice/v1/collect/scripts/9", "[\":cfg-set-nename:\\\"WDM-9\\\";\"]");
        // One history performance record; the performance zip must contain exactly this line after
        // trimming.
        call("PUT", "/emlperfservice/v1/collect/hisdata/9/65539", "[\"NE=9,FR=1,S=3,PORT=1,INPUT_POWER,-3.2\"]");
    }

    @AfterAll
    static void restoreDomain() {
        // Removes the domain flag set at the start of loadPackageAndTellTheServers.
        System.clearProperty("WEBNIC_T_DOMAIN");
    }

    /**
     * Builds one trail object. For example, trail("och", "1001", "oms") yields resId wdm-test-och,
     * nativeId OCHTRAIL=1001, name OCH-9, endpoints PP=|1 and PP=|2, CarriedOn ["wdm-test-oms"]
     * and refPWorkServerNativeIdList holding "OMSTRAIL=2001", because 1001 + 1000 = 2001. With a
     * null carriedOn (the ots trail) both carried fields are left out.
     */
    private static String trail(String id, String trailId, String carriedOn) {
        // Locale.ROOT keeps the upper-casing independent of the default locale, so "och" always
        // becomes "OCH".
        String layer = id.toUpperCase(java.util.Locale.ROOT);
        return "{\"resId\":\"wdm-test-" + id + "\",\"trailId\":\"" + trailId + "\",\"nativeId\":\"" + layer + "TRAIL="
            + trailId + "\",\"name\":\"" + layer + "-9\",\"refAEndLTPNativeIdList\":\"NE=9,FR=1,S=3,PP=|1\","
            + "\"refZEndLTPNativeIdList\":\"NE=9,FR=1,S=3,PP=|2\"" + (carriedOn == null ? "" : ",\"CarriedOn\":"
            + "[\"wdm-test-" + carriedOn + "\"],\"refPWorkServerNativeIdList\":\"[\\\"" + carriedOn.toUpperCase(
                java.util.Locale.ROOT) + "TRAIL=" + (Integer.parseInt(trailId) + 1000) + "\\\"]\"") + "}";
    }

    @Test
    @Timeout(300) // the exports are polled after 10 s each
    void taskZipsTheTrailsAndTheElementManagersExports() throws Exception {
        // This row exists only after the package load, because its template/test.json defines
        // WDM_NMS_TEMPLATE.
        String template = program.jdbc().queryForObject(
            "SELECT uuid FROM ndi_collect_template WHERE name = 'WDM_NMS_TEMPLATE' AND source = ?", String.class,
            PACKAGE_ID);
        // The nanoTime suffix keeps task names unique across runs; collectDuration 3600000 ms is
        // one hour.
        JsonNode created = call("POST", "/networkdataingestionservice/v1/task/scene/INSPECT_COLLECT/create",
            "{\"name\":\"wdm-nms-" + System.nanoTime() + "\",\"templateId\":\"" + template + "\",\"neUuids\":[\""
                + ManagerPeer.NE_UUID + "\"],\"collectDuration\":3600000,\"taskResources\":[{\"trailids\":"
                + "[\"wdm-1001\"]}]}");
        String taskId = created.path("taskId").asText();
        // The folder where the task's per-item zips are written, resolved to an absolute path so
        // that it can be listed and later deleted.
        Path results = Paths.get(HFSUtil.getAbsolutePath(FileUpDownLoader.getHfsPath("INSPECT_COLLECT") + "/" + taskId));
        // The finally block removes the task and its files even when an assertion fails.
        try {
            assertTrue(call("POST", "/networkdataingestionservice/v1/task/start-running?uuid=" + taskId
                + "&taskName=x&isContinue=false&isFailed=false", null).path("status").asBoolean());
            // the service's period scan (its timer runs it once a minute) dispatches the running task's items
            long deadline = System.currentTimeMillis() + 30_000;
            // Polls every 100 ms for up to 30 s until the started task's row reads RUNNING, so
            // that the scan below finds it.
            while (!"RUNNING".equals(program.jdbc().queryForObject("SELECT status FROM ndi_collect_task WHERE uuid = ?",
                String.class, taskId))) {
                assertTrue(System.currentTimeMillis() < deadline, "the task did not run");
                Thread.sleep(100);
            }
            // Runs one scan directly so the test does not wait up to a minute for the timer.
            new PeriodicScanTask().run();
            Map<String, String> zips = awaitZips(results);

            // Zip keys are file names cut at their last underscore, so this is the trail item's
            // zip.
            String trails = zips.get("WDM_NMS_TRAIL");
            // Each of the three seeded trails must appear as a row built from its trailId,
            // nativeId and name.
            assertTrue(trails.contains("1001,OCHTRAIL=1001,OCH-9") && trails.contains("2001,OMSTRAIL=2001,OMS-9")
                && trails.contains("3001,OTSTRAIL=3001,OTS-9"), trails);
            // The OCh trail's row names the OMS trail it is carried on, that trail's layer, and a
            // trailing 1.
            assertTrue(trails.contains("OCHTRAIL=1001,OMSTRAIL=2001,OMS,1"), trails);
            // The endpoint PP=|1 on NE=9, FR=1, S=3 must be rendered with the NE's physical id 0-9
            // seeded in setup.
            assertTrue(trails.contains("strPhyNeId='0-9'; fr='1'; slotId='3'; pp='1'"), trails);
            assertEquals(":cfg-set-nename:\"WDM-9\";", zips.get("NMSConfigurationScripts").trim());
            assertEquals("NE=9,FR=1,S=3,PORT=1,INPUT_POWER,-3.2", zips.get("NMSPerformanceScript").trim());
            // the task's status query answers each item finished, with the success code
            Map<String, String> states = itemStates(taskId);
            // Counts items whose value matches the success string exactly, so any other status,
            // code or message lowers the count.
            assertEquals(ITEMS.size(), Collections.frequency(states.values(),
                "FINISHED 200 uni.collect.service.success"), states.toString());
        } finally {
            // call asserts 200, so a failed delete also fails the test here.
            call("DELETE", "/networkdataingestionservice/v1/task/" + taskId, null);
            delete(results);
        }
    }

    /**
     * Status, error code and message of each item of the task on the manager's NE, as the task's status
     * query (getCollectionNeInfoByUuid) answers them once no item waits or runs
     */
    private static Map<String, String> itemStates(String taskId) throws Exception {
        // Polls every 200 ms for up to 30 s. If the deadline passes, the last snapshot is returned
        // anyway and the caller's count assertion reports it.
        long deadline = System.currentTimeMillis() + 30_000;
        Map<String, String> states = new LinkedHashMap<>();
        // Keeps polling while nothing has been read or any value starts with WAITING or RUNNING;
        // for example "{WDM_NMS_TRAIL=RUNNING 0 x}" matches ".*=(WAITING|RUNNING) .*".
        while ((states.isEmpty() || states.toString().matches(".*=(WAITING|RUNNING) .*"))
            && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
            // Cleared on each pass so the map holds only the latest answer.
            states.clear();
            for (JsonNode item : call("GET", "/networkdataingestionservice/v1/task/getCollectionNeInfoByUuid?neUuid="
                + ManagerPeer.NE_UUID + "&taskId=" + taskId + "&dataSource=CUSTOM", null).path("collectItemStatus")) {
                // The value joins status, errorCode and errorMsg with spaces, for example
                // "FINISHED 200 uni.collect.service.success".
                states.put(item.path("itemName").asText(), item.path("status").asText() + " "
                    + item.path("errorCode").asText() + " " + item.path("errorMsg").asText());
            }
        }
        return states;
    }

    /**
     * The text of each item's zip (by its name up to the time stamp), once all three are written
     */
    private static Map<String, String> awaitZips(Path results) throws Exception {
        // Allows 240 s, within the test's 300 s timeout, for the exports that are polled after 10
        // s each.
        long deadline = System.currentTimeMillis() + 240_000;
        Map<String, String> zips = new LinkedHashMap<>();
        while (zips.size() < ITEMS.size() && System.currentTimeMillis() < deadline) {
            Thread.sleep(500);
            // Rebuilt from the folder listing on each pass, so a zip still being written is read
            // again on the next pass.
            zips.clear();
            if (Files.isDirectory(results)) {
                try (Stream<Path> files = Files.list(results)) {
                    for (Path zip : files.filter(f -> f.toString().endsWith(".zip")).collect(Collectors.toList())) {
                        String name = zip.getFileName().toString();
                        // Cuts only at the last underscore, so "WDM_NMS_TRAIL_<stamp>.zip" gives
                        // the key "WDM_NMS_TRAIL" with its own underscores kept.
                        zips.put(name.substring(0, name.lastIndexOf('_')), unzip(zip));
                    }
                }
            }
        }
        // Fails with the keys found if fewer than three zips appeared before the deadline.
        assertEquals(ITEMS.size(), zips.size(), "zips of the items: " + zips.keySet());
        return zips;
    }

    /**
     * The package: the items, their template, and the webnic jar whose input plugins serve them
     */
    private static Path wdmPackage() throws IOException {
        // Insertion order is kept so the zip entries are written in the order they are added.
        Map<String, byte[]> files = new LinkedHashMap<>();
        // Starts from the test plugin's version 1.0.0 package.json, swapping its id for PACKAGE_ID
        // and its domain "IP" for "T".
        files.put("package.json", TestPlugin.files("1.0.0").get("package.json").replace(TestPlugin.PLUGIN_ID,
            PACKAGE_ID).replace("\"IP\"", "\"T\"").getBytes(StandardCharsets.UTF_8));
        StringBuilder items = new StringBuilder();
        StringBuilder templateItems = new StringBuilder();
        for (String item : ITEMS) {
            // A comma is added before every item but the first, so the JSON arrays stay valid.
            items.append(items.length() == 0 ? "" : ",").append("{\"name\":\"").append(item)
                .append("\",\"description\":\"nms\",\"dataSourceType\":\"NCEXSYNDATA\",\"scene\":\"INSPECT_COLLECT\","
                    + "\"groups\":[\"WDM_NMS\"]}");
            templateItems.append(templateItems.length() == 0 ? "" : ",").append("{\"type\":\"ONCE\",\"name\":\"")
                .append(item).append("\",\"description\":\"nms\",\"resource\":\"NE\"}");
        }
        files.put("collect_item/items.json", ("{\"groups\":[{\"name\":\"WDM_ROOT\",\"description\":\"root\","
            + "\"subNodes\":[{\"name\":\"WDM_NMS\",\"description\":\"nms\"}]}],\"collectItems\":[" + items + "]}")
            .getBytes(StandardCharsets.UTF_8));
        files.put("template/test.json", ("{\"name\":\"WDM_NMS_TEMPLATE\",\"description\":\"nms\",\"scene\":"
            + "\"INSPECT_COLLECT\",\"group\":\"WDM_NMS_GROUP\",\"items\":[{\"type\":\"GROUP\",\"name\":\"WDM_NMS\","
            + "\"description\":\"nms\",\"items\":[" + templateItems + "]}]}").getBytes(StandardCharsets.UTF_8));
        for (String language : new String[] {"en_US", "zh_CN"}) {
            // Joining with "=nms\n" and appending one more "=nms\n" gives a line "ITEM=nms" for
            // each item.
            files.put("i18n/" + language + "/collect.properties", String.join("=nms\n", ITEMS).concat("=nms\n")
                .getBytes(StandardCharsets.UTF_8));
        }
        // Maps each input plugin class to NmsFileOutput, the relation of input to output.
        files.put("plugin/webnic/pipeline.json", ("{\"" + WebNicTnFaultPluginImpl.class.getName() + "\":\""
            + NmsFileOutput.class.getName() + "\",\"" + UniCollectTnNmsPluginImpl.class.getName() + "\":\""
            + NmsFileOutput.class.getName() + "\"}").getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream jar = new ByteArrayOutputStream();
        try (JarOutputStream entries = new JarOutputStream(jar)) {
            // A ServiceLoader provider file for IBuildHttpRequestInputPlugin that lists both input
            // classes, one per line.
            entries.putNextEntry(new JarEntry("META-INF/services/" + IBuildHttpRequestInputPlugin.class.getName()));
            entries.write((WebNicTnFaultPluginImpl.class.getName() + "\n" + UniCollectTnNmsPluginImpl.class.getName())
                .getBytes(StandardCharsets.UTF_8));
            entries.closeEntry();
        }
        files.put("plugin/webnic/wdm-nms.jar", jar.toByteArray());
        // The zip goes into a fresh temp folder so that its name cannot collide with earlier runs.
        Path zip = Files.createTempDirectory("wdm-nms").resolve("wdm_nms_plugin.zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                out.putNextEntry(new ZipEntry(file.getKey()));
                out.write(file.getValue());
                out.closeEntry();
            }
        }
        return zip;
    }

    /**
     * A call of the program's REST host (path below /rest) as user 1, answered 200
     */
    private static JsonNode call(String method, String path, String body) throws Exception {
        // Every call targets the program's own port under /rest and carries user 1 and a token
        // header.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + program.port() + "/rest" + path))
            .header("Content-Type", "application/json").header("user-id", "1").header("X-Auth-Token", "test-token")
            .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
            .build();
        HttpResponse<String> response = CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
        // Any status other than 200 fails the test and shows the method, path and body.
        assertEquals(200, response.statusCode(), method + " " + path + ": " + response.body());
        // An empty body becomes an empty object, so callers' path() lookups give missing nodes
        // instead of a parse error.
        return response.body().isEmpty() ? JSON.createObjectNode() : JSON.readTree(response.body());
    }

    /**
     * Concatenates the text of all entries, dropping any U+FEFF byte order marks so that
     * comparisons see plain text.
     */
    private static String unzip(Path zip) throws IOException {
        StringBuilder text = new StringBuilder();
        try (InputStream in = Files.newInputStream(zip); ZipInputStream entries = new ZipInputStream(in)) {
            for (ZipEntry entry = entries.getNextEntry(); entry != null; entry = entries.getNextEntry()) {
                text.append(new String(entries.readAllBytes(), StandardCharsets.UTF_8).replace("\uFEFF", ""));
            }
        }
        return text.toString();
    }

    private static void delete(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> walk = Files.walk(dir)) {
                // Reverse order deletes files before the folders that hold them, as Files.delete
                // refuses a non-empty folder.
                for (Path path : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                    Files.delete(path);
                }
            }
        }
    }
}
