/*
 * Runs SQL queries against the ODAE query engine over REST. The public method posts a JSON body
 * holding the SQL text and its arguments. The private helper parses the response and returns its
 * "results" array. Any ServiceException, including the one thrown for a response without a results
 * array, is logged and turned into an empty Optional.
 */
package com.huawei.nce.anlydiagnoseservice.common.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.springframework.util.ObjectUtils;

/**
 * < rest util >
 * 此处调用odae查询api
 *
 */
public final class RestUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(RestUtil.class);
    // odae druid
    private static final String ODAE_DRUID_PATH = "/rest/odae/v1/queryengine/query/sql";
    private static final String DRUID_QUERY = "query";
    private static final String DRUID_ARGS = "args";
    private static final String DRUID_RESULTS = "results";

    private RestUtil() {
    }

    /**
     * < odae post method >
     *
     * @param sql sql语句
     * @param params params
     * @return ArrayNode
     */
    public static <T> Optional<ArrayNode> postWithBodyForODAEQuery(String sql, List<T> params) {
        ArrayNode resp = null;
        try {
            // Only ServiceException is caught here; other runtime exceptions reach the caller.
            resp = postWithBody(sql, params);
        } catch (ServiceException e) {
            LOGGER.error("Post request error", e);
        }
        // 参数打印
        if (Objects.nonNull(resp)) {
            LOGGER.debug("Query druid rsp:{}", resp);
        }
        // Empty when the request or parsing failed; otherwise it holds the results array.
        return Optional.ofNullable(resp);
    }

    private static <T> ArrayNode postWithBody(String sql, List<T> params) throws ServiceException {
        RestfulParametes param = new RestfulParametes();
        // 构建header
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        param.setHeaderMap(headers);

        // 构建body
        Map<String, Object> body = new HashMap<>();
        body.put(DRUID_QUERY, sql);
        // Produces {"query": sql, "args": params}, with params serialized as a JSON array in list
        // order.
        body.put(DRUID_ARGS, params);
        // 转换成json body体
        param.setRawData(JsonUtil.toJson(body));

        // 请求
        RestfulResponse rsp = RestfulBackendProxy.getRestful().post(ODAE_DRUID_PATH, param);

        LOGGER.debug("rsp : {}", rsp.getResponseContent());
        ObjectMapper objectMapper = new ObjectMapper();
        // 转换为ArrayNode
        JsonNode responseJsonNode = null;
        try {
            // A parse failure is only logged and leaves the node null, which the check below turns
            // into a ServiceException.
            responseJsonNode = objectMapper.readTree(rsp.getResponseContent());
        } catch (JsonProcessingException e) {
            LOGGER.error("Post request error", e);
        }

        if (ObjectUtils.isEmpty(responseJsonNode)) {
            throw new ServiceException("ODAE resp is invalid");
        }
        JsonNode jsonNode = responseJsonNode.get(DRUID_RESULTS);
        // The response must be a JSON object whose "results" field is an array. For example,
        // {"results": [{}]} returns that array, while {"results": {}} or a missing field throws.
        if (ObjectUtils.isEmpty(jsonNode) || !(jsonNode instanceof ArrayNode)) {
            throw new ServiceException("ODAE resp is invalid");
        }
        return (ArrayNode) jsonNode;
    }
}
