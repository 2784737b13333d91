/*
 * Wraps an HTTP client from RestfulFactory for the "https" scheme in static GET, POST, PUT and
 * DELETE helpers, each with a blocking and a callback form. Most public overloads build a
 * RestfulParametes from a query map, a raw string, or a body object serialized by fastjson,
 * optionally adding header fields taken from an HttpHead. They then hand it to one private method
 * per verb, which asks the factory for a client and rewraps its ServiceException as
 * AnlyServiceException. The postParamWithBody variants take a stricter path: they reject encoded
 * URIs, serialize the body with JsonUtils, turn any status other than 200 into an exception and
 * convert the body to the requested type. The class keeps no state, and every request fetches a
 * client through getRestInstance.
 */
package com.huawei.nce.analyzer.util.restful;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulAsyncCallback;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.Map;

/**
 * 功能描述: http访问工具类
 */
public final class HttpRestClient {
    /**
     * Private so the class is used only through its static methods.
     */
    private HttpRestClient() {
    }

    /**
     * Passes an empty RestfulParametes rather than one from createHttpParam, so no default JSON
     * content-type or accept header is added.
     */
    public static RestfulResponse get(String uri) throws AnlyServiceException {
        return get(uri, new RestfulParametes(), new RestfulOptions());
    }

    public static RestfulResponse get(String uri, Map<String, String> param) throws AnlyServiceException {
        return get(uri, createHttpParam(param), new RestfulOptions());
    }

    /**
     * rawData becomes the raw body alongside the map given to setParamMap; the default JSON
     * headers are set first.
     */
    public static RestfulResponse get(String uri, String rawData, Map<String, String> param) throws AnlyServiceException {
        return get(uri, createHttpParam(rawData, param), new RestfulOptions());
    }

    /**
     * The caller's parameters go out unchanged, with null options where most overloads pass a
     * fresh RestfulOptions.
     */
    public static RestfulResponse get(String uri, RestfulParametes restParametes) throws AnlyServiceException {
        return get(uri, restParametes, null);
    }

    /**
     * Header fields from head are written after the two default headers, under lower-cased names.
     */
    public static RestfulResponse get(String uri, Map<String, String> param, HttpHead head) throws AnlyServiceException {
        return get(uri, createHttpParam(param, head), new RestfulOptions());
    }

    /**
     * Results reach callback instead of being returned; the exception covers only a
     * ServiceException raised while handing the request to the client.
     */
    public static void asyncGet(String uri, RestfulAsyncCallback callback) throws AnlyServiceException {
        asyncGet(uri, new RestfulParametes(), new RestfulOptions(), callback);
    }

    public static void asyncGet(String uri, Map<String, String> param, RestfulAsyncCallback callback) throws AnlyServiceException {
        asyncGet(uri, createHttpParam(param), new RestfulOptions(), callback);
    }

    public static void asyncGet(String uri, Map<String, String> param, HttpHead head, RestfulAsyncCallback callback) throws AnlyServiceException {
        asyncGet(uri, createHttpParam(param, head), new RestfulOptions(), callback);
    }

    /**
     * A String body is sent as is; any other object is serialized by fastjson, so a map holding
     * a=1 goes out as {"a":1}.
     */
    public static <T> RestfulResponse post(String uri, T contentObject) throws AnlyServiceException {
        return post(uri, createHttpParam(contentObject), new RestfulOptions());
    }

    public static <T> RestfulResponse post(String uri, T contentObject, HttpHead head) throws AnlyServiceException {
        return post(uri, createHttpParam(contentObject, head), new RestfulOptions());
    }

    /**
     * The map is set through setParamMap and no raw body is set.
     */
    public static RestfulResponse post(String uri, Map<String, String> param) throws AnlyServiceException {
        return post(uri, createHttpParam(param), new RestfulOptions());
    }

    public static RestfulResponse post(String uri, String rawData, Map<String, String> param) throws AnlyServiceException {
        return post(uri, createHttpParam(rawData, param), new RestfulOptions());
    }

    public static RestfulResponse post(String uri, Map<String, String> param, HttpHead head) throws AnlyServiceException {
        return post(uri, createHttpParam(param, head), new RestfulOptions());
    }

    /**
     * Builds the body as in the blocking post(uri, contentObject), then hands it to the client
     * with a callback.
     */
    public static <T> void asyncPost(String uri, T contentObject, RestfulAsyncCallback callback) throws AnlyServiceException {
        asyncPost(uri, createHttpParam(contentObject), new RestfulOptions(), callback);
    }

    public static <T> void asyncPost(String uri, T contentObject, HttpHead head, RestfulAsyncCallback callback) throws AnlyServiceException {
        asyncPost(uri, createHttpParam(contentObject, head), new RestfulOptions(), callback);
    }

    public static void asyncPost(String uri, Map<String, String> param, RestfulAsyncCallback callback) throws AnlyServiceException {
        asyncPost(uri, createHttpParam(param), new RestfulOptions(), callback);
    }

    public static void asyncPost(String uri, Map<String, String> param, HttpHead head, RestfulAsyncCallback callback) throws AnlyServiceException {
        asyncPost(uri, createHttpParam(param, head), new RestfulOptions(), callback);
    }

    /**
     * post接口之质押参数
     *
     * @param uri           用户输入要请求URI， 不能含质押参数
     * @param obj           请求参数
     * @param responseClass 返回对应类型
     * @return 返回的对象
     * @throws AnlyServiceException 可修正的异常(如：URI中有非法字符),抛出此异常，用户可以自己处理
     */
    public static <T> T postParamWithBody(String uri, Object obj, Class<T> responseClass) throws AnlyServiceException {
        // Runs before any request, so a URI such as "/a%20b" fails locally with no network call.
        validateUri(uri);
        // Unlike createHttpParam, this sets only a content-type header (no accept) and serializes
        // with JsonUtils rather than fastjson.
        RestfulParametes param = constructBobyParam(obj);
        // The cast is needed: with a bare null, the public post overloads taking (String, T,
        // HttpHead), (String, String, Map) and (String, Map, HttpHead) would also match, making
        // the call ambiguous.
        RestfulResponse response = post(uri, param, (RestfulOptions) null);
        // Only status 200 passes; anything else, 201 and 204 included, throws with the body as
        // message and the status as HTTP code.
        handleException(response);
        // Requesting String.class returns the body text with no JSON parsing.
        return toObj(response, responseClass);
    }

    /**
     * Returns the raw body text instead of a converted object, after the same URI check and status
     * check as the other variants.
     */
    public static String postParamWithBody(String uri, Object obj, Integer timeout) throws AnlyServiceException {
        validateUri(uri);
        RestfulParametes param = constructBobyParam(obj);
        RestfulOptions options = null;
        // A null timeout leaves options null; otherwise the value goes to setRestTimeout on a
        // fresh RestfulOptions.
        if (null != timeout) {
            options = new RestfulOptions();
            options.setRestTimeout(timeout);
        }
        RestfulResponse response = post(uri, param, options);
        handleException(response);
        return response.getResponseContent();
    }

    /**
     * post接口之质押参数，返回值支持复杂类型
     *
     * @param uri           用户输入要请求URI， 不能含质押参数
     * @param obj           请求参数
     * @param rspTypeRef    返回的复杂类型
     * @return 返回对象
     * @throws AnlyServiceException 可修正的异常(如：URI中有非法字符),抛出此异常，用户可以自己处理
     */
    public static <T> T postParamWithBody(String uri, Object obj, TypeReference<T> rspTypeRef) throws AnlyServiceException {
        // For generic results, e.g. new TypeReference<List<Foo>>(){} to read a JSON array into a
        // typed list.
        validateUri(uri);
        RestfulParametes param = constructBobyParam(obj);
        RestfulResponse response = post(uri, param, (RestfulOptions) null);
        handleException(response);
        return toObj(response, rspTypeRef);
    }

    /**
     * Empty parameters, so no default JSON headers are sent.
     */
    public static RestfulResponse delete(String uri) throws AnlyServiceException {
        return delete(uri, new RestfulParametes(), new RestfulOptions());
    }

    public static <T> RestfulResponse delete(String uri, Map<String, String> param) throws AnlyServiceException {
        return delete(uri, createHttpParam(param), new RestfulOptions());
    }

    /**
     * Sends the caller's parameters as given, with null options.
     */
    public static RestfulResponse delete(String uri, RestfulParametes restParametes) throws AnlyServiceException {
        return delete(uri, restParametes, null);
    }

    /**
     * Default JSON headers first, then the non-null fields of head as lower-cased headers.
     */
    public static RestfulResponse delete(String uri, Map<String, String> param, HttpHead head) throws AnlyServiceException {
        return delete(uri, createHttpParam(param, head), new RestfulOptions());
    }

    public static void asyncDelete(String uri, RestfulAsyncCallback callback) throws AnlyServiceException {
        asyncDelete(uri, new RestfulParametes(), new RestfulOptions(), callback);
    }

    public static void asyncDelete(String uri, Map<String, String> param, RestfulAsyncCallback callback) throws AnlyServiceException {
        asyncDelete(uri, createHttpParam(param), new RestfulOptions(), callback);
    }

    public static void asyncDelete(String uri, Map<String, String> param, HttpHead head, RestfulAsyncCallback callback) throws AnlyServiceException {
        asyncDelete(uri, createHttpParam(param, head), new RestfulOptions(), callback);
    }

    /**
     * Empty parameters, so no body and no default headers.
     */
    public static RestfulResponse put(String uri) throws AnlyServiceException {
        return put(uri, new RestfulParametes(), new RestfulOptions());
    }

    /**
     * String bodies go out verbatim; other objects are turned into JSON by fastjson.
     */
    public static <T> RestfulResponse put(String uri, T contentObject) throws AnlyServiceException {
        return put(uri, createHttpParam(contentObject), new RestfulOptions());
    }

    public static RestfulResponse put(String uri, Map<String, String> param) throws AnlyServiceException {
        return put(uri, createHttpParam(param), new RestfulOptions());
    }

    public static RestfulResponse put(String uri, String rawData, Map<String, String> param) throws AnlyServiceException {
        return put(uri, createHttpParam(rawData, param), new RestfulOptions());
    }

    public static RestfulResponse put(String uri, Map<String, String> param, HttpHead head) throws AnlyServiceException {
        return put(uri, createHttpParam(param, head), new RestfulOptions());
    }

    /**
     * Callback form of put(uri); nothing is returned.
     */
    public static void asyncPut(String uri, RestfulAsyncCallback callback) throws AnlyServiceException {
        asyncPut(uri, new RestfulParametes(), new RestfulOptions(), callback);
    }

    public static void asyncPut(String uri, Map<String, String> param, RestfulAsyncCallback callback) throws AnlyServiceException {
        asyncPut(uri, createHttpParam(param), new RestfulOptions(), callback);
    }

    public static void asyncPut(String uri, Map<String, String> param, HttpHead head, RestfulAsyncCallback callback) throws AnlyServiceException {
        asyncPut(uri, createHttpParam(param, head), new RestfulOptions(), callback);
    }

    /**
     * Reads the body straight from response, so response must not be null; the text is parsed with
     * fastjson into a JSONObject.
     */
    public static JSONObject getRespJson(RestfulResponse response) {
        return JSON.parseObject(response.getResponseContent());
    }

    /**
     * Parses with fastjson, whereas postParamWithBody converts through JsonUtils.
     */
    public static <T> T getResp(RestfulResponse response, Class<T> respType) {
        return JSON.parseObject(response.getResponseContent(), respType);
    }

    /**
     * Base builder for map-based calls: the default JSON headers first, then the query map.
     */
    private static RestfulParametes createHttpParam(Map<String, String> param) {
        RestfulParametes restfullParam = new RestfulParametes();
        setDefaultHeader(restfullParam);
        restfullParam.setParamMap(param);
        return restfullParam;
    }

    /**
     * Reuses the map builder, so rawData travels with the same default headers.
     */
    private static RestfulParametes createHttpParam(String rawData, Map<String, String> param) {
        RestfulParametes restfullParam = createHttpParam(param);
        restfullParam.setRawData(rawData);
        return restfullParam;
    }

    /**
     * Headers from head are applied last, after the defaults.
     */
    private static RestfulParametes createHttpParam(Map<String, String> param, HttpHead head) {
        RestfulParametes restfullParam = createHttpParam(param);
        setHeader(restfullParam, head);
        return restfullParam;
    }

    /**
     * Shared by post, put and their async forms for body objects.
     */
    private static <T> RestfulParametes createHttpParam(T contentObject) {
        RestfulParametes restfullParam = new RestfulParametes();
        setDefaultHeader(restfullParam);
        // A String is not JSON-quoted: "abc" is sent as abc, not as "\"abc\"".
        if (contentObject instanceof String) {
            restfullParam.setRawData(contentObject.toString());
        } else {
            restfullParam.setRawData(JSONObject.toJSONString(contentObject));
        }
        return restfullParam;
    }

    private static <T> RestfulParametes createHttpParam(T contentObject, HttpHead head) {
        RestfulParametes restfullParam = createHttpParam(contentObject);
        setHeader(restfullParam, head);
        return restfullParam;
    }

    /**
     * Applied by every createHttpParam path, but not to empty RestfulParametes or to
     * constructBobyParam.
     */
    private static void setDefaultHeader(RestfulParametes restfullParam) {
        restfullParam.putHttpContextHeader("content-type", "application/json;charset=utf-8");
        restfullParam.putHttpContextHeader("accept", "application/json");
    }

    // Copies the non-null fields of the head object as lower-cased HTTP headers
    private static void setHeader(RestfulParametes restfullParam, HttpHead head) {
        // fastjson maps the head bean to a JSONObject keyed by its property names.
        JSONObject jsonHead = (JSONObject) JSON.toJSON(head);
        Map<String, Object> headerMap = jsonHead.getInnerMap();
        for (Map.Entry<String, Object> entry : headerMap.entrySet()) {
            // Unset (null) fields are skipped, so they produce no header.
            if ((entry.getKey() != null) && (entry.getValue() != null)) {
                // Only the name is lower-cased; the value is sent as given, so a value such as
                // "Bearer AbC" keeps its case.
                restfullParam.putHttpContextHeader(entry.getKey().toLowerCase(Locale.ENGLISH), entry.getValue().toString());
            }
        }
    }

    /**
     * Used only by the postParamWithBody variants.
     */
    private static RestfulParametes constructBobyParam(Object obj) {
        RestfulParametes param = new RestfulParametes();
        param.putHttpContextHeader("content-Type", "application/json");
        if (obj instanceof String) {
            param.setRawData((String) obj);
        } else {
            param.setRawData(JsonUtils.toJson(obj));
        }
        return param;
    }

    private static void handleException(RestfulResponse rsp) throws AnlyServiceException {
        // A null response passes without error; any non-null response whose status is not exactly
        // 200 throws.
        if ((null != rsp) && (200 != rsp.getStatus())) {
            AnlyServiceException serviceEx = new AnlyServiceException(rsp.getResponseContent());
            serviceEx.setHttpCode(rsp.getStatus());
            throw serviceEx;
        }
    }

    private static <T> T toObj(RestfulResponse response, Class<T> responseClass) throws AnlyServiceException {
        // Lets callers ask for the raw body text without JSON conversion.
        if (String.class.equals(responseClass)) {
            return (T) response.getResponseContent();
        }
        return JsonUtils.fromJson(response.getResponseContent(), responseClass);
    }

    private static <T> T toObj(RestfulResponse response, TypeReference<T> typeRef) throws AnlyServiceException {
        // A null response gives a null result instead of an exception.
        if (null == response) {
            return null;
        }
        return JsonUtils.fromJson(response.getResponseContent(), typeRef);
    }

    // Rejects URIs that contain percent-encoded content
    private static void validateUri(String uri) throws AnlyServiceException {
        // Null or empty URIs are not checked here and go on to the client.
        if (AnlyStringUtils.isEmpty(uri)) {
            return;
        }
        String decodeUri = null;
        try {
            // URLDecoder also turns '+' into a space, so a URI with '+' fails the check too; a
            // malformed escape such as "%zz" makes it throw IllegalArgumentException, which is not
            // wrapped.
            decodeUri = URLDecoder.decode(uri, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AnlyServiceException(e);
        }
        // Any change made by decoding means the URI held escapes, e.g. "/x%2F" decodes to "/x/"
        // and is rejected.
        if (!uri.equals(decodeUri)) {
            throw new AnlyServiceException("uri encoded invalid:" + uri);
        }
    }

    /**
     * Every request calls the factory again instead of holding a client in a field.
     */
    private static Restful getRestInstance() {
        return RestfulFactory.getRestInstance("https");
    }

    /**
     * All blocking GET overloads end here.
     */
    private static RestfulResponse get(String uri, RestfulParametes param, RestfulOptions options) throws AnlyServiceException {
        try {
            // The ServiceException is rewrapped so callers handle only AnlyServiceException.
            return getRestInstance().get(uri, param, options);
        } catch (ServiceException e) {
            throw new AnlyServiceException(e);
        }
    }

    /**
     * All callback GET overloads end here; the exception is rewrapped in the same way.
     */
    private static void asyncGet(String uri, RestfulParametes param, RestfulOptions options, RestfulAsyncCallback callback) throws AnlyServiceException {
        try {
            getRestInstance().asyncGet(uri, param, options, callback);
        } catch (ServiceException e) {
            throw new AnlyServiceException(e);
        }
    }

    /**
     * All blocking POST paths end here, postParamWithBody included.
     */
    private static RestfulResponse post(String uri, RestfulParametes param, RestfulOptions options) throws AnlyServiceException {
        try {
            return getRestInstance().post(uri, param, options);
        } catch (ServiceException e) {
            throw new AnlyServiceException(e);
        }
    }

    /**
     * All callback POST overloads end here.
     */
    private static void asyncPost(String uri, RestfulParametes param, RestfulOptions options, RestfulAsyncCallback callback) throws AnlyServiceException {
        try {
            getRestInstance().asyncPost(uri, param, options, callback);
        } catch (ServiceException e) {
            throw new AnlyServiceException(e);
        }
    }

    /**
     * All blocking DELETE overloads end here.
     */
    private static RestfulResponse delete(String uri, RestfulParametes param, RestfulOptions options) throws AnlyServiceException {
        try {
            return getRestInstance().delete(uri, param, options);
        } catch (ServiceException e) {
            throw new AnlyServiceException(e);
        }
    }

    /**
     * All callback DELETE overloads end here.
     */
    private static void asyncDelete(String uri, RestfulParametes param, RestfulOptions options, RestfulAsyncCallback callback) throws AnlyServiceException {
        try {
            getRestInstance().asyncDelete(uri, param, options, callback);
        } catch (ServiceException e) {
            throw new AnlyServiceException(e);
        }
    }

    /**
     * All blocking PUT overloads end here.
     */
    private static RestfulResponse put(String uri, RestfulParametes param, RestfulOptions options) throws AnlyServiceException {
        try {
            return getRestInstance().put(uri, param, options);
        } catch (ServiceException e) {
            throw new AnlyServiceException(e);
        }
    }

    /**
     * All callback PUT overloads end here; the callback goes to the client unchanged.
     */
    private static void asyncPut(String uri, RestfulParametes param, RestfulOptions options, RestfulAsyncCallback callback) throws AnlyServiceException {
        try {
            getRestInstance().asyncPut(uri, param, options, callback);
        } catch (ServiceException e) {
            throw new AnlyServiceException(e);
        }
    }
}
