/*
 * Stand-in for the common building block's RestRspUtil (outside code): checks a REST response and
 * reads its JSON content with Jackson (unknown properties ignored).
 */
package com.misara.cbb.common.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RestRspUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(RestRspUtil.class);

    private static final ObjectMapper MAPPER =
        new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private RestRspUtil() {
    }

    /**
     * True for a response of status 2xx.
     */
    public static boolean isGoodRsp(RestfulResponse response) {
        return response != null && response.getStatus() >= 200 && response.getStatus() < 300;
    }

    /**
     * The content as the class; null for a bad response or content that does not read.
     */
    public static <T> T getContent(RestfulResponse response, Class<T> clazz) {
        if (!isGoodRsp(response) || response.getResponseContent() == null) {
            return null;
        }
        try {
            return MAPPER.readValue(response.getResponseContent(), clazz);
        } catch (IOException e) {
            LOGGER.error("reading response content as {} failed: {}", clazz.getSimpleName(), e.getMessage());
            return null;
        }
    }

    /**
     * The content (a JSON array) as a list of the class; empty for a bad response or content that
     * does not read.
     */
    public static <T> List<T> getContentList(RestfulResponse response, Class<T> clazz) {
        if (!isGoodRsp(response) || response.getResponseContent() == null) {
            return new ArrayList<>();
        }
        try {
            return MAPPER.readValue(response.getResponseContent(),
                MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (IOException e) {
            LOGGER.error("reading response content as list of {} failed: {}", clazz.getSimpleName(), e.getMessage());
            return new ArrayList<>();
        }
    }
}
