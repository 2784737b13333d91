/*
 * Looks up values in parsed response data. Maps are read by key, lists by the first element map
 * that holds the key, and other objects by public field through reflection. getValue round-trips
 * every result through JSON text with JsonUtil, and getHttpsDisposeVal chains getValue along a
 * dotted path.
 */
package com.huawei.nce.anly.collector.interaction.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 获取https协议返回Json值工具类
 * 
 */
public final class ObjectValueUtil {
    /**
     * 空值字符串
     */
    private static final String NULL = "null";

    /**
     * 私有构造函数
     */
    private ObjectValueUtil() {
    }

    /**
     * 日志logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ObjectValueUtil.class);

    /**
     * 获取https协议返回值 根据key获取响应消息体中对应的值
     * 
     * @param object
     *            https响应消息体
     * @param field
     *            key值，需要获取值的正常key值
     * @return key对应的value值
     */
    public static Object getHttpsDisposeVal(Object object, String field) {
        // For a.b on {a={b=1}}, the first step yields the reparsed map {b=1} and the second yields
        // 1. That 1 comes back as the text 1, because parseHttpRspMsg returns text not starting
        // with a bracket as a string.
        Object obj = object;
        String[] fs = field.split("\\.");
        for (String f : fs) {
            obj = getValue(obj, f);
            // A missing key reaches here as the text null: serialising null gives that text, and
            // the JSON parse returns it unchanged.
            if (null == obj || NULL.equals(obj)) {
                return null;
            }
        }
        return obj;
    }

    /**
     * 获取https协议返回值 根据key获取响应消息体中对应的值
     * 
     * @param obj
     *            https响应消息体
     * @param field
     *            key值，需要获取值的正常key值
     * @return key对应的value值
     */
    public static Object getValue(Object obj, String field) {
        if (obj == null) {
            return null;
        }
        Object object = null;
        // Map对象直接按key取值
        if (obj instanceof Map) {
            object = ((Map<?, ?>)obj).get(field);
        } else if (obj instanceof List) {
            object = queryListObjFieldValue(obj, field);
        } else {
            object = queryObjFieldValue(obj, field);
        }
        // Object转Json格式字符串，并将结果转成Object
        return JsonUtil.parseHttpRspMsg(JsonUtil.objectToString(object), JsonUtil.JSON_TYPE);
    }

    /**
     * 查询List集合中指定字段的Value值
     * 
     * @param obj
     *            List集合
     * @param field
     *            List集合中指定字段
     * @return field对应的value值
     */
    @SuppressWarnings("unchecked")
    private static Object queryListObjFieldValue(Object obj, String field) {
        String queryRst = null;
        // List强转成ArrayList对象
        ArrayList<Map<String, Object>> listObj = (ArrayList<Map<String, Object>>)obj;
        // The first map that contains the key wins and its value is returned as JSON text. If no
        // map has the key, null is returned.
        for (Map<String, Object> mapStr : listObj) {
            if (mapStr.containsKey(field)) {
                queryRst = JsonUtil.objectToString(mapStr.get(field));
                return queryRst;
            }
        }
        return queryRst;
    }

    /**
     * 查询任意Object对象中指定字段Value值
     * 
     * @param obj
     *            任意Object对象
     * @param field
     *            字段名
     * @return Object对象中的指定字段
     */
    private static Object queryObjFieldValue(Object obj, String field) {
        // getField finds only public fields, including inherited ones. The accessibility flag is
        // restored afterwards, and a missing field is logged and yields null.
        try {
            // 利用反射机制获取指定字段类型
            Field f = obj.getClass().getField(field);
            // 去除反射检查标记，开启反射
            boolean isAccessible = f.isAccessible();
            f.setAccessible(true);
            Object value = f.get(obj);
            // 恢复原有访问标记
            f.setAccessible(isAccessible);
            return value;
        } catch (NoSuchFieldException e) {
            LOGGER.error("NoSuchFieldException {}", field);
        } catch (IllegalAccessException e) {
            LOGGER.error("IllegalAccessException {}", field);
        }
        return null;
    }
}
