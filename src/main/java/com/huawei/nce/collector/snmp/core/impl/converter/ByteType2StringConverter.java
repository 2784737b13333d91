/*
 * Translates type byte codes into display names through a lookup table filled once when the class
 * loads. Any code without an entry, such as TYPE_OCTET_STRING_4_INT or TYPE_UNKNOWN, becomes
 * "UNKNOWN".
 */
package com.huawei.nce.collector.snmp.core.impl.converter;

import com.huawei.nce.collector.snmp.core.impl.TypeHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * byte type转换string type工具类
 */
public final class ByteType2StringConverter {
    /**
     * Keys are the boxed TypeHelper codes; the map is only written in the static block below.
     */
    private static final Map<Byte, String> BYTE2STRING = new HashMap<>();

    static {
        BYTE2STRING.put(TypeHelper.TYPE_INTEGER32, "INTEGER");
        BYTE2STRING.put(TypeHelper.TYPE_OCTET_STRING, "OCTET_STRING");
        BYTE2STRING.put(TypeHelper.TYPE_OCTET_STRING_ISO_8859_1, "OCTET_STRING_ISO_8859_1");
        BYTE2STRING.put(TypeHelper.TYPE_OBJECT_IDENTIFIER, "OBJID");
        BYTE2STRING.put(TypeHelper.TYPE_IPADDRESS, "IPADDRESS");
        BYTE2STRING.put(TypeHelper.TYPE_IPV6ADDRESS, "IPV6ADDRESS");
        BYTE2STRING.put(TypeHelper.TYPE_MACADDRESS, "MACADDRESS");
        BYTE2STRING.put(TypeHelper.TYPE_BITSET, "BITSTRING");
        BYTE2STRING.put(TypeHelper.TYPE_COUNTER32, "COUNTER");
        BYTE2STRING.put(TypeHelper.TYPE_GAUGE32, "GAUGE");
        BYTE2STRING.put(TypeHelper.TYPE_UNSIGNED32, "UNSIGNED32");
        BYTE2STRING.put(TypeHelper.TYPE_TIMETICKS, "TIMETICKS");
        BYTE2STRING.put(TypeHelper.TYPE_OPAQUE, "OPAQUE");
        BYTE2STRING.put(TypeHelper.TYPE_COUNTER64, "COUNTER64");
        BYTE2STRING.put(TypeHelper.TYPE_DATETIME, "DATEANDTIME");
        BYTE2STRING.put(TypeHelper.TYPE_OCTET_STRING_UTF8, "OCTET_STRING_UTF8");
        BYTE2STRING.put(TypeHelper.TYPE_NULL, "NULL");
    }

    private ByteType2StringConverter() {
    }

    public static String convert(byte type) {
        // For example, TYPE_COUNTER32 gives "COUNTER" and an unregistered code gives "UNKNOWN".
        return BYTE2STRING.getOrDefault(type, "UNKNOWN");
    }
}
