/*
 * Posts a SQL string and its positional arguments as JSON to the query endpoint through
 * RestfulBackendProxy, and turns the results array of the reply into a list of maps.
 * postWithBodyForODAE is the entry point. It hands off to postWithBody, which builds the headers
 * and body, sends the request and checks the reply, throwing ServiceException when the reply can't
 * be read or has no results. The public method catches that exception, logs it and returns an
 * empty list instead.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.query.odae;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.ObjectUtils;

public final class RestUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(RestUtil.class);

    /**
     * Body keys (query, args) and reply key (results); building the request and checking the reply
     * both rely on these exact names.
     */
    private static final String DRUID_QUERY = "query";
    private static final String DRUID_ARGS = "args";
    private static final String DRUID_RESULTS = "results";

    private RestUtil() {
    }

    private static ArrayNode postWithBody(String sql, Object[] params) throws ServiceException {
        RestfulParametes param = new RestfulParametes();

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        param.setHeaderMap(headers);

        Map<String, Object> body = new HashMap<>();
        body.put(DRUID_QUERY, sql);
        body.put(DRUID_ARGS, params);

        param.setRawData(JsonUtil.toJson(body));
        RestfulResponse rsp = RestfulBackendProxy.getRestful().post("/rest/odae/v1/queryengine/query/sql", param);
        LOGGER.debug("rsp : {}", rsp.getResponseContent());

        ObjectMapper objectMapper = new ObjectMapper();
        JsonNode responseJsonNode = null;
        // A parse failure is only logged: the node stays null, and the check below turns that into
        // a ServiceException.
        try {
            responseJsonNode = objectMapper.readTree(rsp.getResponseContent());
        } catch (JsonProcessingException e) {
            LOGGER.error("Post request error", e);
        }
        // For a JsonNode, ObjectUtils.isEmpty is true only when it is null, so a present but empty
        // results array passes and ends as an empty list.
        if (ObjectUtils.isEmpty(responseJsonNode) || ObjectUtils.isEmpty(responseJsonNode.get(DRUID_RESULTS))) {
            throw new ServiceException("ODAE resp is invalid");
        }
        return (ArrayNode) responseJsonNode.get(DRUID_RESULTS);
    }

    /**
     * With no params, args is sent as an empty array; each element of the results array becomes
     * one map.
     */
    public static List<Map<String, Object>> postWithBodyForODAE(String sql, Object... params) {
        List<Map<String, Object>> results = new ArrayList<>();
        try {
            ArrayNode resp = postWithBody(sql, params);
            results =
                    JsonUtils.fromJson(resp.toString(), new TypeReference<List<Map<String, Object>>>() {
                    });
        } catch (ServiceException e) {
            LOGGER.error("Post request error = ", e);
        }
        return results;
    }
}
