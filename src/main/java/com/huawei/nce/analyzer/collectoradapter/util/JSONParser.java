/*
 * Static helpers around one shared Jackson ObjectMapper that turn JSON text or already-parsed
 * objects into typed values. Both string parsers catch parse, mapping and I/O failures, log them
 * and return null, so callers must check for null. The object converter catches nothing, so an
 * IllegalArgumentException from convertValue reaches the caller.
 */
package com.huawei.nce.analyzer.collectoradapter.util;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.IOException;

public final class JSONParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(JSONParser.class);
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private JSONParser() {
    }

    /**
     * 反序列化相关
     *
     * @param strJSON 反序列化json原始字符串
     * @param valueTypeRef 目标类型
     * @param <T> 目标类型可以指定
     * @return T 反序列化后的实例对象
     */
    public static <T> T parseObjectCollection(String strJSON, TypeReference<T> valueTypeRef) {
        T result = null;
        try {
            // TypeReference keeps generic parameters such as List<Foo>, which a plain Class
            // argument cannot express.
            result = MAPPER.readValue(strJSON, valueTypeRef);
        } catch (JsonParseException | JsonMappingException e) {
            LOGGER.error("parse json string to object failed", e);
        } catch (IOException e) {
            // IOException is caught after the Jackson types because both subclass it; here only
            // the message is logged, without the stack trace.
            LOGGER.error("parse json string to object failed, IOException.");
        }
        return result;
    }

    public static <T> T jsonConvertObject(String strJSON, Class<T> valueType) {
        T result = null;
        try {
            result = MAPPER.readValue(strJSON, valueType);
        } catch (JsonParseException | JsonMappingException e) {
            LOGGER.error("parse json string to object failed", e);
        } catch (IOException e) {
            LOGGER.error("parse json string to object failed, IOException.");
        }
        return result;
    }

    public static <T> T mapConvertObject(Object object, Class<T> valueType) {
        return MAPPER.convertValue(object, valueType);
    }

}
