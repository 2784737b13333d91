package com.huawei.nce.collect.filter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collect.filter.util.derivative.calculator.DerivativeMetricCalculator;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.filter.FilterChain;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The filters of FilterManager as the telemetry parser's derivative assembler lists them on an
 * event (assembly, derivative, cover body by headers), run by the collector's FilterChain: the
 * event gets time, resource id and period headers, is kept only with a resource id, and its body
 * becomes the JSON of its headers. Sensor paths without a derivative mapping keep their values.
 */
class DerivativeFilterTest {
    private static final FilterManager FILTERS = FilterManager.getInstance();

    @Test
    void derivativeEventWithResourceIdLeavesWithItsHeadersAsBody() throws Exception {
        BasicEvent<byte[]> event = event("ne-1/GE0/0/1");

        assertTrue(FilterChain.getInstance().filterEvent(event));

        Map<?, ?> body = new ObjectMapper().readValue(event.getBody(), Map.class);
        assertEquals("1700000000000", body.get("time_id"));
        assertEquals("1700000000000", body.get("timeId"));
        assertEquals("ne-1/GE0/0/1", body.get("res_id"));
        assertEquals("ne-1/GE0/0/1", body.get("resId"));
        assertEquals("60", body.get("period"));
        assertEquals("GE0/0/1", body.get("ifName"));
        assertEquals("12345", body.get("receiveByte"));
    }

    @Test
    void derivativeEventWithoutResourceIdIsDropped() {
        BasicEvent<byte[]> event = event(null);

        assertFalse(FilterChain.getInstance().filterEvent(event));
        assertArrayEquals(new byte[0], event.getBody());
    }

    @Test
    void countersGiveDifferenceAndRatesOverTheSampleInterval() {
        DerivativeMetricCalculator calculator = DerivativeMetricCalculator.getInstance();
        Map<String, String> previous = Collections.singletonMap("sendByte", "1000");
        BasicEvent<byte[]> earlier = event("r");
        BasicEvent<byte[]> later = event("r");
        later.setTimestamp(earlier.getTimestamp() + 10400L);

        int interval = calculator.calcInterval(later, earlier);

        assertEquals(10, interval);
        assertEquals("8000", calculator.calculateDiff("9000", "sendByte", previous));
        assertEquals("800", calculator.calculateRate("9000", "sendByte", previous, interval));
        assertEquals("6400", calculator.calculateRateMuti("9000", "sendByte", previous, interval));
        // a counter that went back (device restart, wrap) gives no value rather than a negative one
        assertNull(calculator.calculateDiff("500", "sendByte", previous));
    }

    private static BasicEvent<byte[]> event(String resId) {
        BasicEvent<byte[]> event = new BasicEvent<>();
        event.setSourceIP("10.1.1.7");
        event.setSensorPath("huawei-ifm:ifm/interfaces/interface/not-derived-statistics");
        event.setTimestamp(1700000000000L);
        event.setPeriod(60);
        Map<String, String> headers = new HashMap<>();
        headers.put("ifName", "GE0/0/1");
        headers.put("receiveByte", "12345");
        event.setHeaders(headers);
        if (resId != null) {
            event.addExtendData("res_id", resId);
        }
        event.setBody(new byte[0]);
        event.setFilterList(Arrays.asList(FILTERS.getFilter(FilterEnum.ASSEMBLY),
            FILTERS.getFilter(FilterEnum.DERIVATIVE), FILTERS.getFilter(FilterEnum.COVERBODYBYHEADER)));
        return event;
    }
}
