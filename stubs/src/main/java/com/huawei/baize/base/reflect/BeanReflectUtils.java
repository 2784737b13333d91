// Stand-in for the Baize base library's reflection helper (outside platform code): reads a bean
// property through its getter, else through the field itself.
package com.huawei.baize.base.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PrivilegedActionException;
import java.util.Locale;

public final class BeanReflectUtils {
    private BeanReflectUtils() {
    }

    /**
     * Value of the named property: the result of its public getter (getX or isX), or the value of
     * the field of that name in the class or a superclass.
     *
     * @throws IllegalAccessException when there is neither getter nor readable field
     * @throws PrivilegedActionException when the getter itself fails (the cause is its error)
     */
    public static Object getFieldValue(Object target, String fieldName)
        throws IllegalAccessException, PrivilegedActionException {
        if (target == null || fieldName == null || fieldName.isEmpty()) {
            throw new IllegalAccessException("target or property name is empty");
        }
        String suffix = fieldName.substring(0, 1).toUpperCase(Locale.ROOT) + fieldName.substring(1);
        for (String name : new String[] {"get" + suffix, "is" + suffix}) {
            Method getter;
            try {
                getter = target.getClass().getMethod(name);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                return getter.invoke(target);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw new PrivilegedActionException(cause instanceof Exception ? (Exception) cause : e);
            }
        }
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (RuntimeException e) {
                throw new IllegalAccessException(e.getMessage());
            }
        }
        throw new IllegalAccessException("no property " + fieldName + " in " + target.getClass().getName());
    }
}
