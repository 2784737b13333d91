/*
 * Fetches network-element records from the inventory REST endpoint for FixedNetworkElement and
 * turns them into NeBaseInfo objects, field values or counts. queryResources splits the lookup
 * values into batches, builds a case-sensitive "in" filter for each batch with
 * buildQueryNeInfoParameter, and follows marker-based paging until a response is no longer
 * truncated. assembleNeResource then maps each raw object to a NeBaseInfo, deriving the physical
 * NE id, version, gateway flag and gateway IPs; the gateway IPs can trigger a further lookup
 * through IvnResService. queryFieldValuesInfo pages through one selected field, and
 * queryResourcesTotal posts a QueryCondition body to the statistics action to get a count.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.Condition;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.FilterCondition;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.NetworkNeInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.PropertyFilterCondition;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.QueryCondition;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.QueryResult;
import com.huawei.nce.tools.networkdataingestionservice.util.json.JacksonUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.ne.NeTypeUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 访问NI层获取网元通用信息。
 *
 */
public final class InventoryUtil {

    /**
     * nativeId
     */
    public static final String NATIVE_ID = "nativeId";

    /**
     * Key of the unique resource id in raw objects; also the filter property used by the
     * two-argument queryResources and by buildQueryParameter(List).
     */
    public static final String RES_ID = "resId";

    private static final Logger LOGGER = NICLogFactory.getLogger(InventoryUtil.class);

    /**
     * Request parameter that carries the tenant id; it is added only when the id is non-empty.
     */
    private static final String USER_ID = "user-id";

    /**
     * Paging cursor: it is read from each truncated response and sent back under the same name to
     * fetch the next page.
     */
    private static final String MARKER = "marker";

    /**
     * String page size used only by queryFieldValuesInfo; it holds the same value as LIMIT, which
     * the other builders use.
     */
    private static final String LIMIT_MAX = "1000";

    private static final String IP_ADDRESS = "ipAddress";

    private static final String NAME = "name";

    /**
     * This key and the next three are read from the flattened raw resource map, with their "Qx."
     * or "IP." prefixes as part of the key.
     */
    private static final String IS_GATEWAY = "Qx.isGateway";

    private static final String DEV_LSR_ID = "IP.devLsrId";

    private static final String STR_PHYNE_ID = "Qx.strPhyNeId";

    private static final String TYPE = "detailDevTypeName";

    private static final String VERSION = "version";

    private static final String GROUP_ID_DEFAULT = "default";

    /**
     * setGateWayFlag maps "0" to false and "1" to true; any other value leaves the flag unknown
     * (null).
     */
    private static final String GATE_WAY_FLAG_0 = "0";

    private static final String GATE_WAY_FLAG_1 = "1";

    /**
     * An ipAddress of exactly "0" is replaced by the loopback address in assembleNeResource.
     */
    private static final String ZERO_STRING = "0";

    private static final String PARAM_LIMIT = "limit";

    private static final String PARAM_CONDITION = "condition";

    private static final String DEVICE_SET_ACCESS_IDS = "device-set-access-ids";

    private static final String IP_REGEX = "^((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}"
            + "(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))$";

    /**
     * Finds a version such as "V800R021C10SPC100" or "V800R021C10"; the longer SPC form is listed
     * first, so it wins when both could match at the same position.
     */
    private static final String VERSION_REGEX = "(V\\d{3}R\\d{3}C\\d{2}SPC\\d{3}|V\\d{3}R\\d{3}C\\d{2})";

    private static final Pattern VERSION_PATTERN = Pattern.compile(VERSION_REGEX);

    /**
     * 查询limit最大值
     */
    private static final int LIMIT = 1000;

    /**
     * Only status 200 counts as success; every other status is treated as no response.
     */
    private static final int HTTP_STATUS = 200;

    /**
     * Batch size for queryResources, so a request filter never holds more than 100 values; 250
     * values go out as batches 0-99, 100-199 and 200-249.
     */
    private static final int IVN_QUERY_ITEM_NUMBER_LIMIT = 100;

    /**
     * NI层的网元资源查询url。
     */
    private static final String FIXEDNETWORKELEMENT_URL = "/rest/resource/v3/instances/objects/FixedNetworkElement";

    /**
     * Statistics action that queryResourcesTotal calls with POST and a JSON body.
     */
    private static final String FIXEDNETWORKELEMENT_COUNT_URL = FIXEDNETWORKELEMENT_URL + "/actions/statistics";

    /**
     * Only static members, so no instances.
     */
    private InventoryUtil() {
    }

    /**
     * 查询一组网元资源信息
     *
     * @param userId        用户ID
     * @param residList     待查询的网元ID
     * @return 网元基本信息
     */
    public static List<NeBaseInfo> queryResources(String userId, List<String> residList) {
        // Filters on resId, so the values must be resource ids.
        return queryResources(userId, RES_ID, residList);
    }

    /**
     * 查询一组网元资源信息
     * @param userId      用户ID
     * @param queryType   查询类型
     * @param queryValues 待查询的查询参数
     * @return 网元基本信息
     */
    public static List<NeBaseInfo> queryResources(
        String userId, String queryType, List<String> queryValues) {
        int listSize = queryValues.size();
        List<NeBaseInfo> neBaseInfos = new ArrayList<>();
        for (int i = 0; i < listSize; i += IVN_QUERY_ITEM_NUMBER_LIMIT) {
            int endIndex = Math.min(i + IVN_QUERY_ITEM_NUMBER_LIMIT, listSize);
            // subList is a view of the caller's list, so that list must not change structurally
            // while the loop runs.
            List<String> subResIdList = queryValues.subList(i, endIndex);
            RestfulParametes parametes = buildQueryNeInfoParameter(queryType, subResIdList);
            if (StringUtils.isNotEmpty(userId)) {
                parametes.put(USER_ID, userId);
            }
            // Collects every page of the current batch before it is assembled.
            List<Object> rawResourceList = new ArrayList<>();
            boolean isTruncated = true;
            // Each pass resets isTruncated, so the loop goes on only when a successfully parsed
            // response says more pages exist.
            while (isTruncated) {
                isTruncated = false;
                RestfulResponse rsp = RestfulUtil.getResponse(FIXEDNETWORKELEMENT_URL, parametes, null, "get");
                // With isTruncated already false, continue ends the paging loop; pages already
                // fetched for this batch are kept and the next batch still runs.
                if (HTTP_STATUS != rsp.getStatus()) {
                    LOGGER.error("Request not get response");
                    continue;
                }
                LOGGER.info("Request for get rawResourceList successed");
                try {
                    QueryResult queryResult = JsonUtil.unMarshal(rsp.getResponseContent(), QueryResult.class);
                    isTruncated = queryResult.getIsTruncated();
                    rawResourceList.addAll(queryResult.getObjList());
                    if (isTruncated) {
                        // The marker overwrites the previous one in the same parameter set;
                        // because each batch builds new parameters, a marker never carries over to
                        // the next batch.
                        parametes.put(MARKER, queryResult.getMarker());
                    }
                } catch (IOException e) {
                    LOGGER.error("Unmarshal response content failed!");
                    // Stops paging this batch but still assembles whatever pages were read.
                    break;
                }
            }
            neBaseInfos.addAll(assembleNeResource(rawResourceList));
        }
        return neBaseInfos;
    }

    /**
     * 构建查询网元信息的请求参数
     * @param queryType 查询类型
     * @param residList 待查询网元ID列表
     * @return 查询参数
     */
    public static RestfulParametes buildQueryNeInfoParameter(String queryType, List<String> residList) {
        // The limit parameter is always sent; the condition parameter is added only for a
        // non-empty list, so an empty list yields a request with no filter.
        RestfulParametes parametes = new RestfulParametes();
        Condition condition = new Condition();
        QueryCondition queryCondition = new QueryCondition();
        // QueryCondition only holds the limit and the row filter here; only the row filter is
        // serialized into the request.
        queryCondition.setRowFilter(condition);
        queryCondition.setLimit(LIMIT);
        parametes.put(PARAM_LIMIT, queryCondition.getLimit().toString());
        if (!CollectionUtil.isEmpty(residList)) {
            List<PropertyFilterCondition> propertyFilterConditions = new ArrayList<>();
            String[] resIds = residList.toArray(new String[0]);
            // 按大小写敏感方式匹配查询值
            propertyFilterConditions.add(new PropertyFilterCondition()
                    .setName(queryType).setValue(resIds).setOperator("in").setCaseSensitive(true));
            queryCondition.getRowFilter().setSimple(propertyFilterConditions);
            try {
                // Wraps the marshalled row filter under a "filter" key; if marshalling fails, the
                // error is logged and the parameters go out without a condition.
                parametes.put(PARAM_CONDITION, "{\"filter\":" + JsonUtil.marshal(queryCondition.getRowFilter()) + "}");
            } catch (IOException e) {
                LOGGER.error("Marshal param error");
            }
        }
        return parametes;
    }

    /**
     * 根据NI层FixedNetworkElement资源列表组装网元基本信息。
     *
     * @param rawResourceList NI层返回网元信息集合
     * @return 录入网元系统的网元基本信息
     */
    public static List<NeBaseInfo> assembleNeResource(List<Object> rawResourceList) {
        List<NeBaseInfo> neBaseInfos = new ArrayList<>();
        for (Object rawResource : rawResourceList) {
            // 组装成map
            String rawResourceStr = JsonFormatParser.parse(rawResource);
            Map<String, String> rawResourceMap = JsonFormatParser.json2Map(rawResourceStr);
            // resId 唯一标识
            String resId = rawResourceMap.get(RES_ID);
            // Objects without a resId are skipped and produce no NeBaseInfo.
            if (StringUtils.isEmpty(resId)) {
                LOGGER.error("queryResources no resId");
                continue;
            }

            String ip = Optional.ofNullable(rawResourceMap.get(IP_ADDRESS)).orElse("");
            // A blank or malformed IP is only logged; the record is still built with that value.
            if (StringUtils.isBlank(ip) || !Pattern.matches(IP_REGEX, ip)) {
                LOGGER.error("queryResources ne ip: {} illegal", ip);
            }

            NeBaseInfo neBaseInfo = new NeBaseInfo();
            neBaseInfo.setUuid(resId);

            neBaseInfo.setIp(ip.equals(ZERO_STRING) ? InetAddress.getLoopbackAddress().getHostAddress() : ip);
            neBaseInfo.setSysname(Optional.ofNullable(rawResourceMap.get(NAME)).orElse(""));
            // 不一定返回
            String gateWayFlag = rawResourceMap.get(IS_GATEWAY);
            // Missing or unexpected flag values leave the flag null, which setGatewayIps treats
            // like a gateway.
            setGateWayFlag(neBaseInfo, gateWayFlag);
            List<String> localSrcIps = new ArrayList<>();
            // Always one element, which is the empty string when IP.devLsrId is absent.
            localSrcIps.add(Optional.ofNullable(rawResourceMap.get(DEV_LSR_ID)).orElse(""));
            neBaseInfo.setLocalSrcIps(localSrcIps);
            String productType = Optional.ofNullable(rawResourceMap.get(TYPE)).orElse("");
            neBaseInfo.setProductType(productType);
            // 物理网元ID
            neBaseInfo.setPhyNeId(getPhyNeId(rawResourceMap, rawResourceMap.get(NATIVE_ID), productType));
            // 网元版本
            String version = Optional.ofNullable(rawResourceMap.get(VERSION)).orElse("");
            // Keeps only the version token matched by VERSION_PATTERN, or the raw string if none
            // matches.
            neBaseInfo.setProductVersion(getMatchedVersion(version));
            neBaseInfo.setGroupId(GROUP_ID_DEFAULT);
            neBaseInfo.setVendor(NeBaseInfo.VendorEnum.HUAWEI);
            // 支持从资源系统采集获取SNMP.devSysName字段
            neBaseInfo.setSnmpSysName(Optional.ofNullable(rawResourceMap.get("SNMP.devSysName")).orElse(""));
            // Must run after setIp and setGateWayFlag, since it reads both from neBaseInfo.
            setGatewayIps(neBaseInfo, rawResourceMap.get("Qx.masterGateway"),rawResourceMap.get("Qx.refGatewayNEList"));
            neBaseInfos.add(neBaseInfo);
        }
        return neBaseInfos;
    }

    private static String getPhyNeId(Map<String,String> rawResourceMap, String nativeIdStr, String productType) {
        String phyNeId = Optional.ofNullable(rawResourceMap.get(STR_PHYNE_ID)).orElse("");
        // 特殊处理，OptiX网元直接获取Qx.strPhyNeId字段值为物理网元ID。特殊处理逻辑后续如需改动，需要与各类系统内部约定好
        if (StringUtils.isBlank(nativeIdStr) || StringUtils.isBlank(productType)) {
            // Without both a nativeId and a product type, the OptiX check cannot run, so the
            // stored field is used as is.
            return phyNeId;
        }
        // 判断是否为OptiX网元
        if(!NeTypeUtil.isOptixNe(productType, rawResourceMap.get("Qx.masterGateway"))) {
            // NI层返回的nativeId字段通过前级NMS接入网关，为AME南向接口延续下来的字段，
            // 形如N ＝ T, F =C, S = C, E = OSC, I = C, NC = C, P =COMMON, T = SELF, NE = 100.100.100.233
            // 其中NE的值为物理网元ID。
            phyNeId = nativeIdStr.substring(nativeIdStr.lastIndexOf("NE=") + 3).trim();
        }

        return phyNeId;
    }

    /**
     * 设置网元的所有以网关权限管理本网元的ip地址
     *
     * @param neBaseInfo        网元信息
     * @param masterGateWayUuid 主网关的网元uuid
     * @param gatewayUuids      所有网关的网元uuid
     */
    public static void setGatewayIps(NeBaseInfo neBaseInfo, String masterGateWayUuid, String gatewayUuids) {
        // 是网关或网关标识未知的情况下，设置本身ip
        if (!Boolean.FALSE.equals(neBaseInfo.getGateWayFlag())) {
            // A gateway, or an NE with an unknown flag, lists only its own IP, in an immutable
            // one-element list.
            neBaseInfo.setGatewayIps(Collections.singletonList(neBaseInfo.getIp()));
        } else {
            // With no gateway UUIDs at all, no lookup is made and the list is empty.
            if (StringUtils.isEmpty(masterGateWayUuid) && StringUtils.isEmpty(gatewayUuids)) {
                LOGGER.error("Can't get gatewayIps for Ne: {}, because both masterGateWayUuid and gatewayUuids are empty.", neBaseInfo.getUuid());
                neBaseInfo.setGatewayIps(Collections.emptyList());
            } else {
                neBaseInfo.setGatewayIps(getGatewayIpsByUuid(masterGateWayUuid, gatewayUuids));
            }
        }
    }

    /**
     * 根据masterGateWayUuid和gatewayUuids，调用资源层获取所有网关的ip
     *
     * @param masterGateWayUuid 主网关
     * @param gatewayUuids      所有网关
     * @return 所有网关ip
     */
    public static List<String> getGatewayIpsByUuid(String masterGateWayUuid, String gatewayUuids) {
        // Puts the master gateway's IP first, then the IPs of the other referenced gateways in
        // list order; UUIDs that the lookup does not return are skipped.
        List<String> gatewayIps;
        List<String> gatewayUuidList = new ArrayList<>();

        if (StringUtils.isNotEmpty(gatewayUuids)) {
            try {
                // gatewayUuids is parsed as a JSON array of strings; if parsing fails, the list
                // stays empty and only the master is looked up.
                gatewayUuidList = JacksonUtils.unMarshalList(gatewayUuids, String.class);
            } catch (IOException e) {
                LOGGER.error("UnMarshal {}: {} to list fail.", "Qx.refGatewayNEList", gatewayUuids);
            }
        }

        // The master is appended if it is missing, so a single lookup covers every gateway.
        if (StringUtils.isNotEmpty(masterGateWayUuid) && !gatewayUuidList.contains(masterGateWayUuid)) {
            gatewayUuidList.add(masterGateWayUuid);
        }

        // One batched lookup returns NE info keyed by UUID.
        Map<String, NetworkNeInfo> neInfoMap = IvnResService.getInstance().queryNeInfo(gatewayUuidList);

        gatewayIps = new ArrayList<>();

        // 配置的主网关需要第一个添加到网关列表
        Optional.ofNullable(neInfoMap.get(masterGateWayUuid)).ifPresent(networkNeInfo -> gatewayIps.add(networkNeInfo.getIpAddress()));
        // Removing the master before the loop keeps its IP from being added twice; for master "m"
        // and list ["a","m","b"] the result is [ip(m), ip(a), ip(b)].
        gatewayUuidList.remove(masterGateWayUuid);
        gatewayUuidList.forEach(gatewayUuid -> {
            Optional.ofNullable(neInfoMap.get(gatewayUuid)).ifPresent(networkNeInfo -> gatewayIps.add(networkNeInfo.getIpAddress()));
        });

        return gatewayIps;
    }

    /**
     * Returns the first match anywhere in the string, so "NE V800R021C10SPC100 build" gives
     * "V800R021C10SPC100"; an input with no match, including "", comes back unchanged.
     */
    private static String getMatchedVersion(String version) {
        String realVersion = version;
        Matcher matcher = VERSION_PATTERN.matcher(version);
        if (matcher.find()) {
            realVersion = matcher.group();
        }
        return realVersion;
    }

    /**
     * Tri-state mapping whose null case means unknown.
     */
    private static void setGateWayFlag(NeBaseInfo neBaseInfo, String gateWayFlag) {
        if (StringUtils.equals(GATE_WAY_FLAG_1, gateWayFlag)) {
            neBaseInfo.setGateWayFlag(true);
        } else if (StringUtils.equals(GATE_WAY_FLAG_0, gateWayFlag)) {
            neBaseInfo.setGateWayFlag(false);
        } else {
            neBaseInfo.setGateWayFlag(null);
        }
    }

    /**
     * 构造RestfulParametes格式的查询参数。
     * @param residList 网元uuid列表
     * @return RestfulParametes格式的查询参数
     */
    public static RestfulParametes buildQueryParameter(List<String> residList) {
        // Same construction as buildQueryNeInfoParameter with the filter property fixed to resId:
        // limit always, condition only for a non-empty list.
        RestfulParametes parametes = new RestfulParametes();
        Condition condition = new Condition();
        QueryCondition queryCondition = new QueryCondition();
        queryCondition.setRowFilter(condition);
        queryCondition.setLimit(LIMIT);
        parametes.put(PARAM_LIMIT, queryCondition.getLimit().toString());
        if (!CollectionUtil.isEmpty(residList)) {
            List<PropertyFilterCondition> propertyFilterConditions = new ArrayList<>();
            String[] resIds = residList.toArray(new String[0]);
            // 按大小写敏感方式匹配查询值
            propertyFilterConditions.add(new PropertyFilterCondition()
                    .setName(RES_ID).setValue(resIds).setOperator("in").setCaseSensitive(true));
            queryCondition.getRowFilter().setSimple(propertyFilterConditions);
            try {
                parametes.put(PARAM_CONDITION, "{\"filter\":" + JsonUtil.marshal(queryCondition.getRowFilter()) + "}");
            } catch (IOException e) {
                LOGGER.error("Marshal param error");
            }
        }
        return parametes;
    }

    /**
     * 构建QueryCondition格式的查询参数
     * @param queryField        查询类型
     * @param userId            租户id
     * @param devAccessId       设备接入id
     * @param conditionValue    查询条件的参数值
     * @return QueryCondition格式的查询参数
     */
    private static QueryCondition buildQueryParameter(String queryField, String userId, String devAccessId,
        List<String> conditionValue) {
        // Builds a JSON body for the statistics POST: a single selected field, tenant and access
        // ids only when non-empty, and a case-sensitive "in" filter only when values are given.
        QueryCondition queryCondition = new QueryCondition();
        queryCondition.setLimit(LIMIT);
        queryCondition.setContentSelector(Collections.singletonList(queryField));
        if (StringUtils.isNotEmpty(userId)) {
            queryCondition.setUserId(userId);
        }
        if (StringUtils.isNotEmpty(devAccessId)) {
            queryCondition.setDeviceSetAccessIds(devAccessId);
        }
        FilterCondition condition = new FilterCondition();
        // An empty value list sets no condition, so the count covers every NE visible to the
        // tenant and access ids.
        if (!conditionValue.isEmpty()) {
            String[] resIds = conditionValue.toArray(new String[0]);
            List<PropertyFilterCondition> propertyFilterConditions = new ArrayList<>();
            // 按大小写敏感方式匹配查询值
            propertyFilterConditions.add(new PropertyFilterCondition().setName(queryField).setOperator("in")
                .setCaseSensitive(true).setValue(resIds));
            condition.getFilter().setSimple(propertyFilterConditions);
            queryCondition.setCondition(condition);
        }
        return queryCondition;
    }

    /**
     * 从资源层查询指定的网元信息
     * @param type              查询类型
     * @param userId            租户id
     * @param devAccessId       设备接入id
     * @return                  返回指定的网元信息
     */
    public static List<String> queryFieldValuesInfo(String type, String userId, String devAccessId) {
        // Unlike queryResourcesTotal, the tenant and access ids travel here as query parameters
        // rather than in a body.
        RestfulParametes parametes = new RestfulParametes();
        if (StringUtils.isNotEmpty(devAccessId)) {
            parametes.put(DEVICE_SET_ACCESS_IDS, devAccessId);
        }
        if (StringUtils.isNotEmpty(userId)) {
            parametes.put(USER_ID, userId);
        }
        // Requests only the given field through content-selector, so each returned object carries
        // little more than that field.
        String[] array = new String[] {type};
        List<String> rawResourceList = new ArrayList<>();
        // Deduplicates identical raw objects across pages; HashSet iteration does not keep the
        // server's order.
        Set<String> set = new HashSet<>();
        try {
            parametes.put(PARAM_LIMIT, LIMIT_MAX);
            JSONObject filter = new JSONObject();
            // Restricts results to NEs that have a resId and whose nativeId does not begin with
            // "ONE=".
            filter.put("filter", getNeCondition());
            parametes.put(PARAM_CONDITION, JacksonUtils.marshal(filter));
            parametes.put("content-selector", JacksonUtils.marshal(array));
            boolean isTruncated = true;
            // A non-200 response leaves isTruncated false and ends paging with the pages collected
            // so far.
            while (isTruncated) {
                isTruncated = false;
                RestfulResponse rsp = RestfulUtil.getResponse(FIXEDNETWORKELEMENT_URL, parametes, null, "get");
                if (HTTP_STATUS == rsp.getStatus()) {
                    LOGGER.info("Request for get rawResourceList successed");
                    JSONObject jsonObject = JSONObject.parseObject(rsp.getResponseContent());
                    isTruncated = jsonObject.getBoolean("isTruncated");
                    // Each objList entry is kept as its JSON text and is parsed again after paging
                    // ends.
                    set.addAll(jsonObject.getJSONArray("objList").toJavaList(String.class));
                    if (isTruncated) {
                        parametes.put(MARKER, jsonObject.getString(MARKER));
                    }
                } else {
                    LOGGER.error("Request not get response");
                }
            }
        } catch (IOException e) {
            // If the parameters cannot be marshalled, no request is sent and the set stays empty.
            LOGGER.error("Unmarshal response content failed!");
        }
        for (String item : set) {
            String itemValue = JSONObject.parseObject(item).getString(type);
            // An object without the requested field contributes "--", so the result has one entry
            // per distinct object.
            rawResourceList.add(itemValue == null ? "--" : itemValue);
        }
        return rawResourceList;
    }

    /**
     * AND of two conditions: resId is not null, and nativeId does not begin with "ONE="
     * (case-insensitive).
     */
    private static Condition getNeCondition() {
        Condition condition = new Condition();
        condition.setLogOp("and");
        List<PropertyFilterCondition> propertyFilterConditions;
        propertyFilterConditions = new ArrayList<>();
        propertyFilterConditions.add(new PropertyFilterCondition().setName(RES_ID).setValue("")
            .setOperator("not null").setCaseSensitive(false));
        propertyFilterConditions.add(new PropertyFilterCondition().setName(NATIVE_ID).setValue("ONE=")
            .setOperator("not begin with").setCaseSensitive(false));
        condition.setSimple(propertyFilterConditions);
        return condition;
    }

    /**
     * 查询满足指定条件的网元返回总数
     *
     * @param queryField        查询类型
     * @param userId            租户id
     * @param devAccessId       设备接入id
     * @param conditionValue    查询条件的参数值
     * @return                  满足条件的网元总数
     */
    public static int queryResourcesTotal(String queryField, String userId, String devAccessId,
        List<String> conditionValue) {
        // Returns 0 both on failure and when there are no matches, so callers cannot tell these
        // cases apart.
        QueryCondition queryCondition = buildQueryParameter(queryField, userId, devAccessId, conditionValue);
        RestfulParametes parametes = new RestfulParametes();
        try {
            // The statistics action takes the whole QueryCondition as the raw JSON request body.
            parametes.setRawData(JacksonUtils.marshal(queryCondition));
        } catch (IOException e) {
            LOGGER.error("marshal queryCondition failed.");
            return 0;
        }
        RestfulResponse restfulResponse = RestfulUtil.getResponse(FIXEDNETWORKELEMENT_COUNT_URL,
            parametes, null, "post");
        if (HTTP_STATUS == restfulResponse.getStatus()) {
            LOGGER.info("Request for get ne total succeed.");
            JSONObject content = JSONObject.parseObject(restfulResponse.getResponseContent());
            // Reads the "count" field of the response body as the total.
            return content.getInteger("count");
        } else {
            LOGGER.error("Request not get response");
            return 0;
        }
    }
}
