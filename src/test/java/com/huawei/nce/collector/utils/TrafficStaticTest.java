/*
 * Calls TrafficStatic's private per-NE row builder through reflection and checks that the
 * statistics row it returns spans exactly 60000 ms, one minute.
 */
package com.huawei.nce.collector.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.collector.statistic.NEMetricPacketStatistic;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class TrafficStaticTest {
    @Test
    void reportWindowSpansTheOneMinuteReportPeriod() throws Exception {
        TrafficStatic stat = TrafficStatic.register();
        // the row the periodic report builds for each NE, from the counts since the previous report
        Method fill = TrafficStatic.class.getDeclaredMethod("fillNEMetricPacketStatistic", String.class,
            AtomicInteger.class);
        fill.setAccessible(true);

        // Passes an NE address and a count of 5; only the row's start and end times are checked.
        NEMetricPacketStatistic row = (NEMetricPacketStatistic) fill.invoke(stat, "10.1.1.7", new AtomicInteger(5));

        assertEquals(60000L, row.getStatisticEndTime() - row.getStatisticStartTime());
    }
}
