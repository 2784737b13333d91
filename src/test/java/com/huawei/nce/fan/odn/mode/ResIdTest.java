/*
 * Checks how ResId parses an FDN into device address, frame, slot, port and ONU parts, and how Onu
 * splits its native id into a parent port and an alias.
 */
package com.huawei.nce.fan.odn.mode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ResIdTest {
    @Test
    void parsesAnFdnWithTheDeviceIdAsIpAddress() {
        // 167837953 = 0x0A010101
        ResId onu = ResId.parseFdn("NE=167837953,FR=0,S=1,PP=2,ONU=5");
        // Each byte of the NE number becomes one octet of the address, and the FR, S, PP and ONU
        // fields fill the remaining parts in order.
        assertEquals(new ResId("10.1.1.1", "0", "1", "2", "5"), onu);
        assertTrue(onu.isOnuResValid());

        ResId port = ResId.parseFdn("NE=167837953,FR=0,S=1,PP=2");
        assertEquals("10.1.1.1/0/1/2", port.toString());
        assertEquals(port.getPonRes(), port.toString());
        // Without an ONU field the id is a port: it prints as address/frame/slot/port, and
        // getPonRes gives the same text.
        assertFalse(port.isOnuResValid());
    }

    @Test
    void onuAliasKeepsItsSlashes() {
        Onu onu = new Onu("onu-1", "ONU=10.1.1.1/0/1/2/floor/2");
        // Everything after the four port parts is the alias, slashes included.
        assertEquals("floor/2", onu.getName());
        assertEquals("10.1.1.1/0/1/2", onu.getRefParentLTP());
        // The last part of the given path is replaced by the alias: .../2/9 with 7 gives .../2/7.
        assertEquals("ONU=10.1.1.1/0/1/2/7", Onu.buildPortAndAlias("10.1.1.1/0/1/2/9", "7"));
    }
}
