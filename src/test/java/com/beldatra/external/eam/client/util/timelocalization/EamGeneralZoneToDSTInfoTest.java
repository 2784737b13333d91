/*
 * Checks that EamGeneralZoneToDSTInfo reads a zone's daylight-saving rule as offset minutes,
 * 1-based month, week of month, day of week and local wall-clock hour, and that it gives null for
 * a zone without daylight saving or for no zone at all.
 */
package com.beldatra.external.eam.client.util.timelocalization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The equipment client's daylight-saving rule read from a time zone, as a settings panel asks for it.
 */
class EamGeneralZoneToDSTInfoTest {
    @Test
    void aZoneWithDaylightSavingGivesItsRuleInWallTime() {
        EamGeneralDSTInfo berlin = new EamGeneralZoneToDSTInfo("Europe/Berlin").getDSTInfo();

        // 60 minutes is the one-hour summer shift.
        assertEquals(60, berlin.getOffset());
        EamGeneralDayLightDate start = berlin.getStartDayLightDate();
        // last Sunday of March, 01:00 UTC is 02:00 local
        assertEquals(3, start.getMonth());
        // -1 stands for the last week of the month.
        assertEquals(-1, start.getWeekOfMonth());
        // Sunday is numbered 7.
        assertEquals(7, start.getDayOfWeek());
        assertEquals(2, start.getHour());
        EamGeneralDayLightDate end = berlin.getEndDayLightDate();
        assertEquals(10, end.getMonth());
        // The switch back at 01:00 UTC falls at 03:00 summer time, so the end hour is 3 while the
        // start hour is 2.
        assertEquals(3, end.getHour());

        EamGeneralDayLightDate newYork = new EamGeneralZoneToDSTInfo("America/New_York").getDSTInfo()
            .getStartDayLightDate();
        // second Sunday of March
        assertEquals(3, newYork.getMonth());
        // Weeks are counted from the month's start, so the second Sunday gives 2.
        assertEquals(2, newYork.getWeekOfMonth());
    }

    @Test
    void aZoneWithoutDaylightSavingOrNoZoneGivesNoRule() {
        assertNull(new EamGeneralZoneToDSTInfo("Asia/Shanghai").getDSTInfo());
        // The cast picks the TimeZone constructor for the null case.
        assertNull(new EamGeneralZoneToDSTInfo((java.util.TimeZone) null).getDSTInfo());
    }
}
