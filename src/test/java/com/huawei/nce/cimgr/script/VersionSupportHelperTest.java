package com.huawei.nce.cimgr.script;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The value an SNMP script stores for an item the device version does not support.
 */
class VersionSupportHelperTest {
    @Test
    void aLongItemGetsTheUnsupportedMarkerAsALong() throws Exception {
        assertEquals(Long.valueOf(-1048578L), VersionSupportHelper.getUnsupportValue("long"));
        assertEquals(Long.valueOf(-1048578L), VersionSupportHelper.getUnsupportValue("java.lang.Long"));
    }
}
