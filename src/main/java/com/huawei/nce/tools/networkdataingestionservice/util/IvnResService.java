/*
 * Fetches inventory resources from the REST inventory service and turns them into per-item
 * results, or into maps keyed by resource id. getIvnResFromPms either sends one unfiltered query
 * or splits an identifier list into slices of 25. Each slice goes through queryInventoryResponse,
 * which builds the model URL, and then getIvnResQueryResult, which pages through results by marker
 * at 1000 per page. assembleIvnResResult and assembleIvnResResultMap convert the merged response,
 * and queryNeInfo and checkPermission build on the map form. queryNeInfoByFilter is a separate
 * static paging path that applies a case-insensitive OR of "contains" conditions.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.datamodel.EnumIvnResQueryParamKey;
import com.huawei.nce.tools.networkdataingestionservice.datamodel.IvnResSourceParam;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemPO;
import com.huawei.nce.tools.networkdataingestionservice.model.InvResItemInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.InventoryResponse;
import com.huawei.nce.tools.networkdataingestionservice.model.IvnResQueryResult;
import com.huawei.nce.tools.networkdataingestionservice.model.IvnResResult;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.Condition;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.EnumFilterConditionOperator;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.EnumNeQueryParamKey;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.EnumNetworkNeProperties;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.EnumPropertyFilterConditionOperator;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.FilterCondition;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.NetworkNeInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.NetworkNeQueryResult;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.PropertyFilterCondition;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * calling PMS to get Ivn res
 */
public final class IvnResService {
    private static final Logger LOGGER = NICLogFactory.getLogger(IvnResService.class);

    /**
     * Properties requested by queryNeInfo. Every property its loop reads is listed here, so one
     * content selector asks for all of them; adding a field read there means adding it here too.
     */
    private static final String[] FIXED_NETWORK_ELEMENT_SELECTOR =
        {
                EnumNetworkNeProperties.RES_ID.getValue(), EnumNetworkNeProperties.IP_ADDRESS.getValue(),
            EnumNetworkNeProperties.DETAIL_DEV_TYPE_NAME.getValue(),
                EnumNetworkNeProperties.VERSION.getValue(), EnumNetworkNeProperties.NAME.getValue(),
                EnumNetworkNeProperties.QX_IS_GATEWAY.getValue(),EnumNetworkNeProperties.QX_PHYSICAL_ID_STR.getValue()
        };

    /**
     * Page size sent as the LIMIT parameter on every page by getIvnResQueryResult and
     * queryNeInfoByFilter.
     */
    private static final String QUERY_NUM_LIMIT_1000 = "1000";

    // 访问pms时，循环访问次数达到10000时，暂停访问
    private static final int MAX_INVENTOTY_CALL_TIMES = 10000;

    /**
     * Slice size for filtered queries; 60 ids give slices [0,25), [25,50) and [50,60), so three
     * requests.
     */
    private static final int IVN_QUERY_ITEM_NUMBER_LIMIT = 25;

    /**
     * Only exactly 200 counts as success in every status check here; any other code, including
     * other 2xx, is treated as failure.
     */
    private static final int HTTP_OK_CODE = 200;

    /**
     * Text stored in place of a missing device type name or version in queryNeInfo.
     */
    private static final String OTHER = "--";

    /**
     * Eagerly built singleton; checkPermission also goes through it rather than using this.
     */
    private static final IvnResService INSTANCE = new IvnResService();

    private IvnResService() {

    }

    public static IvnResService getInstance() {
        return INSTANCE;
    }

    /**
     * Deduplicates the ids, reads the source parameters from the collect item's JSON and passes a
     * null selector, so no content selector parameter is sent.
     */
    public IvnResResult queryCompleteIvnRes(List<String> resIdList, String collectItemName,
        CollectItemPO collectItemPO) {
        LOGGER.info("queryCompleteIvnRes:To query ivn res,resId:{}!");
        // Needed because List.remove in assembleIvnResResult drops only the first match; a
        // duplicated id would stay in the list and be reported as missing even when found. The
        // copy also keeps the caller's list unchanged.
        List<String> resIdListSingle = resIdList.stream().distinct().collect(Collectors.toList());

        IvnResSourceParam ivnResSourceParam = JSONObject
                .parseObject(collectItemPO.getDataSourceParam(), IvnResSourceParam.class);
        return queryIvnInfo(resIdListSingle, collectItemName, null, ivnResSourceParam);
    }

    /**
     * The list given here is the one trimmed by assembleIvnResResult, so after the call the
     * caller's list holds only ids that were not returned.
     */
    public IvnResResult queryIvnInfo(List<String> resIdList, String collectItemName, final String[] contentSelector,
        IvnResSourceParam ivnResSourceParam) {
        LOGGER.info("queryIvnInfo:Call pms to get ivn res! ");
        InventoryResponse inventoryResponse = getIvnResFromPms(resIdList, collectItemName, contentSelector,
            ivnResSourceParam);

        LOGGER.info("queryIvnInfo:Have got ivn response from pms! ");
        return assembleIvnResResult(inventoryResponse, collectItemName, resIdList, ivnResSourceParam);
    }

    /**
     * With a non-200 status, every id becomes a FAILED item. Otherwise each returned object
     * becomes a SUCCESS item carrying the object serialized as JSON, and its id is removed from
     * uniqueIdentificationList in place. With ids [a,b,c] and objects a and c, the result is items
     * a and c with data. When filtering is on, b is then added with code SUCCESS, no resource info
     * and the message "200: NOT GET RESULT FROM PMS!".
     */
    public IvnResResult assembleIvnResResult(InventoryResponse inventoryResponse, String collectItemName,
        List<String> uniqueIdentificationList, IvnResSourceParam ivnResSourceParam) {
        // Computed before the status check because both the failure branch and the leftover branch
        // use it.
        String errorMsg = getErrorMsg(inventoryResponse);
        if (inventoryResponse.getStatus() != HTTP_OK_CODE) {
            LOGGER.error("assembleIvnResResult:The response status is {} !", inventoryResponse.getStatus());
            return assembleEmptyResult(uniqueIdentificationList, collectItemName, errorMsg);
        }

        LOGGER.info("assembleIvnResResult:Start to assemble IvnRes Result!");

        IvnResQueryResult ivnResQueryResult = inventoryResponse.getIvnResQueryResult();
        List<InvResItemInfo> invResItemInfos = new ArrayList<>();
        // Holds the objects from every slice and every page merged by getIvnResFromPms.
        List<HashMap<?, ?>> queryResultObjList = ivnResQueryResult.getObjList();

        for (HashMap<?, ?> queryResultObj : queryResultObjList) {
            InvResItemInfo invResItemInfo = new InvResItemInfo();
            // The id is read from the property named by the source parameter, for example resId
            // when queryNeInfo sets it. Each returned object is expected to carry that property,
            // since toString is called on it directly.
            String uniqueIdentification = queryResultObj.get(ivnResSourceParam.getQueryIdentification()).toString();
            invResItemInfo.setUuid(uniqueIdentification).setResourceInfo(JSONObject.toJSONString(queryResultObj))
                    .setErrorCode("SUCCESS");
            // Leaves only the requested ids that no object matched, which the filter branch below
            // turns into items.
            uniqueIdentificationList.remove(uniqueIdentification);
            invResItemInfos.add(invResItemInfo);
        }

        // Without filtering the query was not restricted to these ids, so leftovers produce no
        // items at all.
        if (ivnResSourceParam.isNeedFilter()) {
            LOGGER.warn("There are {} item not got data from pms!", uniqueIdentificationList.size());
            IvnResResult ivnResEmptyResult = assembleEmptyResult(uniqueIdentificationList, collectItemName, errorMsg,
                    "SUCCESS");
            invResItemInfos.addAll(ivnResEmptyResult.getInvResItemInfos());
        }

        IvnResResult ivnResResult = new IvnResResult();
        ivnResResult.setInvResItemInfos(invResItemInfos);
        ivnResResult.setCollectItemName(collectItemName);
        return ivnResResult;
    }

    /**
     * A status of 404 with body "x" gives "404: x". A 200, or a failure with an empty body, gets
     * the fixed text after the status.
     */
    private String getErrorMsg(RestfulResponse restfulResponse) {
        if (restfulResponse.getStatus() != HTTP_OK_CODE
                && StringUtils.isNotEmpty(restfulResponse.getResponseContent())) {
            return restfulResponse.getStatus() + ": " + restfulResponse.getResponseContent();
        } else {
            return restfulResponse.getStatus() + ": " + "NOT GET RESULT FROM PMS!";
        }
    }

    /**
     * Marks every id with the code FAILED; used when the whole query failed.
     */
    public IvnResResult assembleEmptyResult(List<String> uniqueIdentificationList, String collectItemName,
        String errorMsg) {
        return assembleEmptyResult(uniqueIdentificationList, collectItemName, errorMsg,
            "FAILED");
    }

    /**
     * Builds one item per id with the given status as its error code, the message, and no resource
     * info; an empty list gives an empty result.
     */
    public IvnResResult assembleEmptyResult(List<String> uniqueIdentificationList, String collectItemName,
        String errorMsg, String status) {
        IvnResResult ivnResResult = new IvnResResult();
        List<InvResItemInfo> invResItemInfos = Lists.newArrayList();
        for (String uniqueIdentification : uniqueIdentificationList) {
            InvResItemInfo invResItemInfo = new InvResItemInfo();
            invResItemInfo.setUuid(uniqueIdentification).setErrorCode(status).setErrorMsg(errorMsg);
            invResItemInfos.add(invResItemInfo);
        }
        ivnResResult.setInvResItemInfos(invResItemInfos);
        ivnResResult.setCollectItemName(collectItemName);
        return ivnResResult;
    }

    /**
     * Forces filtering on resId, so ids go out in slices of 25 against the FixedNetworkElement
     * model with the fixed selector. The result is keyed by resId and holds only requested
     * elements.
     */
    public Map<String, NetworkNeInfo> queryNeInfo(List<String> resIdList) {
        LOGGER.info("queryNeInfo:start to query Ne Info from pms!");
        IvnResSourceParam ivnResSourceParam = new IvnResSourceParam();
        ivnResSourceParam.setNeedFilter(true);
        List<String> resIdListSingle = resIdList.stream().distinct().collect(Collectors.toList());
        ivnResSourceParam.setQueryIdentification(EnumNetworkNeProperties.RES_ID.getValue());
        // Keyed by each object's resId property through assembleIvnResResultMap; a non-200
        // response gives an empty map and so an empty result.
        Map<String, HashMap<?, ?>> queryResultMap = queryIvnResAsMap(resIdListSingle, "FixedNetworkElement",
                FIXED_NETWORK_ELEMENT_SELECTOR, ivnResSourceParam);

        Map<String, NetworkNeInfo> networkNeInfoMap = new HashMap<>();

        for (Map.Entry<String, HashMap<?, ?>> entry : queryResultMap.entrySet()) {
            String resId = entry.getKey();
            HashMap<?, ?> collectItem = entry.getValue();

            // 如果resId不存在input的resIdList集合里面，不处理
            if (!resIdList.contains(resId)) {
                continue;
            }

            NetworkNeInfo networkNeInfo = new NetworkNeInfo();
            Object productType = collectItem.get(EnumNetworkNeProperties.DETAIL_DEV_TYPE_NAME.getValue());
            // An absent device type name becomes "--" rather than the text "null".
            networkNeInfo.setDetailDevTypeName(productType != null ? String.valueOf(productType) : OTHER);
            // String.valueOf turns an absent value into the text "null" for the IP address, name,
            // resource id and physical id.
            networkNeInfo.setIpAddress(String.valueOf(collectItem.get(EnumNetworkNeProperties.IP_ADDRESS.getValue())));
            networkNeInfo.setName(String.valueOf(collectItem.get(EnumNetworkNeProperties.NAME.getValue())));

            networkNeInfo.setResId(String.valueOf(collectItem.get(EnumNetworkNeProperties.RES_ID.getValue())));
            Object version = collectItem.get(EnumNetworkNeProperties.VERSION.getValue());
            networkNeInfo.setVersion(version != null ? String.valueOf(version) : OTHER);

            networkNeInfo.setStrPhyNeId(String.valueOf(collectItem.get(EnumNetworkNeProperties.QX_PHYSICAL_ID_STR.getValue())));
            Object gateWayFlag = collectItem.get(EnumNetworkNeProperties.QX_IS_GATEWAY.getValue());
            // An absent gateway flag becomes 0, and "1" parses to 1. Any non-numeric value throws
            // NumberFormatException out of this method.
            networkNeInfo.setQxGateWayFlag(gateWayFlag == null ? 0 : Integer.parseInt(String.valueOf(gateWayFlag)));

            networkNeInfoMap.put(resId, networkNeInfo);
        }
        // The two sizes differ when the service returned elements whose resId was not in the input
        // list.
        LOGGER.info("queryNeInfo:query Ne Info from pms is Finished!, ivn query size={},network ne size={}",
                queryResultMap.size(), networkNeInfoMap.size());
        return networkNeInfoMap;
    }

    /**
     * Same fetch as queryIvnInfo, but objects are keyed by their resId property, not by the source
     * parameter's identification.
     */
    public Map<String, HashMap<?, ?>> queryIvnResAsMap(List<String> resIdList, String collectItemName,
        final String[] contentSelector, IvnResSourceParam ivnResSourceParam) {
        InventoryResponse inventoryResponse = getIvnResFromPms(resIdList, collectItemName, contentSelector,
            ivnResSourceParam);
        return assembleIvnResResultMap(inventoryResponse);
    }

    /**
     * To get ivn res from pms
     *
     * @param identificationList
     * @param collectItemName
     * @param contentSelector
     * @param ivnResSourceParam
     * @return
     */
    public InventoryResponse getIvnResFromPms(List<String> identificationList, String collectItemName,
        final String[] contentSelector, IvnResSourceParam ivnResSourceParam) {
        // Slicing happens only with a non-empty list, a non-null parameter and filtering on. Every
        // other case falls through to one query with no condition, paging through the whole model.
        if (CollectionUtils.isNotEmpty(identificationList) && ivnResSourceParam != null
            && ivnResSourceParam.isNeedFilter()) {
            int listSize = identificationList.size();
            // Starts empty; the status becomes 200 only once a slice succeeds, and each returned
            // slice object has already paged to its end.
            InventoryResponse finalResponse = new InventoryResponse();
            finalResponse.setIvnResQueryResult(new IvnResQueryResult());
            for (int i = 0; i < listSize; i = i + IVN_QUERY_ITEM_NUMBER_LIMIT) {
                RestfulParametes restfulParametes = new RestfulParametes();
                int endIndex = Math.min(i + IVN_QUERY_ITEM_NUMBER_LIMIT, listSize);
                // A view of the caller's list, not a copy; the list must not change in size while
                // the loop runs.
                List<String> subList = identificationList.subList(i, endIndex);
                // 每次查询条数25
                String queryCondition = IvnResUrlUtil.assembleQueryCondition(subList,
                    ivnResSourceParam.getQueryIdentification());
                restfulParametes.put(EnumIvnResQueryParamKey.CONDITION.getValue(), queryCondition);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("getIvnResFromPms:Query Condition is:{}", queryCondition);
                }
                InventoryResponse inventoryResponse = queryInventoryResponse(restfulParametes, collectItemName,
                    contentSelector, ivnResSourceParam);
                // A slice whose status is not 200 fails the whole merged response, and that slice's
                // response is returned at once. The merged status is 200 only when every slice succeeds.
                if (inventoryResponse.getStatus() != HTTP_OK_CODE) {
                    return inventoryResponse;
                }
                if (inventoryResponse.getStatus() == HTTP_OK_CODE) {
                    // Headers, marker and truncated flag are overwritten by each slice, so the
                    // last slice's values remain, while objects accumulate across slices.
                    finalResponse.setRespHeaderMap(inventoryResponse.getRespHeaderMap());
                    finalResponse.setStatus(HTTP_OK_CODE);
                    finalResponse.getIvnResQueryResult().getObjList()
                            .addAll(inventoryResponse.getIvnResQueryResult().getObjList());

                    finalResponse.getIvnResQueryResult()
                            .setMarker(inventoryResponse.getIvnResQueryResult().getMarker());

                    finalResponse.getIvnResQueryResult()
                            .setTruncated(inventoryResponse.getIvnResQueryResult().isTruncated());
                }
            }
            return finalResponse;
        }

        // Unfiltered path: a fresh parameter set with no condition.
        return queryInventoryResponse(new RestfulParametes(), collectItemName, contentSelector, ivnResSourceParam);
    }

    /**
     * Adds a content selector only when one is given. The model name comes from the source
     * parameter and falls back to collectItemName when the parameter or its model name is null.
     * For example, a null parameter with "FixedNetworkElement" targets
     * /rest/resource/v3/instances/objects/FixedNetworkElement after RestfulUtil encodes the name.
     */
    private InventoryResponse queryInventoryResponse(RestfulParametes restfulParametes, String collectItemName,
        final String[] contentSelector, IvnResSourceParam ivnResSourceParam) {
        String contentSelectorStr = IvnResUrlUtil.assembleContentSelector(contentSelector);

        if (ArrayUtils.isNotEmpty(contentSelector)) {
            restfulParametes.put(EnumIvnResQueryParamKey.CONTENT_SELECTOR.getValue(), contentSelectorStr);
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("getIvnResFromPms:content Selector is:{}", contentSelectorStr);
        }
        String inventoryModelName = Optional.ofNullable(ivnResSourceParam)
                .map(IvnResSourceParam::getInventoryModelName).orElse(collectItemName);
        try {
            return getIvnResQueryResult(restfulParametes,
                    "/rest/resource/v3/instances/objects/" + RestfulUtil.encodeValue(inventoryModelName));
        } catch (ServiceException e) {
            LOGGER.error("ServiceException", e);
            // The returned response gets no status from this code, so the callers' 200 checks
            // decide how it is treated.
            return new InventoryResponse();
        }
    }

    /**
     * Returns an empty map for any non-200 status. Objects sharing a resId overwrite each other,
     * so the last one wins.
     */
    public Map<String, HashMap<?, ?>> assembleIvnResResultMap(InventoryResponse inventoryResponse) {
        Map<String, HashMap<?, ?>> networkNeInfoMap = new HashMap<>();
        if (HTTP_OK_CODE != inventoryResponse.getStatus()) {
            LOGGER.error("assembleIvnResResultMap:The status from pms is {}", inventoryResponse.getStatus());
            return networkNeInfoMap;
        }

        List<HashMap<?, ?>> queryResultObjList = inventoryResponse.getIvnResQueryResult().getObjList();
        for (HashMap<?, ?> queryResultObj : queryResultObjList) {
            // Each object is expected to carry a resId value; toString is called on it directly.
            String resId = queryResultObj.get("resId").toString();
            networkNeInfoMap.put(resId, queryResultObj);
        }

        return networkNeInfoMap;
    }

    /**
     * get-complete-ivn-res
     *
     * @param restfulParametes
     * @param inventoryRestfulUrl
     * @return
     */
    public InventoryResponse getIvnResQueryResult(RestfulParametes restfulParametes, String inventoryRestfulUrl) {
        // Pages through one URL, appending each page's objects and taking its marker and truncated
        // flag, until a page says it is not truncated. The parameter set is shared and changed in
        // place, so LIMIT is set once and the marker is replaced before each request.
        IvnResQueryResult ivnResQueryResult = new IvnResQueryResult();
        InventoryResponse inventoryResponse = new InventoryResponse();
        inventoryResponse.setIvnResQueryResult(ivnResQueryResult);
        restfulParametes.put(EnumIvnResQueryParamKey.LIMIT.getValue(), QUERY_NUM_LIMIT_1000);

        int inventoryCallTimes = 0;
        do {
            // 访问pms次数达到10000时， 退出循环
            if (inventoryCallTimes >= MAX_INVENTOTY_CALL_TIMES) {
                setInventoryError(ivnResQueryResult, inventoryResponse,
                        MessageFormat.format("inventoryCallTimes is more than {0} times.", MAX_INVENTOTY_CALL_TIMES));
                break;
            }

            // The first request sends the result's initial marker; later requests send the marker
            // of the previous page.
            restfulParametes.put(EnumIvnResQueryParamKey.MARKER.getValue(), ivnResQueryResult.getMarker());
            RestfulResponse restfulResponse = RestfulUtil.getResponse(inventoryRestfulUrl, restfulParametes, null,
                    "get");

            // Set before the check, so a failure returns its own status with the body in
            // responseJson while keeping objects from earlier pages.
            inventoryResponse.setStatus(restfulResponse.getStatus());
            if (restfulResponse.getStatus() != HTTP_OK_CODE) {
                LOGGER.error("fail to get inventory resource: statusCode: {}, errorMsg: {}",
                    restfulResponse.getStatus(), restfulResponse.getResponseContent());
                inventoryResponse.setResponseJson(restfulResponse.getResponseContent());
                return inventoryResponse;
            }

            IvnResQueryResult ivnResQueryResultTemp;
            try {
                ivnResQueryResultTemp = JsonUtil.unMarshal(restfulResponse.getResponseContent(),
                        IvnResQueryResult.class);
            } catch (IOException e) {
                // The status is still the 200 set above, so the caller sees success with the pages
                // gathered before this one and the error text in responseJson.
                setInventoryError(ivnResQueryResult, inventoryResponse, "unMarshal ivnResQueryResult fail.");
                return inventoryResponse;
            }

            ivnResQueryResult.getObjList().addAll(ivnResQueryResultTemp.getObjList());
            ivnResQueryResult.setMarker(ivnResQueryResultTemp.getMarker());
            ivnResQueryResult.setTruncated(ivnResQueryResultTemp.isTruncated());

            // Counts only pages that were fetched and parsed successfully.
            inventoryCallTimes++;
        } while (ivnResQueryResult.isTruncated());

        return inventoryResponse;
    }

    private void setInventoryError(IvnResQueryResult ivnResQueryResult, InventoryResponse inventoryResponse,
        String errorMsg) {
        LOGGER.error(errorMsg);
        inventoryResponse.setResponseJson(errorMsg);
        // Clearing the flag ends the paging loop's condition and tells callers no more pages
        // remain.
        ivnResQueryResult.setTruncated(false);
    }

    /**
     * Sends user-id only when it is non-empty and loops while pages are truncated and fewer than
     * 10000 elements are collected. With 1000 per page, ten full pages reach 10000 and end the
     * loop. The HTTP status is not checked; a body that cannot be parsed returns an empty list and
     * discards earlier pages.
     */
    public static List<NetworkNeInfo> queryNeInfoByFilter(String userId, String filter) {
        RestfulParametes restfulParametes = new RestfulParametes();
        if (StringUtils.isNotEmpty(userId)) {
            restfulParametes.put("user-id",userId);
        }

        List<NetworkNeInfo> neInfoList = new ArrayList<NetworkNeInfo>();
        boolean isTruncated = true;
        while (isTruncated && neInfoList.size() < MAX_INVENTOTY_CALL_TIMES) {
            // Put again on every pass with the same values; only the marker changes between
            // requests.
            restfulParametes.put(EnumNeQueryParamKey.LIMIT.getValue(), QUERY_NUM_LIMIT_1000);
            restfulParametes.put(EnumNeQueryParamKey.CONTENT_SELECTOR.getValue(), assembleColumnToContentSelector());
            if (StringUtils.isNotEmpty(filter)) {
                restfulParametes.put(EnumNeQueryParamKey.CONDITION.getValue(), assembleQueryConditionByFilter(filter));
            }

            RestfulResponse restfulResponse = RestfulUtil.getResponse("/rest/resource/v3/instances/objects/FixedNetworkElement",
                restfulParametes, new RestfulOptions(), "get");
            NetworkNeQueryResult networkNeQueryResult;
            try {
                networkNeQueryResult = JsonUtil.unMarshal(restfulResponse.getResponseContent(),
                    NetworkNeQueryResult.class);
            } catch (IOException e) {
                LOGGER.error("fail to unMarshal query result");
                return new ArrayList<NetworkNeInfo>(0);
            }

            neInfoList.addAll(networkNeQueryResult.getObjList());
            isTruncated = networkNeQueryResult.getIsTruncated();
            if (isTruncated) {
                // The marker is replaced only when another page will be requested.
                restfulParametes.put(EnumNeQueryParamKey.MARKER.getValue(), networkNeQueryResult.getMarker());
            }
        }
        return neInfoList;
    }

    /**
     * Serializes the seven property names as a JSON array; if marshalling fails it logs and
     * returns null.
     */
    private static String assembleColumnToContentSelector() {
        String[] columnList = {
            EnumNetworkNeProperties.RES_ID.getValue(), EnumNetworkNeProperties.IP_ADDRESS.getValue(),
            EnumNetworkNeProperties.NAME.getValue(), EnumNetworkNeProperties.QX_PHYSICAL_ID_STR.getValue(),
            EnumNetworkNeProperties.NATIVE_ID.getValue(), EnumNetworkNeProperties.DETAIL_DEV_TYPE_NAME.getValue(),
            EnumNetworkNeProperties.VERSION.getValue()
        };

        String contentSelector = null;
        try {
            contentSelector = JsonUtil.marshal(columnList);
        } catch (IOException e) {
            LOGGER.error("fail to marshal content selector to string");
        }
        return contentSelector;
    }

    private static String assembleQueryConditionByFilter(String filter) {
        // 按指定条件过滤的字段，任一字段包含filter即匹配
        String[] filterColumnList = {
            EnumNetworkNeProperties.IP_ADDRESS.getValue(), EnumNetworkNeProperties.NAME.getValue(),
            EnumNetworkNeProperties.QX_PHYSICAL_ID_STR.getValue(), EnumNetworkNeProperties.DETAIL_DEV_TYPE_NAME.getValue(),
            EnumNetworkNeProperties.VERSION.getValue()
        };

        List<PropertyFilterCondition> simple = new ArrayList<PropertyFilterCondition>();

        for (String filterColumn : filterColumnList) {
            PropertyFilterCondition propertyFilterCondition = new PropertyFilterCondition();
            propertyFilterCondition.setName(filterColumn).setValue(filter).setCaseSensitive(false)
                .setOperator(EnumPropertyFilterConditionOperator.CONTAIN.getValue());
            simple.add(propertyFilterCondition);
        }

        return transConditionToJsonstr(simple);
    }

    /**
     * Joins the conditions with OR under a filter wrapper. If marshalling fails it returns an
     * empty string.
     */
    private static String transConditionToJsonstr(List<PropertyFilterCondition> simple) {
        Condition condition = new Condition();
        condition.setSimple(simple);
        condition.setLogOp(EnumFilterConditionOperator.OR.getValue());

        FilterCondition filterCondition = new FilterCondition();
        filterCondition.setFilter(condition);

        try {
            return JsonUtil.marshal(filterCondition);
        } catch (IOException ex) {
            LOGGER.error("fail to marshal filter condition to string");
            return "";
        }
    }

    /**
     * Returns an empty string only when queryNeInfo returns exactly as many elements as ids were
     * given, and otherwise the no-permission code. Because queryNeInfo deduplicates, the input
     * [a,a] yields a map of size 1 against 2 ids and so the error code.
     */
    public String checkPermission(List<String> neUuids) {
        Map<String, NetworkNeInfo> map = IvnResService.getInstance().queryNeInfo(neUuids);
        if (MapUtils.isEmpty(map) || map.size() != neUuids.size()) {
            return EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue();
        }
        return "";
    }
}
