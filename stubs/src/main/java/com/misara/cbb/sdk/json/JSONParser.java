/*
 * Stand-in for the platform SDK's JSONParser (com.misara.cbb.sdk.json, outside code): JSON through
 * Jackson. create gives a mapper that ignores unknown properties; the static helpers throw
 * IllegalArgumentException for text that is no JSON of the asked shape.
 */
package com.misara.cbb.sdk.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

public final class JSONParser {
    private static final ObjectMapper MAPPER = create();

    private JSONParser() {
    }

    public static ObjectMapper create() {
        return new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static String toJSONString(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("cannot write JSON: " + e.getOriginalMessage(), e);
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(json, clazz);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read JSON as " + clazz.getSimpleName() + ": " + e.getMessage(), e);
        }
    }

    public static <T> T parseObjectClass(String json, Class<T> clazz) {
        return parseObject(json, clazz);
    }

    /**
     * A JSON array as a list.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> parseList(String json) {
        return (List<T>) parseObject(json, List.class);
    }
}
