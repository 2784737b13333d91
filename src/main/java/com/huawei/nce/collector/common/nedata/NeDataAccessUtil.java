/*
 * Queries network element records from a REST resource endpoint, either by exact resId or by a
 * free-text filter. The request conditions are built as PropertyFilterCondition lists joined with
 * OR and marshalled to JSON. A content selector JSON array limits the columns returned.
 * queryNeInfo sends a single request and returns a map keyed by resId, while queryNeInfoByFilter
 * pages through results with a marker until the service reports no truncation or the size cap is
 * reached.
 */
package com.huawei.nce.collector.common.nedata;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.collector.common.nedata.model.Condition;
import com.huawei.nce.collector.common.nedata.model.EnumFilterConditionOperator;
import com.huawei.nce.collector.common.nedata.model.EnumNeQueryParamKey;
import com.huawei.nce.collector.common.nedata.model.EnumNetworkNeProperties;
import com.huawei.nce.collector.common.nedata.model.EnumPropertyFilterConditionOperator;
import com.huawei.nce.collector.common.nedata.model.FilterCondition;
import com.huawei.nce.collector.common.nedata.model.NetworkNeInfo;
import com.huawei.nce.collector.common.nedata.model.NetworkNeQueryResult;
import com.huawei.nce.collector.common.nedata.model.PropertyFilterCondition;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class NeDataAccessUtil {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NeDataAccessUtil.class);

    private static final String RES_ID = "resId";

    private static final String FIXED_NETWORK_ELEMENT_URL = "/rest/resource/v3/instances/objects/FixedNetworkElement";

    /**
     * Built once at class load; it is declared after LOGGER so the logger already exists if
     * marshalling fails, in which case this stays null.
     */
    private static final String CONTENT_SELECTOR = assembleContentSelector();

    /**
     * Checked before each request, so the list can pass it by up to one page: at 9,500 entries,
     * one more page of 1,000 gives 10,500.
     */
    private static final int MAX_NE_SIZE = 10000;

    /**
     * Page size sent as the limit parameter on every paged request.
     */
    private static final String SINGLE_MAX_SIZE = "1000";

    private static final String USER_ID = "user-id";

    private NeDataAccessUtil() {

    }

    /**
     * 调用ro接口查询ne信息，返回一个map
     *
     * @param neUuidList ne resId list
     * @return map of ne resId to ne info, or null if the query result cannot be parsed
     */
    public static Map<String, NetworkNeInfo> queryNeInfo(List<String> neUuidList) {
        // An empty or null id list matches nothing, so no request is sent.
        if (CollectionUtil.isEmpty(neUuidList)) {
            return new HashMap<>();
        }
        // The condition is an OR of exact resId matches, one per id, paired with the fixed
        // nine-column selector.
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.put(EnumNeQueryParamKey.CONDITION.getValue(), assembleQueryCondition(neUuidList));
        restfulParametes.put(EnumNeQueryParamKey.CONTENT_SELECTOR.getValue(), CONTENT_SELECTOR);
        RestfulResponse restfulResponse = RestfulUtil.getResponse(FIXED_NETWORK_ELEMENT_URL, restfulParametes, null,
                "get");
        NetworkNeQueryResult networkNeQueryResult;
        try {
            networkNeQueryResult = (NetworkNeQueryResult) JsonUtil.unMarshal(restfulResponse.getResponseContent(),
                    NetworkNeQueryResult.class);
        } catch (IOException e) {
            LOGGER.error("fail to unMarshal query result", e);
            // A response that cannot be parsed yields null, while a parsed result with no matches
            // yields an empty map, so callers see two different values.
            return null;
        }
        Map<String, NetworkNeInfo> networkNeInfoMap = new HashMap<>();
        if (networkNeQueryResult == null || CollectionUtil.isEmpty(networkNeQueryResult.getObjList())) {
            return networkNeInfoMap;
        }
        // Keyed by resId; if two returned entries share a resId, the later one replaces the
        // earlier.
        for (NetworkNeInfo networkNeInfo : networkNeQueryResult.getObjList()) {
            networkNeInfoMap.put(networkNeInfo.getResId(), networkNeInfo);
        }
        return networkNeInfoMap;
    }

    /**
     * Optionally scopes the query to userId, sent as the "user-id" parameter, and filters by
     * case-insensitive substring on IP, name or physical id string; a null or empty filter sends
     * no condition, so every page of elements is fetched up to the cap.
     */
    public static List<NetworkNeInfo> queryNeInfoByFilter(String userId, String filter) {
        RestfulParametes restfulParametes = new RestfulParametes();
        if (StringUtils.isNotEmpty(userId)) {
            restfulParametes.put(USER_ID, userId);
        }
        List<NetworkNeInfo> neInfoList = new ArrayList<>();
        // Starts true so that the first request always runs.
        boolean isTruncated = true;

        // page through the results via the marker until nothing is truncated or the size cap is reached
        while (isTruncated && neInfoList.size() < MAX_NE_SIZE) {
            // The same parameter object is reused across pages, so limit, selector and condition
            // are rewritten with identical values on each pass, while the marker from the previous
            // page carries over.
            restfulParametes.put(EnumNeQueryParamKey.LIMIT.getValue(), SINGLE_MAX_SIZE);
            restfulParametes.put(EnumNeQueryParamKey.CONTENT_SELECTOR.getValue(), assembleColumnToContentSelector());
            if (StringUtils.isNotEmpty(filter)) {
                restfulParametes.put(EnumNeQueryParamKey.CONDITION.getValue(), assembleQueryConditionByFilter(filter));
            }
            RestfulResponse restfulResponse = RestfulUtil.getResponse(FIXED_NETWORK_ELEMENT_URL, restfulParametes,
                    new RestfulOptions(), "get");
            NetworkNeQueryResult networkNeQueryResult;
            try {
                networkNeQueryResult = (NetworkNeQueryResult) JsonUtil.unMarshal(restfulResponse.getResponseContent(),
                        NetworkNeQueryResult.class);
            } catch (IOException e) {
                LOGGER.error("fail to unMarshal query result");
                // A parse failure on any page discards the pages already collected and returns an
                // empty list.
                return new ArrayList<NetworkNeInfo>(0);
            }
            neInfoList.addAll(networkNeQueryResult.getObjList());
            isTruncated = networkNeQueryResult.getIsTruncated();
            // The marker is set only while more pages remain; once isTruncated is false, the loop
            // ends.
            if (isTruncated) {
                restfulParametes.put(EnumNeQueryParamKey.MARKER.getValue(), networkNeQueryResult.getMarker());
            }
        }
        return neInfoList;
    }

    /**
     * Builds one CONTAIN condition per column with the same text and joins them with OR: filter
     * "10.1" matches any element whose IP, name or physical id string contains "10.1", ignoring
     * case.
     */
    private static String assembleQueryConditionByFilter(String filter) {
        String[] filterColumnList =
                new String[] {EnumNetworkNeProperties.IP_ADDRESS.getValue(), EnumNetworkNeProperties.NAME.getValue(),
                        EnumNetworkNeProperties.QX_PHYSICAL_ID_STR.getValue()};
        List<PropertyFilterCondition> simple = new ArrayList<>();
        for (String filterColumn : filterColumnList) {
            PropertyFilterCondition propertyFilterCondition = new PropertyFilterCondition();
            propertyFilterCondition.setName(filterColumn).setValue(filter).setCaseSensitive(false)
                    .setOperator(EnumPropertyFilterConditionOperator.CONTAIN.getValue());
            simple.add(propertyFilterCondition);
        }
        return transConditionToJsonstr(simple);
    }

    private static String assembleQueryCondition(List<String> neUuidList) {
        return assembleQueryCondition(neUuidList, RES_ID);
    }

    /**
     * Each value becomes a case-insensitive EQUAL condition on conditionItemName, and the
     * conditions are OR-joined, so ["a","b"] on resId matches either id; duplicate values stay as
     * repeated conditions. A null or empty list logs a warning and returns null.
     */
    public static String assembleQueryCondition(List<String> conditionValueLists, String conditionItemName) {
        if (CollectionUtil.isEmpty(conditionValueLists)) {
            LOGGER.warn("{} list is empty", conditionItemName);
            return null;
        }
        List<PropertyFilterCondition> simple = new ArrayList<>();
        for (String conditionValue : conditionValueLists) {
            PropertyFilterCondition propertyFilterCondition = new PropertyFilterCondition();
            propertyFilterCondition.setName(conditionItemName);
            propertyFilterCondition.setValue(conditionValue);
            propertyFilterCondition.setCaseSensitive(false);
            propertyFilterCondition.setOperator(EnumPropertyFilterConditionOperator.EQUAL.getValue());
            simple.add(propertyFilterCondition);
        }
        return transConditionToJsonstr(simple);
    }

    /**
     * Wraps the conditions as the "simple" part of a filter with OR as its logical operator, then
     * marshals the wrapper; a marshalling failure returns an empty string instead of throwing.
     */
    private static String transConditionToJsonstr(List<PropertyFilterCondition> simple) {
        Condition condition = new Condition();
        condition.setSimple(simple);
        condition.setLogOp(EnumFilterConditionOperator.OR.getValue());
        FilterCondition filterCondition = new FilterCondition();
        filterCondition.setFilter(condition);
        try {
            return JsonUtil.marshal(filterCondition);
        } catch (IOException e) {
            LOGGER.error("fail to marshal filter condition to string");
            return "";
        }
    }

    /**
     * Nine columns for queryNeInfo, marshalled as a JSON array; it returns null if marshalling
     * fails.
     */
    private static String assembleContentSelector() {
        String[] columnList = new String[] {EnumNetworkNeProperties.RES_ID.getValue(),
                EnumNetworkNeProperties.IP_ADDRESS.getValue(), EnumNetworkNeProperties.DETAIL_DEV_TYPE_NAME.getValue(),
                EnumNetworkNeProperties.VERSION.getValue(), EnumNetworkNeProperties.NAME.getValue(),
                EnumNetworkNeProperties.NATIVE_ID.getValue(), EnumNetworkNeProperties.QX_PHYSICAL_ID.getValue(),
                EnumNetworkNeProperties.QX_IS_GATEWAY.getValue(), EnumNetworkNeProperties.QX_PORT.getValue()};
        String contentSelector = null;
        try {
            contentSelector = JsonUtil.marshal(columnList);
        } catch (IOException e) {
            LOGGER.error("fail to marshal content selector to string", e);
        }
        return contentSelector;
    }

    /**
     * A null column list returns an empty string without marshalling, and a marshalling failure
     * also leaves the empty string in place.
     */
    public static String assembleContentSelector(String[] columnList) {
        String contentSelector = "";
        if (columnList == null) {
            return contentSelector;
        }
        try {
            contentSelector = JsonUtil.marshal(columnList);
        } catch (IOException e) {
            LOGGER.error("Fail to marshal content selector to string!", e);
        }
        return contentSelector;
    }

    /**
     * Five columns for the paged filter query, fewer than the fixed selector; it returns null on a
     * marshalling failure and is rebuilt on every page request.
     */
    private static String assembleColumnToContentSelector() {
        String[] columnList = new String[] {EnumNetworkNeProperties.RES_ID.getValue(),
                EnumNetworkNeProperties.IP_ADDRESS.getValue(), EnumNetworkNeProperties.NAME.getValue(),
                EnumNetworkNeProperties.QX_PHYSICAL_ID_STR.getValue(), EnumNetworkNeProperties.NATIVE_ID.getValue()};
        String contentSelector = null;
        try {
            contentSelector = JsonUtil.marshal(columnList);
        } catch (IOException e) {
            LOGGER.error("fail to marshal content selector to string");
        }
        return contentSelector;
    }
}
