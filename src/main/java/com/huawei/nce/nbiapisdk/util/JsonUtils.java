/*
 * Wraps a shared Jackson ObjectMapper to parse JSON into classes, type references or maps, and to
 * write objects as compact or indented JSON. It also turns enums into bare strings and objects
 * into XML through JAXB. Parse and write failures are logged and reported as null, except in
 * parseEnum2String, which returns an empty string. Both parseJson overloads go through readValue,
 * so they handle empty input and errors the same way.
 */
package com.huawei.nce.nbiapisdk.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.json.JsonReadFeature;
import com.fasterxml.jackson.core.json.JsonWriteFeature;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public final class JsonUtils {
    private static final OssLog LOGGER = OssLogFactory.getLogger(JsonUtils.class);

    /**
     * Used by every method except parseEnum2String and convertObj2XML. It is configured once in
     * the static block and only read afterwards.
     */
    private static final ObjectMapper OBJ_MAPPER = new ObjectMapper();

    static {
        // Unknown JSON properties are ignored instead of failing the parse, and raw control
        // characters such as a literal tab inside a string value are accepted.
        OBJ_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        OBJ_MAPPER.configure(JsonReadFeature.ALLOW_UNESCAPED_CONTROL_CHARS.mappedFeature(),true);
    }

    private JsonUtils() {
    }

    /**
     * 功能描述：解析Json工具类
     * @param jsonContent String
     * @param valueType Class
     * @param <T> T
     * @return T T
     */
    public static <T> T parseJson(String jsonContent, Class<T> valueType) {
        return readValue(jsonContent, valueType);
    }

    /**
     * 功能描述：解析Json工具类
     * @param jsonContent String
     * @param typeReference TypeReference
     * @param <T> T
     * @return T T
     */
    public static <T> T parseJson(String jsonContent, TypeReference<T> typeReference) {
        return readValue(jsonContent, typeReference);
    }

    /**
     * 功能描述：解析Enum为String
     * @param enumObject Object
     * @return String
     */
    public static String parseEnum2String(Object enumObject) {
        // A fresh mapper is used so the unquoted-field-name setting does not reach the shared one.
        // Every double quote is then removed, so RED, written as "RED", comes back as RED.
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(JsonWriteFeature.QUOTE_FIELD_NAMES.mappedFeature(), false);
        try {
            String tempValue = mapper.writeValueAsString(enumObject);
            return tempValue.replaceAll("\"", "");
        } catch (JsonProcessingException e) {
            LOGGER.error("Exception Invalid json content", e);
            return "";
        }
    }

    /**
     * 功能描述：解析Json转换成Map
     * @param jsonContent String
     * @return String Object
     */
    public static Map<String, Object> parseJsonToMap(String jsonContent) {
        // The anonymous TypeReference subclass keeps the Map<String, Object> generic type at
        // runtime, so Jackson builds a map of nested maps, lists and scalars.
        return parseJson(jsonContent, new TypeReference<Map<String, Object>>() {});
    }

    private static <T> T readValue(String jsonContent, Object type) {
        if (jsonContent == null || jsonContent.isEmpty()) {
            LOGGER.error("Json content is empty.");
            return null;
        }
        try {
            // type is declared as Object so one method can serve both overloads. Anything other
            // than a Class or TypeReference falls through to null, as does an IOException.
            if (type instanceof Class<?>) {
                Class<T> valueType = (Class<T>) type;
                return OBJ_MAPPER.readValue(jsonContent, valueType);
            } else if (type instanceof TypeReference<?>) {
                TypeReference<T> typeReference = (TypeReference<T>) type;
                return OBJ_MAPPER.readValue(jsonContent, typeReference);
            }
        } catch (IOException e) {
            LOGGER.error("IOException Invalid json content.");
        }
        return null;
    }

    /**
     * 将object转为json。
     *
     * @param object object
     * @return json字符串
     */
    public static String toJson(Object object) {
        try {
            return OBJ_MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            LOGGER.error("Failed to write the object to string" + object.getClass().getName());
        }
        return null;
    }

    /**
     * Convert Object to XML.
     * @param javaObj  javaObj
     * @return xmlResult
     */
    public static String convertObj2XML(Object javaObj) {
        String xmlResult = null;
        if (javaObj == null) {
            LOGGER.error("The input obj is null.");
            return null;
        }

        try {
            // A JAXBContext is built for the runtime class on every call, and the output is
            // unformatted UTF-8. xmlResult stays null if marshalling fails.
            JAXBContext context = JAXBContext.newInstance(javaObj.getClass());
            Marshaller marshaller = context.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);
            Writer writer = new StringWriter();
            marshaller.marshal(javaObj, writer);
            xmlResult = writer.toString();
            writer.flush();
            writer.close();
        } catch (IOException e) {
            LOGGER.error("convertObj2XML IOException.", e);
        } catch (JAXBException e) {
            LOGGER.error("convertObj2XML JAXBException.", e);
        }
        return xmlResult;
    }

    /**
     * toFormat.
     * @param content json
     * @param indent 是否缩进输出
     * @return String
     */
    public static String toFormat(String content, boolean indent) {
        if (content == null) {
            return null;
        }

        try {
            // Parsing into Object gives generic maps, lists and scalars, so the rewritten text
            // keeps the content but normalizes whitespace. When indent is true the default pretty
            // printer is used; otherwise the result is one compact line.
            Object obj = OBJ_MAPPER.readValue(content, Object.class);
            return indent
                    ? OBJ_MAPPER.writerWithDefaultPrettyPrinter().writeValueAsString(obj)
                    : OBJ_MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            LOGGER.error("josn string incorrect.", e);
        }
        return null;
    }

}
