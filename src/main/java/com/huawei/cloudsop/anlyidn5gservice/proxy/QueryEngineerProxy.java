/*
 * Sends a TQL query string to a query engine REST endpoint and turns its CSV-style JSON reply into
 * a list of row maps. query builds the request with getRestfulParameters, posts it through
 * RestAdapter, and hands the reply body to convertResponseToList. An empty Optional means the post
 * threw ServiceException or gave no body. An empty list means a non-200 status, a body containing
 * "no data", or no rows.
 */
package com.huawei.cloudsop.anlyidn5gservice.proxy;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.clientsdk.HttpUtil;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.misara.cbb.common.util.JsonUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * desc ：Query
 */
public final class QueryEngineerProxy {
    /**
     * logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryEngineerProxy.class);

    /**
     * tql url
     */
    private static final String URL = "/rest/odae/v1/queryengine/tql/query/bycsvstyle";

    /**
     * no data
     */
    private static final String NO_DATA = "no data";

    /**
     * Private constructor, since the class is used only through its static methods.
     */
    private QueryEngineerProxy() {
    }

    /**
     * query
     * @param tql tql String
     * @return Optional<List<Map<String, String>>>
     */
    public static Optional<List<Map<String, String>>> query(String tql) {
        RestfulParametes restfulParametes = getRestfulParameters(tql);
        RestfulResponse response;
        try {
            LOGGER.warn("query dataset data by odae param:{}", JsonUtils.toJson(restfulParametes));
            response = new RestAdapter(RestfulBackendProxy.getRestful()).post(URL, restfulParametes);
            LOGGER.warn("query dataset data by odae response:{}", JSONObject.toJSONString(response));
        } catch (ServiceException e) {
            // The exception itself is not logged, and the caller only receives an empty Optional.
            LOGGER.error("query error, caused by ServiceException");
            return Optional.empty();
        }
        if (null == response || response.getResponseContent() == null) {
            LOGGER.error("failed to query tql, get null response");
            return Optional.empty();
        }
        // A non-200 status returns an empty list rather than an empty Optional, so callers cannot
        // tell it apart from a successful query with no rows.
        if (response.getStatus() != 200) {
            return Optional.of(new ArrayList<>());
        }
        // This is a substring check on the whole body, so "no data" appearing anywhere, even
        // inside a value, makes the result empty.
        if (response.getResponseContent().contains(NO_DATA)) {
            return Optional.of(new ArrayList<>());
        }
        return Optional.of(convertResponseToList(response.getResponseContent()));
    }

    /**
     * convertResponseToList
     * @param responseContent String
     * @return  List<Map<String, String>>
     */
    @SuppressWarnings("deprecation")
    private static List<Map<String, String>> convertResponseToList(String responseContent) {
        JsonNode map = JsonUtil.fromJson(responseContent, JsonNode.class);
        List<Map<String, String>> listMap = new ArrayList<>();
        // Only the top-level "data" key is checked here, but findValues searches the whole tree
        // and the first match found is used.
        if (map.get("data") == null) {
            return listMap;
        }
        List<JsonNode> dataList = map.findValues("data");
        if (CollectionUtils.isNotEmpty(dataList)) {
            JsonNode fieldData = dataList.get(0);
            // Row 0 holds the column names, and rows from index 1 hold values. For example,
            // [["id","name"],["1"," a "]] gives one map {id=1, name=a}: values are trimmed, but
            // names are not.
            JsonNode fields = fieldData.path(0);
            for (int i = 1; i < fieldData.size(); i++) {
                JsonNode data = fieldData.path(i);
                Map<String, String> dataMap = new HashMap<>();
                // Cells are read up to the header count, so a short row gets "" for its missing
                // cells and a long row loses its extra cells. A repeated column name keeps the
                // later value.
                for (int j = 0; j < fields.size(); j++) {
                    dataMap.put(fields.path(j).asText(), data.path(j).asText().trim());
                }
                listMap.add(dataMap);
            }
        }
        return listMap;
    }

    /**
     * getRestfulParameters
     * @param tql String
     * @return restfulParametes
     */
    private static RestfulParametes getRestfulParameters(String tql) {
        RestfulParametes restfulParametes = new RestfulParametes();
        String[] contentTypes = new String[] {"application/json"};
        String contentType = HttpUtil.selectHeaderContentType(contentTypes);
        restfulParametes.putHttpContextHeader("Content-Type", contentType);
        // build the body with a JSON serializer so quotes in the tql are escaped
        JSONObject body = new JSONObject();
        // String.valueOf turns a null tql into the text "null".
        body.put("tql", String.valueOf(tql));
        String param = body.toJSONString();
        // Encoding to UTF-8 and decoding back gives the same string as param.
        restfulParametes.setRawData(new String(param.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8));
        return restfulParametes;
    }
}
