/*
 * Runs the dynamic GPB parser as PluginLoader loads it. The class-wide setup sets the app root,
 * installs the plugin jar, and builds a small protobuf schema in code. It writes that schema as a
 * FileDescriptorSet into the plugin folder, where the parser's protoDesc setting names it. Before
 * each test the parser is loaded and initialized with one mapping row for XPATH. Tests encode
 * Debug messages from text format, wrap them as rows of a Telemetry message and then into a
 * CommonDataEvent's pushed raw data. They check the OPM metric groups parse returns. Teardown
 * removes the folder and restores the app root.
 */
package com.huawei.nce.collector.plugin.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.protobuf.ByteString;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorSet;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.TextFormat;
import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;
import com.huawei.nce.collector.pipeline.model.opm.OpmMetricGroupItem;
import com.huawei.nce.collector.pipeline.model.opm.OpmMetricItem;
import com.huawei.nce.collector.pipeline.model.service.ICacheService;
import com.huawei.nce.collector.pipeline.spi.parser.AbstractCollectionParser;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.collector.plugin.PluginJars;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import telemetry.HuaweiTelemetry;

/**
 * PipelinePluginDynamicGpbParser as the pipeline loads it (PluginLoader, plugin "dynamic-gpb-parser"
 * under <app root>/extendedlib). Its design parameters map a sensor path to an OPM object and
 * metric group and name the descriptor set (protoDesc, under pluginPath) of the path's message;
 * each pushed telemetry message is decoded row by row into OPM metric groups, field names renamed
 * by metricMapping, absent fields filled with their defaults.
 */
class PipelinePluginDynamicGpbParserTest {
    /**
     * Sensor path used both in the mapping row and as the Telemetry sensor path; the two must be
     * equal for the parser to find the mapping.
     */
    private static final String XPATH = "huawei-debug:debug/cpu-infos/cpu-info";

    @TempDir
    static Path appRoot;

    private static String oldAppRoot;

    private static Path pluginDir;

    /**
     * Built from the same FileDescriptorProto that is written to disk, so the rows the tests
     * encode match the schema the parser decodes with.
     */
    private static FileDescriptor cpuProto;

    /**
     * Instance field, replaced and re-initialized before each test by loadParser.
     */
    private AbstractCollectionParser parser;

    @BeforeAll
    static void installPlugin() throws Exception {
        oldAppRoot = System.getProperty("nce.app.root");
        System.setProperty("nce.app.root", appRoot.toString());
        // The jar must be installed first, because the descriptor file is written into the folder
        // install returns.
        pluginDir = PluginJars.install("dynamic-gpb-parser", PipelinePluginDynamicGpbParser.class);

        // huawei-debug.proto: message Debug { CpuInfos cpu_infos = 1; } with
        // CpuInfos { repeated CpuInfo cpu_info = 1; } and CpuInfo { string position = 1;
        // uint32 system_cpu_usage = 2; }
        DescriptorProto cpuInfo = DescriptorProto.newBuilder().setName("CpuInfo")
            .addField(field("position", 1, FieldDescriptorProto.Type.TYPE_STRING, null))
            .addField(field("system_cpu_usage", 2, FieldDescriptorProto.Type.TYPE_UINT32, null))
            .build();
        // The type name is fully qualified with a leading dot (package, outer message, nested
        // message); it must agree with the package set on the file below, or buildFrom cannot
        // resolve it. The label is switched to repeated so one row can carry several CpuInfo
        // entries.
        DescriptorProto cpuInfos = DescriptorProto.newBuilder().setName("CpuInfos").addNestedType(cpuInfo)
            .addField(field("cpu_info", 1, FieldDescriptorProto.Type.TYPE_MESSAGE, ".huawei_debug.Debug.CpuInfos.CpuInfo")
                .toBuilder().setLabel(FieldDescriptorProto.Label.LABEL_REPEATED).build())
            .build();
        DescriptorProto debug = DescriptorProto.newBuilder().setName("Debug").addNestedType(cpuInfos)
            .addField(field("cpu_infos", 1, FieldDescriptorProto.Type.TYPE_MESSAGE, ".huawei_debug.Debug.CpuInfos"))
            .build();
        // proto3 syntax means a scalar field holding its default (0, empty string) is not written
        // on the wire, which the first test relies on.
        FileDescriptorProto file = FileDescriptorProto.newBuilder().setName("huawei-debug.proto")
            .setPackage("huawei_debug").setSyntax("proto3").addMessageType(debug).build();
        // The schema has no imports, so the dependency array is empty.
        cpuProto = FileDescriptor.buildFrom(file, new FileDescriptor[] {});
        // Saved under the name given as protoDesc in loadParser.
        try (OutputStream out = Files.newOutputStream(pluginDir.resolve("huawei-debug.desc"))) {
            FileDescriptorSet.newBuilder().addFile(file).build().writeTo(out);
        }
    }

    @AfterAll
    static void removePlugin() throws Exception {
        PluginJars.remove(pluginDir);
        if (oldAppRoot == null) {
            System.clearProperty("nce.app.root");
        } else {
            System.setProperty("nce.app.root", oldAppRoot);
        }
    }

    @BeforeEach
    void loadParser() throws Exception {
        // Type is checked before the cast so a wrong plugin fails as an assertion rather than a
        // ClassCastException.
        ICollectionPlugin plugin = PluginLoader.getInstance().getInputPluginByPluginName("dynamic-gpb-parser");
        assertEquals(PipelinePluginType.PARSER, plugin.getPluginType());
        parser = (AbstractCollectionParser) plugin;
        Map<String, Object> mapping = new HashMap<>();
        mapping.put("opmObject", "Board");
        mapping.put("xpath", XPATH);
        mapping.put("opmMetricGroup", "CpuUsage");
        // Only system_cpu_usage is renamed (to cpuUsage); position keeps its field name in the
        // metric groups.
        mapping.put("metricMapping", Collections.singletonMap("system_cpu_usage", "cpuUsage"));
        mapping.put("protoDesc", "huawei-debug.desc");
        Map<String, Object> design = new HashMap<>();
        design.put("GPBParserMapping", Collections.singletonList(mapping));
        // pluginPath is the plugin folder holding the descriptor file, given with a trailing
        // separator.
        design.put("pluginPath", pluginDir.toString() + "/");
        parser.initialize(design);
    }

    @Test
    void eachCpuInfoOfTheTelemetryRowBecomesAMetricGroupOfTheNe() throws Exception {
        // One row with two cpu_info entries; the second leaves system_cpu_usage unset, so it is
        // absent from the encoded bytes.
        DataEvent out = parser.parse(context(), event(telemetry(
            row("cpu_infos { cpu_info { position: \"1/0/0\" system_cpu_usage: 12 }"
                + " cpu_info { position: \"2/0/0\" } }"))));

        // Expects one metric group per cpu_info entry, tagged with the NE uuid from the context
        // and the object and metric group from the mapping row.
        List<OpmMetricGroupItem> groups = out.getMetricGroupItems();
        assertEquals(2, groups.size());
        assertEquals("ne-1", groups.get(0).getNeId());
        assertEquals("Board", groups.get(0).getObjId());
        assertEquals("CpuUsage", groups.get(0).getMetricGroupId());
        Map<String, String> first = metrics(groups.get(0));
        assertEquals("1/0/0", first.get("position"));
        assertEquals("12", first.get("cpuUsage"));
        // time_id equals the timestamp set on both the row and the message, res_id is the NE uuid,
        // and period is the message's current period of 60.
        assertEquals("1700000000000", first.get("time_id"));
        assertEquals("ne-1", first.get("res_id"));
        assertEquals("60", first.get("period"));
        // a usage of 0 is not sent on the wire: its default fills it
        assertEquals("0", metrics(groups.get(1)).get("cpuUsage"));
    }

    @Test
    void everyRowIsDecodedOnItsOwn() throws Exception {
        // Two rows, one cpu_info each; the positions must come back in row order.
        DataEvent out = parser.parse(context(), event(telemetry(
            row("cpu_infos { cpu_info { position: \"1/0/0\" system_cpu_usage: 12 } }"),
            row("cpu_infos { cpu_info { position: \"2/0/0\" system_cpu_usage: 30 } }"))));

        List<String> positions = new ArrayList<>();
        for (OpmMetricGroupItem group : out.getMetricGroupItems()) {
            positions.add(metrics(group).get("position"));
        }
        assertEquals(Arrays.asList("1/0/0", "2/0/0"), positions);
    }

    /**
     * Flattens a group's metrics into id to value; a repeated id keeps its last value.
     */
    private static Map<String, String> metrics(OpmMetricGroupItem group) {
        Map<String, String> metrics = new HashMap<>();
        for (OpmMetricItem item : group.getMetrics()) {
            metrics.put(item.getMetricId(), item.getMetricValue());
        }
        return metrics;
    }

    /**
     * Fields default to optional; typeName is set only for message fields, and scalar fields pass
     * null.
     */
    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type, String typeName) {
        FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder().setName(name).setNumber(number)
            .setType(type).setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL);
        if (typeName != null) {
            field.setTypeName(typeName);
        }
        return field.build();
    }

    /**
     * Parses the text-format content into a Debug message and stores its serialized bytes as the
     * row content, with a fixed timestamp that the first test expects back as time_id.
     */
    private static HuaweiTelemetry.TelemetryRowGPB row(String content) throws Exception {
        DynamicMessage.Builder message = DynamicMessage.newBuilder(cpuProto.findMessageTypeByName("Debug"));
        TextFormat.merge(content, message);
        return HuaweiTelemetry.TelemetryRowGPB.newBuilder().setTimestamp(1700000000000L)
            .setContent(ByteString.copyFrom(message.build().toByteArray())).build();
    }

    /**
     * Builds the pushed Telemetry bytes: XPATH as sensor path, the same fixed timestamp, period
     * 60, and the given rows in order in the GPB table.
     */
    private static byte[] telemetry(HuaweiTelemetry.TelemetryRowGPB... rows) {
        return HuaweiTelemetry.Telemetry.newBuilder().setSensorPath(XPATH).setMsgTimestamp(1700000000000L)
            .setCurrentPeriod(60).setDataGpb(HuaweiTelemetry.TelemetryGPBTable.newBuilder()
                .addAllRow(Arrays.asList(rows))).build().toByteArray();
    }

    /**
     * The raw bytes are the event's only pushed entry, with an empty header map.
     */
    private static CommonDataEvent event(byte[] pushed) {
        CommonDataEvent event = new CommonDataEvent();
        event.setHeaders(new HashMap<>());
        event.setPushedRawData(Collections.singletonList(pushed));
        return event;
    }

    /**
     * Context whose NE uuid and object/metric group match the values the tests assert on;
     * getCacheService returns null.
     */
    private static PipelinePluginContext context() {
        PipelineNeInfo neInfo = new PipelineNeInfo();
        neInfo.setUuid("ne-1");
        return new PipelinePluginContext() {
            @Override
            public PipelineNeInfo getNeInfo() {
                return neInfo;
            }

            @Override
            public String getNeVendor() {
                return "HUAWEI";
            }

            @Override
            public String getNeType() {
                return "NE40E";
            }

            @Override
            public String getNeVersion() {
                return "V8";
            }

            @Override
            public String getCollectionObjetType() {
                return "Board";
            }

            @Override
            public String getCollectionMetricGroup() {
                return "CpuUsage";
            }

            @Override
            public Map<String, String> getRuntimeParams() {
                return Collections.singletonMap("neUuid", "ne-1");
            }

            @Override
            public ICacheService getCacheService() {
                return null;
            }
        };
    }
}
