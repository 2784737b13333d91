/*
 * Checks how UniCollectUtil.combineSBCreateRequest turns NetStream topN entries into the metric
 * filter held in the param string of the request's first channel plugin.
 */
package com.misara.srv.monitorinstance.unifymgr.common;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misara.srv.monitorinstance.unifymgr.model.unicollect.UniInstanceRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The NetStream topN settings become the metric filter of the collector request.
 */
class UniCollectUtilTest {
    @Test
    void aTopNEntryWithoutMetricTypeIsLeftOutOfTheMetricFilter() {
        // This entry has no metricType, so "bytes" must be absent from param, while "packets",
        // which has metricType 6, must appear in it.
        Map<String, Object> noType = new HashMap<>();
        noType.put("metricId", "bytes");
        Map<String, Object> metricAndGroup = new HashMap<>();
        metricAndGroup.put("metricId", "packets");
        metricAndGroup.put("metricType", 6);
        UniInstanceRequest request = new UniInstanceRequest();
        request.setNeResType("NetStream");

        String param = UniCollectUtil.combineSBCreateRequest(request, new ArrayList<>(),
                Arrays.asList(noType, metricAndGroup)).getChannelPlugins().get(0).getParam();

        assertTrue(param.contains("packets"), param);
        assertFalse(param.contains("bytes"), param);
    }
}
