/*
 * Parses JSON strings into typed objects with one shared Jackson ObjectMapper. Either overload
 * turns a parse IOException into an IllegalArgumentException carrying a fixed message.
 */
package com.huawei.cloudsop.anlyidn5gservice.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.io.IOException;

/**
 * 基本json转换类
 */
public final class JsonUtil {
    private static final OssLog LOG = OssLogFactory.getLog(JsonUtil.class);

    /**
     * A single mapper instance is shared by both overloads and all callers.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private JsonUtil() {
    }

    /**
     * 功能: json转换类：String转换成Object
     * @param jsonStr  json字符串
     * @param objClass 待转换类型
     * @return T 转换后的对象
     */
    public static <T> T fromJson(String jsonStr, Class<T> objClass) {
        try {
            // Unknown JSON fields are ignored instead of failing the parse. The setting is
            // reapplied on the shared mapper before every read.
            MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            return MAPPER.readValue(jsonStr, objClass);
        } catch (IOException e) {
            LOG.error("Parser to object error.");
            // Only a fixed message is thrown; the IOException is not attached as the cause.
            throw new IllegalArgumentException("Parser json to object error.");
        }
    }

    /**
     * 功能: json转换类：String转换成Object
     * @param jsonStr  json字符串
     * @param typeReference 待转换类型
     * @return T 转换后的对象
     */
    public static <T> T fromJson(String jsonStr, TypeReference<T> typeReference) {
        try {
            MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            return MAPPER.readValue(jsonStr, typeReference);
        } catch (IOException e) {
            // Unlike the Class overload, this one logs the full input string on failure.
            LOG.error("Parser to object error.jsonStr={}.", jsonStr);
            throw new IllegalArgumentException("Parser json to object error.");
        }
    }
}
