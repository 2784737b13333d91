// Stand-in for the Baize resource library's JSON parser (outside platform code), handing on to
// Jackson. The "NoExp" forms give null instead of an exception.
package com.huawei.baize.resource.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.baize.resource.exception.BaizeResourceException;

import java.util.List;
import java.util.Map;

public final class JsonParseUtils {
    static final ObjectMapper MAPPER =
        new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonParseUtils() {
    }

    public static Map<String, Object> parseMap(String json) throws BaizeResourceException {
        try {
            return MAPPER.readValue(json, new TypeReference<Map<String, Object>>() { });
        } catch (JsonProcessingException | IllegalArgumentException e) {
            throw new BaizeResourceException("invalid JSON object", e);
        }
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) throws BaizeResourceException {
        try {
            return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (JsonProcessingException | IllegalArgumentException e) {
            throw new BaizeResourceException("invalid JSON array", e);
        }
    }

    public static <T> T parseObjectNoExp(String json, Class<T> clazz) {
        try {
            return json == null ? null : MAPPER.readValue(json, clazz);
        } catch (JsonProcessingException | IllegalArgumentException e) {
            return null;
        }
    }

    public static <T> List<T> parseArrayNoExp(String json, Class<T> clazz) {
        try {
            return json == null ? null : parseArray(json, clazz);
        } catch (BaizeResourceException e) {
            return null;
        }
    }

    public static String toJsonStringNoExp(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            return null;
        }
    }
}
