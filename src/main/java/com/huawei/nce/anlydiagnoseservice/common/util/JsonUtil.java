/*
 * Wraps one shared Jackson ObjectMapper to turn objects into JSON text and to turn JSON text or
 * UTF-8 streams back into objects. Unknown JSON fields are ignored when reading. I/O and parse
 * failures are logged and rethrown as an unchecked IllegalArgumentException, which callers such as
 * FileGenerateUtil catch.
 */
package com.huawei.nce.anlydiagnoseservice.common.util;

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
 * Json Util
 */
public final class JsonUtil {
    private static final OssLog LOG = OssLogFactory.getLog(JsonUtil.class);
    /**
     * One mapper serves all calls. It is configured once in the static block before any use, after
     * which concurrent reads and writes on it are thread-safe.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    static {
        // 用于忽略多余json字段（json转为pojo时）
        MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    private JsonUtil() {
    }

    /**
     * 将pojo对象转换为json字符串
     *
     * @param obj               需要转换的对象
     * @param <T>               对象类型
     * @return                  json字符串
     */
    public static <T> String toJson(T obj) {
        try {
            // JsonProcessingException is an IOException, so serialization failures land in the
            // catch below.
            return MAPPER.writeValueAsString(obj);
        } catch (IOException ex) {
            LOG.error("Parser to json error.");
            throw new IllegalArgumentException("Parser obj to json error.");
        }
    }

    /**
     * 将json字符串转化成指定类型的实体对象
     *
     * @param jsonStr           json字符串
     * @param objClass          对象Class类型
     * @param <T>               传入对象类型
     * @return                  实例对象
     */
    public static <T> T fromJson(String jsonStr, Class<T> objClass) {
        try {
            return MAPPER.readValue(jsonStr, objClass);
        } catch (IOException ex) {
            LOG.error("Parser to object error.");
            throw new IllegalArgumentException("Parser json to object error.");
        }
    }

    /**
     * 将json字符串转化成指定类型的对象
     *
     * @param jsonStr           json字符串
     * @param typeReference     目标类型引用
     * @param <T>               目标类型
     * @return                  转换后的对象
     */
    public static <T> T fromJson(String jsonStr, TypeReference<T> typeReference) {
        try {
            // Unlike the Class overload, this one also catches IllegalArgumentException and logs
            // the input text that failed.
            return MAPPER.readValue(jsonStr, typeReference);
        } catch (IOException | IllegalArgumentException ex) {
            LOG.error("Parser to object error.jsonStr={}.", jsonStr);
            throw new IllegalArgumentException("Parser json to object error.");
        }
    }

    /**
     * 将json输入流转化成指定类型的实体对象
     *
     * @param jsonStr           json输入流
     * @param objClass          对象Class类型
     * @param <T>               对象类型
     * @return 实例对象
     */
    public static <T> T fromJson(InputStream jsonStr, Class<T> objClass) {
        // Closing the reader at the end also closes the caller's stream. The bytes are decoded as
        // UTF-8 whatever the platform charset is.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(jsonStr, "UTF-8"))) {
            return MAPPER.readValue(br, objClass);
        } catch (IOException ex) {
            LOG.error("Parser to object error.");
            throw new IllegalArgumentException("Parser json to object error.");
        }
    }
}
