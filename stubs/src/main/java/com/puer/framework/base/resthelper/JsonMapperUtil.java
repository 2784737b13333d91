/*
 * Stand-in for the service framework's shared Jackson ObjectMapper; unknown properties are ignored
 * when reading.
 */
package com.puer.framework.base.resthelper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public final class JsonMapperUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonMapperUtil() {
    }

    public static ObjectMapper getMapper() {
        return MAPPER;
    }
}
