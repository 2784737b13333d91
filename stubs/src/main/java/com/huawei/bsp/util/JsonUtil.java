/*
 * Stand-in for the service platform's JSON utility in com.huawei.bsp.util (outside platform code):
 * converts through Jackson, ignoring unknown properties. A null or unreadable text gives null
 * (logged), and an object that cannot be written gives null.
 */
package com.huawei.bsp.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JsonUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(JsonUtil.class);

    private static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonUtil() {
    }

    public static String toJson(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            LOGGER.error("cannot write {} as JSON: {}", obj == null ? null : obj.getClass(), e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return MAPPER.readValue(json, clazz);
        } catch (JsonProcessingException e) {
            LOGGER.error("cannot read JSON as {}: {}", clazz, e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(String json, TypeReference<T> typeRef) {
        if (json == null) {
            return null;
        }
        try {
            return MAPPER.readValue(json, typeRef);
        } catch (JsonProcessingException e) {
            LOGGER.error("cannot read JSON as {}: {}", typeRef.getType(), e.getMessage());
            return null;
        }
    }

    public static <T> T parseJsonToJava(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> List<T> parseJsonToJavaList(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (JsonProcessingException e) {
            LOGGER.error("cannot read JSON as a list of {}: {}", clazz, e.getMessage());
            return null;
        }
    }
}
