/*
 * Sends one JSON request through the platform Restful client and returns the response body as a
 * string, or null on any failure. callRest fixes JSON Content-Type and Accept headers, passes the
 * parameter map, and picks the call by the method string. Only post and put carry rawData.
 */
package com.huawei.nce.analyzer.dataflow.deploy.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.util.Map;

/**
 * rest请求调用
 */
public final class RestUtils {
    private static final OssLog LOGGER = OssLogFactory.getLog(RestUtils.class);
    private static final String POST = "post";
    private static final String PUT = "put";
    private static final String GET = "get";
    /**
     * Only status 200 counts as success; other 2xx codes such as 201 or 204 also yield null.
     */
    private static final int REST_RET_OK = 200;

    private RestUtils() {
    }

    /**
     * 调用rest接口
     *
     * @param url 访问URL
     * @param method 访问方法：post,put,get
     * @param rawData 要传递的json数据
     * @param paramMap 参数
     * @return rest接口访问结果
     */
    public static String callRest(String url, String method, String rawData, Map<String, String> paramMap) {
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            // 设置请求头
            restfulParametes.putHttpContextHeader("Content-Type", "application/json");
            restfulParametes.putHttpContextHeader("Accept", "application/json");
            restfulParametes.setParamMap(paramMap);

            RestfulOptions restfulOptions = new RestfulOptions();
            final Restful restInstance = RestfulFactory.getRestInstance("https");
            RestfulResponse response = null;
            // The match is exact and case-sensitive against post, put and get; any other value,
            // such as POST, leaves response null. A null method throws NullPointerException from
            // the String switch, which is not caught here.
            switch (method) {
                case POST:
                    restfulParametes.setRawData(rawData);
                    response = restInstance.post(url, restfulParametes, restfulOptions);
                    break;
                case PUT:
                    restfulParametes.setRawData(rawData);
                    response = restInstance.put(url, restfulParametes, restfulOptions);
                    break;
                case GET:
                    response = restInstance.get(url, restfulParametes, restfulOptions);
                    break;
                default:
                    break;
            }

            // Also reached for an unmatched method, so callers cannot tell that case apart from a
            // client that returned no response.
            if (response == null) {
                LOGGER.error("call rest failed. response is null");
                return null;
            }

            if (response.getStatus() != REST_RET_OK) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error("call rest failed. status is {}", response.getStatus());
                }
                return null;
            }

            return response.getResponseContent();
        } catch (ServiceException e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("registerDataSet with error", e);
            }
            return null;
        }
    }
}
