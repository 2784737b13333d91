/*
 * Stand-in for the platform SDK's JSONParser (com.misara.cbb.sdk.json, outside code): JSON through
 * Jackson (unknown properties ignored). An instance from create writes JSON (a failure throws
 * MisaRaRuntimeException) and reads it (null for empty or unparsable text, logged); the static
 * helpers throw IllegalArgumentException for text that is no JSON of the asked shape, and
 * toJSONString a ServiceException for an object it cannot write.
 */
package com.misara.cbb.sdk.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.common.exception.MisaRaRuntimeException;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JSONParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(JSONParser.class);

    private static final ObjectMapper MAPPER =
        new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JSONParser() {
    }

    public static JSONParser create() {
        return new JSONParser();
    }

    public String writeValueAsString(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            throw new MisaRaRuntimeException("cannot write JSON: " + e.getOriginalMessage(), e);
        }
    }

    public <T> T readValue(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(json, clazz);
        } catch (IOException e) {
            LOGGER.error("cannot read JSON as {}: {}", clazz.getSimpleName(), e.getMessage());
            return null;
        }
    }

    public static String toJSONString(Object obj) throws ServiceException {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            throw new ServiceException("cannot write JSON: " + e.getOriginalMessage(), e);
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
