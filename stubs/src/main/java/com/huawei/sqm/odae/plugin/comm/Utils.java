// Stand-in for the analytics plugins' common helper (com.huawei.sqm.odae.plugin.comm): JSON
// through Jackson.
package com.huawei.sqm.odae.plugin.comm;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public final class Utils {
    private static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static final TypeReference<Map<String, Object>> MAP_TYPE = new TypeReference<Map<String, Object>>() {
    };

    private Utils() {
    }

    /**
     * Text that is not JSON of the type gives an IllegalArgumentException.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            throw new IllegalArgumentException("not JSON of " + type.getSimpleName(), e);
        }
    }

    public static String toJson(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot be written as JSON", e);
        }
    }

    /**
     * Reads the whole stream and closes it.
     */
    public static <T> T fromJson(InputStream in, Class<T> type) throws IOException {
        try (InputStream stream = in) {
            return MAPPER.readValue(stream, type);
        }
    }

    /**
     * The bean's properties by name.
     */
    public static Map<String, Object> toMap(Object bean) {
        return MAPPER.convertValue(bean, MAP_TYPE);
    }
}
