/*
 * Checks that LogTimeUtil.parse applies an explicit UTC offset in the leading timestamp when it
 * computes epoch milliseconds.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Instant;

import org.junit.jupiter.api.Test;

class LogTimeUtilTest {
    @Test
    void explicitOffsetGivesTheTrueInstant() {
        // +08:00 is ahead of UTC, so 10:00 local is 02:00 UTC.
        assertEquals(Instant.parse("2024-03-05T02:00:00Z").toEpochMilli(),
            LogTimeUtil.parse("2024-03-05 10:00:00+08:00 config changed").getLogTime());
        // -05:30 is behind UTC, so 10:00 local is 15:30 UTC. The two-digit fraction .12 must read
        // as 120 ms.
        assertEquals(Instant.parse("2024-03-05T15:30:00.120Z").toEpochMilli(),
            LogTimeUtil.parse("2024-03-05 10:00:00.12-05:30 config changed").getLogTime());
    }
}
