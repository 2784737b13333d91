/*
 * Runs TaskProcessor over task files that point at generated dat files on the job file system,
 * then reads what it sends to the in-memory broker topic. prepareTask writes one dat file holding
 * a single record of value 100 at FILE_TIME. It also writes a JSON task asking for chassis 1, slot
 * 3, module 5, object 7, indicator 12 in a window around that time. call takes an iterator of JSON
 * arrays of task paths. Each test uses its own device id and consumer group, so the shared topic
 * and folders keep their results apart.
 */
package com.huawei.nce.analyzer.kpi.stat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.cloudsop.mq.inmemory.Broker;
import com.huawei.cloudsop.mq.inmemory.MemoryRecord;
import com.huawei.nce.analyzer.kpi.stat.dattransform.BasicEvent;
import com.huawei.nce.analyzer.kpi.stat.dattransform.KpiFileParser;
import com.huawei.nce.analyzer.kpi.stat.exception.ParseException;
import com.huawei.nce.analyzer.odae.TestPlatform;
import com.huawei.sqm.odae.plugin.comm.Utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TaskProcessorTest {
    /**
     * prepareTask puts the dat files in the p1 partition below this dataset folder.
     */
    private static final String KPI_FILES = "/srv/bigdata/datasets/_DEFAULT/unicollector_topic_kpi_kpifile/time_15m";

    /**
     * The topic the processor's statistics are read back from.
     */
    private static final String TOPIC = "topic_data_res_nehealth_kpi_stat";

    /**
     * 2020-05-26 20:11:00 GMT, the time in the dat file name and of its record.
     */
    private static final long FILE_TIME = 1590523860000L;

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * JUnit gives each test a fresh folder here; only the truncated-header test uses it.
     */
    @TempDir
    Path dir;

    /**
     * Set before any TaskProcessor is built, so the status files are looked for under
     * /srv/bigdata/status on the job file system.
     */
    @BeforeAll
    static void keepStatusOnJobFileSystem() {
        System.setProperty("odae.plugin.status.dir", "/srv/bigdata/status");
    }

    @Test
    void computesKpiStatisticFromDeviceDatFile() throws Exception {
        String task = prepareTask("10001");

        // The name "kpistat-test" becomes the status subfolder, which holds one status file per
        // device id, as the last assertion shows.
        new TaskProcessor(TestPlatform.hadoopConf(), new HashMap<>(), "kpistat-test")
            .call(Collections.singletonList(Utils.toJson(new String[] {task})).iterator());

        // The group name is the test's own choice; read keeps only the messages whose deviceId
        // ends it.
        List<JsonNode> sent = read("kpistat-test-10001");
        assertEquals(1, sent.size());
        JsonNode stat = sent.get(0);
        assertEquals("10001", stat.get("deviceId").asText());
        assertEquals("12", stat.get("indicatorId").asText());
        assertEquals("7", stat.get("objectId").asText());
        assertEquals(FILE_TIME, stat.get("devTime").asLong());
        // 900000 ms is the 15 minutes of the time_15m dataset, and 100.0 is the value written into
        // the single record.
        assertEquals(900000, stat.get("period").asInt());
        assertEquals(100.0, stat.get("indicatorValue").asDouble());
        // A CSV named from the device id and the file's time is expected beside the dat file in
        // p1.
        assertTrue(Files.exists(TestPlatform.hdfsFile(KPI_FILES + "/p1/10001_2020-05-26.20-11-00.csv")));
        assertTrue(Files.exists(TestPlatform.hdfsFile("/srv/bigdata/status/kpistat-test/10001kpiStatus.json")));
    }

    @Test
    void secondRunSendsNoPointAgain() throws Exception {
        String task = prepareTask("10002");
        TaskProcessor processor = new TaskProcessor(TestPlatform.hadoopConf(), new HashMap<>(), "kpistat-test");
        String tasks = Utils.toJson(new String[] {task});

        // Both calls use the same processor and the same task, so the second call must add nothing
        // to what the group receives.
        processor.call(Collections.singletonList(tasks).iterator());
        processor.call(Collections.singletonList(tasks).iterator());

        assertEquals(1, read("kpistat-test-10002").size());
    }

    @Test
    void truncatedDatHeaderIsRejected() throws IOException {
        Path dat = dir.resolve("1000320200526201100dat.000000000");
        // Only the first 20 bytes are kept. The file's first 12 bytes declare 39 bytes of header
        // fields (8 + 8 + 7 + 8 + 8), but only the 8-byte NE-name field follows them, so the
        // header is cut short.
        Files.write(dat, Arrays.copyOf(KpiDatFiles.datFile(new long[] {FILE_TIME / 1000L}, new int[] {100}), 20));
        BasicEvent event = KpiFileParser.datToByteArray(dat.getFileName().toString(), dir.toString(), "10003");

        // Parsing the cut event is expected to fail with ParseException.
        assertThrows(ParseException.class, () -> new KpiFileParser().doParse(event, dir.toString()));
    }

    /**
     * Puts one dat file of the device in a partition folder and its task file on the job file
     * system, and gives the task file's path.
     */
    private static String prepareTask(String neId) throws IOException {
        Path partition = TestPlatform.hdfsFile(KPI_FILES + "/p1");
        Files.createDirectories(partition);
        Files.write(partition.resolve(neId + "20200526201100dat.000000000"),
            KpiDatFiles.datFile(new long[] {FILE_TIME / 1000L}, new int[] {100}));

        Map<String, Object> kpi = new HashMap<>();
        kpi.put("chassisId", "1");
        kpi.put("slotId", "3");
        kpi.put("moduleId", "5");
        kpi.put("objectId", "7");
        kpi.put("indicatorId", "12");
        Map<String, Object> task = new HashMap<>();
        task.put("neId", neId);
        // The window runs from 60000 ms before FILE_TIME to 60000 ms after it, so the single
        // record falls inside it.
        task.put("startTime", FILE_TIME - 60000L);
        task.put("endTime", FILE_TIME + 60000L);
        task.put("timeOffset", 0);
        task.put("kpis", Collections.singletonList(kpi));
        // Each device gets its own task file under one task partition.
        String taskPath = "/srv/bigdata/datasets/_DEFAULT/json_data_res_nehealth_kpi_stat_task/15m/t1/" + neId + ".json";
        Path taskFile = TestPlatform.hdfsFile(taskPath);
        Files.createDirectories(taskFile.getParent());
        Files.write(taskFile, MAPPER.writeValueAsBytes(task));
        return taskPath;
    }

    /**
     * Polls the topic as the given group for at most 100 records. For example, group
     * kpistat-test-10001 keeps the messages whose deviceId is 10001.
     */
    private static List<JsonNode> read(String group) throws IOException {
        List<MemoryRecord<?, ?>> records = Broker.getInstance()
            .poll(Collections.singletonList(TOPIC), group, false, 100, 0L);
        List<JsonNode> result = new java.util.ArrayList<>();
        for (MemoryRecord<?, ?> record : records) {
            // The record value is turned into a string and parsed as JSON.
            JsonNode node = MAPPER.readTree(String.valueOf(record.value()));
            if (group.endsWith(node.get("deviceId").asText())) {
                result.add(node);
            }
        }
        return result;
    }
}
