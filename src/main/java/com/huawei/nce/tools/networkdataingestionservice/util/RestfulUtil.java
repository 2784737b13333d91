package com.huawei.nce.tools.networkdataingestionservice.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.env.SysEnvironment;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * restful工具类
 *
 */
public final class RestfulUtil {
    // get method
    public static final String TYPE_GET = "get";
    // put method
    public static final String TYPE_PUT = "put";
    // delete method
    public static final String TYPE_DEL = "delete";
    // post method
    public static final String TYPE_POST = "post";
    // patch method
    public static final String TYPE_PATCH = "patch";

    private static final Logger LOGGER = NICLogFactory.getLogger(RestfulUtil.class);

    // response body size 20M
    private static final int RESTFUL_BODY_SIZE = 20 * 1024 * 1024;

    /**
     * This mapper is shared across all threads and is not reconfigured after creation.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    // http status divisor
    private static final int HTTP_STATUS_CODE_DIVISOR = 100;

    // http status of first value
    private static final int HTTP_STATUS_CODE_OF_FIRST = 2;

    // restful time out
    private static final int REST_TIME_OUT = 5 * 60 * 1000;

    // content type
    private static final String CONTENT_TYPE = "Content-Type";

    private RestfulUtil() {
        // restful util
    }

    /**
     * 获取通用返回类型的返回信息
     *
     * @param url url of server
     * @param restParametes parameters of restful
     * @param opt option of parameters
     * @param methodName http method
     * @param type return type
     * @param <T> return object
     * @return response object, or null on failure
     */
    public static <T> T getResponseObject(String url, RestfulParametes restParametes, RestfulOptions opt,
        String methodName, Class<T> type) {
        // The result is null on transport failure, a non-2xx status, an empty body or JSON that
        // cannot be mapped to type.
        String responseContent = getResponseContent(url, restParametes, opt, methodName);
        if (!StringUtils.isEmpty(responseContent)) {
            try {
                return MAPPER.readValue(responseContent, type);
            } catch (IOException e) {
                LOGGER.error("getResponseObject unMarshal json to object Failed");
            }
        }
        return null;
    }

    /**
     * get content of response
     *
     * @param url        URL of server
     * @param methodName method
     * @return result
     */
    public static String getResponseContent(String url, String methodName) {
        return getResponseContent(url, new RestfulParametes(), null, methodName);
    }

    /**
     * get content of response
     *
     * @param url url
     * @param restParametes restParametes
     * @param opt opt
     * @param methodName method
     * @return response's String
     */
    public static String getResponseContent(String url, RestfulParametes restParametes, RestfulOptions opt,
                                            String methodName) {
        String responseContent = null;
        RestfulResponse rsp = getResponse(url, restParametes, opt, methodName);
        if (rsp != null) {
            // get the http code
            int httpStatus = rsp.getStatus();
            // Integer division maps every code from 200 to 299 to 2. For example, 204 / 100 = 2
            // and is accepted, while 304 / 100 = 3 is only logged.
            if (httpStatus / HTTP_STATUS_CODE_DIVISOR == HTTP_STATUS_CODE_OF_FIRST) {
                responseContent = rsp.getResponseContent();
            } else {
                LOGGER.error("function=getResponseContent Failed, {} - {} get response httpStatusCode : {} ", url, methodName, httpStatus);
            }
        }
        return responseContent;
    }

    /**
     * Get rsp response.
     *
     * @param url url
     * @param restParams restParams
     * @param opt opt
     * @param methodName methodName
     * @return rsp
     */
    public static RestfulResponse getResponse(String url, RestfulParametes restParams, RestfulOptions opt, String methodName) {
        // On a ServiceException, this empty response is returned instead of null.
        RestfulResponse rsp = new RestfulResponse();
        try {
            rsp = getRawResponse(url, restParams, opt, methodName);
        } catch (ServiceException e) {
            LOGGER.info("[sia collect][sia switch:{}][agent call url error:{}]",
                SysEnvironment.isEnableSIAAuthClient(), url);
            LOGGER.error("Sync Rest catch exception: ", e);
        }
        return rsp;
    }

    /**
     * Get raw response.
     *
     * @param url url
     * @param restParams restParams
     * @param opt opt
     * @param methodName methodName
     * @return resful response
     * @throws ServiceException service Exception
     */
    public static RestfulResponse getRawResponse(String url, RestfulParametes restParams, RestfulOptions opt, String methodName) throws ServiceException {
        // A non-null caller object is modified in place. Content-Type is added unless a header
        // with exactly that key is already present.
        RestfulParametes restParametes = restParams;
        if (null == restParametes) {
            restParametes = new RestfulParametes();
        }
        if (!restParametes.getHeaderMap().containsKey(CONTENT_TYPE)) {
            restParametes.putHttpContextHeader(CONTENT_TYPE, "application/json;charset=UTF-8");
        }

        RestfulResponse rsp = new RestfulResponse();
        Restful restClient = new RestAdapter(RestfulBackendProxy.getRestful());
        // GET, POST, PUT and DELETE match ignoring case, but PATCH matches only the exact string
        // "patch". Any other method sends nothing, returns the empty response, and still logs
        // "ok".
        if (TYPE_GET.equalsIgnoreCase(methodName)) {
            // inner request
            rsp = restClient.get(url, restParametes, opt);
        } else if (TYPE_POST.equalsIgnoreCase(methodName)) {
            rsp = restClient.post(url, restParametes, opt);
        } else if (TYPE_PUT.equalsIgnoreCase(methodName)) {
            rsp = restClient.put(url, restParametes, opt);
        } else if (TYPE_DEL.equalsIgnoreCase(methodName)) {
            rsp = restClient.delete(url, restParametes, opt);
        } else if (TYPE_PATCH.equals(methodName)) {
            rsp = restClient.patch(url, restParametes, opt);
        }
        LOGGER.info("[sia collect][sia switch:{}][agent call url ok:{}]",
            SysEnvironment.isEnableSIAAuthClient(), url);
        return rsp;
    }

    /**
     * send rest request
     *
     * @param url url
     * @param methodName methodName
     * @param rawData body data
     * @return restfulResponse
     */
    public static RestfulResponse sendRestRequest(String url, String methodName, String rawData) {
        // Returns null for a null or empty url. The header map is replaced, not merged. The
        // timeout is 5 * 60 * 1000 = 300000 ms and the body limit is 20 * 1024 * 1024 = 20971520
        // bytes.
        if (StringUtils.isEmpty(url)) {
            LOGGER.error("sendHttpRequest get null url");
            return null;
        }

        Map<String, String> paramHeader = new HashMap<>();
        paramHeader.put("Content-Type", "application/json; charset=utf-8");
        paramHeader.put("Accept", "application/json");
        RestfulParametes restParam = new RestfulParametes();
        restParam.setHeaderMap(paramHeader);
        restParam.setRawData(rawData);
        RestfulOptions options = new RestfulOptions();
        options.setRestTimeout(REST_TIME_OUT);
        options.setOption("maxBodySize", RESTFUL_BODY_SIZE);
        long tstart = System.currentTimeMillis();
        RestfulResponse response = getResponse(url, restParam, options, methodName);
        long sendRequestCostTime = System.currentTimeMillis() - tstart;
        LOGGER.info("sendRestRequest cost-{}-url-{} ", sendRequestCostTime, url);
        return response;
    }

    /**
     * 往URL中添加Query数据
     *
     * @param path url path
     * @param name query parameter name
     * @param value query parameter value
     * @return path with the query parameter appended
     * @throws ServiceException if encoding fails
     */
    public static String addToPath(String path, String name, String value) throws ServiceException {
        // Joins with '&' when the path already contains '?', otherwise with '?'. For example,
        // ("/a?x=1", "k", "v w") gives "/a?x=1&k=v+w". Only name and value are encoded, not the
        // path.
        boolean bHaveQuery = false;

        if (path.contains("?")) {
            bHaveQuery = true;
        }

        StringBuilder builder = new StringBuilder();

        builder.append(path);

        String str;
        if (bHaveQuery) {
            str = String.format(Locale.ENGLISH, "&%s=%s", encodeValue(name), encodeValue(value));
        } else {
            str = String.format(Locale.ENGLISH, "?%s=%s", encodeValue(name), encodeValue(value));
        }

        builder.append(str);

        return builder.toString();
    }

    /**
     * 对URL中的参数进行编码
     *
     * @param value queryParam
     * @return encoded value
     * @throws ServiceException if UTF-8 is not supported
     */
    public static String encodeValue(String value) throws ServiceException {
        // Every Java platform must support UTF-8, so this catch is not expected to run.
        String urlEncode = "UTF-8";
        try {
            return URLEncoder.encode(value, urlEncode);
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("Broken VM does not support UTF-8");
            throw new ServiceException("Broken VM does not support UTF-8");
        }
    }
}
