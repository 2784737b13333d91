/*
 * Runs SyncDeviceConvert.processRow on in-memory rows of ne_id and baselined_time and checks the
 * row arrays after the call, which the hook edits in place while returning an empty array.
 */
package com.huawei.nce.common.configmgmtstarter.sync.migrate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import org.junit.jupiter.api.Test;

/**
 * The ETL row hook of the sync device table: a device never baselined gets baselined_time -1.
 */
class SyncDeviceConvertTest {
    private static final String[] FIELDS = {"ne_id", "baselined_time"};

    @Test
    void emptyBaselinedTimeBecomesMinusOneAndSetTimesStay() {
        // An empty string counts as never baselined.
        ETLUtilFieldHelper never = new ETLUtilFieldHelper(FIELDS, new Object[] {"ne-1", ""});
        assertArrayEquals(new Object[0], new SyncDeviceConvert().processRow(true, never, never.getRow(),
            "tab_sync_device", "gauss-cdb"));
        // assertEquals(-1, Object) boxes -1 to Integer, so the hook must store an Integer, not a
        // Long or the string "-1".
        assertEquals(-1, never.getRow()[1]);

        ETLUtilFieldHelper nullTime = new ETLUtilFieldHelper(FIELDS, new Object[] {"ne-2", null});
        // first is false here: the rewrite does not depend on being the first row of a batch.
        new SyncDeviceConvert().processRow(false, nullTime, nullTime.getRow(), "tab_sync_device", "gauss-cdb");
        assertEquals(-1, nullTime.getRow()[1]);

        ETLUtilFieldHelper set = new ETLUtilFieldHelper(FIELDS, new Object[] {"ne-3", "1700000000"});
        new SyncDeviceConvert().processRow(false, set, set.getRow(), "tab_sync_device", "gauss-cdb");
        // A time already set stays as the original String.
        assertEquals("1700000000", set.getRow()[1]);
    }

    @Test
    void rowWithoutTheColumnPassesUnchanged() {
        ETLUtilFieldHelper other = new ETLUtilFieldHelper(new String[] {"ne_id"}, new Object[] {"ne-4"});
        // Without a baselined_time column the hook neither fails nor touches the row.
        assertArrayEquals(new Object[0], new SyncDeviceConvert().processRow(false, other, other.getRow(), "t", "d"));
        assertArrayEquals(new Object[] {"ne-4"}, other.getRow());
    }
}
