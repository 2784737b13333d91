/*
 * Checks two monitor-instance helpers that are built without a Spring context: the support filter
 * drops a module instance it does not support, and the instance service looked up by the key "ne"
 * returns an empty list for one created instance.
 */
package com.huawei.nce.pm.uni;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.pm.model.UniMonitorInstance;
import com.huawei.nce.pm.uni.adaptor.filter.ModuleMonitorInstance;
import com.huawei.nce.pm.uni.adaptor.filter.SupportMonitorFilter;
import com.huawei.nce.pm.uni.monitor.instance.InstanceServices;

import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * The monitor instance services that the code builds itself, outside the Spring context, work with
 * the helpers they need.
 */
class UniMonitorServicesTest {
    @Test
    void supportFilterDropsAnUnsupportedInstance() {
        // The instance has module "legacy", resource "ne1" and period 900, and the assertion
        // requires that the filter returns an empty list for it.
        ModuleMonitorInstance instance = new ModuleMonitorInstance();
        instance.setModuleId("legacy");
        instance.setResId("ne1");
        instance.setPeriod(900);

        assertEquals(Collections.emptyList(),
            SupportMonitorFilter.instance().filter(Collections.singletonList(instance)));
    }

    @Test
    void instanceServiceCreatesInstances() throws Exception {
        UniMonitorInstance instance = new UniMonitorInstance();
        instance.setResId("ne1");
        instance.setPeriod(900);

        // The service is looked up by type key and may throw, so the test declares Exception; an
        // empty list is the expected result for this single instance.
        assertEquals(Collections.emptyList(),
            InstanceServices.getInstanceService("ne").createInstances(Collections.singletonList(instance)));
    }
}
