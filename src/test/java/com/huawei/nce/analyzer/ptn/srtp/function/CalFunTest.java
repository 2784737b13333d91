/*
 * Writes inventory CSV files below the test file system's dataset folder, runs CalFun over three
 * records and reads back what it sent to the in-memory broker, keyed by resource id. The inventory
 * ties hop names and tunnel interfaces to bandwidths, which fixes the expected utilization
 * r5008_i10050 and minBandWidth. For lj1 they come from its two hops directly. For tun1 they come
 * through the link, path and hop tables to two interfaces. For lj2, whose hop has no inventory, no
 * utilization is expected.
 */
package com.huawei.nce.analyzer.ptn.srtp.function;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.cloudsop.mq.inmemory.Broker;
import com.huawei.cloudsop.mq.inmemory.MemoryRecord;
import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaField;
import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaFieldType;
import com.huawei.cloudsop.odaehelper.plugin.schema.StructuredRecord;
import com.huawei.nce.analyzer.odae.TestPlatform;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CalFunTest {
    /**
     * Folder below the test file system where every inventory file is created, resolved through
     * TestPlatform.hdfsFile.
     */
    private static final String DATASETS = "/srv/bigdata/datasets/_DEFAULT/";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Column order shared by every input record: id, type and hop names as strings, the two
     * traffic values as doubles.
     */
    private static final SchemaField[] SCHEMA = {
        new SchemaField("res_ins_id", SchemaFieldType.STRING, null),
        new SchemaField("r5008_p1217", SchemaFieldType.STRING, null),
        new SchemaField("r5008_p1213", SchemaFieldType.STRING, null),
        new SchemaField("r5008_p1214", SchemaFieldType.STRING, null),
        new SchemaField("r5008_i10017", SchemaFieldType.DOUBLE, null),
        new SchemaField("r5008_i10018", SchemaFieldType.DOUBLE, null)
    };

    @BeforeAll
    static void writeInventory() throws IOException {
        // Each hop row has 28 columns, with the hop name at index 0 and its bandwidth at index 25:
        // hopA 1000, hopB 2000.
        csv("csv_inventory_res_5009/default/hops.csv", row(28, 0, "hopA", 25, "1000"), row(28, 0, "hopB", 25, "2000"));
        // Link row with dst1 at column 0 and tunnel tun1 at column 1; column 2 holds 5023.
        csv("tbl_link_5008/default/links.csv", row(10, 0, "dst1", 1, "tun1", 2, "5023"));
        // Path path1, with dst1 at column 4.
        csv("TINYF_INV_MOBILECARRIER_TUNNELPATH/number_partition/paths.csv", row(6, 0, "path1", 4, "dst1"));
        // Hop row of path1 naming its two interfaces, if1 at column 7 and if2 at column 9.
        csv("TINYF_INV_MOBILECARRIER_TUNNELHOP/number_partition/hops.csv",
            row(11, 4, "path1", 7, "if1", 9, "if2"));
        // Interface bandwidths at column 10; "5E+3" is in exponent form and must still count as
        // 5000, as the tun1 assertion shows.
        csv("csv_inventory_res_2080/default/ifs.csv", row(75, 0, "if1", 10, "10000"), row(75, 0, "if2", 10, "5E+3"));
    }

    @Test
    void computesTunnelBandwidthUtilization() throws IOException {
        CalFun calFun = new CalFun();
        calFun.setHadoopConf(TestPlatform.hadoopConf());
        calFun.setKafkaConfig(new HashMap<>());

        calFun.call(Arrays.asList(
            record("lj1", "lj", "hopA", "hopB", 300.0, 450.0),
            record("tun1", "sr-tp", null, null, 1000.0, 2500.0),
            record("lj2", "lj", "hopX", null, 1.0, 1.0)).iterator());

        Map<String, JsonNode> sent = read();
        // lj1: the larger direction, 450, over the smaller hop bandwidth, 1000, gives 45.0
        // percent, and minBandWidth is that 1000.
        assertEquals(45.0, sent.get("lj1").get("r5008_i10050").asDouble(), 1e-9);
        assertEquals(1000, sent.get("lj1").get("minBandWidth").asLong());
        // tun1: its interfaces give 10000 and 5000; the smaller is 5000, and 2500 over 5000 gives
        // 50.0.
        assertEquals(50.0, sent.get("tun1").get("r5008_i10050").asDouble(), 1e-9);
        assertEquals(5000, sent.get("tun1").get("minBandWidth").asLong());
        // hopX has no inventory row, so lj2 is still sent but without a utilization field.
        assertFalse(sent.get("lj2").has("r5008_i10050"));
    }

    private static StructuredRecord record(String id, String type, String hop1, String hop2, double sd, double ds) {
        Map<String, Object> values = new HashMap<>();
        values.put("res_ins_id", id);
        values.put("r5008_p1217", type);
        values.put("r5008_p1213", hop1);
        values.put("r5008_p1214", hop2);
        values.put("r5008_i10017", sd);
        values.put("r5008_i10018", ds);
        return new StructuredRecord(SCHEMA, values);
    }

    /**
     * Polls the output topic once under its own group name; results are keyed by res_ins_id, so a
     * later record with the same id replaces an earlier one.
     */
    private static Map<String, JsonNode> read() throws IOException {
        List<MemoryRecord<?, ?>> records = Broker.getInstance()
            .poll(Collections.singletonList("topic_data_res_5008_15"), "srtp-test", false, 100, 0L);
        Map<String, JsonNode> result = new HashMap<>();
        for (MemoryRecord<?, ?> record : records) {
            JsonNode node = MAPPER.readTree(String.valueOf(record.value()));
            result.put(node.get("res_ins_id").asText(), node);
        }
        return result;
    }

    /**
     * Builds a CSV line of the given width filled with "x", then sets each index/value pair;
     * row(6, 0, "path1", 4, "dst1") gives "path1,x,x,x,dst1,x". Arguments must alternate Integer
     * and String, or the casts throw.
     */
    private static String row(int columns, Object... indexAndValues) {
        List<String> cols = new ArrayList<>(Collections.nCopies(columns, "x"));
        for (int i = 0; i < indexAndValues.length; i += 2) {
            cols.set((Integer) indexAndValues[i], (String) indexAndValues[i + 1]);
        }
        return String.join(",", cols);
    }

    /**
     * Creates missing parent folders and replaces any earlier file, writing one row per line with
     * a trailing newline.
     */
    private static void csv(String file, String... rows) throws IOException {
        Path path = TestPlatform.hdfsFile(DATASETS + file);
        Files.createDirectories(path.getParent());
        Files.write(path, (String.join("\n", rows) + "\n").getBytes(StandardCharsets.UTF_8));
    }
}
