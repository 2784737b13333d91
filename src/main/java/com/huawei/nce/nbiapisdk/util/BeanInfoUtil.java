/*
 * Converts between Java objects, JSON strings and maps through JsonUtil.marshal and unMarshal. On
 * bad input or a failed conversion it logs the problem and returns null rather than throwing. The
 * map and list conversions reuse toString, so every path turns its input into a JSON string before
 * building a bean of the requested class.
 */
package com.huawei.nce.nbiapisdk.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class BeanInfoUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(BeanInfoUtil.class);

    private BeanInfoUtil() {
    }

    // 把JavaBean转换为json字符串
    public static String toString(Object jsonObject){
        if (null == jsonObject) {
            LOGGER.error("toString failed, the input jsonObject is null.");
            return null;
        }

        try {
            return JsonUtil.marshal(jsonObject);
        } catch (IOException e) {
            LOGGER.error("object marshal failed, input object: " + jsonObject);
            return null;
        }
    }

    // 把json字符串转换成java bean
    public static <T> T parseObject(Class<T> clazz, String jsonString){
        // StringUtils.isEmpty treats both null and "" as missing, so an empty string is rejected
        // before it reaches unMarshal.
        if (StringUtils.isEmpty(jsonString)) {
            LOGGER.error("parseObject failed, the input jsonString is null.");
            return null;
        }

        if (null == clazz) {
            LOGGER.error("parseObject failed, the input clazz is null.");
            return null;
        }

        T object = null;
        try {
            object = JsonUtil.unMarshal(jsonString, clazz);
            return object;
        } catch (IOException e) {
            LOGGER.error("parseObject failed, input clazz:" + clazz.getName() + ", jsonString: " + jsonString);
            return null;
        }
    }

    // 把Map转换成java bean
    public static <T> T parseObject(Class<T> clazz, Map<String, Object> result){
        if (result == null) {
            LOGGER.error("parseObject failed, the input result is null.");
            return null;
        }

        if (null == clazz) {
            LOGGER.error("parseObject failed, the input clazz is null.");
            return null;
        }

        T object = null;
        try {
            // The map is first marshalled to JSON and then unmarshalled into clazz, so its keys
            // must match the bean's JSON property names.
            object = JsonUtil.unMarshal(BeanInfoUtil.toString(result), clazz);
            return object;
        } catch (IOException e) {
            LOGGER.error("parseObject failed, input clazz:" + clazz.getName() + ", jsonString: " + BeanInfoUtil.toString(result));
            return null;
        }
    }

    // 把对象列表逐个经json转换成指定类型java bean的列表，转换失败的记录被跳过
    public static <T> List<T> parseArrayObject(Class<T> clazz, List<T> list){
        if (null == list) {
            LOGGER.error("parseArrayObject failed, the input list is null.");
            return null;
        }

        if (null == clazz) {
            LOGGER.error("parseArrayObject failed, the input clazz is null.");
            return null;
        }

        List<T> newList = new ArrayList<T>();
        // Each record is round-tripped through JSON, and a record whose marshal or unmarshal fails
        // gives null and is skipped. The returned list can therefore be shorter than the input:
        // three records with one failure give two.
        for (T record: list) {
            String jsonString = BeanInfoUtil.toString(record);
            T obj = BeanInfoUtil.parseObject(clazz, jsonString);
            if (null == obj) {
                LOGGER.error("parseArrayObject a record failed, jsonString={}.", jsonString);
                continue;
            }

            newList.add(obj);
        }

        return newList;
    }
}
