/*
 * Checks that the NeMetricMgr singleton, after a mapping lookup for one metric group, still finds
 * other groups by id and by xpath.
 */
package com.huawei.nce.collector.nemetric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.huawei.nce.collector.common.model.EnumModelType;
import com.huawei.nce.collector.common.model.EnumVendor;

import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * NeMetricMgr over the metric groups of APP_ROOT/conf/ne_metric (src/main/resources/approot).
 */
class NeMetricMgrTest {
    @Test
    void mappingLookupOfOneGroupKeepsEveryOtherGroup() {
        NeMetricMgr mgr = NeMetricMgr.getInstance();
        // Requesting one group (sysInfo with the single metric sysDescr) for a HUAWEI NE40E at
        // V800R021 is expected to yield exactly one mapping entry.
        assertEquals(1, mgr.getMappingExts(EnumModelType.MIB,
            Collections.singletonMap("sysInfo", Collections.singletonList("sysDescr")), EnumVendor.HUAWEI, "NE40E",
            "V800R021").size());

        // These two lookups run after the mapping lookup, so they fail if it dropped the other
        // groups.
        assertNotNull(mgr.getMetricGroup("ifTable"));
        assertNotNull(mgr.getMappingExtByXpath("/interfaces/interface/state"));
    }
}
