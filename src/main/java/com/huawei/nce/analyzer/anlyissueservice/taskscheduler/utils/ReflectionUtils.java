/*
 * Reads values out of JSON text. Given a class name, it deserializes the text into that type with
 * fastjson, finds the named fields anywhere in the class hierarchy, makes them accessible and
 * reads them. It can also read annotation attributes through reflection, or pick top-level keys
 * from plain JSON without any target type. Lookup and access failures are logged and turned into
 * null, empty Optionals or partial maps, except in the typed single-field variant, which throws
 * ClassCastException.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.exception.SingletonBeanException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public final class ReflectionUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(ReflectionUtils.class);

    /**
     * Throwing from the constructor blocks instances even when it is called through reflection.
     */
    private ReflectionUtils() throws SingletonBeanException {
        throw new SingletonBeanException("reject to create ReflectionUtils instance!");
    }

    /**
     * get Field Value From Json Deserialize
     *
     * @param fieldName             fieldName
     * @param typeName              typeName
     * @param jsonSerializeContent  jsonSerializeContent
     * @param valueType             valueType
     * @return valueType
     */
    public static <T> T getFieldValueFromJsonDeserialize(String fieldName, String typeName, String jsonSerializeContent, Class<T> valueType) throws ClassCastException {
        Object res = getFieldValueFromJsonDeserialize(fieldName, typeName, jsonSerializeContent);
        // A null result, whether from a failed lookup or a field holding null, never passes
        // isInstance, so it ends in a ClassCastException whose message says "null".
        if (valueType.isInstance(res)) {
            return valueType.cast(res);
        }
        String expMsg = String.format("res [%s] is not the instance of targetType [%s]",
                res == null ? "null" : res.getClass().getSimpleName(), valueType.getSimpleName());
        throw new ClassCastException(expMsg);
    }

    /**
     * Returns the field value, or null when the class is not found, the field is missing or access
     * fails. A field that really holds null gives the same result.
     */
    public static Object getFieldValueFromJsonDeserialize(String fieldName, String typeName, String jsonSerializeContent) {
        Object res;

        try {
            Class<?> clazz = Class.forName(typeName);
            Object obj = JSONObject.parseObject(jsonSerializeContent, clazz);

            Optional<Field> fieldWrapper = searchField(fieldName, clazz);
            // searchField returns empty for a blank name, so a blank fieldName is reported as a
            // missing field.
            Field field = fieldWrapper.orElseThrow(() -> new NoSuchFieldException(fieldName + " not exists in " + typeName));
            AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                field.setAccessible(true);
                return null;
            });
            // Reading through the Field object bypasses getters and reads the stored value of the
            // deserialized instance.
            res = field.get(obj);
            return res;
        } catch (ClassNotFoundException e) {
            LOGGER.error("class not found exception: [{}]", typeName);
        } catch (IllegalAccessException e) {
            LOGGER.error("illegal access to the field {} of the type {}", fieldName, typeName);
        } catch (NoSuchFieldException e) {
            LOGGER.error(e.getMessage());
        }

        return null;
    }

    public static Map<String, Object> getFieldValueFromJsonDeserialize(String typeName, String jsonSerializeContent,
                                                                       String... fields) {
        // Null or empty field lists return an empty map without loading the class.
        if (fields == null || fields.length == 0) {
            return Maps.newHashMap();
        }

        Map<String, Object> resMap = new HashMap<>(fields.length);
        try {
            Class<?> clazz = Class.forName(typeName);
            Object obj = JSONObject.parseObject(jsonSerializeContent, clazz);
            String errMsg = "%s not exists in %s";
            // The loop stops at the first missing field or access error. The map then holds only
            // the fields read before it, and no exception reaches the caller.
            for (String field : fields) {
                Optional<Field> fieldWrapper = searchField(field, clazz);
                Field fd = fieldWrapper.orElseThrow(() -> new NoSuchFieldException(String.format(errMsg, field,
                        clazz.getName())));
                AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                    fd.setAccessible(true);
                    return null;
                });
                Object fieldValue = fd.get(obj);
                // Repeated field names keep the first value read.
                resMap.putIfAbsent(field, fieldValue);
            }
        } catch (ClassNotFoundException e) {
            LOGGER.error("class not found exception: [{}]", typeName);
        } catch (IllegalAccessException e) {
            LOGGER.error("illegal access to the field,{}", e.getMessage());
        } catch (NoSuchFieldException e) {
            LOGGER.error(e.getMessage());
        }

        return resMap;
    }

    /**
     * Walks from the class up through its superclasses and takes the first declared field with
     * that name. A field in a subclass therefore hides a field of the same name in a parent.
     * Interfaces are not searched.
     */
    private static Optional<Field> searchField(String fieldName, Class<?> clazz) {
        if (StringUtils.isEmpty(fieldName) || clazz == null) {
            return Optional.empty();
        }

        Class<?> kclass = clazz;
        Optional<Field> fieldWrapper = Optional.empty();
        while (kclass != null && !fieldWrapper.isPresent()) {
            fieldWrapper = Arrays.stream(kclass.getDeclaredFields()).filter(field ->
                    field.getName().equals(fieldName)).findFirst();
            kclass = kclass.getSuperclass();
        }
        return fieldWrapper;
    }

    /**
     * get specified annotation attribute value
     *
     * @param obj            obj
     * @param annotationType annotationType
     * @param resultType     resultType
     * @param attrName       attrName, name of the annotation attribute
     * @return annotation attribute value
     */
    public static <R, AT extends Annotation> Optional<R> getAnnoAttrValue(Object obj, Class<AT> annotationType,
                                                                          Class<R> resultType, String attrName) {
        // Requires a non-null obj whose class carries annotationType, whether declared on it
        // directly or inherited through @Inherited.
        Class<?> clazz = obj.getClass();
        AT annotation = clazz.getAnnotation(annotationType);
        Class<? extends Annotation> aClazz = annotation.getClass();

        try {
            // The annotation instance is a runtime proxy, and its class declares one method per
            // attribute, so attrName is looked up as a method name.
            Method method = aClazz.getDeclaredMethod(attrName);
            Object res = method.invoke(annotation);

            AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                method.setAccessible(true);
                return null;
            });
            // A value of another type, such as an int attribute requested as String, gives an
            // empty Optional rather than an exception.
            if (resultType.isInstance(res)) {
                return Optional.of(resultType.cast(res));
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LOGGER.warn("error while get annotation [{}] attribute [{}] value..", annotationType, attrName);
        }
        return Optional.empty();
    }

    /**
     * according json string, get fields value
     *
     * @param json   json String
     * @param fields fields array
     * @return map of required fields
     */
    public static Map<String, Object> getFieldsFromJsonObj(String json, String... fields) {
        Map<String, Object> resMap = Maps.newHashMap();
        if (fields == null || fields.length == 0 || StringUtils.isEmpty(json)) {
            return resMap;
        }

        // Copies the parsed top-level entries into a plain HashMap. Nested objects and arrays stay
        // as fastjson values and are not flattened.
        Map<String, Object> dataMap = ((Map<String, Object>) JSONObject.parseObject(json, Map.class))
                .entrySet()
                .stream()
                .collect(HashMap::new, (m, e) -> m.put(e.getKey(), e.getValue()), Map::putAll);

        // Every requested name gets an entry, with null when the key is absent or holds null. So
        // ("{\"a\":1}", "a", "b") gives {a=1, b=null}.
        for (String field : fields) {
            resMap.put(field, dataMap.get(field));
        }

        return resMap;
    }
}
