/*
 * Maps SNMP value type names to the byte codes that IndexParser.nextIndex switches on. Several
 * names are aliases sharing one code, such as INTEGER and INTEGER32, or DATAANDTIME and
 * DATEANDTIME.
 */
package com.huawei.nce.collector.snmp.core.impl;

public enum EnumTypeByte {
    INTEGER((byte) 2),
    INTEGER32((byte) 2),
    STRING((byte) 4),
    OCTET_STRING((byte) 4),
    OBJID((byte) 6),
    OBJECT_IDENTIFIER((byte) 6),
    IPADDRESS((byte) 64),
    IPADDRESSV6((byte) -4),
    IPV6ADDRESS((byte) -4),
    MACADDRESS((byte) -2),
    MAC_ADDRESS((byte) -2),
    BITSTRING((byte) 3),
    BIT_STRING((byte) 3),
    BITSET((byte) 3),
    COUNTER((byte) 65),
    COUNTER32((byte) 65),
    GAUGE((byte) 66),
    UNSIGNED32((byte) 80),
    TIMETICKS((byte) 67),
    OPAQUE((byte) 68),
    COUNTER64((byte) 70),
    UINTEGER32((byte) 80),
    DATAANDTIME((byte) -3),
    DATEANDTIME((byte) -3),
    OCTET_STRING_4_INT((byte) -5),
    OCTET_STRING_ISO_8859_1((byte) 7),
    OCTET_STRING_UTF8((byte) 8),
    NULL((byte) -6);

    /**
     * nextIndex has no case for codes 3, 7, 8, 80, -3, -5 and -6, so passing those constants to it
     * throws.
     */
    private byte value;

    private EnumTypeByte(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return this.value;
    }
}
