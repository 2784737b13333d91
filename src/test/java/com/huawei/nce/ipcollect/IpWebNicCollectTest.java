/*
 * Runs the IP web NIC input and output plugins end to end against in-memory fault and inventory
 * services. Class setup points nce.app.root at a temporary folder, writes a plugin jar holding
 * only a service entry that names the input class, and registers the input-to-output pair with
 * PluginMgr. Class teardown restores the property and deletes the folder. collect() drives one
 * item: start the input, answer each request through elementManager, give each response to the
 * output, and follow the next request while the event asks to continue. The tests then unzip what
 * the output wrote under /opt/backup/hfs, and one test runs a whole task through IngestionProgram
 * and reads back each item's status.
 */
package com.huawei.nce.ipcollect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.fault.standin.AlarmScrollService;
import com.huawei.nce.tools.networkdataingestionservice.IngestionProgram;
import com.huawei.nce.tools.networkdataingestionservice.ManagerPeer;
import com.huawei.nce.tools.networkdataingestionservice.TestPlugin;
import com.huawei.nce.tools.networkdataingestionservice.constant.GlobalConstant;
import com.huawei.nce.tools.networkdataingestionservice.plugin.PluginMgr;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.IBuildHttpRequestInputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.INCEXOutputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpResponseDataEvent;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.ResponseEvent;
import com.huawei.resource.standin.ResourceInstanceService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The IP web NIC collection (013 input BuildHttpRequestIpInputPlugin, 086 output HFSFileOutput) as
 * the network data ingestion service runs it: the plugin package's webnic jar (its input's service
 * entry; the classes and config files come from the program's class path) in &lt;app root&gt;/extendedlib,
 * registered with its input-to-output relation by the service's PluginMgr; each item then runs the
 * way NCETNSynDataTask drives it: start, query the element manager, hand each page to the output,
 * follow the input's next request while it asks to continue. The element manager's alarm and
 * inventory queries are answered by the fault and resource stand-ins from the records they hold.
 */
class IpWebNicCollectTest {
    /**
     * Used both as the service entry's text in the plugin jar and as the input key of the relation
     * registered with PluginMgr.
     */
    private static final String INPUT = "com.huawei.nce.ipcollect.plugin.input.impl.BuildHttpRequestIpInputPlugin";

    /**
     * The output side of the registered relation; collect() asserts that PluginMgr returns this
     * name for every item.
     */
    private static final String OUTPUT = "com.huawei.nce.ipcollect.plugin.output.HFSFileOutput";

    private static final ObjectMapper JSON = new ObjectMapper();

    private static String oldAppRoot;

    private static Path appRoot;

    /**
     * Random per test instance, so output folders from other runs or tests never mix with this
     * one's; removeFiles deletes them afterwards.
     */
    private final String hfsPath = "/ipwebnic-test-" + UUID.randomUUID();

    private final String taskId = "t-" + UUID.randomUUID();

    private final AlarmScrollService fault = new AlarmScrollService();

    private final ResourceInstanceService inventory = new ResourceInstanceService();

    @BeforeAll
    static void registerPluginPackage() throws Exception {
        // Kept so restoreAppRoot can put back the earlier value or clear the property.
        oldAppRoot = System.getProperty("nce.app.root");
        appRoot = Files.createTempDirectory("ipwebnic-approot");
        System.setProperty("nce.app.root", appRoot.toString());
        // Read after nce.app.root is set; the assertion stops the test before it writes a jar
        // outside the temporary root.
        Path pluginPath = Paths.get(GlobalConstant.PLUGIN_PATH);
        assertTrue(pluginPath.startsWith(appRoot), "plugin folder outside the test's app root: " + pluginPath);
        Files.createDirectories(pluginPath);
        // The jar holds only a META-INF/services entry whose content is the input class name; the
        // classes themselves are loaded from the test class path.
        try (OutputStream out = Files.newOutputStream(pluginPath.resolve("ip-webnic-plugin.jar"));
            JarOutputStream jar = new JarOutputStream(out)) {
            jar.putNextEntry(new JarEntry("META-INF/services/" + IBuildHttpRequestInputPlugin.class.getName()));
            jar.write(INPUT.getBytes(StandardCharsets.UTF_8));
            jar.closeEntry();
        }
        // Registers exactly one input-to-output pair, which collect() later looks up per item.
        PluginMgr.getInstance().loadPlugins(Collections.singletonMap(INPUT, OUTPUT));
    }

    @AfterAll
    static void restoreAppRoot() throws IOException {
        if (oldAppRoot == null) {
            System.clearProperty("nce.app.root");
        } else {
            System.setProperty("nce.app.root", oldAppRoot);
        }
        // Deleting the temporary root removes the plugin jar together with it.
        delete(appRoot);
    }

    @AfterEach
    void removeFiles() throws IOException {
        // Removes this test's output tree and the service's temp folder for the task id; delete()
        // does nothing when a folder is absent.
        delete(Paths.get("/opt/backup/hfs" + hfsPath));
        delete(Paths.get("/opt/oss/share/NCE/NetworkDataIngestionService/temp/" + taskId));
    }

    /**
     * The element manager: alarm scroll (POST) and inventory query (GET with condition, limit,
     * marker) of the stand-ins.
     */
    private RestfulResponse elementManager(HttpRequest request) throws Exception {
        // Splits at the first '?' only, so url[0] is the path and url[1], if present, is the whole
        // query string.
        String[] url = request.getName().split("\\?", 2);
        Object answer;
        if ("POST".equals(request.getMethod())) {
            // The scroll kind is the path without its prefix and suffix, for example
            // "/rest/fault/v1/history-alarms/scroll" gives "history-alarms", which matches what
            // the tests report alarms under.
            String kind = url[0].replace("/rest/fault/v1/", "").replace("/scroll", "");
            answer = fault.scroll(kind, JSON.readValue(request.getRequestBody(), Map.class));
        } else {
            Map<String, String> query = new HashMap<>();
            // Without a query string the loop gets an empty array and the query map stays empty,
            // so limit, marker and condition are passed as null.
            for (String param : url.length > 1 ? url[1].split("&") : new String[0]) {
                String[] pair = param.split("=", 2);
                query.put(pair[0], URLDecoder.decode(pair[1], "UTF-8"));
            }
            // The resource type is the last path segment, the same name the tests use with
            // inventory.create.
            answer = inventory.query(url[0].substring(url[0].lastIndexOf('/') + 1), query.get("limit"),
                query.get("marker"), null, query.get("condition"));
        }
        RestfulResponse response = new RestfulResponse();
        response.setStatus(200);
        response.setResponseContent(JSON.writeValueAsString(answer));
        return response;
    }

    /**
     * One item as NCETNSynDataTask runs it, with the plugins PluginMgr finds for it.
     */
    private ResponseEvent collect(String item) throws Exception {
        // Fails early if PluginMgr maps the item to a different output, before any request is
        // made.
        PluginMgr.WebNicPlugins plugins = PluginMgr.getInstance().getWebNicPlugins(item);
        assertEquals(OUTPUT, plugins.getOutputPluginName(), item);
        IBuildHttpRequestInputPlugin input = PluginMgr.getInstance()
            .getObject(plugins.getInputPluginName(), IBuildHttpRequestInputPlugin.class);
        INCEXOutputPlugin output = PluginMgr.getInstance().getObject(plugins.getOutputPluginName(),
            INCEXOutputPlugin.class);
        // init runs before start, matching the order the item is driven in.
        input.init();
        PluginContext context = new PluginContext("1", taskId, Collections.singletonList("ne-1"), null);
        context.setItemName(item);
        // The hfs path sets the folder under /opt/backup/hfs that the output writes into, and
        // removeFiles cleans it up.
        context.setHfsPath(hfsPath);
        HttpRequest request = input.start(context);
        RestfulResponse response = elementManager(request);
        ResponseEvent event = input.postResponse(response);
        // The first page goes to the output after postResponse has already decided whether to
        // continue; the loop below hands each later page to the output first.
        HttpResponseDataEvent dataEvent = new HttpResponseDataEvent();
        dataEvent.addResponse(request, response);
        output.process(context, dataEvent);
        // Cleared after each process call, so the output sees only the latest request-response
        // pair.
        dataEvent.clear();
        // Ends when postResponse returns an event that does not continue; that last event,
        // carrying the result or the error, is returned.
        while (event.isContinue()) {
            request = event.getNextHttpRequest();
            response = elementManager(request);
            dataEvent.addResponse(request, response);
            output.process(context, dataEvent);
            dataEvent.clear();
            event = input.postResponse(response);
        }
        return event;
    }

    @Test
    void alarmsAndInventoryAreZippedIntoTheTasksFolders() throws Exception {
        // Two alarms are stored under the kind that the IP_HISTORY_ALARMS request scrolls.
        fault.report("history-alarms", Arrays.asList(alarm("5001", "LINK_DOWN"), alarm("5002", "BGP_PEER_DOWN")));
        Map<String, Object> nes = new HashMap<>();
        nes.put("objList", Arrays.asList(object("ne-1", "PE-1", null), object("ne-2", "PE-2", null)));
        inventory.create("FixedNetworkElement", nes);
        Map<String, Object> cards = new HashMap<>();
        // b-1 and b-2 are boards with isDaughterCard "false", and c-1, named "1/0/0", is a sub
        // card with "true".
        cards.put("objList", Arrays.asList(object("b-1", "1/0", "false"), object("c-1", "1/0/0", "true"),
            object("b-2", "2/0", "false")));
        inventory.create("FixedNetworkCard", cards);

        // All four items share this test's task id and hfs path, so their files land in the same
        // task folder.
        for (String item : Arrays.asList("IP_HISTORY_ALARMS", "IP_INVENTORY_NE", "IP_INVENTORY_CARD",
            "IP_INVENTORY_BOARD")) {
            assertTrue(collect(item).isResult(), item);
        }

        // The output writes under /opt/backup/hfs, then the hfs path, then the task id.
        String result = "/opt/backup/hfs" + hfsPath + "/" + taskId;
        String alarms = unzip(result + "/Router_and_Switch_Device_Alarm_Data", "alarm-log-auto-1");
        assertTrue(alarms.contains("LINK_DOWN") && alarms.contains("BGP_PEER_DOWN"), alarms);
        String report = result + "/Router_and_Switch_NE_Report";
        String neReport = unzip(report, "NE-Report");
        assertTrue(neReport.contains("PE-1") && neReport.contains("PE-2"), neReport);
        // boards and sub cards are told apart by the items' conditions
        String boards = unzip(report, "Board-Report");
        // "1/0," with its trailing comma matches the board named 1/0 but not the sub card "1/0/0",
        // so the board report must hold both boards and leave out the sub card.
        assertTrue(boards.contains("1/0,") && boards.contains("2/0,") && !boards.contains("1/0/0"), boards);
        String subCards = unzip(report, "SubCard-Report");
        assertTrue(subCards.contains("1/0/0") && !subCards.contains("2/0,"), subCards);
    }

    @Test
    void alarmTextWithCommaAndQuotesKeepsItsColumn() throws Exception {
        fault.report("history-alarms", Arrays.asList(alarm("5003", "LINK_DOWN, port \"3\"")));

        assertTrue(collect("IP_HISTORY_ALARMS").isResult());

        String alarms = unzip("/opt/backup/hfs" + hfsPath + "/" + taskId + "/Router_and_Switch_Device_Alarm_Data",
            "alarm-log-auto-1");
        // The text LINK_DOWN, port "3" must appear quoted with its inner quotes doubled and
        // bounded by commas, so its own comma doesn't split it into a second column.
        assertTrue(alarms.contains(",\"LINK_DOWN, port \"\"3\"\"\","), alarms);
    }

    @Test
    void firstAlarmRunWithoutResponsesStillZipsAnAlarmFile() throws Exception {
        // The output is called directly with an empty event, with no input and no element manager
        // request.
        INCEXOutputPlugin output = PluginMgr.getInstance().getObject(OUTPUT, INCEXOutputPlugin.class);
        PluginContext context = new PluginContext("1", taskId, Collections.singletonList("ne-1"), null);
        context.setItemName("IP_HISTORY_ALARMS");
        context.setHfsPath(hfsPath);

        output.process(context, new HttpResponseDataEvent());

        // unzip itself asserts that exactly one alarm-log file exists, which is all this test
        // checks.
        unzip("/opt/backup/hfs" + hfsPath + "/" + taskId + "/Router_and_Switch_Device_Alarm_Data", "alarm-log-auto-1");
    }

    @Test
    void refusedAlarmQueryEndsTheItemWithTheCollectError() throws Exception {
        IBuildHttpRequestInputPlugin input = PluginMgr.getInstance().getObject(INPUT,
            IBuildHttpRequestInputPlugin.class);
        input.init();
        PluginContext context = new PluginContext("1", taskId, Collections.singletonList("ne-1"), null);
        context.setItemName("IP_HISTORY_ALARMS");
        // The input's first alarm request is a scroll on history-alarms.
        assertEquals("/rest/fault/v1/history-alarms/scroll", input.start(context).getName());
        RestfulResponse refused = new RestfulResponse();
        // No status is set; the refusal is carried by resCode 0 and resMsg in the body.
        refused.setResponseContent("{\"resCode\":0,\"resMsg\":\"query refused\",\"hits\":[]}");

        ResponseEvent event = input.postResponse(refused);

        // A refused query gives neither a result nor a continuation, and its resMsg becomes the
        // error message.
        assertFalse(event.isResult() || event.isContinue());
        assertEquals("query refused", event.getErrorMsg());
    }

    /**
     * A task of IP_INVENTORY_NE and an item that no plugin serves, over the manager's NE, run by the
     * ingestion program: its status query answers the first finished with the success code, the
     * other failed with its own code (512).
     */
    @Test
    void taskStatusQueryAnswersEachItemsEnd() throws Exception {
        IngestionProgram program = IngestionProgram.get();
        // Copied into a HashMap so entries can be added and replaced below.
        Map<String, String> files = new HashMap<>(TestPlugin.files("1.0.0"));
        // A distinct plugin id lets this package load next to the base test plugin.
        files.put("package.json", files.get("package.json").replace(TestPlugin.PLUGIN_ID, "com.test.ipwebnic"));
        // Both items use the same definition, differing only in name; IP_NO_PLUGIN has no
        // registered plugin.
        String item = "{\"name\":\"%s\",\"description\":\"ip\",\"dataSourceType\":\"NCEXSYNDATA\","
            + "\"scene\":\"INSPECT_COLLECT\",\"groups\":[\"IP_WEBNIC\"]}";
        files.put("collect_item/items.json", "{\"groups\":[{\"name\":\"IP_ROOT\",\"description\":\"root\","
            + "\"subNodes\":[{\"name\":\"IP_WEBNIC\",\"description\":\"ip\"}]}],\"collectItems\":["
            + String.format(item, "IP_INVENTORY_NE") + "," + String.format(item, "IP_NO_PLUGIN") + "]}");
        // Each item runs once per NE resource in the template.
        String once = "{\"type\":\"ONCE\",\"name\":\"%s\",\"description\":\"ip\",\"resource\":\"NE\"}";
        files.put("template/test.json", "{\"name\":\"IP_WEBNIC_TEMPLATE\",\"description\":\"ip\",\"scene\":"
            + "\"INSPECT_COLLECT\",\"group\":\"IP_WEBNIC_GROUP\",\"items\":[{\"type\":\"GROUP\",\"name\":\"IP_WEBNIC\","
            + "\"description\":\"ip\",\"items\":[" + String.format(once, "IP_INVENTORY_NE") + ","
            + String.format(once, "IP_NO_PLUGIN") + "]}]}");
        files.put("i18n/en_US/collect.properties", "IP_INVENTORY_NE=ne\nIP_NO_PLUGIN=none\n");
        files.put("i18n/zh_CN/collect.properties", "IP_INVENTORY_NE=ne\nIP_NO_PLUGIN=none\n");
        // The nanoTime suffix gives the package a new file name on every run.
        assertTrue(TestPlugin.load(TestPlugin.zip(files, "ip_webnic_" + System.nanoTime())).getStatus());
        String template = program.jdbc().queryForObject(
            "SELECT uuid FROM ndi_collect_template WHERE name = 'IP_WEBNIC_TEMPLATE'", String.class);
        // Polls every 500 ms until the manager's NE appears in ndi_ne_base, and fails once 60
        // seconds pass without it.
        for (long deadline = System.currentTimeMillis() + 60_000; program.jdbc().queryForObject(
            "SELECT COUNT(*) FROM ndi_ne_base WHERE uuid = ?", Integer.class, ManagerPeer.NE_UUID) == 0;
            Thread.sleep(500)) {
            assertTrue(System.currentTimeMillis() < deadline, "the manager's NE was not synchronized");
        }
        // Creates the task from the template over that single NE and keeps the returned task id.
        String task = IngestionProgram.json(program.call("POST", "/networkdataingestionservice/v1/task/scene/"
            + "INSPECT_COLLECT/create", "{\"name\":\"ip-webnic-" + System.nanoTime() + "\",\"templateId\":\""
            + template + "\",\"neUuids\":[\"" + ManagerPeer.NE_UUID + "\"],\"collectDuration\":3600000}"))
            .path("taskId").asText();
        program.call("POST", "/networkdataingestionservice/v1/task/start-running?uuid=" + task
            + "&taskName=ip&isContinue=false&isFailed=false", null);
        String states = "";
        // The regex matches once FINISHED or FAILED appears at least twice, meaning both items
        // have ended; otherwise the loop stops after 60 seconds and the final assertion reports
        // the states reached.
        for (long deadline = System.currentTimeMillis() + 60_000; !states.matches("(.*(FINISHED|FAILED)){2}.*")
            && System.currentTimeMillis() < deadline; Thread.sleep(200)) {
            // Scheduled work is run by hand on each pass so the task keeps moving.
            program.runSchedules();
            // Rebuilt on each pass, so only the latest status of each item is kept.
            states = "";
            for (JsonNode state : IngestionProgram.json(program.call("GET", "/networkdataingestionservice/v1/task/"
                + "getCollectionNeInfoByUuid?neUuid=" + ManagerPeer.NE_UUID + "&taskId=" + task + "&dataSource=CUSTOM",
                null)).path("collectItemStatus")) {
                states += state.path("itemName").asText() + " " + state.path("status").asText() + " "
                    + state.path("errorCode").asText() + " " + state.path("errorMsg").asText() + "; ";
            }
        }
        // Cleanup runs before the final assertion, so a mismatched status still leaves no files
        // behind.
        delete(Paths.get("/opt/backup/hfs" + FileUpDownLoader.getHfsPath("INSPECT_COLLECT"), task));
        delete(Paths.get("/opt/oss/share/NCE/NetworkDataIngestionService/temp/" + task));
        // The failed item has error code 512 and an empty error message, which leaves two spaces
        // before its semicolon.
        assertEquals("IP_INVENTORY_NE FINISHED 200 uni.collect.service.success; IP_NO_PLUGIN FAILED 512 ; ", states);
    }

    /**
     * Builds one alarm record with its csn, name and a fixed severity of "2".
     */
    private static Map<String, Object> alarm(String csn, String name) {
        Map<String, Object> alarm = new HashMap<>();
        alarm.put("csn", csn);
        alarm.put("alarmName", name);
        alarm.put("severity", "2");
        return alarm;
    }

    /**
     * isDaughterCard is left out for NEs and set as the string "true" or "false" for cards.
     */
    private static Map<String, Object> object(String resId, String name, String daughterCard) {
        Map<String, Object> object = new HashMap<>();
        object.put("resId", resId);
        object.put("name", name);
        if (daughterCard != null) {
            object.put("isDaughterCard", daughterCard);
        }
        return object;
    }

    /**
     * Lists only direct children of dir whose names contain namePart, asserts there is exactly
     * one, and returns the UTF-8 text of all its entries joined in order.
     */
    private static String unzip(String dir, String namePart) throws IOException {
        List<Path> zips;
        try (Stream<Path> files = Files.list(Paths.get(dir))) {
            zips = files.filter(file -> file.getFileName().toString().contains(namePart)).collect(Collectors.toList());
        }
        assertEquals(1, zips.size(), dir + ": " + zips);
        StringBuilder text = new StringBuilder();
        try (InputStream in = Files.newInputStream(zips.get(0)); ZipInputStream entries = new ZipInputStream(in)) {
            for (ZipEntry entry = entries.getNextEntry(); entry != null; entry = entries.getNextEntry()) {
                // readAllBytes reads the current zip entry to its end, so each pass of the loop
                // appends one whole entry.
                text.append(new String(entries.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }

    /**
     * Children are deleted before their parents because the walk is sorted in reverse, and a
     * missing folder is skipped.
     */
    private static void delete(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> walk = Files.walk(dir)) {
                for (Path path : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                    Files.delete(path);
                }
            }
        }
    }
}
