package com.huawei.nce.unicollectopsmaintservice.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.collector.common.util.RestfulUtil;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Calls of the operations service to the collector manager (unicollectmanagerservice) on this
 * program's REST host, which holds the agents, NEs, collection instances and statistics.
 */
final class ManagerClient {
    static final String MANAGER = "/rest/unicollectmanagerservice";

    static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static final int HTTP_OK_MIN = 200;

    private static final int HTTP_OK_MAX = 299;

    private static final int BAD_GATEWAY = 502;

    private ManagerClient() {
    }

    /**
     * Sends a request to the manager and returns the body of its answer
     *
     * @param method get, post, put or delete
     * @param path path under /rest/unicollectmanagerservice
     * @param query query parameters (null values left out), may be null
     * @param body JSON body, may be null
     * @return the body, empty when the manager answered nothing
     * @throws ServiceException when the manager cannot be reached or answers an error
     */
    static String call(String method, String path, Map<String, ?> query, Object body) throws ServiceException {
        RestfulParametes parametes = new RestfulParametes();
        if (query != null) {
            query.forEach((key, value) -> {
                if (value != null) {
                    parametes.put(key, String.valueOf(value));
                }
            });
        }
        try {
            if (body != null) {
                parametes.setRawData(body instanceof String ? (String) body : MAPPER.writeValueAsString(body));
            }
        } catch (IOException e) {
            throw new ServiceException(e);
        }
        RestfulResponse response = RestfulUtil.getResponse(MANAGER + path, parametes, new RestfulOptions(), method);
        if (response.getStatus() < HTTP_OK_MIN || response.getStatus() > HTTP_OK_MAX) {
            throw new ServiceException("manager answered " + response.getStatus() + " to " + path + ": "
                + response.getResponseContent(), BAD_GATEWAY);
        }
        return StringUtils.defaultString(response.getResponseContent());
    }

    /**
     * Sends a request to the manager and reads its answer as the given type
     */
    static <T> T call(String method, String path, Map<String, ?> query, Object body, JavaType type)
        throws ServiceException {
        String content = call(method, path, query, body);
        if (StringUtils.isBlank(content)) {
            return null;
        }
        try {
            return MAPPER.readValue(content, type);
        } catch (IOException e) {
            throw new ServiceException("manager answer to " + path + " is not readable: " + e.getMessage(),
                BAD_GATEWAY);
        }
    }
}
