package com.huawei.nce.tools.networkdataingestionservice.util;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.map.LinkedMap;
import org.apache.commons.lang3.StringUtils;

/**
 * Json format parser
 */
public final class JsonFormatParser {
    private static final Logger LOGGER = NICLogFactory.getLogger(JsonFormatParser.class);
    /**
     * One mapper is shared by every method; the configure calls below change it for all later
     * calls, not only their own.
     */
    private static ObjectMapper objMapper = new ObjectMapper();

    private JsonFormatParser() {
    }

    /**
     * Convert json string to model
     *
     * @param jsonParam object with Json format
     * @param clazz     of model
     * @param <T>       model
     * @return Object of model
     */
    public static <T> T parse(String jsonParam, Class<T> clazz) {
        // Null input skips parsing; any read failure is logged with the whole input and also
        // yields null.
        T model = null;
        if (jsonParam != null) {
            try {
                model = objMapper.readValue(jsonParam, clazz);
            } catch (JsonParseException e) {
                LOGGER.error("pm->JsonFormatParser: parse error JsonParseException, jsonParam={}", jsonParam);
            } catch (JsonMappingException e) {
                LOGGER.error("pm->JsonFormatParser: parse error JsonMappingException, jsonParam={}", jsonParam);
            } catch (IOException e) {
                LOGGER.error("pm->JsonFormatParser: parse error IOException, jsonParam={}", jsonParam);
            }
        }
        return model;
    }

    /**
     * Convert object list to string.
     *
     * @param objectList Object list.
     * @param <T>   Object type.
     * @return String.
     */
    public static <T> String parse(List<T> objectList) {
        // On a write failure the text written so far, possibly empty, is returned instead of null.
        StringWriter sw = new StringWriter();
        try {
            objMapper.writeValue(sw, objectList);
        } catch (JsonProcessingException e) {
            LOGGER.error("parse throws exception, {}", e.getMessage());
        } catch (IOException e) {
            LOGGER.error("parse throws exception");
        } finally {
            try {
                sw.close();
            } catch (IOException e) {
                LOGGER.error("Failed to close");
            }
        }
        return sw.toString();
    }

    /**
     * Parse json string to model which may contain multiple objects
     *
     * @param jsonParam     json string
     * @param typeReference use TypeReference to get model
     * @param <T>           model
     * @return Object model
     */
    public static <T> T parse(String jsonParam, TypeReference<T> typeReference) {
        T model = null;
        try {
            // Null or empty input returns null without parsing.
            if (StringUtils.isEmpty(jsonParam)) {
                return null;
            }
            model = objMapper.readValue(jsonParam, typeReference);
        } catch (JsonParseException e) {
            LOGGER.error("pm->JsonFormatParser: parse JsonParseException error.");
        } catch (JsonMappingException e) {
            LOGGER.error("pm->JsonFormatParser: parse JsonMappingException error.");
        } catch (IOException e) {
            LOGGER.error("pm->JsonFormatParser: parse error");
        }
        return model;
    }

    /**
     * Parse object model to json string
     *
     * @param object model
     * @return json string
     */
    public static String parse(Object object) {
        // Returns null if serialization fails.
        String str = null;
        objMapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        try {
            str = objMapper.writeValueAsString(object);
        } catch (JsonMappingException e) {
            LOGGER.error("json mapping error");
        } catch (JsonProcessingException e) {
            LOGGER.error("json processing error");
        }
        return str;
    }

    /**
     * Parse json string to model list
     *
     * @param json  json string
     * @param clazz model class
     * @param <T>   model class
     * @return List model object
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        objMapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        JavaType javaType = objMapper.getTypeFactory().constructParametricType(List.class, clazz);
        // Stays null when reading fails.
        List<T> obj = null;
        try {
            obj = objMapper.readValue(json, javaType);
        } catch (JsonParseException e) {
            LOGGER.error("Json parse error JsonParseException");
        } catch (JsonMappingException e) {
            LOGGER.error("Json parse error JsonMappingException");
        } catch (JsonProcessingException e) {
            LOGGER.error("Json parse error");
        }
        return obj;
    }

    /**
     * Read json string to java object
     *
     * @param json json string
     * @return Object model
     */
    public static JsonNode read(String json) {
        objMapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        // Stays null for malformed input.
        JsonNode node = null;
        try {
            node = objMapper.readTree(json);
        } catch (JsonProcessingException e) {
            LOGGER.error("json readTree error");
        }
        return node;
    }

    /**
     * Parse json string to object
     *
     * @param jsonstr   Json string
     * @param type      Object class
     * @param errorMsg  Error message
     * @param <T>       Object model
     * @return Object model
     * @throws ServiceException If json string is empty, throw exception
     */
    public static <T> T unMarshal(String jsonstr, Class<T> type, String errorMsg) throws ServiceException {
        // Null or empty input throws with "(json str is null)" appended to errorMsg; a parse
        // failure throws with the cause kept.
        if (StringUtils.isEmpty(jsonstr)) {
            throw new ServiceException(errorMsg + "(json str is null)");
        }

        T t;
        try {
            t = JsonUtil.unMarshal(jsonstr, type);
        } catch (IOException e) {
            LOGGER.error(errorMsg, e);
            throw new ServiceException(null, errorMsg, e);
        }

        return t;
    }


    /**
     * json字符创转换为Map，多层Map转换为最后一层字符串
     *
     * @param jsonBody json字符串
     * @return Map
     */
    public static Map<String, String> json2Map(String jsonBody) {
        // Empty input gives a HashMap, other input an insertion-ordered LinkedMap; either can be
        // modified by the caller.
        if (StringUtils.isEmpty(jsonBody)) {
            return new HashMap<>(1);
        }
        // Jackson reads a JSON object into a LinkedHashMap by default, so out keeps document
        // order. Unparseable input gives null and so an empty result.
        Map<String, Object> map = JsonFormatParser.parserJson(jsonBody, Map.class);
        Map<String, String> out = new LinkedMap<>();
        if (null == map) {
            return out;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // The static type is Object, so this calls parse(Object) and a nested list or map is
            // stored as its JSON text, e.g. {"a":1,"b":{"c":2}} gives a = "1", b = "{\"c\":2}".
            if (value instanceof List) {
                value = parse(value);
            }
            if (value instanceof Map) {
                value = parse(value);
            }
            // A JSON null value becomes the string "null", not a null entry.
            out.put(key, String.valueOf(value));
        }
        return out;
    }

    /**
     * 参数格式转换解析
     *
     * @param str Json对象
     * @param <T> 目标类型
     * @return 目标对象
     */
    public static <T> T parserJson(String str, Class<T> clazz) {
        // Failures are logged without the input and return null; json2Map relies on that null.
        T t = null;
        try {
            t = objMapper.readValue(str, clazz);
        } catch (JsonMappingException e) {
            LOGGER.error("json mapping error,str,e");
        } catch (JsonProcessingException e) {
            LOGGER.error("json processing error,Str,e");
        }
        return t;
    }
}
