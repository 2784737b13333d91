package com.huawei.nce.tnfault;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.tnfault.impl.WebNicTnFaultPluginImpl;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * The NMS (web NIC) input of the fault collection, which the network data ingestion service runs
 * item by item: for the NE alarm item it first asks the NMS REST API for the task's NEs.
 */
class WebNicTnFaultPluginTest {
    @Test
    void neAlarmItemStartsWithTheQueryOfTheTaskNes() {
        WebNicTnFaultPluginImpl plugin = new WebNicTnFaultPluginImpl();
        PluginContext context =
            new PluginContext("1", "w1", Arrays.asList("ne-uuid-9", "ne-uuid-10"), Collections.emptyList());
        context.setItemName("WDM_NE_ALARM");
        context.setHfsPath("/nmsfault");

        HttpRequest request = plugin.start(context);

        assertEquals("POST", request.getMethod());
        assertEquals("/rest/resource/v3/instances/objects/FixedNetworkElement/actions/query", request.getName());
        assertTrue(request.getRequestBody().contains("\"value\": [\"ne-uuid-9\",\"ne-uuid-10\"]"),
            request.getRequestBody());
        assertEquals(Arrays.asList("WDM_NMS_TRAIL", "WDM_NE_ALARM"), plugin.getModelSupport());
    }
}
