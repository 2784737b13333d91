/*
 * Maps a metric column's declared type name to the fill value used when no data was collected: a
 * DefaultSymbol constant chosen by class, false for booleans, or a matching enum constant.
 * isNumeric and getEnum are the helpers getDefaultValue falls back on.
 */
package com.huawei.nce.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

import org.apache.commons.lang3.ClassUtils;

/**
 * 描述：用于处理默认值、数据类型.<br>
 *
 */
public final class TypeUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TypeUtil.class);

    private TypeUtil() {
    }

    /**
     * Only the int, long and double kinds plus BigInteger count; short, float and other Number
     * types return false.
     */
    public static boolean isNumeric(Class<?> type) {
        if (type == int.class || type == Integer.class || type == BigInteger.class) {
            return true;
        }
        if (type == long.class || type == Long.class) {
            return true;
        }
        if (type == double.class || type == Double.class) {
            return true;
        }
        return false;
    }

    /**
     * Returns the constant whose getValue() result, turned into a string, equals condition, so
     * only a String condition can match. Non-enum classes, no match and reflection failures
     * (logged) all give null.
     */
    public static Enum<?> getEnum(Class<?> c, Object condition) {
        // enum 判断
        if (!c.isEnum()) {
            return null;
        }
        try {
            if (c.getEnumConstants() == null) {
                return null;
            }
            for (Object obj : c.getEnumConstants()) {
                Enum<?> enumObj = (Enum<?>) obj;
                // Looked up on each constant's runtime class, so a constant with its own body must
                // declare getValue itself or the lookup throws and null is returned.
                Method method = obj.getClass().getDeclaredMethod("getValue");
                Object result = method.invoke(enumObj);
                String strResult = String.valueOf(result);
                if (strResult.equals(condition)) {
                    return enumObj;
                }
            }
            return null;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            LOGGER.error("TypeUtil.getEnum", e);
        }
        return null;
    }

    /**
     * 根据类型获取默认填充值
     *
     * @param valueType 指标列数据类型
     * @return Object 默认填充值
     */
    public static Object getDefaultValue(String valueType)
            throws ClassNotFoundException {
        // valueType is a name ClassUtils accepts, such as "int", "java.lang.Long" or
        // "java.math.BigInteger"; an unknown name throws ClassNotFoundException.
        Class<?> returnClazz = ClassUtils.getClass(TypeUtil.class.getClassLoader(), valueType);
        try {
            if (returnClazz == double.class || returnClazz == Double.class) {
                return DefaultSymbol.DOUBLE_NUMERIC;
            } else if (returnClazz == long.class || returnClazz == Long.class) {
                return DefaultSymbol.LONG_NUMERIC;
            } else if (returnClazz == BigInteger.class) {
                return DefaultSymbol.BIGINTEGER_NUMERIC;
            } else if (isNumeric(returnClazz)) {
                return DefaultSymbol.NUMERIC;
            } else if (returnClazz == boolean.class || returnClazz == Boolean.class) {
                return false;
            } else if (returnClazz == String.class) {
                return DefaultSymbol.STRING;
            } else {
                // Any other class is tried as an enum whose getValue() equals the decimal string
                // of NUMERIC; a non-enum class gives null.
                return getEnum(returnClazz, String.valueOf(DefaultSymbol.NUMERIC));
            }
        } catch (ClassCastException e) {
            LOGGER.error("type error", e);
            throw e;
        }
    }

}
