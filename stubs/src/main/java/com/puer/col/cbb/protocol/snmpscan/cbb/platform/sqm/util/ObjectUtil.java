/*
 * Stand-in for the scan platform's ObjectUtil (outside code): reads a property of a bean through
 * its getter (getX / isX), else its field.
 */
package com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.util;

import com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.SqmException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ObjectUtil {
    private ObjectUtil() {
    }

    /**
     * Null for a null bean; SqmException when the bean has no such property.
     */
    public static Object getPropertyValue(Object bean, String propName) {
        if (bean == null || propName == null || propName.isEmpty()) {
            return null;
        }
        String cap = Character.toUpperCase(propName.charAt(0)) + propName.substring(1);
        for (String name : new String[] {"get" + cap, "is" + cap}) {
            try {
                Method m = bean.getClass().getMethod(name);
                return m.invoke(bean);
            } catch (NoSuchMethodException e) {
                continue;
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new SqmException("getter " + name + " failed on " + bean.getClass().getName());
            }
        }
        for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(propName);
                f.setAccessible(true);
                return f.get(bean);
            } catch (NoSuchFieldException e) {
                continue;
            } catch (IllegalAccessException | RuntimeException e) {
                break;
            }
        }
        throw new SqmException("no property " + propName + " in " + bean.getClass().getName());
    }
}
