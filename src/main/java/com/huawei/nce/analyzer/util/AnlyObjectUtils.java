package com.huawei.nce.analyzer.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.util.ReflectionUtils;

/**
 *
 * 功能简述<br>
 * 对象工具
 *
 */
public final class AnlyObjectUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(AnlyObjectUtils.class);

    // CHECKSTYLE IGNORE MultipleStringLiterals FOR NEXT 1 LINE
    private static final String IS_PROP_PREFIX = "is";

    private static final int IS_PROP_PREFIX_LENGTH = IS_PROP_PREFIX.length();

    private static final String SET_PREFIX = "set";

    /**
     * Sentinel cached for a failed setter lookup, because ConcurrentHashMap rejects null values.
     * DefaultClass declares only defaultMethod, so index 0 is that method.
     */
    private static final Method NO_METHOD = DefaultClass.class.getDeclaredMethods()[0];

    private static final String PROMPT_INFO = "propertyName can not null.";

    /**
     * Per class, maps property names to setters found by the field-name fallback, or to NO_METHOD
     * when none exists. Entries are never removed.
     */
    private static Map<Class<?>, Map<String, Method>> clazz2FieldSetMethodCache = new ConcurrentHashMap<>();

    private AnlyObjectUtils() {
    }

    /**
     * the param is used to compare
     *
     * @param obj1 the param is used to compare
     * @param obj2 the param is used to compare
     * @return true(objs are equal), false
     */
    public static boolean equals(Object obj1, Object obj2) {
        return Objects.equals(obj1, obj2);
    }

    /**
     * get PropertyValue
     *
     * @param obj get PropertyValue
     * @param propertyName get PropertyValue
     * @param <T> T extends Object
     * @return instance of T
     * @throws AnlyServiceException commented exception
     */
    @SuppressWarnings("unchecked")
    public static <T> T getPropertyValue(final Object obj, final String propertyName)
            throws AnlyServiceException {
        org.springframework.util.Assert.notNull(obj, "obj can not null.");
        org.springframework.util.Assert.notNull(propertyName, PROMPT_INFO);

        // Throws NoSuchMethodError, an Error rather than AnlyServiceException, when no getter
        // exists.
        Method readMethod = getReadMethod(obj.getClass(), propertyName);
        org.springframework.util.Assert.notNull(readMethod, "readMethod can not null.");

        // A public getter declared in a non-public class can't be invoked reflectively from
        // outside its package without this.
        if (!Modifier.isPublic(readMethod.getDeclaringClass().getModifiers())) {
            AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                readMethod.setAccessible(true);
                return null;
            });
        }

        try {
            // The result is cast unchecked; a wrong T fails at the caller's use.
            return (T) readMethod.invoke(obj);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            // Exceptions thrown by the getter itself arrive wrapped in InvocationTargetException.
            throw new AnlyServiceException(e);
        }
    }

    /**
     * get String PropertyValue
     *
     * @param obj get String PropertyValue
     * @param propertyName get String PropertyValue
     * @return String
     * @throws AnlyServiceException commented exception
     */
    public static String getStrPropertyValue(Object obj, String propertyName)
            throws AnlyServiceException {
        org.springframework.util.Assert.notNull(obj, "obj can not null.");
        org.springframework.util.Assert.notNull(propertyName, PROMPT_INFO);

        Object propertyValue = getPropertyValue(obj, propertyName);
        // Null stays null rather than becoming the string "null". Other values go through
        // AnlyStringUtils.valueOf, so registered logger filters apply.
        return null == propertyValue
                ? null
                : AnlyStringUtils.valueOf(propertyValue);
    }

    /**
     * get String PropertyValues
     *
     * @param objs get String PropertyValues
     * @param propertyName get String PropertyValues
     * @return List<String>
     * @throws AnlyServiceException commented exception
     */
    public static List<String> getStrPropertyValues(Collection<?> objs, String propertyName)
            throws AnlyServiceException {
        // propertyName is checked even when objs is empty.
        org.springframework.util.Assert.notNull(propertyName, PROMPT_INFO);

        if (CollectionUtils.isEmpty(objs)) {
            return Collections.emptyList();
        }

        // Null objects and null property values are skipped, so the result can be shorter than
        // objs.
        List<String> propertyValues = new ArrayList<>();

        for (Object obj : objs) {
            if (null == obj) {
                continue;
            }

            String tmpPropertyValue = getStrPropertyValue(obj, propertyName);
            if (null != tmpPropertyValue) {
                propertyValues.add(tmpPropertyValue);
            }
        }

        return propertyValues;
    }

    /**
     * get ReadMethod
     *
     * @param beanClass get ReadMethod
     * @param propertyName get ReadMethod
     * @return instance of Method
     */
    public static Method getReadMethod(Class<?> beanClass, String propertyName) {
        org.springframework.util.Assert.notNull(beanClass, "beanClass can not null.");
        org.springframework.util.Assert.notNull(propertyName, PROMPT_INFO);

        PropertyDescriptor propertyDescriptor = BeanUtils.getPropertyDescriptor(beanClass, propertyName);
        if (null != propertyDescriptor && null != propertyDescriptor.getReadMethod()) {
            return propertyDescriptor.getReadMethod();
        }

        throw new NoSuchMethodError(beanClass + " getter " + propertyName);
    }

    /**
     * get WriteMethod
     *
     * @param beanClass get WriteMethod
     * @param propertyName get WriteMethod
     * @return instance of Method
     */
    public static Method getWriteMethod(Class<?> beanClass, String propertyName) {
        org.springframework.util.Assert.notNull(beanClass, "beanClass can not null.");
        org.springframework.util.Assert.notNull(propertyName, PROMPT_INFO);

        // Standard JavaBeans setters are resolved first on every call. The cache below only serves
        // the field-name fallback.
        PropertyDescriptor propertyDescriptor = BeanUtils.getPropertyDescriptor(beanClass, propertyName);
        if (null != propertyDescriptor && null != propertyDescriptor.getWriteMethod()) {
            return propertyDescriptor.getWriteMethod();
        }

        // Only query the incomplete set methods for caching
        Map<String, Method> propertyName2SetMethods = clazz2FieldSetMethodCache.get(beanClass);
        if (null != propertyName2SetMethods) {
            Method setMethod = propertyName2SetMethods.get(propertyName);
            if (null != setMethod) {
                // A cached failure throws again without repeating the reflection.
                if (NO_METHOD.equals(setMethod)) {
                    throw new NoSuchMethodError(beanClass + " no property/no setter " + propertyName);
                }

                return setMethod;
            }
        }

        if (null == propertyName2SetMethods) {
            propertyName2SetMethods = new ConcurrentHashMap<>();

            clazz2FieldSetMethodCache.put(beanClass, propertyName2SetMethods);
        }

        // findField also searches superclasses.
        Field field = ReflectionUtils.findField(beanClass, propertyName);
        if (null == field) {
            propertyName2SetMethods.put(propertyName, NO_METHOD);

            throw new NoSuchMethodError(beanClass + " no property " + propertyName);
        }

        String writeMethodName = getPossibleWriteMethodName(beanClass, field);

        // The setter must take exactly the field's declared type. A setter for a boxed or wider
        // type is not found.
        Method writeMethod = ReflectionUtils.findMethod(
                beanClass, writeMethodName, new Class<?>[] {field.getType()});
        if (null == writeMethod) {
            propertyName2SetMethods.put(propertyName, NO_METHOD);

            throw new NoSuchMethodError(beanClass + " setter " + propertyName);
        }

        propertyName2SetMethods.put(propertyName, writeMethod);

        return writeMethod;
    }

    /**
     * set PropertyValue
     *
     * @param obj set PropertyValue
     * @param propertyName set PropertyValue
     * @param value set PropertyValue
     * @throws AnlyServiceException commented exception
     */
    @SuppressWarnings("unchecked")
    public static void setPropertyValue(final Object obj, final String propertyName, final Object value)
            throws AnlyServiceException {
        org.springframework.util.Assert.notNull(obj, "obj can not null.");
        org.springframework.util.Assert.notNull(propertyName, PROMPT_INFO);

        Method setMethod = getWriteMethod(obj.getClass(), propertyName);

        // This checks the method's own modifiers, unlike getPropertyValue, which checks the
        // declaring class.
        if (!Modifier.isPublic(setMethod.getModifiers())) {
            AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                setMethod.setAccessible(true);

                return null;
            });
        }

        try {
            // A value of the wrong type, or null for a primitive parameter, raises
            // IllegalArgumentException, which is wrapped below.
            setMethod.invoke(obj, value);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            throw new AnlyServiceException(e);
        }
    }

    /**
     * create Object
     *
     * @param clazz create Object
     * @param constructorArgClazzes create Object
     * @param constructorArgs create Object
     * @param <T> T extends Object
     * @return instance of T
     * @throws AnlyServiceException commented exception
     */
    public static <T> T createObject(Class<T> clazz,
                                     Class<?>[] constructorArgClazzes, Object[] constructorArgs)
            throws AnlyServiceException {
        try {
            // getConstructor finds only public constructors, matched by the exact argument
            // classes.
            Constructor<T> constructor = clazz.getConstructor(constructorArgClazzes);
            return constructor.newInstance(constructorArgs);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            // The trailing exception is logged by SLF4J as the stack trace.
            LOGGER.error("create object by constructor ex. class={}, argClasses={}",
                    clazz.getName(), Arrays.toString(constructorArgClazzes), e);
            throw new AnlyServiceException(e);
        }
    }

    /**
     * get PossibleWriteMethodName
     *
     * @param clazz get PossibleWriteMethodName
     * @param field get PossibleWriteMethodName
     * @return String
     */
    private static String getPossibleWriteMethodName(Class<?> clazz, Field field) {
        // CHECKSTYLE:OFF MagicNumber FOR NEXT 3 LINES
        String propertyName = field.getName();

        Class<?> type = field.getType();

        // Only primitive boolean uses the is-prefix rule: isActive becomes setActive, and a field
        // named is becomes setIs. Boolean wrappers fall through to the general rules.
        if (boolean.class.equals(type)) {
            // CHECKSTYLE:ON
            if (propertyName.length() > IS_PROP_PREFIX_LENGTH
                    && propertyName.startsWith(IS_PROP_PREFIX)
                    && Character.isUpperCase(propertyName.charAt(IS_PROP_PREFIX_LENGTH))) {
                return SET_PREFIX + propertyName.substring(IS_PROP_PREFIX_LENGTH);
            } else {
                // CHECKSTYLE:OFF MagicNumber FOR NEXT 1 LINE
                return SET_PREFIX + AnlyStringUtils.capitalize(propertyName);
            }
        }
        // CHECKSTYLE:OFF
        if (propertyName.length() <= 1) {
            // One-letter names are capitalized: x becomes setX.
            return SET_PREFIX + AnlyStringUtils.capitalize(propertyName);
        }

        // A lowercase-then-uppercase or a two-uppercase start keeps its case: xName becomes
        // setxName, and URL becomes setURL.
        if ((Character.isLowerCase(propertyName.charAt(0))
                && Character.isUpperCase(propertyName.charAt(1)))
                || (Character.isUpperCase(propertyName.charAt(0))
                && Character.isUpperCase(propertyName.charAt(1)))) {
            return SET_PREFIX + propertyName;
        } else {
            if (Character.isUpperCase(propertyName.charAt(0))
                    && Character.isLowerCase(propertyName.charAt(1))) {
                // An uppercase-then-lowercase start such as Name is rejected.
                throw new NoSuchMethodError(clazz + " getter " + propertyName);
            } else {
                // Everything else is capitalized: name becomes setName, and x1 becomes setX1.
                return SET_PREFIX + AnlyStringUtils.capitalize(propertyName);
            }
        }
        // CHECKSTYLE:ON
    }

    /**
     * the parameter is used to get empty object method
     */
    static class DefaultClass {
        /**
         * Exists only so that NO_METHOD has a Method to refer to; it is never invoked here.
         */
        void defaultMethod() {
            // Do Nothing;
        }
    }
}
