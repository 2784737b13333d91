/*
 * Starts an in-process REST host for the whole class from the Spring beans of two scanned
 * packages. It seeds the host through POSTs with NEs, events, current alarms and history alarms.
 * It then drives the web NIC plugin the way the ingestion task does: start, send, postResponse,
 * repeating while the event asks to continue. send records each request's URL and body in sent,
 * which the first test checks for the order of stages and the paging iterator. unzipped reads the
 * single zip the plugin leaves in the task's folder under hfs.root and keys its entries by file
 * name.
 */
package com.huawei.nce.tnfault;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.tnfault.impl.WebNicTnFaultPluginImpl;
import com.huawei.nce.tools.networkdataingestionservice.util.RestfulUtil;
import com.huawei.nce.tools.tncommoncbb.TnCollectHarness;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.ResponseEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;

/**
 * The NMS alarm item of the transport fault collection (web NIC input, NeAlarmsAndEventsScript) as
 * the network data ingestion task runs it (NCETNSynDataTask: start, send each request over the
 * program's REST client, hand the answer to postResponse, follow the next request while it asks to
 * continue), against the program's own REST host: the task's NEs from the resource service, then
 * the events, current alarms, history alarms and alarm logs of those NEs page by page from the
 * fault service; the stages' CSV files end up zipped in the task's HFS folder.
 */
class WebNicTnNeAlarmCollectTest {
    /**
     * System properties this class changes. OLD keeps their earlier values at the same index for
     * stopRestHost.
     */
    private static final String[] SETTINGS = {"nce.rest.port", "hfs.root"};

    private static final String[] OLD = new String[SETTINGS.length];

    /**
     * Static, so both tests share it. They write to nmsfault/w1 and nmstrail/w2, which keeps each
     * folder at the single zip that unzipped requires.
     */
    @TempDir
    static Path hfsRoot;

    private static AnnotationConfigApplicationContext context;

    private static RestServer rest;

    /**
     * Belongs to the test instance, so it holds only the requests of the running test.
     */
    private final List<String> sent = new ArrayList<>();

    @BeforeAll
    static void startRestHost() throws Exception {
        for (int i = 0; i < SETTINGS.length; i++) {
            // Read before anything below changes them.
            OLD[i] = System.getProperty(SETTINGS[i]);
        }
        context = new AnnotationConfigApplicationContext();
        // Beans are named by fully qualified class name, so classes with the same simple name in
        // the two scanned packages do not clash.
        context.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        context.scan("com.huawei.fault.standin", "com.huawei.resource.standin");
        context.refresh();
        rest = new RestServer(context);
        // Port 0 lets the server take a free port. It is published as nce.rest.port before the
        // seeding posts, whose URLs are bare paths.
        rest.start("127.0.0.1", 0);
        System.setProperty("nce.rest.port", String.valueOf(rest.getPort()));
        System.setProperty("hfs.root", hfsRoot.toString());
        // Two NEs, of which the tasks ask only for ne-uuid-9.
        post("/rest/resource/v3/instances/objects/FixedNetworkElement",
            "{\"objList\":[{\"resId\":\"ne-uuid-9\",\"name\":\"OSN8800-1\"},{\"resId\":\"ne-uuid-10\",\"name\":\"x\"}]}");
        post("/rest/fault/v1/events", "[{\"csn\":\"5\",\"meDn\":\"ne-uuid-9\",\"alarmName\":\"BD_STATUS\"}]");
        // 201 alarms of the NE (two pages of 200) and one of an NE outside the task
        StringBuilder alarms = new StringBuilder("[{\"csn\":\"1\",\"meDn\":\"ne-uuid-10\",\"alarmName\":\"OTHER_NE\"}");
        // csn runs from 100 to 300. With the other NE's alarm first, the list holds 202 entries.
        for (int i = 0; i < 201; i++) {
            alarms.append(",{\"csn\":\"").append(100 + i).append("\",\"meDn\":\"ne-uuid-9\",\"alarmName\":\"R_LOS\"}");
        }
        post("/rest/fault/v1/current-alarms", alarms.append(']').toString());
        post("/rest/fault/v1/history-alarms",
            "[{\"csn\":\"88\",\"meDn\":\"ne-uuid-9\",\"alarmName\":\"OTU_LOF\",\"severity\":\"2\"}]");
    }

    @AfterAll
    static void stopRestHost() throws Exception {
        // The server stops before its bean context closes, and the properties come back last.
        rest.stop();
        context.close();
        for (int i = 0; i < SETTINGS.length; i++) {
            TnCollectHarness.restore(SETTINGS[i], OLD[i]);
        }
    }

    /**
     * Seeds the REST host directly; these calls are not recorded in sent.
     */
    private static RestfulResponse post(String url, String body) {
        RestfulParametes parameters = new RestfulParametes();
        parameters.setRawData(body);
        return RestfulUtil.getResponse(url, parameters, new RestfulOptions(), "POST");
    }

    private RestfulResponse send(HttpRequest request) {
        // Stored as URL, a space, then body; the first test cuts the URL at the first space.
        sent.add(request.getName() + " " + request.getRequestBody());
        RestfulParametes parameters = new RestfulParametes();
        parameters.setParamMap(request.getParamMap());
        parameters.setHeaderMap(request.getHeaderMap());
        parameters.setRawData(request.getRequestBody());
        // Parameters, headers, body and method are passed on as the plugin built them.
        return RestfulUtil.getResponse(request.getName(), parameters, new RestfulOptions(), request.getMethod());
    }

    @Test
    void neAlarmItemZipsTheEventsAndAlarmsOfTheTaskNes() throws Exception {
        WebNicTnFaultPluginImpl plugin = new WebNicTnFaultPluginImpl();
        PluginContext task = new PluginContext("1", "w1", Arrays.asList("ne-uuid-9"), new ArrayList<>());
        task.setItemName("WDM_NE_ALARM");
        task.setHfsPath("/nmsfault");

        ResponseEvent event = plugin.postResponse(send(plugin.start(task)));
        // Follows the plugin's next request until the event no longer asks to continue, as the
        // ingestion task does.
        while (event.isContinue()) {
            event = plugin.postResponse(send(event.getNextHttpRequest()));
        }

        // If the item did not succeed, its error message becomes the failure text.
        assertTrue(event.isResult(), event.getErrorMsg());
        List<String> urls = sent.stream().map(s -> s.substring(0, s.indexOf(' '))).collect(Collectors.toList());
        // current-alarms appears twice because the 201 matching alarms need two pages. Each other
        // stage fits in one request.
        assertEquals(Arrays.asList("/rest/resource/v3/instances/objects/FixedNetworkElement/actions/query",
            "/rest/fault/v1/events/scroll", "/rest/fault/v1/current-alarms/scroll",
            "/rest/fault/v1/current-alarms/scroll", "/rest/fault/v1/history-alarms/scroll",
            "/rest/fault/v1/alarm-logs/scroll"), urls);
        // the second page of current alarms is asked for with the iterator of the first
        assertTrue(sent.get(3).contains("\"iterator\":\"200\""), sent.get(3));
        // The zip sits in the task folder: the hfsPath nmsfault followed by the task id w1.
        Map<String, String> files = unzipped(hfsRoot.resolve("nmsfault/w1"));
        // All 201 alarms of ne-uuid-9 are kept, and the other NE's alarm is left out.
        assertEquals(201, count(files.get("current-alarms.csv"), "R_LOS"), files.keySet().toString());
        assertFalse(files.get("current-alarms.csv").contains("OTHER_NE"));
        assertTrue(files.get("events.csv").contains("BD_STATUS"));
        assertTrue(files.get("history-alarms.csv").contains("\"OTU_LOF\""), files.get("history-alarms.csv"));
    }

    @Test
    void trailItemZipsTheTrailsWhoseNeIsNotInTheInventory() throws Exception {
        // The trail's ends name NE=77, which is not among the seeded NEs.
        post("/rest/resource/v3/instances/objects/OTNTrail", "{\"resId\":\"wdm-test-och77\",\"trailId\":\"7001\","
            + "\"nativeId\":\"OCHTRAIL=7001\",\"name\":\"OCH-77\",\"refAEndLTPNativeIdList\":\"NE=77,FR=1,S=3,PP=|1\","
            + "\"refZEndLTPNativeIdList\":\"NE=77,FR=1,S=3,PP=|2\"}");
        WebNicTnFaultPluginImpl plugin = new WebNicTnFaultPluginImpl();
        // The task selects trail wdm-7001 through taskRes. The expected CSV row starts with the
        // seeded trailId 7001.
        PluginContext task = new PluginContext("1", "w2", "{\"taskRes\":{\"trailids\":[\"wdm-7001\"]}}",
            Arrays.asList("ne-uuid-9"), new ArrayList<>());
        task.setItemName("WDM_NMS_TRAIL");
        task.setHfsPath("/nmstrail");

        ResponseEvent event = plugin.postResponse(send(plugin.start(task)));
        while (event.isContinue()) {
            event = plugin.postResponse(send(event.getNextHttpRequest()));
        }

        assertTrue(event.isResult(), event.getErrorMsg());
        Map<String, String> files = unzipped(hfsRoot.resolve("nmstrail/w2"));
        // String.valueOf turns an absent entry into the text null. The assertion then fails with
        // the file map in its message instead of throwing a NullPointerException.
        assertTrue(String.valueOf(files.get("WDM_NMS_TRAIL_TRAIL.csv")).contains("7001,OCHTRAIL=7001,OCH-77"),
            files.toString());
    }

    /**
     * split with limit -1 keeps trailing empty parts, so n matches give n+1 parts. For example,
     * aXbX split on X gives a, b and an empty string, so the count is 2. part is read as a regex.
     */
    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    /**
     * Maps each entry's file name, without its folders, to its UTF-8 text. The TreeMap keeps the
     * names sorted, and when two entries share a name the later one is kept.
     */
    private static Map<String, String> unzipped(Path dir) throws IOException {
        Map<String, String> files = new TreeMap<>();
        List<Path> zips;
        try (Stream<Path> list = Files.list(dir)) {
            zips = list.filter(p -> p.toString().endsWith(".zip")).collect(Collectors.toList());
        }
        // The folder must hold exactly one zip.
        assertEquals(1, zips.size(), zips.toString());
        try (InputStream in = Files.newInputStream(zips.get(0)); ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // transferTo reads only the current entry, up to its end.
                zip.transferTo(bytes);
                String name = entry.getName();
                files.put(name.substring(name.lastIndexOf('/') + 1), bytes.toString(StandardCharsets.UTF_8));
            }
        }
        return files;
    }
}
