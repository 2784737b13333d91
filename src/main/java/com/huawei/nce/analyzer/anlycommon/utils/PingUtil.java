/*
 * Sends ping work to a diagnose REST service and reads the results back. startPing posts ping
 * configurations wrapped under a trails key to start pings. queryPingResult posts query parameters
 * as a bare JSON array to fetch earlier results. Both set a JSON content-type header, serialize
 * with JsonUtil and share postAndGetResult, which posts through RestfulBackendProxy and passes a
 * 200 body to parsePingResponse to read the list under results. Empty input, a non-200 status,
 * caught exceptions and a missing results list all yield an empty list, so neither public method
 * returns null.
 */
package com.huawei.nce.analyzer.anlycommon.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.anlycommon.model.PingConfInfo;
import com.huawei.nce.analyzer.anlycommon.model.PingQueryParam;
import com.huawei.nce.analyzer.anlycommon.model.PingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  Ping工具
 */
public final class PingUtil {
    private static final Logger LOGGER = OssLogFactory.getLog(PingUtil.class.getName());

    private static final String CONTENT_TYPE_HEADER = "Content-Type";

    private static final String MEDIA_TYPE_JSON = "application/json";

    private static final String START_PING_URL = "/rest/vpndiagnoseservice/v1/runner/startping-orders";

    private static final String QUERY_URL = "/rest/vpndiagnoseservice/v1/runner/pingresults";

    private static final int HTTP_STATUS_OK = 200;

    private PingUtil() {
    }

    /**
     * 启动Ping检测
     *
     * @param paramList 启动Ping入参
     * @return Ping结果信息
     */
    public static List<PingResult> startPing(List<PingConfInfo> paramList) {
        // Null or empty input makes no REST call at all.
        if (paramList == null || paramList.isEmpty()) {
            LOGGER.warn("Ping paramList is empty!");
            return Collections.emptyList();
        }

        // The request body takes the shape {"trails": [ ...configs... ]}.
        Map<String, List<PingConfInfo>> restParam = new HashMap<>();
        restParam.put("trails", paramList);
        RestfulParametes parameter = new RestfulParametes();
        parameter.putHttpContextHeader(CONTENT_TYPE_HEADER, MEDIA_TYPE_JSON);
        parameter.setRawData(JsonUtil.toJson(restParam));
        return postAndGetResult(START_PING_URL, parameter);
    }

    /**
     * 根据Ping ID查询历史Ping结果
     *
     * @param queryParamList Ping结果查询入参
     * @return Ping结果信息
     */
    public static List<PingResult> queryPingResult(List<PingQueryParam> queryParamList) {
        if (queryParamList == null || queryParamList.isEmpty()) {
            LOGGER.warn("queryParamList is empty!");
            return Collections.emptyList();
        }

        RestfulParametes parameter = new RestfulParametes();
        parameter.putHttpContextHeader(CONTENT_TYPE_HEADER, MEDIA_TYPE_JSON);
        // Unlike startPing, the list is serialized as the top-level JSON array, with no wrapping
        // key.
        parameter.setRawData(JsonUtil.toJson(queryParamList));
        return postAndGetResult(QUERY_URL, parameter);
    }

    private static List<PingResult> postAndGetResult(String url, RestfulParametes parameter) {
        List<PingResult> result = null;
        try {
            RestfulResponse response = RestfulBackendProxy.getRestful().post(url, parameter);
            // Only status exactly 200 is parsed; any other code, including other 2xx codes, is
            // logged and gives an empty list.
            if (response.getStatus() == HTTP_STATUS_OK) {
                result = parsePingResponse(response.getResponseContent());
            } else {
                LOGGER.error("Rest post failed! response: {}", JsonUtil.toJson(response));
            }
        } catch (ServiceException | IllegalArgumentException e) {
            LOGGER.error("Rest post failed!", e);
            LOGGER.error("post parameter: {}", JsonUtil.toJson(parameter));
        }

        // result stays null when the post fails or returns a non-200 status, so this line keeps
        // the result non-null.
        return result != null ? result : Collections.emptyList();
    }

    private static List<PingResult> parsePingResponse(String content) {
        // A null body is answered with an empty list before any JSON parsing is attempted.
        if (content == null) {
            LOGGER.warn("Response content is empty!");
            return Collections.emptyList();
        }

        Map<String, List<PingResult>> map = JsonUtil.fromJson(content, new TypeReference<Map<String, List<PingResult>>>() {
        });
        // Only the "results" entry of the response object is used.
        List<PingResult> tmpList = map.get("results");
        if (tmpList == null || tmpList.isEmpty()) {
            LOGGER.warn("Ping response result is empty! responseContent: {}", content);
            return Collections.emptyList();
        }
        return tmpList;
    }
}
