package com.huawei.nce.tools.networkdataingestionservice.util.json;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * json operation
 *
 */
public final class JacksonUtils {
    /**
     * This single mapper is shared by every caller and returned by getMapper(). A configuration
     * change made through getMapper() applies to all later calls.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private JacksonUtils() {
    }

    /**
     * get jackson object mapper
     *
     * @return
     */
    public static ObjectMapper getMapper() {
        return MAPPER;
    }

    /**
     * marshal java object to json
     *
     * @param srcObj
     * @param <T>
     * @return
     * @throws IOException
     */
    public static <T> String marshal(T srcObj) throws IOException {
        // A JsonNode is written with toString(), which gives its JSON text without going through
        // the mapper.
        return srcObj instanceof JsonNode ? srcObj.toString() : MAPPER.writeValueAsString(srcObj);
    }

    /**
     * unMarshal: marshal json into java object
     *
     * @param jsonstr
     * @param type
     * @param <T>
     * @return
     * @throws IOException
     */
    public static <T> T unMarshal(String jsonstr, Class<T> type) throws IOException {
        return MAPPER.readValue(jsonstr, type);
    }

    /**
     * unMarshal: marshal json into java object
     *
     * @param jsonstr
     * @param type
     * @param <T>
     * @return
     * @throws IOException
     */
    public static <T> T unMarshal(String jsonstr, TypeReference<T> type) throws IOException {
        return MAPPER.readValue(jsonstr, type);
    }

    /**
     * List takes one type parameter, so pass exactly one class. For example, unMarshalList(s,
     * Foo.class) reads a List<Foo>. The result is cast to T unchecked, so a wrong T fails at the
     * caller.
     */
    public static <T> T unMarshalList(String jsonstr, Class<?>... parameterClasses) throws IOException {
        return MAPPER.readValue(jsonstr, MAPPER.getTypeFactory().constructParametricType(List.class, parameterClasses));
    }

    /**
     * for log, marshal java obj to json
     *
     * @param srcObj java obj
     * @return json
     */
    public static <T> String marshalForLog(T srcObj) {
        // Never throws. On failure it returns "Marshal Error" so that logging cannot break the
        // caller.
        try {
            return srcObj instanceof JsonNode ? srcObj.toString() : MAPPER.writeValueAsString(srcObj);
        } catch (IOException e) {
            return "Marshal Error";
        }
    }
}
