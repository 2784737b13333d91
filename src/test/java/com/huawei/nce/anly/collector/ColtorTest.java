/*
 * Exercises the collector's Coltor and VlanPase directly. A collect with communication parameters
 * returns 0 and leaves a folder named after the model under the base path, while the same collect
 * with null parameters returns 4000012. The VLAN test gives processVlan one row with an empty port
 * map and one with a single port. It expects the first to vanish and the second to come back with
 * hwVlanPorts set to the port key and hwVlanIndex to its value.
 */
package com.huawei.nce.anly.collector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.anly.collector.interaction.collectors.Coltor;
import com.huawei.nce.anly.collector.interaction.collectors.resultparse.VlanPase;
import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.modelsupt.model.ColType;
import com.huawei.nce.anly.collector.modelsupt.model.InvCollectModel;
import com.huawei.nce.anly.collector.modelsupt.model.MappingSchema;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The access-scheduler collector's Coltor (a ResponseParser): a collection prepares its model's
 * result folder, and one without its communication parameters is refused.
 */
class ColtorTest {
    @Test
    void collectPreparesModelFolder() throws Exception {
        // A fresh temp directory on each run, so the isDirectory check cannot pass on a folder
        // left by an earlier run.
        Path base = Files.createTempDirectory("coltor");
        InvCollectModel model = new InvCollectModel();
        model.setName("Interface");
        CommParam commParam = new CommParam();
        commParam.setManageIp("127.0.0.1");
        MappingSchema schema = new MappingSchema();
        schema.setColtype(ColType.NE);
        assertEquals(0, new Coltor(model, commParam, base.toString(), schema).collect());
        assertTrue(new File(base.toFile(), "Interface").isDirectory());
    }

    @Test
    void collectWithoutCommParamIsRefused() throws Exception {
        InvCollectModel model = new InvCollectModel();
        model.setName("Interface");
        MappingSchema schema = new MappingSchema();
        schema.setColtype(ColType.NE);
        assertEquals(4000012, new Coltor(model, null, Files.createTempDirectory("coltor").toString(), schema)
            .collect());
    }

    @Test
    void vlanWithoutPortsIsSkippedAndOtherVlansKept() throws Exception {
        // The rows are wrapped in HashMaps so they are mutable, which Collections.singletonMap
        // alone is not.
        Map<String, String> unused = new HashMap<>(Collections.singletonMap("hwVlanPorts", "{}"));
        Map<String, String> used = new HashMap<>(Collections.singletonMap("hwVlanPorts", "{p1=10}"));
        List<Map<String, String>> rows = VlanPase.processVlan(Arrays.asList(unused, used));
        assertEquals(1, rows.size());
        // The port map {p1=10} is split at the equals sign: p1 becomes the port and 10 the VLAN
        // index.
        assertEquals("p1", rows.get(0).get("hwVlanPorts"));
        assertEquals("10", rows.get(0).get("hwVlanIndex"));
    }
}
