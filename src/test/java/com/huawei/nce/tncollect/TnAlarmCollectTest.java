/*
 * Sets up once per class. It points nce.app.root at a temp folder and builds the plugin jar there
 * from the compiled classes and config resources. It registers the jar while a context class
 * loader that hides those same classes and resources is in place, so PluginMgr has to load them
 * from the jar. Each test then takes the plugins, drives them through collect or page against the
 * fake nms answer, and reads the zipped CSV back from under HFS_ROOT. requestBodies keeps every
 * request nms sees, in order, for the paging checks. Each test's HFS and share folders are deleted
 * after it, and the app root after all tests.
 */
package com.huawei.nce.tncollect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.tools.networkdataingestionservice.constant.GlobalConstant;
import com.huawei.nce.tools.networkdataingestionservice.plugin.PluginMgr;
import com.huawei.nce.tncollect.plugin.input.HttpRequestMgr;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.IBuildHttpRequestInputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.INCEXOutputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpResponseDataEvent;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.ResponseEvent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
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
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The transport network alarm collection over the NMS's REST API, as the network data ingestion
 * service runs it: the plugin package's webnic jar (input BuildHttpRequestInputPlugin, output
 * HFSFileOutput, their collect item files) in &lt;app root&gt;/extendedlib, registered with its
 * input-to-output relation by the service's PluginMgr, which loads the jar apart from the
 * service's class path and finds the plugins of an item; the items then run the way the
 * service's NCE synchronisation task (NCETNSynDataTask) drives one input and one output for all
 * items of a plugin: start, query, hand each page to the output, follow the input's next request
 * while it asks to continue. The HFS output writes the alarms into a CSV and, once the current
 * and the history alarms are in, puts it zipped into the task's WDM_Alarm_Data folder in HFS.
 */
class TnAlarmCollectTest {
    /**
     * Also the text of the jar's service entry and the key of the input-to-output map given to
     * loadPlugins.
     */
    private static final String INPUT = "com.huawei.nce.tncollect.plugin.input.impl.BuildHttpRequestInputPlugin";

    private static final String OUTPUT = "com.huawei.nce.tncollect.output.HFSFileOutput";

    private static final String HFS_ROOT = "/opt/backup/hfs";

    /**
     * Must end with a slash, because removeFiles appends the task id directly.
     */
    private static final String SHARE_DIR = "/opt/oss/share/NCE/NetworkDataIngestionService/temp/";

    /**
     * Value of nce.app.root before this class ran, or null if it was unset; restoreAppRoot puts it
     * back.
     */
    private static String oldAppRoot;

    private static Path appRoot;

    /**
     * A new test instance is made for each test method, so each test gets its own random HFS path
     * and task id and their files never collide.
     */
    private final String hfsPath = "/tncollect-test-" + UUID.randomUUID();

    private final String taskId = "t-" + UUID.randomUUID();

    /**
     * nms adds "name body" for each request in call order.
     */
    private final List<String> requestBodies = new ArrayList<>();

    private IBuildHttpRequestInputPlugin input;

    private INCEXOutputPlugin output;

    /**
     * Installs the webnic jar of the plugin package where the service's update step copies it and
     * registers it as that step does.
     */
    @BeforeAll
    static void registerPluginPackage() throws Exception {
        oldAppRoot = System.getProperty("nce.app.root");
        appRoot = Files.createTempDirectory("tncollect-approot");
        System.setProperty("nce.app.root", appRoot.toString());
        // PLUGIN_PATH must resolve under the new app root; if it was fixed before the property was
        // set, the assertion fails before anything is written.
        Path pluginPath = Paths.get(GlobalConstant.PLUGIN_PATH);
        assertTrue(pluginPath.startsWith(appRoot), "plugin folder outside the test's app root: " + pluginPath);
        Files.createDirectories(pluginPath);
        jar(pluginPath.resolve("pipeline-plugin-tncollect.jar"));
        // While loadPlugins runs, the context loader hides the plugin classes and item files, and
        // finally restores the old loader even if loading throws.
        ClassLoader service = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(new ServiceClassLoader(service));
        try {
            // One entry: the input plugin paired with its output.
            PluginMgr.getInstance().loadPlugins(Collections.singletonMap(INPUT, OUTPUT));
        } finally {
            Thread.currentThread().setContextClassLoader(service);
        }
    }

    @AfterAll
    static void restoreAppRoot() throws IOException {
        // Cleared when it was unset, since setProperty rejects a null value.
        if (oldAppRoot == null) {
            System.clearProperty("nce.app.root");
        } else {
            System.setProperty("nce.app.root", oldAppRoot);
        }
        delete(appRoot);
    }

    /**
     * The plugins of the alarm items, one input and one output for both, as the task takes them.
     */
    @BeforeEach
    void takePlugins() throws Exception {
        // Both alarm items must share one output: the plugins come from the current-alarm item,
        // and the history item is checked for the same output name.
        PluginMgr.WebNicPlugins plugins = PluginMgr.getInstance().getWebNicPlugins("TN_CURRENT_ALARMS");
        assertNotNull(plugins, "no plugin registered for TN_CURRENT_ALARMS");
        assertEquals(OUTPUT, PluginMgr.getInstance().getWebNicPlugins("TN_HISTORY_ALARMS").getOutputPluginName());
        input = PluginMgr.getInstance().getObject(plugins.getInputPluginName(), IBuildHttpRequestInputPlugin.class);
        output = PluginMgr.getInstance().getObject(plugins.getOutputPluginName(), INCEXOutputPlugin.class);
        input.init();
    }

    @AfterEach
    void removeFiles() throws IOException {
        // Both folders are deleted whether or not the test made them; delete skips paths that do
        // not exist.
        delete(Paths.get(HFS_ROOT + hfsPath));
        delete(Paths.get(SHARE_DIR + taskId));
    }

    /**
     * The NMS's answer to an alarm query: the first page hands on an iterator, the page it names is
     * the last.
     */
    private RestfulResponse nms(HttpRequest request) {
        requestBodies.add(request.getName() + " " + request.getRequestBody());
        // A request counts as history if its name contains "history", and as a first page if its
        // body has an empty iterator; the first current-alarm query therefore gets hits 101 and
        // 102.
        boolean history = request.getName().contains("history");
        boolean firstPage = request.getRequestBody().contains("\"iterator\":\"\"");
        String hits;
        if (history) {
            hits = "[{\"csn\":\"88\",\"alarmName\":\"MW_RDI\",\"alarmGroupId\":\"268374026\",\"severity\":\"2\","
                + "\"acked\":\"1\",\"cleared\":\"1\",\"occurUtc\":\"1714900000000\"}]";
        } else if (firstPage) {
            // NE_COMMU_BREAK has alarm group 1, which the main test expects the output to leave
            // out.
            hits = "[{\"csn\":\"101\",\"alarmName\":\"MW_LOF\",\"alarmGroupId\":\"268374017\",\"severity\":\"1\","
                + "\"acked\":\"0\",\"cleared\":\"0\",\"occurUtc\":\"1714960000000\"},"
                + "{\"csn\":\"102\",\"alarmName\":\"NE_COMMU_BREAK\",\"alarmGroupId\":\"1\",\"severity\":\"1\"}]";
        } else {
            hits = "[{\"csn\":\"103\",\"alarmName\":\"MW_BER_SD\",\"alarmGroupId\":\"268374017\",\"severity\":\"3\","
                + "\"acked\":\"0\",\"cleared\":\"0\",\"occurUtc\":\"1714960100000\"}]";
        }
        // Only the first current-alarm page returns "page-2"; all other answers end the paging, so
        // current alarms take two requests and history takes one, three in all.
        String iterator = !history && firstPage ? "page-2" : "";
        RestfulResponse response = new RestfulResponse();
        response.setStatus(200);
        // resCode 1 is the success form; failedQueryEndsTheItemWithTheCollectError sends resCode
        // 0.
        response.setResponseContent("{\"resCode\":1,\"resMsg\":\"\",\"iterator\":\"" + iterator + "\",\"hits\":" + hits + "}");
        return response;
    }

    /**
     * One item as the ingestion task runs it.
     */
    private ResponseEvent collect(PluginContext context, String item) {
        // The item must be set before start, which builds the request for it.
        context.setItemName(item);
        HttpRequest request = input.start(context);
        RestfulResponse response = nms(request);
        // The first page goes to postResponse before it reaches the output; clearing after each
        // process keeps one page per dataEvent.
        ResponseEvent event = input.postResponse(response);
        HttpResponseDataEvent dataEvent = new HttpResponseDataEvent();
        dataEvent.addResponse(request, response);
        output.process(context, dataEvent);
        dataEvent.clear();
        // For each further page: send the next request, hand that page to the output, then ask
        // postResponse whether to go on. With the fake NMS, current alarms loop once and history
        // alarms not at all.
        while (event.isContinue()) {
            request = event.getNextHttpRequest();
            response = nms(request);
            dataEvent.addResponse(request, response);
            output.process(context, dataEvent);
            dataEvent.clear();
            event = input.postResponse(response);
        }
        return event;
    }

    private PluginContext context() {
        // Uses this instance's random task id; setHfsPath puts the output under HFS_ROOT +
        // hfsPath, where the tests look for it.
        PluginContext context = new PluginContext("1", taskId, Collections.singletonList("ne-uuid-9"),
            Collections.emptyList());
        context.setHfsPath(hfsPath);
        return context;
    }

    @Test
    void alarmsOfBothItemsAreZippedIntoTheTasksAlarmFolder() throws Exception {
        PluginContext context = context();

        ResponseEvent current = collect(context, "TN_CURRENT_ALARMS");
        ResponseEvent history = collect(context, "TN_HISTORY_ALARMS");

        // Both items must finish with a result, not with an error or a pending continue.
        assertTrue(current.isResult() && history.isResult());
        // Two current-alarm pages and one history page, as nms sets them up.
        assertEquals(3, requestBodies.size(), requestBodies.toString());
        assertTrue(requestBodies.get(0).startsWith("/rest/fault/v1/current-alarms/scroll {"), requestBodies.get(0));
        assertTrue(requestBodies.get(1).contains("\"iterator\":\"page-2\""), requestBodies.get(1));
        assertTrue(requestBodies.get(2).startsWith("/rest/fault/v1/history-alarms/scroll {"), requestBodies.get(2));
        List<Path> zips;
        // Exactly one file is expected in the folder after both items ran.
        try (Stream<Path> files = Files.list(Paths.get(HFS_ROOT + hfsPath + "/" + taskId + "/WDM_Alarm_Data"))) {
            zips = files.collect(Collectors.toList());
        }
        assertEquals(1, zips.size(), zips.toString());
        String csv = unzip(zips.get(0));
        // The line separator before "101," ties the csn to the start of a data row.
        assertTrue(csv.contains(System.lineSeparator() + "101,") && csv.contains("MW_LOF"), csv);
        assertTrue(csv.contains("MW_BER_SD") && csv.contains("MW_RDI"), csv);
        // alarms outside the collected alarm groups are left out
        assertFalse(csv.contains("NE_COMMU_BREAK"), csv);
    }

    /**
     * One alarm page of an item handed to the output, as the task hands it on.
     */
    private void page(PluginContext context, String item, String body) {
        // start builds a request only to pair it with the response; postResponse is not called, so
        // no paging follows.
        context.setItemName(item);
        RestfulResponse response = new RestfulResponse();
        response.setStatus(200);
        response.setResponseContent(body);
        HttpResponseDataEvent dataEvent = new HttpResponseDataEvent();
        dataEvent.addResponse(input.start(context), response);
        output.process(context, dataEvent);
    }

    @Test
    void alarmTextAndArrivalTimeKeepTheirColumns() throws Exception {
        PluginContext context = context();

        // The additional information holds quotes and a comma, so its CSV field is quoted with
        // inner quotes doubled: port "3", slot 1 becomes "port ""3"", slot 1", followed by the
        // arrival time and the merge group.
        page(context, "TN_CURRENT_ALARMS", "{\"resCode\":1,\"iterator\":\"\",\"hits\":[{\"csn\":\"7\","
            + "\"alarmGroupId\":\"268374017\",\"additionalInformation\":\"port \\\"3\\\", slot 1\","
            + "\"arriveUtc\":\"1714960000123\",\"mergeGroupId\":\"m-7\"}]}");
        // An empty history page is still handed over so that both items have arrived.
        page(context, "TN_HISTORY_ALARMS", "{\"resCode\":1,\"iterator\":\"\",\"hits\":[]}");

        List<Path> zips;
        try (Stream<Path> files = Files.list(Paths.get(HFS_ROOT + hfsPath + "/" + taskId + "/WDM_Alarm_Data"))) {
            // Only .zip files are counted, so other files in the folder do not affect the count.
            zips = files.filter(file -> file.toString().endsWith(".zip")).collect(Collectors.toList());
        }
        assertEquals(1, zips.size(), zips.toString());
        String csv = unzip(zips.get(0));
        assertTrue(csv.contains(",\"port \"\"3\"\", slot 1\",1714960000123,m-7,"), csv);
    }

    @Test
    void alarmPageWithoutHitsEndsTheCollect() {
        PluginContext context = context();

        // Both pages have no "hits" at all; the test checks only that the alarm folder is created.
        page(context, "TN_CURRENT_ALARMS", "{\"resCode\":1,\"iterator\":\"\"}");
        page(context, "TN_HISTORY_ALARMS", "{\"resCode\":1,\"iterator\":\"\"}");

        assertTrue(Files.isDirectory(Paths.get(HFS_ROOT + hfsPath + "/" + taskId + "/WDM_Alarm_Data")));
    }

    @Test
    void failedQueryEndsTheItemWithTheCollectError() {
        PluginContext context = context();
        context.setItemName("TN_CURRENT_ALARMS");
        input.start(context);
        RestfulResponse refused = new RestfulResponse();
        // No status is set; resCode 0 alone has to mark the query as failed.
        refused.setResponseContent("{\"resCode\":0,\"resMsg\":\"query refused\"}");

        ResponseEvent event = input.postResponse(refused);

        // Neither a result nor a continue: the item stops with an error.
        assertFalse(event.isResult() || event.isContinue());
        assertEquals("TNERRCODE_DATA_COLLECT_ERROR", event.getErrorCode());
        assertEquals("query refused", event.getErrorMsg());
    }

    @Test
    void unknownItemGivesAnEmptyRequest() {
        PluginContext context = context();
        context.setItemName("TN_UNKNOWN");

        // An unknown item yields a request with a null name and an empty body instead of an
        // exception.
        HttpRequest request = input.start(context);

        assertEquals(null, request.getName());
        assertEquals("", request.getRequestBody());
    }

    /**
     * The webnic jar: the classes of the transport collection plugin (095, 096, 097), its collect
     * item files (config/tncollect) and its input's service entry.
     */
    private static void jar(Path jar) throws Exception {
        // Location the plugin's classes were loaded from; it must be a folder for add to walk it.
        Path classes = Paths.get(HttpRequestMgr.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        URL alarmBody = TnAlarmCollectTest.class.getClassLoader().getResource("config/tncollect/AlarmRequestBody.json");
        // Three getParent calls climb from root/config/tncollect/AlarmRequestBody.json back to
        // root.
        Path resources = Paths.get(alarmBody.toURI()).getParent().getParent().getParent();
        try (OutputStream out = Files.newOutputStream(jar); JarOutputStream entries = new JarOutputStream(out)) {
            // A service file named after the input interface and holding the input class name, so
            // ServiceLoader over the jar finds the input plugin.
            entries.putNextEntry(new JarEntry("META-INF/services/" + IBuildHttpRequestInputPlugin.class.getName()));
            entries.write(INPUT.getBytes(StandardCharsets.UTF_8));
            entries.closeEntry();
            add(entries, classes, classes.resolve("com/huawei/nce/tncollect"));
            add(entries, resources, resources.resolve("config/tncollect"));
        }
    }

    private static void add(JarOutputStream entries, Path base, Path dir) throws IOException {
        try (Stream<Path> walk = Files.walk(dir)) {
            // Only regular files get entries, and sorting keeps the entry order the same on every
            // run.
            for (Path file : walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                // Names are relative to base with slashes, as jar names require:
                // base/config/tncollect/x.json becomes config/tncollect/x.json.
                entries.putNextEntry(new JarEntry(base.relativize(file).toString().replace('\\', '/')));
                Files.copy(file, entries);
                entries.closeEntry();
            }
        }
    }

    /**
     * The service's class path, which holds no plugin of a package: the transport collection's
     * classes and files come from the plugin jar alone.
     */
    private static final class ServiceClassLoader extends ClassLoader {
        ServiceClassLoader(ClassLoader parent) {
            super(parent);
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            // Every class under this package is hidden here, so it can only be loaded from the
            // plugin jar; other classes go to the parent as usual.
            if (name.startsWith("com.huawei.nce.tncollect.")) {
                throw new ClassNotFoundException(name);
            }
            return super.loadClass(name, resolve);
        }

        @Override
        public URL getResource(String name) {
            // A null result hides the item files, so they too must be read from the jar.
            return name.startsWith("config/tncollect/") ? null : super.getResource(name);
        }
    }

    private static void delete(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> walk = Files.walk(dir)) {
                // Reverse order puts each child before its folder, so every folder is already
                // empty when it is deleted.
                for (Path path : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                    Files.delete(path);
                }
            }
        }
    }

    private static String unzip(Path zip) throws IOException {
        StringBuilder text = new StringBuilder();
        try (InputStream in = Files.newInputStream(zip); ZipInputStream entries = new ZipInputStream(in)) {
            for (ZipEntry entry = entries.getNextEntry(); entry != null; entry = entries.getNextEntry()) {
                // The text of every entry is appended, so with a single entry the result is the
                // CSV itself.
                text.append(new String(entries.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }
}
