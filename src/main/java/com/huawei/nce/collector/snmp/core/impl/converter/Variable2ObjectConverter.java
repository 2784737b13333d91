/*
 * Turns an SNMP4J Variable into a Java value chosen by a configured type byte. convert looks the
 * byte up in a static table of converter functions, which the static initializer fills once, and
 * falls back to the Variable's toString when no entry matches. Numeric entries give a Long or a
 * BigInteger, octet-string entries cast to OctetString and pass the bytes to DataConvertUtil, and
 * one entry gives upper-case hex. A ClassCastException from any converter is logged and answered
 * with toString as well.
 */
package com.huawei.nce.collector.snmp.core.impl.converter;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.core.impl.DataConvertUtil;
import com.huawei.nce.collector.snmp.core.impl.TypeHelper;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

/**
 * Variable转对象转换工具
 *
 */
public final class Variable2ObjectConverter {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Variable2ObjectConverter.class);
    /**
     * Four type bytes share this converter; the result is always a Long boxed from toLong,
     * whatever the width of the source value.
     */
    private static final BiFunction<Variable, String, Object> VARIABLE_INTEGER32_CONVERTER
            = (variable, name) -> variable.toLong();
    /**
     * OctetString.toHexString separates bytes with colons, so bytes 0x00 0x1a 0xff give "00:1a:ff"
     * and then "00-1A-FF".
     */
    private static final BiFunction<Variable, String, Object> VARIABLE_MACADDRESS_CONVERTER
            = (variable, name) -> ((OctetString) variable)
            .toHexString().replace(":", "-").toUpperCase(Locale.ENGLISH);
    private static final BiFunction<Variable, String, Object> VARIABLE_OCTET_CONVERTER
            = (variable, name) -> getOctetStringValue(variable);
    /**
     * Builds the BigInteger from the Variable's text form rather than toLong, so the result is not
     * bound to the long range.
     */
    private static final BiFunction<Variable, String, Object> VARIABLE_COUNTER64_CONVERTER
            = (variable, name) -> new BigInteger(variable.toString());
    private static final BiFunction<Variable, String, Object> VARIABLE_OCTET_STRING_4_INT_CONVERTER
            = (variable, name) -> DataConvertUtil.byte2StrInt(((OctetString) variable).toByteArray());
    /**
     * Uses the same DataConvertUtil routine as the octet-string path, but with type byte 3, so the
     * helper picks its decoding from that byte.
     */
    private static final BiFunction<Variable, String, Object> VARIABLE_BITSET_CONVERTER
            = (variable, name) -> DataConvertUtil.convertToNSValue(((OctetString) variable)
            .toByteArray(), (byte) 3);
    private static final BiFunction<Variable, String, Object> VARIABLE_DATETIME_CONVERTER
            = (variable, name) -> DataConvertUtil.byte2TimeStr(((OctetString) variable).toByteArray());
    private static final BiFunction<Variable, String, Object> VARIABLE_OCTET_STRING_UTF8_CONVERTER
            = (variable, name) -> getOctetStringUTF8Value(variable);
    /**
     * Used for every type byte that has no entry in the map.
     */
    private static final BiFunction<Variable, String, Object> DEFAULT_CONVERTER = (variable, name) -> variable
            .toString();
    /**
     * Keyed by the configured type byte and filled once in the static block below. Negative keys
     * such as -2 sit alongside positive ones because byte is signed.
     */
    private static final Map<Byte, BiFunction<Variable, String, Object>> VARIABLE2OBJECT_FUNCTION_MAP =
            new HashMap<>();

    static {
        // A later put with the same key would replace the earlier mapping, so each key must appear
        // once.
        VARIABLE2OBJECT_FUNCTION_MAP.put((byte) 2, VARIABLE_INTEGER32_CONVERTER);
        VARIABLE2OBJECT_FUNCTION_MAP.put((byte) 66, VARIABLE_INTEGER32_CONVERTER);
        VARIABLE2OBJECT_FUNCTION_MAP.put((byte) 65, VARIABLE_INTEGER32_CONVERTER);
        VARIABLE2OBJECT_FUNCTION_MAP.put((byte) 67, VARIABLE_INTEGER32_CONVERTER);
        VARIABLE2OBJECT_FUNCTION_MAP.put((byte) -2, VARIABLE_MACADDRESS_CONVERTER);
        VARIABLE2OBJECT_FUNCTION_MAP.put((byte) 4, VARIABLE_OCTET_CONVERTER);
        VARIABLE2OBJECT_FUNCTION_MAP.put((byte) 70, VARIABLE_COUNTER64_CONVERTER);
        VARIABLE2OBJECT_FUNCTION_MAP.put((byte) -5, VARIABLE_OCTET_STRING_4_INT_CONVERTER);
        VARIABLE2OBJECT_FUNCTION_MAP.put((byte) 3, VARIABLE_BITSET_CONVERTER);
        VARIABLE2OBJECT_FUNCTION_MAP.put((byte) -3, VARIABLE_DATETIME_CONVERTER);
        VARIABLE2OBJECT_FUNCTION_MAP.put((byte) 8, VARIABLE_OCTET_STRING_UTF8_CONVERTER);
    }

    /**
     * Every member is static, so the constructor is private.
     */
    private Variable2ObjectConverter () { }

    /**
     * 按nms类型将Variable转换为对象，类型不匹配时返回其字符串形式
     *
     * @param name     信息名称
     * @param variable Variable格式的信息内容
     * @param type     nms配置表中配置的Type信息
     * @return 返回转换后的object对象
     */
    public static Object convert(String name, Variable variable, byte type) {
        // Example: type 70 with a Variable whose text is 123 returns BigInteger 123, while type 99
        // has no entry, so DEFAULT_CONVERTER returns "123". Only ClassCastException is caught, so
        // any other exception from a converter reaches the caller.
        try {
            return VARIABLE2OBJECT_FUNCTION_MAP.getOrDefault(type, DEFAULT_CONVERTER).apply(variable, name);
        } catch (ClassCastException e) {
            // Logs the item name, the value, the Variable's own syntax name and the configured
            // type name, with the exception as the final argument.
            LOGGER.error("convert failed for {}, " +
                    "value is {}, snmp type is {}, nms type is {}", name, variable, variable.getSyntaxString(),
                    TypeHelper.getTypeString(type), e);
            // A value whose SNMP type does not match its configured type still yields its text
            // instead of failing the caller.
            return variable.toString();
        }
    }

    /**
     * Returns null for a null or empty array. Otherwise it drops one trailing zero byte and
     * decodes with type byte 4; for example, bytes 'a','b',0 are decoded as 'a','b'.
     */
    private static Object getOctetStringValue(Variable variable) {
        Object value = null;

        // 末尾为0字节时去掉该字节再转码
        byte[] byteArray = ((OctetString) variable).toByteArray();
        if (null != byteArray && byteArray.length != 0) {
            if (isEndWithZero(byteArray)) {
                // Only one trailing zero is removed, so 'a',0,0 becomes 'a',0.
                byte[] newByteArray = new byte[byteArray.length - 1];
                System.arraycopy(byteArray, 0, newByteArray, 0, byteArray.length - 1);
                byteArray = newByteArray;
            }
            value = DataConvertUtil.convertToNSValue(byteArray, (byte) 4);
        }

        return value;
    }

    /**
     * Trims the bytes exactly as getOctetStringValue does but decodes them with type byte 8. It
     * also returns null for a null or empty array.
     */
    private static Object getOctetStringUTF8Value(Variable variable) {
        Object value = null;

        // 末尾为0字节时去掉该字节再转码
        byte[] byteArray = ((OctetString) variable).toByteArray();
        if (null != byteArray && byteArray.length != 0) {
            if (isEndWithZero(byteArray)) {
                byte[] newByteArray = new byte[byteArray.length - 1];
                System.arraycopy(byteArray, 0, newByteArray, 0, byteArray.length - 1);
                byteArray = newByteArray;
            }
            value = DataConvertUtil.convertToNSValue(byteArray, (byte) 8);
        }

        return value;
    }

    /**
     * True only when the array has two or more bytes and the last one is 0, so a lone zero byte is
     * never trimmed to an empty array.
     */
    private static boolean isEndWithZero(byte[] byteArray) {
        return byteArray.length > 1 && byteArray[byteArray.length - 1] == 0;
    }
}
