/*
 * Stand-in for the service platform's REST client SDK JSON utility (outside platform code):
 * marshals and unmarshals through Jackson; unknown properties are ignored when reading.
 */
package com.huawei.bsp.roa.util.clientsdk;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public final class JsonUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonUtil() {
    }

    public static ObjectMapper getMapper() {
        return MAPPER;
    }

    public static String marshal(Object srcObj) throws IOException {
        return MAPPER.writeValueAsString(srcObj);
    }

    /**
     * Null for a null text.
     */
    public static <T> T unMarshal(String jsonStr, Class<T> objClass) throws IOException {
        return jsonStr == null ? null : MAPPER.readValue(jsonStr, objClass);
    }

    /**
     * Null for a null text.
     */
    public static <T> T unMarshal(String jsonStr, TypeReference<T> typeRef) throws IOException {
        return jsonStr == null ? null : MAPPER.readValue(jsonStr, typeRef);
    }
}
