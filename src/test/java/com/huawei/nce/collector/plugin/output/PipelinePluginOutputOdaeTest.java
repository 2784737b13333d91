/*
 * Runs the ODAE output plugin end to end. A class-wide setup points nce.app.root at a JUnit temp
 * folder and installs the plugin jar before any test touches PluginLoader. Each test then loads
 * and initializes the plugin with a one-row mapping table and hands it a CommonDataEvent of OPM
 * metric groups plus a hand-built context. It reads the target dataset back through
 * DatasetConnHelper. Dataset names carry a random UUID suffix, so records left by another test or
 * run cannot satisfy a count. Teardown deletes the plugin folder and restores or clears the
 * property.
 */
package com.huawei.nce.collector.plugin.output;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;
import com.huawei.nce.collector.pipeline.model.opm.OpmMetricGroupItem;
import com.huawei.nce.collector.pipeline.model.opm.OpmMetricItem;
import com.huawei.nce.collector.pipeline.model.service.ICacheService;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.collector.plugin.PluginJars;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * PipelinePluginOutputOdae as the pipeline loads it (PluginLoader, plugin "opm-output-odae" under
 * <app root>/extendedlib): each OPM metric group of an event becomes one JSON record, keyed by the
 * NE, in the stream dataset that the OpmOutputODAEMapping table names for the collection object
 * and metric group. Datasets are topics of the odaehelper stand-in's in-memory broker.
 */
class PipelinePluginOutputOdaeTest {
    @TempDir
    static Path appRoot;

    /**
     * Value of nce.app.root before this class ran; null means it was unset, so removePlugin clears
     * the property instead of setting it.
     */
    private static String oldAppRoot;

    /**
     * Folder returned by PluginJars.install; remove returns early on null, so teardown still runs
     * if install failed.
     */
    private static Path pluginDir;

    @BeforeAll
    static void installPlugin() throws Exception {
        // The property must be set before install, because install calls
        // PluginLoader.getInstance(), which fixes the plugin folder on first use.
        oldAppRoot = System.getProperty("nce.app.root");
        System.setProperty("nce.app.root", appRoot.toString());
        pluginDir = PluginJars.install("opm-output-odae", PipelinePluginOutputOdae.class);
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

    @Test
    void eachMetricGroupIsSentAsOneRecordToTheMappedDataset() throws Exception {
        // A fresh dataset per run, so only this test's records are counted.
        String dataset = "opm_cpu_" + UUID.randomUUID();
        AbstractCollectionOutput output = load(mapping("NE", "CpuUsage", dataset));

        // Two groups of the same NE, so two records keyed by that NE's id are expected, in the
        // order the groups were given.
        output.process(context("NE", "CpuUsage"), event(
            new OpmMetricGroupItem("ne-1", "NE", "CpuUsage",
                Arrays.asList(new OpmMetricItem("position", "1/0/0"), new OpmMetricItem("cpuUsage", "12"))),
            new OpmMetricGroupItem("ne-1", "NE", "CpuUsage",
                Arrays.asList(new OpmMetricItem("position", "2/0/0"), new OpmMetricItem("cpuUsage", "30")))));

        List<StreamEvent<String, byte[]>> records = read(dataset, 2);
        assertEquals(2, records.size());
        assertEquals("ne-1", records.get(0).getKey());
        // Each record value is a JSON object whose keys are the metric ids and whose values are
        // the metric values as strings.
        Map<?, ?> first = new ObjectMapper().readValue(records.get(0).getValue(), Map.class);
        assertEquals("1/0/0", first.get("position"));
        assertEquals("12", first.get("cpuUsage"));
        assertEquals("30", new ObjectMapper().readValue(records.get(1).getValue(), Map.class).get("cpuUsage"));
    }

    @Test
    void unmappedMetricGroupGoesToTheDefaultDataset() throws Exception {
        // The default dataset is shared and not emptied, so a unique marker value picks out this
        // test's record among older ones.
        String marker = UUID.randomUUID().toString();
        // The mapping covers only NE/CpuUsage, so the Board/Temperature group below matches no
        // row.
        AbstractCollectionOutput output = load(mapping("NE", "CpuUsage", "opm_cpu_" + UUID.randomUUID()));

        output.process(context("Board", "Temperature"), event(new OpmMetricGroupItem("ne-1", "Board", "Temperature",
            Collections.singletonList(new OpmMetricItem("marker", marker)))));

        boolean found = false;
        // Integer.MAX_VALUE makes read poll for its full one-second window instead of stopping at
        // a count, collecting whatever the default dataset delivers.
        for (StreamEvent<String, byte[]> record : read("default-odae-topic", Integer.MAX_VALUE)) {
            // The OR-assignment keeps found true once any record carries the marker.
            found |= marker.equals(new ObjectMapper().readValue(record.getValue(), Map.class).get("marker"));
        }
        assertEquals(true, found);
    }

    /**
     * Looks the plugin up by name, checks its type before the cast so a wrong plugin fails as an
     * assertion, and initializes it with the mapping under the OpmOutputODAEMapping key.
     */
    private static AbstractCollectionOutput load(List<Map<String, String>> mapping) throws Exception {
        ICollectionPlugin plugin = PluginLoader.getInstance().getInputPluginByPluginName("opm-output-odae");
        assertEquals(PipelinePluginType.OUTPUT, plugin.getPluginType());
        AbstractCollectionOutput output = (AbstractCollectionOutput) plugin;
        output.initialize(Collections.singletonMap("OpmOutputODAEMapping", mapping));
        return output;
    }

    private static List<Map<String, String>> mapping(String object, String group, String dataset) {
        Map<String, String> row = new HashMap<>();
        row.put("opmObject", object);
        row.put("opmMetricGroup", group);
        row.put("odaeDataset", dataset);
        return Collections.singletonList(row);
    }

    private static CommonDataEvent event(OpmMetricGroupItem... groups) {
        CommonDataEvent event = new CommonDataEvent();
        event.setHeaders(new HashMap<>());
        event.setMetricGroupItems(Arrays.asList(groups));
        return event;
    }

    /**
     * Polls the dataset until it has at least the wanted number of events or the deadline passes,
     * so it can return fewer (a timeout) or more (one poll delivering extra); the connection is
     * closed in finally even when a read throws.
     */
    private static List<StreamEvent<String, byte[]>> read(String dataset, int wanted) throws Exception {
        IStreamDatasetConn<String, byte[]> conn =
            DatasetConnHelper.getInstance().createStreamConn(dataset, new HashMap<>());
        List<StreamEvent<String, byte[]>> events = new ArrayList<>();
        // For example, wanted 2 gives a 10 000 ms window, while wanted Integer.MAX_VALUE gives 1
        // 000 ms.
        long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(wanted == Integer.MAX_VALUE ? 1 : 10);
        try {
            while (events.size() < wanted && System.currentTimeMillis() < deadline) {
                events.addAll(conn.readEvents(200));
            }
        } finally {
            conn.close();
        }
        return events;
    }

    /**
     * Anonymous context with a fixed NE whose uuid matches the record key checked above; only the
     * object type and metric group vary, and getCacheService returns null.
     */
    private static PipelinePluginContext context(String objectType, String metricGroup) {
        PipelineNeInfo neInfo = new PipelineNeInfo();
        neInfo.setUuid("ne-1");
        neInfo.setIp("10.1.1.7");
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
                return objectType;
            }

            @Override
            public String getCollectionMetricGroup() {
                return metricGroup;
            }

            @Override
            public Map<String, String> getRuntimeParams() {
                // The runtime neUuid matches the NE uuid set above.
                return Collections.singletonMap("neUuid", "ne-1");
            }

            @Override
            public ICacheService getCacheService() {
                return null;
            }
        };
    }
}
