/*
 * Runs the KPI training flow end to end on the test platform. A zipped dat file of three samples
 * for a fresh device id, and a task file naming that device, are written to paths that
 * TestPlatform.hdfsFile maps to local files. The preprocessor is called, then the task processor,
 * and the records they publish to the in-memory broker are read back and compared field by field.
 * A second test builds a zip whose entry climbs out of the target folder and checks that unzipping
 * throws and writes nothing outside. The helpers all and single keep only records whose id field
 * names this run's device.
 */
package com.huawei.nce.analyzer.train;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.cloudsop.mq.inmemory.Broker;
import com.huawei.cloudsop.mq.inmemory.MemoryRecord;
import com.huawei.nce.analyzer.kpi.stat.KpiDatFiles;
import com.huawei.nce.analyzer.odae.TestPlatform;
import com.huawei.nce.analyzer.train.util.ZipUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TaskProcessorTest {
    /**
     * The test only creates this folder, so that it exists when the processors run.
     */
    private static final String CSV_ZIPS = "/srv/bigdata/datasets/_DEFAULT/unicollector_temp_kpi_csvfile/time_15m";

    private static final String HISTORY_KPI_FILES =
        "/srv/bigdata/datasets/_DEFAULT/unicollector_topic_kpi_historykpifile/time_15m";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    @TempDir
    Path dir;

    /**
     * kpitrain.script.dir is a JVM-wide system property, so it is set once before all tests and
     * points at the kpitrain scripts on the test class path.
     */
    @BeforeAll
    static void useShippedScripts() throws Exception {
        System.setProperty("kpitrain.script.dir",
            Paths.get(TaskProcessorTest.class.getResource("/kpitrain").toURI()).toString());
    }

    @Test
    void trainsDeviceKpisWithPythonScripts() throws Exception {
        // The digit 7 followed by the current millis zero-padded to 16 digits, giving a
        // 17-character id that differs per run. That keeps the filters in all from picking up
        // records of earlier runs.
        String neId = "7" + String.format("%016d", System.currentTimeMillis());
        Path partition = TestPlatform.hdfsFile(HISTORY_KPI_FILES + "/20200526T200000.000Z_20200526T201500.000Z");
        Files.createDirectories(partition);
        // The three sample values 100, 130 and 160 become the fingerprint checked below: min 100,
        // max 160, mean (100+130+160)/3 = 130, timeSeq 3, and a start time equal to the first
        // timestamp.
        zip(partition.resolve(neId + "20200526201100datzip.0"), "2020-05-26.20-11-00.dat",
            KpiDatFiles.datFile(new long[] {1590500000L, 1590500900L, 1590501800L}, new int[] {100, 130, 160}));
        Files.createDirectories(TestPlatform.hdfsFile(CSV_ZIPS));
        String taskPath = "/srv/bigdata/datasets/_DEFAULT/kpitrain_task/15m/" + neId + ".json";
        Path taskFile = TestPlatform.hdfsFile(taskPath);
        Files.createDirectories(taskFile.getParent());
        Files.write(taskFile, MAPPER.writeValueAsBytes(Collections.singletonMap("neId", neId)));

        // The preprocessor must run first: its result record for the device is asserted before the
        // task processor is given the task path.
        new KPIPreProcessor(TestPlatform.hadoopConf(), new HashMap<>(), "kpitrain-test")
            .call(neId + "_0_" + System.currentTimeMillis());
        assertEquals(neId, single("topic_kpitrain_preprocess_task_result", neId, "deviceId").get("deviceId").asText());

        // The task processor takes an iterator of JSON strings, each an array of task file paths;
        // here there is one string holding one path.
        new TaskProcessor(TestPlatform.hadoopConf(), new HashMap<>(), "kpitrain-test")
            .call(Collections.singletonList(MAPPER.writeValueAsString(new String[] {taskPath})).iterator());

        JsonNode wave = single("topic_data_res_kpitrain_algorithm", neId, "neId");
        assertEquals(12, wave.get("kpiId").asInt());
        assertEquals("5", wave.get("moduleName").asText());
        assertEquals("7", wave.get("objectId").asText());
        assertEquals(2, wave.get("algorithmId").asInt());

        JsonNode fingerprint = single("topic_data_res_kpitrain_fingerprint", neId, "neId");
        assertEquals(160, fingerprint.get("maxVal").asLong());
        assertEquals(100, fingerprint.get("minVal").asLong());
        assertEquals(130.0, fingerprint.get("mean").asDouble(), 1e-9);
        assertEquals(3, fingerprint.get("timeSeq").asInt());
        assertEquals(1590500000L, fingerprint.get("startTime").asLong());

        // Status records come back in publication order, and exactly two are expected: status 1
        // first, then 0.
        List<JsonNode> statuses = all("topic_kpitrain_task_status", neId, "neId");
        assertEquals(2, statuses.size());
        assertEquals(1, statuses.get(0).get("status").asInt());
        assertEquals(0, statuses.get(1).get("status").asInt());
    }

    @Test
    void zipEntryLeavingTargetIsRefused() throws IOException {
        // The entry name ../escaped.csv resolves to dir/escaped.csv, one level above the out
        // target folder.
        Path evil = dir.resolve("evil.zip");
        try (OutputStream out = Files.newOutputStream(evil); ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("../escaped.csv"));
            zip.write("x".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        Path target = Files.createDirectories(dir.resolve("out"));

        assertThrows(IOException.class, () -> ZipUtil.unzip(evil.toString(), target.toString()));
        // The escape target itself is checked, so a file written before the exception would still
        // fail the test.
        assertFalse(Files.exists(dir.resolve("escaped.csv")));
    }

    /**
     * Writes a zip holding one entry. Try-with-resources closes the ZipOutputStream before the
     * file stream, which lets the zip's central directory be written out.
     */
    private static void zip(Path file, String entry, byte[] content) throws IOException {
        try (OutputStream out = Files.newOutputStream(file); ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content);
            zip.closeEntry();
        }
    }

    /**
     * Fails unless exactly one matching record exists, which also catches a record published
     * twice.
     */
    private static JsonNode single(String topic, String neId, String idField) throws IOException {
        List<JsonNode> records = all(topic, neId, idField);
        assertEquals(1, records.size());
        return records.get(0);
    }

    /**
     * Record values are turned into strings and parsed as JSON, and only nodes whose idField text
     * equals neId are kept, so other devices' records on the shared broker are dropped. A record
     * without idField makes node.get return null, and asText then throws.
     */
    private static List<JsonNode> all(String topic, String neId, String idField) throws IOException {
        List<MemoryRecord<?, ?>> records = Broker.getInstance()
            .poll(Collections.singletonList(topic), "kpitrain-test-" + neId, false, 1000, 0L);
        List<JsonNode> result = new ArrayList<>();
        for (MemoryRecord<?, ?> record : records) {
            JsonNode node = MAPPER.readTree(String.valueOf(record.value()));
            if (neId.equals(node.get(idField).asText())) {
                result.add(node);
            }
        }
        return result;
    }
}
