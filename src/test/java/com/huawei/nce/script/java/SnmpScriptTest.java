package com.huawei.nce.script.java;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The value an SNMP script stores for an item the device version does not support.
 */
class SnmpScriptTest {
    @Test
    void aLongItemGetsTheUnsupportedMarkerAsALong() {
        assertEquals(Long.valueOf(-1048578L), new SnmpScript().getUnsupportValue("java.lang.Long"));
    }
}
