package com.huawei.nce.anly.collector.accschdr.impl;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * uri caller, call uri method, return the response content
 * <p>
 */
public class URICaller {

    private static final Logger LOGGER = LoggerFactory.getLogger(URICaller.class);

    /**
     * The class holds static helpers only, and the private constructor blocks instantiation.
     */
    private URICaller() {
    }

    /**
     * String values become named parameters, and any other value is serialized to JSON and set as
     * the raw body. A null map yields parameters carrying only the content-type header.
     */
    public static RestfulParametes getRestfulParamete(Map<String, Object> params)
            throws JsonGenerationException, JsonMappingException, IOException {
        RestfulParametes restParametes = new RestfulParametes();
        // The JSON content type is set for every method, including GET and DELETE.
        restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof String) {
                    restParametes.put(entry.getKey(), (String) value);
                } else {
                    // Each non-String value calls setRawData in map iteration order, so with
                    // several such values the map's order decides which one is set last.
                    restParametes.setRawData(JsonUtil.toJson(value));
                }
            }
        }
        return restParametes;
    }

    /**
     * call http method and return response body to the class definition
     *
     * @param uri http request URI
     * @param method http request method
     * @param params http request parameters
     * @param clazz response body class
     * @return response body, which is class definition
     * @throws ServiceException if the parameters cannot be built or the call fails
     */
    public static Object sendHttpMthd(String uri, int method, Map<String, Object> params, Class<?> clazz)
            throws ServiceException {
        RestfulParametes restParametes = null;
        try {
            restParametes = getRestfulParamete(params);
        } catch (IOException e) {
            // JSON serialization errors, including the two Jackson subtypes, are passed on only as
            // a ServiceException with the message getParam error.
            throw new ServiceException("getParam error");
        }
        // An unsupported method returns null here, which parseRestfulResponse turns into an
        // IllegalArgumentException rather than a ServiceException.
        RestfulResponse rsp = sendHttpMthd(uri, method, restParametes);
        return parseRestfulResponse(uri, rsp, clazz);
    }


    /**
     * send a POST request with a timeout and return response body to the class definition
     *
     * @param uri http request URI
     * @param method http request method, not used, the request is always POST
     * @param params http request parameters
     * @param clazz response body class
     * @param timeout rest timeout
     * @return response body, which is class definition
     * @throws ServiceException if the parameters cannot be built or the call fails
     */
    public static Object sendHttpMthd(String uri, int method, Map<String, Object> params, Class<?> clazz,
            int timeout) throws ServiceException {
        RestfulParametes restParametes = null;
        try {
            restParametes = getRestfulParamete(params);
        } catch (IOException e) {
            throw new ServiceException("getParam error");
        }
        // The timeout is passed through RestfulOptions. The method argument plays no part, so this
        // call always posts.
        RestfulOptions restOptions = new RestfulOptions();
        restOptions.setRestTimeout(timeout);
        RestfulResponse rsp = RestfulProxy.post(uri, restParametes, restOptions);
        return parseRestfulResponse(uri, rsp, clazz);
    }


    private static Object parseRestfulResponse(String uri, RestfulResponse rsp, Class<?> clazz)
            throws ServiceException {
        // This receives null when the method is not one of the HttpMethod constants.
        if (null == rsp) {
            LOGGER.error("Invalid arg input, rsp is null");
            throw new IllegalArgumentException("Invalid arg input, rsp is null");
        } else if (isHttpRspOK(uri, rsp)) {
            // With a class, the body is mapped from JSON. With a null class, the raw body is
            // logged at info and returned as a String.
            if (null != clazz) {
                return JsonUtil.fromJson(rsp.getResponseContent(), clazz);
            } else {
                String content = rsp.getResponseContent();
                LOGGER.info("responseContent: {}", content);
                return content;
            }
        } else {
            // Any status other than 200 ends here, for example 201 or 404.
            throw getAccSchdrException(rsp);
        }
    }

    private static AccSchdrException getAccSchdrException(RestfulResponse rsp) {
        AccSchdrException ase = new AccSchdrException();
        ase.setHttpCode(rsp.getStatus());
        // An empty or null body leaves responseContent unset on the exception, while the HTTP code
        // is always copied.
        if (!StringUtils.isEmpty(rsp.getResponseContent())) {
            ase.setResponseContent(rsp.getResponseContent());
        }
        return ase;
    }

    /**
     * call http method and return response
     *
     * @param uri http request URI
     * @param method http request method
     * @param restParametes uri request parameters
     * @return response, null if the method is not supported
     * @throws ServiceException if the call fails
     */
    public static RestfulResponse sendHttpMthd(String uri, int method, RestfulParametes restParametes)
            throws ServiceException {
        RestfulResponse rsp = null;
        // Only the four HttpMethod constants are handled. Any other value is logged and null is
        // returned.
        switch (method) {
            case HttpMethod.GET:
                rsp = RestfulProxy.get(uri, restParametes);
                break;
            case HttpMethod.PUT:
                rsp = RestfulProxy.put(uri, restParametes);
                break;
            case HttpMethod.POST:
                rsp = RestfulProxy.post(uri, restParametes);
                break;
            case HttpMethod.DEL:
                rsp = RestfulProxy.delete(uri, restParametes);
                break;
            default:
                LOGGER.error("Error Http Method input, not support, method: {}", method);
                break;
        }
        return rsp;
    }

    private static boolean isHttpRspOK(String uri, RestfulResponse rsp) {
        // parseRestfulResponse has already thrown for a null response, so this check only matters
        // for other callers.
        if (rsp == null) {
            LOGGER.error("Invalid arg input, rsp is null");
            return false;
        }
        // A null uri only logs a warning and does not fail the check.
        if (uri == null) {
            LOGGER.warn("uri is null");
        }
        // Exactly 200 counts as success, so any other 2xx status is treated as a failure.
        if (rsp.getStatus() == HttpStatus.STATUS_OK) {
            return true;
        } else {
            LOGGER.error("call uri failed. http code: {} response content: {}", rsp
                    .getStatus(), rsp.getResponseContent());
            return false;
        }
    }
}
