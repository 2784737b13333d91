package com.huawei.nce.tncollect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.tncollect.output.HFSFileOutput;
import com.huawei.nce.tncollect.plugin.input.impl.BuildHttpRequestInputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpResponseDataEvent;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.ResponseEvent;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The transport network alarm collection over the NMS's REST API: the HTTP input
 * (BuildHttpRequestInputPlugin) builds each item's query and follows the answer's iterator page by
 * page, the HFS output (HFSFileOutput) writes the alarms of the task into a CSV and, once the
 * current and the history alarms are in, puts it zipped into the task's WDM_Alarm_Data folder in
 * HFS. The items run the way the network data ingestion task drives its plugins.
 */
class TnAlarmCollectTest {
    private static final String HFS_ROOT = "/opt/backup/hfs";

    private static final String SHARE_DIR = "/opt/oss/share/NCE/NetworkDataIngestionService/temp/";

    private final String hfsPath = "/tncollect-test-" + UUID.randomUUID();

    private final String taskId = "t-" + UUID.randomUUID();

    private final List<String> requestBodies = new ArrayList<>();

    @AfterEach
    void removeFiles() throws IOException {
        delete(Paths.get(HFS_ROOT + hfsPath));
        delete(Paths.get(SHARE_DIR + taskId));
    }

    private static void delete(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> walk = Files.walk(dir)) {
                for (Path path : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                    Files.delete(path);
                }
            }
        }
    }

    /**
     * The NMS's answer to an alarm query: the first page hands on an iterator, the page it names is
     * the last.
     */
    private RestfulResponse nms(HttpRequest request) {
        requestBodies.add(request.getName() + " " + request.getRequestBody());
        boolean history = request.getName().contains("history");
        boolean firstPage = request.getRequestBody().contains("\"iterator\":\"\"");
        String hits;
        if (history) {
            hits = "[{\"csn\":\"88\",\"alarmName\":\"MW_RDI\",\"alarmGroupId\":\"268374026\",\"severity\":\"2\","
                + "\"acked\":\"1\",\"cleared\":\"1\",\"occurUtc\":\"1714900000000\"}]";
        } else if (firstPage) {
            hits = "[{\"csn\":\"101\",\"alarmName\":\"MW_LOF\",\"alarmGroupId\":\"268374017\",\"severity\":\"1\","
                + "\"acked\":\"0\",\"cleared\":\"0\",\"occurUtc\":\"1714960000000\"},"
                + "{\"csn\":\"102\",\"alarmName\":\"NE_COMMU_BREAK\",\"alarmGroupId\":\"1\",\"severity\":\"1\"}]";
        } else {
            hits = "[{\"csn\":\"103\",\"alarmName\":\"MW_BER_SD\",\"alarmGroupId\":\"268374017\",\"severity\":\"3\","
                + "\"acked\":\"0\",\"cleared\":\"0\",\"occurUtc\":\"1714960100000\"}]";
        }
        String iterator = !history && firstPage ? "page-2" : "";
        RestfulResponse response = new RestfulResponse();
        response.setStatus(200);
        response.setResponseContent("{\"resCode\":1,\"resMsg\":\"\",\"iterator\":\"" + iterator + "\",\"hits\":" + hits + "}");
        return response;
    }

    /**
     * One item as the ingestion task runs it: start, query, hand each page to the output, follow
     * the input's next request while it asks to continue.
     */
    private ResponseEvent collect(BuildHttpRequestInputPlugin input, HFSFileOutput output, PluginContext context,
        String item) {
        context.setItemName(item);
        HttpRequest request = input.start(context);
        RestfulResponse response = nms(request);
        ResponseEvent event = input.postResponse(response);
        HttpResponseDataEvent dataEvent = new HttpResponseDataEvent();
        dataEvent.addResponse(request, response);
        output.process(context, dataEvent);
        dataEvent.clear();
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

    @Test
    void alarmsOfBothItemsAreZippedIntoTheTasksAlarmFolder() throws Exception {
        BuildHttpRequestInputPlugin input = new BuildHttpRequestInputPlugin();
        HFSFileOutput output = new HFSFileOutput();
        input.init();
        PluginContext context = new PluginContext("1", taskId, Collections.singletonList("ne-uuid-9"),
            Collections.emptyList());
        context.setHfsPath(hfsPath);

        ResponseEvent current = collect(input, output, context, "TN_CURRENT_ALARMS");
        ResponseEvent history = collect(input, output, context, "TN_HISTORY_ALARMS");

        assertTrue(current.isResult() && history.isResult());
        assertEquals(3, requestBodies.size(), requestBodies.toString());
        assertTrue(requestBodies.get(0).startsWith("/rest/fault/v1/current-alarms/query {"), requestBodies.get(0));
        assertTrue(requestBodies.get(1).contains("\"iterator\":\"page-2\""), requestBodies.get(1));
        assertTrue(requestBodies.get(2).startsWith("/rest/fault/v1/history-alarms/query {"), requestBodies.get(2));
        List<Path> zips;
        try (Stream<Path> files = Files.list(Paths.get(HFS_ROOT + hfsPath + "/" + taskId + "/WDM_Alarm_Data"))) {
            zips = files.collect(Collectors.toList());
        }
        assertEquals(1, zips.size(), zips.toString());
        String csv = unzip(zips.get(0));
        assertTrue(csv.contains(System.lineSeparator() + "101,") && csv.contains("MW_LOF"), csv);
        assertTrue(csv.contains("MW_BER_SD") && csv.contains("MW_RDI"), csv);
        // alarms outside the collected alarm groups are left out
        assertFalse(csv.contains("NE_COMMU_BREAK"), csv);
    }

    @Test
    void failedQueryEndsTheItemWithTheCollectError() {
        BuildHttpRequestInputPlugin input = new BuildHttpRequestInputPlugin();
        input.init();
        PluginContext context = new PluginContext("1", taskId, Collections.singletonList("ne-uuid-9"),
            Collections.emptyList());
        context.setHfsPath(hfsPath);
        context.setItemName("TN_CURRENT_ALARMS");
        input.start(context);
        RestfulResponse refused = new RestfulResponse();
        refused.setResponseContent("{\"resCode\":0,\"resMsg\":\"query refused\"}");

        ResponseEvent event = input.postResponse(refused);

        assertFalse(event.isResult() || event.isContinue());
        assertEquals("TNERRCODE_DATA_COLLECT_ERROR", event.getErrorCode());
        assertEquals("query refused", event.getErrorMsg());
    }

    @Test
    void unknownItemGivesAnEmptyRequest() {
        BuildHttpRequestInputPlugin input = new BuildHttpRequestInputPlugin();
        input.init();
        PluginContext context = new PluginContext("1", taskId, Collections.emptyList(), Collections.emptyList());
        context.setItemName("TN_UNKNOWN");

        HttpRequest request = input.start(context);

        assertEquals(null, request.getName());
        assertEquals("", request.getRequestBody());
    }

    private static String unzip(Path zip) throws IOException {
        StringBuilder text = new StringBuilder();
        try (InputStream in = Files.newInputStream(zip); ZipInputStream entries = new ZipInputStream(in)) {
            for (ZipEntry entry = entries.getNextEntry(); entry != null; entry = entries.getNextEntry()) {
                text.append(new String(entries.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }
}
