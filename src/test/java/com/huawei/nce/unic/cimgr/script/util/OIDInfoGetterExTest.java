package com.huawei.nce.unic.cimgr.script.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * The port OID of an MA5605: oid.ifIndex, with frame at bit 28, slot at bit 24, port at bit 8 and
 * the ADSL type 0x5e in the low byte.
 */
class OIDInfoGetterExTest {
    /**
     * answers each GET with the OID it was asked for
     */
    private final DeviceAgent device = new DeviceAgent(null, Collections.emptyMap()) {
        @Override
        public String fetchOidInfoByGet(String oid) {
            return oid;
        }
    };

    @Test
    void eachPortOfASlotIsReadAtItsOwnIndex() {
        assertEquals("1.3.6.16777822", OIDInfoGetterEx.getOidValue("1.3.6", "0_1_2", device));
        assertEquals("1.3.6.16777310", OIDInfoGetterEx.getOidValue("1.3.6", "0_1_0", device));
        assertEquals("1.3.6.16777566", OIDInfoGetterEx.getOidValue("1.3.6", "0_1_1", device));
    }
}
