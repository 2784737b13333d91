/*
 * Stand-in for the common building block's JSON helper (com.misara.cbb.common.util.JsonUtil):
 * JSON to and from objects through one shared Jackson ObjectMapper. Unknown properties are
 * ignored, unknown enum values read as null and nulls are left out; a text that does not parse
 * gives null (logged).
 */
package com.misara.cbb.common.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JsonUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(JsonUtil.class);

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL);

    private JsonUtil() {
    }

    public static ObjectMapper getMapper() {
        return MAPPER;
    }

    public static String toJson(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            LOGGER.error("toJson failed for {}", obj == null ? null : obj.getClass().getName(), e);
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(json, clazz);
        } catch (IOException e) {
            LOGGER.error("fromJson failed for {}", clazz.getName(), e);
            return null;
        }
    }

    public static <T> T fromJson(String json, TypeReference<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            LOGGER.error("fromJson failed for {}", type.getType(), e);
            return null;
        }
    }

    public static <T> T fromJson(String json, JavaType type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            LOGGER.error("fromJson failed for {}", type, e);
            return null;
        }
    }

    public static <T> List<T> jsonToList(String json, Class<T> elementClass) {
        return fromJson(json, MAPPER.getTypeFactory().constructCollectionType(List.class, elementClass));
    }

    public static <T> T fromFile(File file, Class<T> clazz) {
        try {
            return MAPPER.readValue(file, clazz);
        } catch (IOException e) {
            LOGGER.error("fromFile failed for {}", file, e);
            return null;
        }
    }

    public static void toJsonFile(File file, Object obj) throws IOException {
        MAPPER.writeValue(file, obj);
    }

    /**
     * Builds a type from a template such as "{0}<{1},{2}<{3}>>", where {n} stands for classes[n]
     * and <...> holds the type arguments of the class before it.
     */
    public static JavaType constructJavaType(String template, Class<?>[] classes) {
        int[] pos = {0};
        JavaType type = parseType(template.replace(" ", ""), pos, classes);
        if (pos[0] != template.replace(" ", "").length()) {
            throw new IllegalArgumentException("bad type template: " + template);
        }
        return type;
    }

    private static JavaType parseType(String t, int[] pos, Class<?>[] classes) {
        if (pos[0] >= t.length() || t.charAt(pos[0]) != '{') {
            throw new IllegalArgumentException("bad type template: " + t);
        }
        int close = t.indexOf('}', pos[0]);
        Class<?> raw = classes[Integer.parseInt(t.substring(pos[0] + 1, close))];
        pos[0] = close + 1;
        if (pos[0] >= t.length() || t.charAt(pos[0]) != '<') {
            return MAPPER.getTypeFactory().constructType(raw);
        }
        List<JavaType> args = new java.util.ArrayList<>();
        do {
            pos[0]++;
            args.add(parseType(t, pos, classes));
        } while (pos[0] < t.length() && t.charAt(pos[0]) == ',');
        if (pos[0] >= t.length() || t.charAt(pos[0]) != '>') {
            throw new IllegalArgumentException("bad type template: " + t);
        }
        pos[0]++;
        return MAPPER.getTypeFactory().constructParametricType(raw, args.toArray(new JavaType[0]));
    }

    /**
     * Reads JSON as the type that the template and classes give (see constructJavaType).
     */
    public static <T> T fromJson(String json, String template, Class<?>... classes) {
        return fromJson(json, constructJavaType(template, classes));
    }
}
