/*
 * Converts between Java objects and JSON text with Jackson. Every IOException from reading or
 * writing is logged and rethrown as an IllegalArgumentException. Parsing shares one static mapper,
 * set to ignore properties the target type does not declare.
 */
package com.huawei.nce.analyzer.anlycommon.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * json工具类
 *
 */
public final class JsonUtil {
    private static final OssLog LOG = OssLogFactory.getLog(JsonUtil.class);
    private static final ObjectMapper MAPPER = new ObjectMapper();
    static {
        // Without this setting, a JSON field with no matching property in the target type would
        // make readValue fail.
        MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    private JsonUtil() {

    }

    public static <T> String toJson(T obj) {
        // Serialisation uses a fresh default mapper on each call rather than the shared one. The
        // unknown-properties setting on the shared mapper affects reading only.
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.writeValueAsString(obj);
        } catch (IOException e) {
            LOG.error("Parser to json error.");
            throw new IllegalArgumentException("Parser obj to json error.");
        }
    }

    public static <T> T fromJson(String jsonStr, Class<T> objClass) {
        try {
            return MAPPER.readValue(jsonStr, objClass);
        } catch (IOException e) {
            LOG.error("Parser to object error.");
            throw new IllegalArgumentException("Parser json to object error.");
        }
    }

    public static <T> T fromJson(String jsonStr, TypeReference<T> typeReference) {
        try {
            return MAPPER.readValue(jsonStr, typeReference);
        } catch (IOException e) {
            LOG.error("Parser to object error.jsonStr={}.", jsonStr);
            throw new IllegalArgumentException("Parser json to object error.");
        }
    }

    public static <T> T fromJson(InputStream jsonStr, Class<T> objClass) {
        // The stream is decoded as UTF-8, and closing the reader at the end also closes the
        // caller's stream.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(jsonStr, "UTF-8"))) {
            return MAPPER.readValue(br, objClass);
        } catch (IOException e) {
            LOG.error("Parser to object error.");
            throw new IllegalArgumentException("Parser json to object error.");
        }
    }

}
