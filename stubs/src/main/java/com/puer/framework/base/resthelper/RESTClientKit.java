/*
 * Stand-in for the service framework's REST client kit: JSON calls to this program's REST host
 * (through RestfulFactory, settings nce.rest.host / nce.rest.port). The body is sent as JSON, the
 * query map as query parameters, and a 2xx answer is read into the given type. A call that cannot
 * be sent throws ServiceException; an answer other than 2xx gives a response carrying a
 * ServiceException of that status, thrown instead when throwOnError is true.
 */
package com.puer.framework.base.resthelper;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.io.IOException;
import java.util.Map;

public final class RESTClientKit {
    private RESTClientKit() {
    }

    public static <T> RESTResponse<T> getFrom(String url, Map<String, ?> query, Class<T> type)
            throws ServiceException {
        return call("GET", url, null, query, javaType(type), false);
    }

    public static <T> RESTResponse<T> getFrom(String url, Map<String, ?> query, Class<T> type, boolean throwOnError)
            throws ServiceException {
        return call("GET", url, null, query, javaType(type), throwOnError);
    }

    public static <T> RESTResponse<T> getFrom(String url, Map<String, ?> query, TypeReference<T> type)
            throws ServiceException {
        return call("GET", url, null, query, javaType(type), false);
    }

    public static <T> RESTResponse<T> getFrom(String url, Map<String, ?> query, TypeReference<T> type,
            boolean throwOnError) throws ServiceException {
        return call("GET", url, null, query, javaType(type), throwOnError);
    }

    public static <T> RESTResponse<T> postTo(String url, Object body, Map<String, ?> query, Class<T> type)
            throws ServiceException {
        return call("POST", url, body, query, javaType(type), false);
    }

    public static <T> RESTResponse<T> postTo(String url, Object body, Map<String, ?> query, Class<T> type,
            boolean throwOnError) throws ServiceException {
        return call("POST", url, body, query, javaType(type), throwOnError);
    }

    public static <T> RESTResponse<T> putTo(String url, Object body, Map<String, ?> query, Class<T> type)
            throws ServiceException {
        return call("PUT", url, body, query, javaType(type), false);
    }

    public static <T> RESTResponse<T> delete(String url, Map<String, ?> query, Class<T> type)
            throws ServiceException {
        return call("DELETE", url, null, query, javaType(type), false);
    }

    private static JavaType javaType(Class<?> type) {
        return JsonMapperUtil.getMapper().getTypeFactory().constructType(type);
    }

    private static JavaType javaType(TypeReference<?> type) {
        return JsonMapperUtil.getMapper().getTypeFactory().constructType(type);
    }

    private static <T> RESTResponse<T> call(String method, String url, Object body, Map<String, ?> query,
            JavaType type, boolean throwOnError) throws ServiceException {
        RestfulParametes params = new RestfulParametes();
        params.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        if (query != null) {
            for (Map.Entry<String, ?> entry : query.entrySet()) {
                if (entry.getValue() != null) {
                    params.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        try {
            if (body != null) {
                params.setRawData(body instanceof String ? (String) body
                        : JsonMapperUtil.getMapper().writeValueAsString(body));
            }
        } catch (IOException e) {
            throw new ServiceException("cannot write the request body as JSON", e);
        }
        RestfulResponse rsp;
        switch (method) {
            case "POST":
                rsp = RestfulFactory.getRestInstance().post(url, params);
                break;
            case "PUT":
                rsp = RestfulFactory.getRestInstance().put(url, params);
                break;
            case "DELETE":
                rsp = RestfulFactory.getRestInstance().delete(url, params);
                break;
            default:
                rsp = RestfulFactory.getRestInstance().get(url, params);
                break;
        }
        RESTResponse<T> result = new RESTResponse<>();
        String content = rsp.getResponseContent();
        if (rsp.getStatus() < 200 || rsp.getStatus() > 299) {
            ServiceException error = new ServiceException(method + " " + url + " answered " + rsp.getStatus()
                    + ": " + content, rsp.getStatus());
            if (throwOnError) {
                throw error;
            }
            result.setException(error);
            return result;
        }
        if (content == null || content.isEmpty()) {
            return result;
        }
        try {
            if (type.getRawClass() == String.class) {
                result.setRspObject((T) content);
            } else {
                result.setRspObject(JsonMapperUtil.getMapper().readValue(content, type));
            }
        } catch (IOException e) {
            throw new ServiceException("cannot read the answer of " + method + " " + url, e);
        }
        return result;
    }
}
