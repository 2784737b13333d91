/*
 * Stand-in for the service platform's shared Jackson ObjectMapper holder (outside platform code);
 * unknown properties are ignored when reading.
 */
package com.huawei.bsp.roa.json.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public final class ObjectMapperUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private ObjectMapperUtil() {
    }

    public static ObjectMapper getMapper() {
        return MAPPER;
    }
}
