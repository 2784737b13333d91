/*
 * Turns collector values into SNMP4J Variable objects by picking a builder from the TypeHelper
 * type code. A static map from type codes to builders is filled once in the static initializer.
 * convert handles null first, then looks up the code and falls back to an OctetString of the
 * value's text. Every builder except the bit-set one reads value.toString(). The name argument is
 * used only in warning logs. Parse errors from the numeric and address builders are not caught
 * here and reach the caller.
 */
package com.huawei.nce.collector.snmp.core.impl.converter;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.core.impl.DataConvertUtil;
import com.huawei.nce.collector.snmp.core.impl.TypeHelper;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Opaque;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

/**
 * 将采集框架的各种类型对象转换为SNMP的对象Variable
 * <br/>
 *
 */
public final class Object2VariableConverter {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Object2VariableConverter.class);

    /**
     * Parse failures here throw NumberFormatException to the caller; they are not caught.
     */
    private static final BiFunction<Object, String, Variable> INTEGER32_VARIABLE_CONVERTER =
        (value, name) -> new Integer32(Integer.parseInt(value.toString()));

    /**
     * The unsigned 32-bit types are parsed as long because their range goes past int. For example,
     * 4294967295 fits a long but not an int.
     */
    private static final BiFunction<Object, String, Variable> GAUGE32_VARIABLE_CONVERTER =
        (value, name) -> new Gauge32(Long.parseLong(value.toString()));

    /**
     * Like the gauge builder, this parses the text as a long; non-numeric text throws
     * NumberFormatException from parseLong.
     */
    private static final BiFunction<Object, String, Variable> COUNTER32_VARIABLE_CONVERTER =
        (value, name) -> new Counter32(Long.parseLong(value.toString()));

    private static final BiFunction<Object, String, Variable> TIMETICKS_VARIABLE_CONVERTER =
        (value, name) -> new TimeTicks(Long.parseLong(value.toString()));

    /**
     * The text is passed as it stands to SNMP4J's IpAddress string constructor, so any handling of
     * malformed text is left to that library.
     */
    private static final BiFunction<Object, String, Variable> IPADDRESS_VARIABLE_CONVERTER =
        (value, name) -> new IpAddress(value.toString());

    /**
     * Dashes are rewritten as colons before hex parsing. For example, "00-1A-2B" is read as
     * "00:1A:2B".
     */
    private static final BiFunction<Object, String, Variable> MACADDRESS_VARIABLE_CONVERTER =
        (value, name) -> OctetString.fromHexString(value.toString().replace('-', ':'));

    /**
     * The bytes come from DataConvertUtil.getBytes, so the encoding is whatever that helper uses,
     * unlike the ISO and opaque builders, which name a charset here.
     */
    private static final BiFunction<Object, String, Variable> OCTET_VARIABLE_CONVERTER =
        (value, name) -> new OctetString(DataConvertUtil.getBytes(value.toString()));

    /**
     * ISO-8859-1 gives one byte per character. If the charset name is not supported, the plain
     * String constructor is used instead.
     */
    private static final BiFunction<Object, String, Variable> OCTET_ISO_8859_1VARIABLE_CONVERTER = (value, name) -> {
        try {
            // The charset is looked up by name at runtime, which is why the checked
            // UnsupportedEncodingException has to be caught.
            return new OctetString(value.toString().getBytes("ISO_8859_1"));
        } catch (UnsupportedEncodingException e) {
            LOGGER.warn("convert failed for {}, value is {}, nms type is {}", name, value,
                TypeHelper.getTypeString(TypeHelper.TYPE_OCTET_STRING_ISO_8859_1));
            LOGGER.warn("fix it asap", e);
        }

        // Reached only after the catch, so this String-based OctetString is the fallback result.
        return new OctetString(value.toString());
    };

    /**
     * Opaque content is the UTF-8 bytes of the value's text.
     */
    private static final BiFunction<Object, String, Variable> OPAQUE_VARIABLE_CONVERTER =
        (value, name) -> new Opaque(value.toString().getBytes(StandardCharsets.UTF_8));

    private static final BiFunction<Object, String, Variable> IDENTIFIER_VARIABLE_CONVERTER =
        (value, name) -> new OID(value.toString());

    /**
     * Counter64 text is parsed as a signed long, so only values up to Long.MAX_VALUE are accepted.
     */
    private static final BiFunction<Object, String, Variable> COUNTER64_VARIABLE_CONVERTER =
        (value, name) -> new Counter64(Long.parseLong(value.toString()));

    // 比特串转换为OctetString
    private static final BiFunction<Object, String, Variable> BITSET_VARIABLE_CONVERTER = (value, name) -> {
        try {
            // The bit text produced by DataConvertUtil.convertToSnmpValue is encoded with
            // ISO8859_1 to get the octet bytes.
            return new OctetString(
                DataConvertUtil.convertToSnmpValue(value, TypeHelper.TYPE_BITSET).getBytes("ISO8859_1"));
        } catch (UnsupportedEncodingException e) {
            LOGGER.warn("convert failed for {}, value is {}, nms type is {}", name, value,
                TypeHelper.getTypeString(TypeHelper.TYPE_BITSET));
            LOGGER.warn("fix it asap", e);
        }

        // This fallback wraps value.toString(), not the converted bit text, so its content differs
        // from the normal path.
        return new OctetString(value.toString());
    };

    /**
     * DataConvertUtil.datetimeToBytes builds the octet content from the value's text.
     */
    private static final BiFunction<Object, String, Variable> DATETIME_VARIABLE_CONVERTER =
        (value, name) -> new OctetString(DataConvertUtil.datetimeToBytes(value.toString()));

    /**
     * Used by convert for every type code that has no entry in the map.
     */
    private static final BiFunction<Object, String, Variable> DEFAULT_VARIABLE_CONVERTER =
        (value, name) -> new OctetString(value.toString());

    /**
     * Keys are boxed Byte type codes, so a lookup with a primitive byte is autoboxed to the same
     * key.
     */
    private static final Map<Byte, BiFunction<Object, String, Variable>> OBJECT2VARIABLE_FUNCTION_MAP = new HashMap<>();

    static {
        OBJECT2VARIABLE_FUNCTION_MAP.put(TypeHelper.TYPE_INTEGER32, INTEGER32_VARIABLE_CONVERTER);
        OBJECT2VARIABLE_FUNCTION_MAP.put(TypeHelper.TYPE_GAUGE32, GAUGE32_VARIABLE_CONVERTER);
        OBJECT2VARIABLE_FUNCTION_MAP.put(TypeHelper.TYPE_COUNTER32, COUNTER32_VARIABLE_CONVERTER);
        OBJECT2VARIABLE_FUNCTION_MAP.put(TypeHelper.TYPE_TIMETICKS, TIMETICKS_VARIABLE_CONVERTER);

        OBJECT2VARIABLE_FUNCTION_MAP.put(TypeHelper.TYPE_IPADDRESS, IPADDRESS_VARIABLE_CONVERTER);
        // The address bytes from getInetAddress are wrapped in an OctetString, so the variable
        // carries raw bytes rather than an IpAddress SMI type.
        OBJECT2VARIABLE_FUNCTION_MAP.put(TypeHelper.TYPE_IPV6ADDRESS,
            (value, name) -> new OctetString(new IpAddress(value.toString()).getInetAddress().getAddress()));
        OBJECT2VARIABLE_FUNCTION_MAP.put(TypeHelper.TYPE_MACADDRESS, MACADDRESS_VARIABLE_CONVERTER);

        OBJECT2VARIABLE_FUNCTION_MAP.put(TypeHelper.TYPE_OCTET_STRING, OCTET_VARIABLE_CONVERTER);
        // TYPE_OCTET_STRING_4_INT is sent exactly as a plain octet string is.
        OBJECT2VARIABLE_FUNCTION_MAP.put(TypeHelper.TYPE_OCTET_STRING_4_INT, OCTET_VARIABLE_CONVERTER);
        OBJECT2VARIABLE_FUNCTION_MAP.put(TypeHelper.TYPE_OCTET_STRING_ISO_8859_1, OCTET_ISO_8859_1VARIABLE_CONVERTER);
        OBJECT2VARIABLE_FUNCTION_MAP.put(TypeHelper.TYPE_OPAQUE, OPAQUE_VARIABLE_CONVERTER);
        OBJECT2VARIABLE_FUNCTION_MAP.put(TypeHelper.TYPE_OBJECT_IDENTIFIER, IDENTIFIER_VARIABLE_CONVERTER);

        OBJECT2VARIABLE_FUNCTION_MAP.put(TypeHelper.TYPE_COUNTER64, COUNTER64_VARIABLE_CONVERTER);
        OBJECT2VARIABLE_FUNCTION_MAP.put(TypeHelper.TYPE_BITSET, BITSET_VARIABLE_CONVERTER);
        OBJECT2VARIABLE_FUNCTION_MAP.put(TypeHelper.TYPE_DATETIME, DATETIME_VARIABLE_CONVERTER);
    }

    /**
     * The private constructor keeps the class static-only.
     */
    private Object2VariableConverter() {
    }

    /**
     * A null value gives Null.instance whatever the type. Unmapped types, such as
     * TYPE_OCTET_STRING_UTF8, TYPE_NULL and TYPE_UNKNOWN, become an OctetString of toString.
     */
    public static Variable convert(String name, Object obj, byte type) {
        if (obj == null) {
            // The shared Null.instance is returned before the map lookup, so no builder ever
            // receives null.
            return Null.instance;
        }

        // For example, type TYPE_GAUGE32 with the value "42" finds GAUGE32_VARIABLE_CONVERTER and
        // returns Gauge32(42). An unmapped code wraps the value's text as an OctetString.
        return OBJECT2VARIABLE_FUNCTION_MAP.getOrDefault(type, DEFAULT_VARIABLE_CONVERTER).apply(obj, name);
    }
}
