/*
 * Jackson conversions between objects, JSON strings and JSON files, all sharing one ObjectMapper.
 * Every failure is rethrown as IllegalArgumentException.
 */
package com.huawei.nce.analyzer.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public final class JsonUtils {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private JsonUtils() {
    }

    /**
     * Keeps the JsonProcessingException as the cause of the IllegalArgumentException.
     */
    public static String toJson(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException ex) {
            throw new IllegalArgumentException("Parse object to json error.", ex);
        }
    }

    /**
     * The error message includes the full input JSON and the target class. The original exception
     * is not attached as the cause.
     */
    public static <T> T fromJson(String jsonStr, Class<T> objClass) {
        try {
            return MAPPER.readValue(jsonStr, objClass);
        } catch (IOException ex) {
            throw new IllegalArgumentException(String
                    .format("Parse json to object error, json: %s, expected class: %s.", jsonStr,
                            objClass.toString()));
        }
    }

    /**
     * Same as the Class overload, but the target is a generic TypeReference. The message is
     * formatted with Locale.ENGLISH.
     */
    public static <T> T fromJson(String jsonStr, TypeReference<T> typeRef) {
        try {
            return MAPPER.readValue(jsonStr, typeRef);
        } catch (IOException ex) {
            throw new IllegalArgumentException(String
                    .format(Locale.ENGLISH, "Parse json to object error, json: %s, expected class: %s.", jsonStr,
                            typeRef.getType()));
        }
    }

    /**
     * The message names neither the file nor the cause.
     */
    public static <T> T fromFile(File file, Class<T> objClass) {
        try {
            return MAPPER.readValue(file, objClass);
        } catch (IOException ex) {
            throw new IllegalArgumentException("Parse file to object error.");
        }
    }
}
