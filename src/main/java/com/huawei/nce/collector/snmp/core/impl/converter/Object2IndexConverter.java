/*
 * Turns a value into the dotted index string that identifies a row in an SNMP table, choosing an
 * encoding function by type code from a table filled at class load. convertToIndex returns "" for
 * null input and uses toString for types with no registered function. Numbers pass through as
 * text. Strings and OIDs get a length prefix followed by one number per byte or sub-identifier.
 * IPv6 addresses become their raw bytes, and MAC strings become the integers from DataConvertUtil.
 */
package com.huawei.nce.collector.snmp.core.impl.converter;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.core.impl.DataConvertUtil;
import com.huawei.nce.collector.snmp.core.impl.TypeHelper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

/**
 * 将对象转换为索引
 */
public final class Object2IndexConverter {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Object2IndexConverter.class);

    private static final int BIT_MASK_0XFF = 0xff;

    /**
     * Used for the numeric types: an Integer 7 becomes "7".
     */
    private static final Function<Object, String> STR_INDEX_CONVERTER = Object::toString;

    /**
     * The cast requires a String; any other object type throws ClassCastException.
     */
    private static final Function<Object, String> MAC_INDEX_CONVERTER = obj -> getMacAddress((String) obj);

    /**
     * Shared by OCTET_STRING and OPAQUE, so both encode as length-prefixed UTF-8 bytes.
     */
    private static final Function<Object, String> OBJECT_STRING_FUNCTION = obj -> getOctetString((String) obj);

    /**
     * Parses the text as an IPv4 address and prints it back in dotted form.
     */
    private static final Function<Object, String> IP_ADDRESS_INDEX_CONVERTER =
        obj -> new IpAddress(obj.toString()).toString();

    /**
     * For TYPE_OCTET_STRING_4_INT the value must already be the index text and is returned
     * unchanged.
     */
    private static final Function<Object, String> DIRECT_INDEX_CONVERTER = obj -> (String) obj;

    private static final Function<Object, String> OID_INDEX_CONVERTER = obj -> getOidIndex(new OID(obj.toString()));

    private static final Map<Byte, Function<Object, String>> INDEX_FUNCTION_MAP = new HashMap<>();

    static {
        INDEX_FUNCTION_MAP.put(TypeHelper.TYPE_INTEGER32, STR_INDEX_CONVERTER);
        INDEX_FUNCTION_MAP.put(TypeHelper.TYPE_GAUGE32, STR_INDEX_CONVERTER);
        INDEX_FUNCTION_MAP.put(TypeHelper.TYPE_COUNTER32, STR_INDEX_CONVERTER);
        INDEX_FUNCTION_MAP.put(TypeHelper.TYPE_TIMETICKS, STR_INDEX_CONVERTER);
        INDEX_FUNCTION_MAP.put(TypeHelper.TYPE_COUNTER64, STR_INDEX_CONVERTER);
        INDEX_FUNCTION_MAP.put(TypeHelper.TYPE_MACADDRESS, MAC_INDEX_CONVERTER);
        INDEX_FUNCTION_MAP.put(TypeHelper.TYPE_OCTET_STRING, OBJECT_STRING_FUNCTION);
        INDEX_FUNCTION_MAP.put(TypeHelper.TYPE_OPAQUE, OBJECT_STRING_FUNCTION);
        INDEX_FUNCTION_MAP.put(TypeHelper.TYPE_OBJECT_IDENTIFIER, OID_INDEX_CONVERTER);

        INDEX_FUNCTION_MAP.put(TypeHelper.TYPE_IPADDRESS, IP_ADDRESS_INDEX_CONVERTER);
        // IPv6 uses the raw address bytes with toSubIndex(true), which adds no length prefix,
        // unlike getOctetString.
        INDEX_FUNCTION_MAP.put(TypeHelper.TYPE_IPV6ADDRESS, obj -> new OctetString(
            new IpAddress(obj.toString()).getInetAddress().getAddress()).toSubIndex(true).toString());
        INDEX_FUNCTION_MAP.put(TypeHelper.TYPE_OCTET_STRING_4_INT, DIRECT_INDEX_CONVERTER);
    }

    private Object2IndexConverter() {
    }

    public static String convertToIndex(Object obj, byte type) {
        if (obj == null) {
            LOGGER.error("obj is null");
            return "";
        }

        // The byte type is boxed for the lookup; null means no encoding is registered for it.
        Function<Object, String> indexFunction = INDEX_FUNCTION_MAP.get(type);
        if (indexFunction != null) {
            return indexFunction.apply(obj);
        }

        return obj.toString();
    }

    /**
     * Encodes the length of the UTF-8 bytes, then each byte masked to 0–255: "ab" gives "2.97.98",
     * and "" gives "0".
     */
    private static String getOctetString(String obj) {
        StringBuilder octetString = new StringBuilder();
        byte[] bytes = obj.getBytes(StandardCharsets.UTF_8);
        octetString.append(bytes.length);
        for (byte aByte : bytes) {
            octetString.append(TypeHelper.DOT);
            octetString.append(aByte & BIT_MASK_0XFF);
        }

        return octetString.toString();
    }

    /**
     * The result is the sub-identifier count followed by each sub-identifier as an unsigned decimal.
     */
    private static String getOidIndex(OID oid) {
        StringBuilder oidIndex = new StringBuilder();
        oidIndex.append(oid.size());
        for (int i = 0; i < oid.size(); i++) {
            oidIndex.append(TypeHelper.DOT);
            oidIndex.append(oid.getUnsigned(i));
        }

        return oidIndex.toString();
    }

    /**
     * Each value is preceded by a dot, so a non-empty result starts with "." and has no length
     * prefix; an empty array gives "".
     */
    private static String getMacAddress(String obj) {
        StringBuilder mac = new StringBuilder();
        int[] macBytes = DataConvertUtil.macStr2Ints(obj);
        for (int macByte : macBytes) {
            mac.append(TypeHelper.DOT);
            mac.append(macByte);
        }

        return mac.toString();
    }
}
