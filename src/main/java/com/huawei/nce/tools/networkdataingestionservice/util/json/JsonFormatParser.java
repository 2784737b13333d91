/*
 * Converts between JSON text and Java objects through one static Jackson ObjectMapper that every
 * method except unMarshal shares. The parse and read methods log failures and return null, or
 * whatever text was produced, instead of throwing. unMarshal uses JsonUtil and instead throws
 * ServiceException for empty or invalid input. The single-quote setting turned on in parse(T) and
 * read applies to the shared mapper, so after either one has run, later reads through that mapper
 * also accept single-quoted JSON.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.json;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Description: json pojo transfer tool
 * </p>
 *
 */
public final class JsonFormatParser {
    private static final Logger LOGGER = NICLogFactory.getLogger(JsonFormatParser.class);

    /**
     * Shared across threads and across every method of this class, so a configure call made by one
     * method affects later calls from all the others.
     */
    private static ObjectMapper objMapper;

    static {
        objMapper = new ObjectMapper();
    }

    private JsonFormatParser() {
    }

    /**
     * to change String to Object
     *
     * @param jsonParam String
     * @param clazz     Object
     * @param <T>       Object
     * @return Object
     */
    public static <T> T parse(String jsonParam, Class<T> clazz) {
        // Null input skips parsing and returns null. An empty string reaches the mapper and takes
        // the failure path, so its result is also null.
        T model = null;
        if (jsonParam != null) {
            try {
                model = objMapper.readValue(jsonParam, clazz);
            } catch (JsonParseException ex) {
                // The whole input is written to the log, so large or sensitive payloads appear
                // there in full.
                LOGGER.error("pm->JsonFormatParser: parse error JsonParseException, jsonParam={}", jsonParam);
            } catch (JsonMappingException ex) {
                LOGGER.error("pm->JsonFormatParser: parse error JsonMappingException, jsonParam={}", jsonParam);
            } catch (IOException ex) {
                LOGGER.error("pm->JsonFormatParser: parse error IOException, jsonParam={}", jsonParam);
            }

        }
        return model;
    }

    /**
     * <h3>List Object to String </h3><br/>
     *
     * @param objectList
     * @return String
     */
    public static <T> String parse(List<? extends T> objectList) {
        StringWriter sw = new StringWriter();
        try {
            // If writing fails partway through, the returned string holds whatever had been
            // written so far, which can be empty or partial.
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
     * <h3>String JSON to Object </h3><br/>
     *
     * @param jsonParam
     * @param reference
     * @return <T> T
     */
    public static <T> T parse(String jsonParam, TypeReference<T> reference) {
        T result = null;
        try {
            // Unlike parse(String, Class), an empty string returns null here without calling the
            // mapper.
            if (StringUtils.isEmpty(jsonParam)) {
                return null;
            }
            result = objMapper.readValue(jsonParam, reference);
        } catch (JsonParseException e) {
            LOGGER.error("pm->JsonFormatParser: parse JsonParseException error.");
        } catch (JsonMappingException e) {
            LOGGER.error("pm->JsonFormatParser: parse JsonMappingException error.");
        } catch (IOException e) {
            LOGGER.error("pm->JsonFormatParser: parse error");
        }
        return result;
    }

    public static <T> String parse(T object) {
        String str = null;
        // This setting changes the shared mapper for every later read, not just for this call.
        objMapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        try {
            // Returns null if serialization fails, so callers must handle a null string.
            str = objMapper.writeValueAsString(object);
        } catch (JsonMappingException e) {
            LOGGER.error("json mapping error");
        } catch (JsonProcessingException e) {
            LOGGER.error("json processing error");
        }
        return str;
    }

    public static JsonNode read(String jsonStr) {
        objMapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        JsonNode node = null;
        try {
            // Malformed text logs an error and returns null, so callers must check for null.
            node = objMapper.readTree(jsonStr);
        } catch (JsonProcessingException e) {
            LOGGER.error("json readTree error");
        }
        return node;
    }

    /**
     * unMarshal: json to T
     *
     * @param jsonstr
     * @param type
     * @param errorMsg
     * @param <T>
     * @return
     * @throws ServiceException
     */
    public static <T> T unMarshal(String jsonstr, Class<T> type, String errorMsg) throws ServiceException {
        if (StringUtils.isEmpty(jsonstr)) {
            // For errorMsg "bad body", the message is "bad body(json str is null)".
            throw new ServiceException(errorMsg + "(json str is null)");
        }
        try {
            return JsonUtil.unMarshal(jsonstr, type);
        } catch (IOException e) {
            LOGGER.error(errorMsg, e);
            // The original IOException is kept as the cause, and the same errorMsg is used for
            // both the log and the exception.
            throw new ServiceException(null, errorMsg, e);
        }
    }

}
