package com.huawei.nce.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.JsonUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Json Utils for IP
 */
public final class IpJsonUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(IpJsonUtil.class);

    private IpJsonUtil() {
    }

    /**
     * json to java object.
     *
     * @param jsonStr     jsonStr
     * @param targetClass targetClass
     */
    public static <T> T unMarshal(String jsonStr, Class<T> targetClass) {
        T result = null;
        try {
            result = JsonUtil.unMarshal(jsonStr, targetClass);
        } catch (IOException e) {
            LOGGER.error("unMarshal json error, {}", e.getMessage());
        }
        return result;
    }

    /**
     * json to java object.
     *
     * @param jsonStr        jsonStr
     * @param targetTypeRef  targetTypeRef
     */
    public static <T> T unMarshal(String jsonStr, TypeReference<T> targetTypeRef) {
        T result = null;
        try {
            result = JsonUtil.unMarshal(jsonStr, targetTypeRef);
        } catch (IOException e) {
            LOGGER.error("unMarshal json error, {}", e.getMessage());
        }
        return result;
    }

    /**
     * java object to json
     *
     * @param srcObj srcObj
     */
    public static String marshal(Object srcObj) {
        String result = null;
        try {
            result = JsonUtil.marshal(srcObj);
        } catch (IOException e) {
            LOGGER.error("marshal json error, {}", e.getMessage());
        }
        return result;
    }
}
