/*
 * Works out a placeholder value for a type given by name, and finds enum constants by the text of
 * their getValue result. getDefaultValue turns the name into a class through ClassUtils, then
 * tests it in a fixed order: double, long, BigInteger, then the int kinds left over from
 * isNumeric, then boolean and String. Any other class goes to getEnum, which matches on the text
 * "-1048579". getEnum calls getValue on each constant by reflection; reflection failures are
 * logged and give null.
 */
package com.huawei.nce.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

import org.apache.commons.lang3.ClassUtils;

public final class TypeUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TypeUtil.class);

    private TypeUtil() {
    }

    /**
     * Only int, long and double (primitive or boxed) and BigInteger count; float, short, byte and
     * BigDecimal return false.
     */
    public static boolean isNumeric(Class<?> type) {
        if (type == int.class || type == Integer.class || type == BigInteger.class) {
            return true;
        } else if (type == long.class || type == Long.class) {
            return true;
        } else if (type == double.class || type == Double.class) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when c is not an enum, when no constant matches, or when getValue cannot be
     * found or called. The first match in declaration order wins.
     */
    public static Enum<?> getEnum(Class<?> c, Object condition) {
        if (!c.isEnum()) {
            return null;
        }
        try {
            if (c.getEnumConstants() == null) {
                return null;
            }
            for (Object obj : c.getEnumConstants()) {
                Enum<?> enumObj = (Enum<?>) obj;
                // getDeclaredMethod looks only at the constant's own runtime class and needs a
                // getValue with no parameters.
                Method targetMethod = obj.getClass()
                        .getDeclaredMethod("getValue");
                Object dd = targetMethod.invoke(enumObj);
                String strDd = String.valueOf(dd);
                // condition is compared with String.equals, so a non-String condition never
                // matches, even if it holds the same number.
                if (strDd.equals(condition)) {
                    return enumObj;
                }
            }
            return null;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            LOGGER.error("TypeUtil.getEnum", e);
            return null;
        }
    }

    public static Object getDefaultValue(String valueType) throws ClassNotFoundException {
        // valueType is a class name, such as "java.lang.Long", or a primitive name, such as
        // "long"; an unknown name throws ClassNotFoundException.
        Class<?> returnClazz = ClassUtils.getClass(TypeUtil.class.getClassLoader(), valueType);
        try {
            if (returnClazz == double.class || returnClazz == Double.class) {
                return -1048579d;
            } else if (returnClazz == long.class || returnClazz == Long.class) {
                return -1048579L;
            } else if (returnClazz == BigInteger.class) {
                return DefaultSymbol.BIGINTEGER_NUMERIC;
            } else if (TypeUtil.isNumeric(returnClazz)) {
                return -1048579;
            } else if (returnClazz == boolean.class || returnClazz == Boolean.class) {
                return Boolean.FALSE;
            } else if (returnClazz == String.class) {
                return "";
            } else {
                // Non-enum classes also reach this branch and get null from getEnum.
                return TypeUtil.getEnum(returnClazz, String.valueOf(-1048579));
            }
        } catch (ClassCastException e) {
            LOGGER.error("type error", e);
            throw e;
        }
    }
}
