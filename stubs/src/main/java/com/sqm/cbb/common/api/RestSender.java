// Stand-in for the service-quality building blocks' REST sender (com.sqm.cbb.common.api): sends
// real HTTP through the platform REST client (RestfulBackendProxy), i.e. to this program's own
// REST host (settings nce.rest.host / nce.rest.port). Query values that are not text go as JSON;
// bodies go as JSON; a response other than 2xx becomes a ServiceException with its status; the
// answer is read as the asked class with Jackson (String: the raw text).
package com.sqm.cbb.common.api;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.io.IOException;
import java.util.Map;

public final class RestSender {
    private static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private RestSender() {
    }

    public static <T> T get(String url, Map<String, ?> params, Class<T> type) throws ServiceException {
        return read(RestfulBackendProxy.getRestful().get(url, query(params)), url, type);
    }

    public static <T> T delete(String url, Map<String, ?> params, Class<T> type) throws ServiceException {
        return read(RestfulBackendProxy.getRestful().delete(url, query(params)), url, type);
    }

    /**
     * Posts the parameters as a JSON object; returns the answer's text.
     */
    public static String post(String url, Map<String, ?> params) throws ServiceException {
        return read(RestfulBackendProxy.getRestful().post(url, body(params)), url, String.class);
    }

    public static <T> T postParamWithBody(String url, Object body, Class<T> type) throws ServiceException {
        return read(RestfulBackendProxy.getRestful().post(url, body(body)), url, type);
    }

    /**
     * As postParamWithBody, waiting at most timeout milliseconds.
     */
    public static <T> T postParamWithBody(String url, Object body, Class<T> type, int timeout) throws ServiceException {
        return read(RestfulBackendProxy.getRestful().post(url, body(body), options(timeout)), url, type);
    }

    public static <T> T putParamWithBody(String url, Object body, Class<T> type, int timeout) throws ServiceException {
        return read(RestfulBackendProxy.getRestful().put(url, body(body), options(timeout)), url, type);
    }

    private static RestfulParametes query(Map<String, ?> params) throws ServiceException {
        RestfulParametes parametes = new RestfulParametes();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (entry.getKey() == null || value == null) {
                    continue;
                }
                parametes.put(entry.getKey(), value instanceof String || value instanceof Number
                    || value instanceof Boolean || value instanceof Enum ? String.valueOf(value) : json(value));
            }
        }
        return parametes;
    }

    private static RestfulParametes body(Object body) throws ServiceException {
        RestfulParametes parametes = new RestfulParametes();
        parametes.putHttpContextHeader("Content-Type", "application/json");
        parametes.putHttpContextHeader("Accept", "application/json");
        parametes.setRawData(body instanceof String ? (String) body : json(body));
        return parametes;
    }

    private static RestfulOptions options(int timeout) {
        RestfulOptions options = new RestfulOptions();
        options.setRestTimeout(timeout);
        return options;
    }

    private static String json(Object value) throws ServiceException {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new ServiceException("cannot write request as JSON: " + e.getOriginalMessage(), e);
        }
    }

    private static <T> T read(RestfulResponse response, String url, Class<T> type) throws ServiceException {
        if (response == null) {
            throw new ServiceException("no response from " + url);
        }
        int status = response.getStatus();
        String content = response.getResponseContent();
        if (status < 200 || status >= 300) {
            throw new ServiceException(url + " answered " + status + ": " + content, status);
        }
        if (type == String.class) {
            return type.cast(content);
        }
        if (content == null || content.trim().isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(content, type);
        } catch (IOException e) {
            throw new ServiceException("cannot read answer of " + url + " as " + type.getSimpleName(), e);
        }
    }
}
