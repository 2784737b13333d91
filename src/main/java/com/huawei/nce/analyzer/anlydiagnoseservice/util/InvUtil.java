/*
 * Finds the network tunnels behind a troubled traffic flow and posts an individual-down
 * maintenance policy for them, and also queries inventory for links and tunnels and splits
 * fault-location replies. In sentTunnel a flow's VPN and endpoint nodes come from a TQL query and
 * are parsed by getNodeWithVpn. getVrfRssUuid and getL3vpnUUid then resolve them to inventory
 * uuids, the tunnel-base reply becomes TunnelForMaintain entries, and the policy is posted. The
 * class holds no mutable state, only a logger and reusable Jackson type tokens. Lookups signal
 * failure with the string "-1" or an empty string rather than by throwing.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.clouddragon.anlyissueservice.model.MaintainIndividualDownPolicy;
import com.huawei.clouddragon.anlyissueservice.model.MaintainObj;
import com.huawei.clouddragon.anlyissueservice.model.TunnelBase;
import com.huawei.clouddragon.anlyissueservice.model.TunnelBaseInfo;
import com.huawei.clouddragon.anlyissueservice.model.TunnelBaseInfos;
import com.huawei.clouddragon.anlyissueservice.model.TunnelForMaintain;
import com.huawei.nce.analyzer.anlycommon.inv.NewModelInvUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.impl.NeHealthKpiEventQueryServiceDelegateImpl;
import com.huawei.nce.analyzer.anlyissueservice.model.IssuTopNflowResp;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.InvQueryRsp;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class InvUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(NeHealthKpiEventQueryServiceDelegateImpl.class);

    /**
     * Shared type tokens let JsonUtil and Jackson deserialize generic maps and lists without
     * building a new anonymous subclass for each call.
     */
    private static final TypeReference<Map<String, Object>> TYPE_REFERENCE_STRING_TO_OBJECT = new TypeReference<Map<String, Object>>(){};

    private static final TypeReference<List<Object>> TYPE_LIST_OBJECT = new TypeReference<List<Object>>(){};

    private static final TypeReference<List<Map<Object, Object>>> TYPE_LIST_OBJECT_STRING_TO_OBJECT = new TypeReference<List<Map<Object, Object>>>(){};
    private static final TypeReference<Map<String, String>> TYPE_REFERENCE_STRING_TO_STRING =
            new TypeReference<Map<String, String>>() {
            };
    /**
     * Has only static members, so the private constructor keeps it from being instantiated.
     */
    private InvUtil() {
    }

    /**
     * 按流查询隧道并下发维护策略
     *
     * @param top3 top3
     * @param faultLocation faultLocation
     * @return 下发接口返回内容，失败时为空串
     */
    public static String sentTunnel(List<IssuTopNflowResp> top3, List<Map<String, Object>> faultLocation) {
        // Only an AnlyServiceException or a failed VRF lookup moves on to the next flow. The first flow that reaches the
        // policy post returns, and so does a flow with no tunnels or an "EXCEPTION" reply. Later
        // flows are then never tried.
        for (IssuTopNflowResp flow : top3) {
            // The table name embeds the upper-cased flow type, so flow type "gtpflow" queries
            // TINYF_OLAP_MOBILECARRIER_GTPFLOW_MIN1. An unsupported type yields an empty segment
            // and "TINYF_OLAP_MOBILECARRIER__MIN1". Id and time pass through quoteLiteral so
            // embedded single quotes are doubled.
            String tql = "select id, vpn, srcaccessid,dstaccessid from "
                    + "TINYF_OLAP_MOBILECARRIER_" + getFlowType(flow) + "_MIN1"
                    + " where id = '" + quoteLiteral(flow.getId()) + "' and __time ='"
                    + quoteLiteral(flow.getEventTime()) + "'";
            LOGGER.warn("tql: {} ", tql);
            Map<String, String> params = new HashMap<>();
            params.put("tql", tql);
            try {
                //根据流查询vpn及两端节点
                LOGGER.warn("GET_VPN req:{}", JsonUtils.toJson(params));
                // The column order in the select (id, vpn, srcaccessid, dstaccessid) is what
                // getNodeWithVpn relies on when it reads row positions 1 to 3.
                RestfulResponse response = HttpRestClient.post("/rest/odae/v1/queryengine/tql/query/bycsvstyle",
                        JsonUtil.toJson(params));
                LOGGER.warn("GET_VPN rsp:{}", response.getResponseContent());
                //构建点数据结构
                NodeWithVpn nodeWithVpn = getNodeWithVpn(response.getResponseContent());
                // Returns source and sink VRF uuids joined by "_", or "-1" if an inventory call
                // threw.
                String vrfUuid = getVrfRssUuid(nodeWithVpn);
                // A "-1" result splits into a single part and the flow is skipped. A joined value
                // such as "abc_def" splits into source "abc" and sink "def".
                String[] vrfUuids = vrfUuid.split("_");
                if (vrfUuids.length < 2) {
                    LOGGER.error("vrf uuid lookup failed for flow {}", flow.getId());
                    continue;
                }
                // These two query parameters restrict the tunnel-base lookup to the tunnels
                // between the source and sink VRFs of this VPN.
                Map<String, String> param = new HashMap<>();
                param.put("vpnNodeIdSrc", vrfUuids[0]);
                param.put("vpnNodeIdSnk", vrfUuids[1]);
                LOGGER.warn("get tunnel req:{}", JsonUtils.toJson(param));
                //查l3vpn
                String l3vpnUuid = getL3vpnUUid(nodeWithVpn);
                // The L3VPN uuid goes into the path as returned, including "-1" when getL3vpnUUid
                // found no match.
                String url = "/rest/vpncfsfulfillmentservice/v1/l3vpn-svcs/l3vpn-svc/" + l3vpnUuid +
                        "/tunnel-base";
                RestfulResponse res = HttpRestClient.get(url, param);
                LOGGER.warn("get tunnel rsp:{}", res.getResponseContent());
                //动态下发接口
                MaintainIndividualDownPolicy maintainIndividualDownPolicy = new MaintainIndividualDownPolicy();
                maintainIndividualDownPolicy.setPolicyId(l3vpnUuid);
                //构建maintainObjList
                List<MaintainObj> maintainObjList = queryMaintainObjListIPran(faultLocation);
                maintainIndividualDownPolicy.setMaintainList(maintainObjList);
                //构建tunnelForMaintainList
                List<TunnelForMaintain> tunnelForMaintainList = setTunnelForMaintainList(res);
                if (tunnelForMaintainList.isEmpty()) {
                    return "";
                }
                maintainIndividualDownPolicy.setTunnelList(tunnelForMaintainList);
                String contentObject = JsonUtil.toJson(maintainIndividualDownPolicy);
                LOGGER.warn("resReroute req:{}", contentObject);
                RestfulResponse resReroute = HttpRestClient.post("/rest/pceoptimizeservice/ir/policy/"
                        + "maintainpolicy/individualdown", contentObject);
                String responseContent = resReroute.getResponseContent();
                if (responseContent.contains("EXCEPTION")) {
                    return "";
                }
                LOGGER.warn("resReroute rsp:{} ", responseContent);
                return responseContent;
            } catch (AnlyServiceException e) {
                LOGGER.error("setTunnel failed, caused by {}", e.getMessage());
            }
        }
        return "";
    }

    /**
     * 按节点和接口查询链路资源
     *
     * @param nodeid nodeid
     * @param interfaceId interfaceId
     * @return 第一条链路记录，无记录时为空Map
     */
    public static Map<String, Object> queryLinkInv(String nodeid, String interfaceId) {
        // A new mutable map, not the query's row, is what the caller gets when nothing matches.
        Map<String, Object> result = new HashMap<>();
        StringBuilder filterBuild = new StringBuilder();
        // Matches a link whose source interface sits on the node's A end or whose destination
        // interface sits on its Z end. For node "N1" and interface "I1" the filter reads
        // (Link.srcifcid=="I1"&& Link.mobilecarrier_aenddeviceid=="N1") || (Link.dstifcid=="I1"&&
        // Link.mobilecarrier_zenddeviceid=="N1").
        filterBuild.append("(Link.srcifcid==\"").append(interfaceId)
                .append("\"&& Link.mobilecarrier_aenddeviceid==\"").append(nodeid)
                .append("\") ")
                .append("|| (Link.dstifcid==\"").append(interfaceId)
                .append("\"&& Link.mobilecarrier_zenddeviceid==\"").append(nodeid).append("\")");
        // Only the A-end device and termination-point uuids are requested, whichever end matched
        // the filter.
        List<String> props = Arrays.asList(new String[]{"mobilecarrier_aenddevrssuuid", "mobilecarrier_aendltprssuuid"});
        List<Map<String, Object>> rows = NewModelInvUtil.query(props, "POINT2POINTLink", filterBuild.toString());
        if (rows.isEmpty()) {
            LOGGER.warn("queryLinkInv, rows is empty");
            return result;
        }
        LOGGER.warn("queryLinkInv is {}", JsonUtil.toJson(rows.get(0)));
        return rows.get(0);
    }

    /**
     * 按隧道id查询隧道rssuuid
     *
     * @param tunnleIdList tunnleid
     * @return rssuuid列表
     */
    public static List<String> queryTunnelRssUuid(List<String> tunnleIdList) {
        // Builds a TUNNEL inventory request under solution MobileCarrier and app 5GIDN, with no
        // ordering and one page of results.
        InvReqDto invReq = new InvReqDto();
        invReq.setSolution("MobileCarrier");
        invReq.setQueryObj("TUNNEL");
        invReq.setApp("5GIDN");
        String attrs = "id,rssuuid";
        invReq.setQueryPropertyName(Arrays.asList(attrs.split(",")));
        List<OrderCondition> orderConditions = new ArrayList<>();
        invReq.setOrder(orderConditions);
        LimitCondition limit = new LimitCondition();
        // Paging starts at index 1 and returns at most Constant.LIMIT_INV_LIMIT rows, so ids
        // beyond that page are not returned.
        limit.setStartIndex(1);
        limit.setCount(Constant.LIMIT_INV_LIMIT);
        invReq.setLimit(limit);
        // The filter selects tunnels whose id is in the given list.
        String filter = NewModelInvUtil.buildPropertyFilter("TUNNEL","id", tunnleIdList);
        invReq.setFilter(filter);
        InvQueryRsp invQueryRsp = null;
        List<String> tunnleRssUuid = new ArrayList<>();
        LOGGER.warn("queryTunnelRssUuid invReq is {}", JsonUtil.toJson(invReq));
        try {
            RestfulResponse response = HttpRestClient.post("/rest/anlymodelservice/v1/res/inventory",
                    JsonUtil.toJson(invReq));
            LOGGER.error("[queryTunnelRssUuid] query response error,cause by {}", JsonUtil.toJson(response.getResponseContent()));
            // An exception thrown by the post returns an empty list before any parsing.
            invQueryRsp = JsonUtil.fromJson(response.getResponseContent(), InvQueryRsp.class);
        } catch (AnlyServiceException e) {
            LOGGER.error("[queryTunnelRssUuid] query tunnelRssuuid error,cause by {}", e.getMessage());
            return tunnleRssUuid;
        }
        // Results follow the reply's item order, not the input order, and an item without rssuuid
        // adds the string "null".
        List<Map<String, Object>> items = invQueryRsp.getItems();
        for (Map<String, Object> itemMap : items) {
            tunnleRssUuid.add(String.valueOf(itemMap.get("rssuuid")));
        }
        LOGGER.warn("queryTunnelRssUuid tunnleRssUuid is {}", JsonUtil.toJson(tunnleRssUuid));
        return tunnleRssUuid;
    }

    /**
     * Doubles single quotes for a TQL string literal, so "a'b" becomes "a''b". A null value
     * becomes the text "null".
     */
    private static String quoteLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * One request object serves both lookups, and only its filter changes between the source and
     * destination queries.
     */
    private static String getVrfRssUuid(NodeWithVpn nodeWithVpn) {
        InvReqDto invReq = new InvReqDto();
        invReq.setSolution("MobileCarrier");
        invReq.setQueryObj("Vrf");
        invReq.setApp("5GIDN");
        String attrs = "name,rssUuid";
        invReq.setQueryPropertyName(Arrays.asList(attrs.split(",")));
        List<OrderCondition> orderConditions = new ArrayList<>();
        invReq.setOrder(orderConditions);
        LimitCondition limit = new LimitCondition();
        limit.setStartIndex(1);
        limit.setCount(Constant.LIMIT_INV_LIMIT);
        invReq.setLimit(limit);
        try {
            // The node id is placed in the filter without quotes.
            String filterSrcVrf = "(Vrf.nodeid == " + nodeWithVpn.getSrcUuid() + ")";
            invReq.setFilter(filterSrcVrf);
            RestfulResponse response = HttpRestClient.post("/rest/anlymodelservice/v1/res/inventory",
                    JsonUtil.toJson(invReq));
            String srcVrfUuid = convertVrfUuid(response.getResponseContent(), nodeWithVpn);

            // The destination lookup also matches VRF names against the source VPN. getNodeWithVpn
            // fills source and destination VPN from the same column, so both name the flow's one
            // VPN.
            String filterDstVrf = "(Vrf.nodeid == " + nodeWithVpn.getDstUuid() + ")";
            invReq.setFilter(filterDstVrf);
            response = HttpRestClient.post("/rest/anlymodelservice/v1/res/inventory", JsonUtil.toJson(invReq));
            String dtsVrfUuid = convertVrfUuid(response.getResponseContent(), nodeWithVpn);
            // Each half is "-1" when no VRF name matched, so a lookup with no match on either side
            // still gives two parts such as "-1_-1".
            String vrfUuid = srcVrfUuid + "_" + dtsVrfUuid;
            LOGGER.warn("vrf uuid is : {}", vrfUuid);
            return vrfUuid;
        } catch (AnlyServiceException e) {
            LOGGER.error("get vpn from druid failed, caused by {}", e.getMessage());
            // This bare "-1" has no separator, which is how sentTunnel tells a failed lookup from
            // a pair.
            return "-1";
        }
    }

    /**
     * Fetches every L3VPN service with its display name and uuid, then picks one by VPN name in
     * convertL3vpnUuid.
     */
    private static String getL3vpnUUid(NodeWithVpn nodeWithVpn) {
        Map<String, String> params = new HashMap<>();
        params.put("propertyList", "showName, commonuuid");
        try {
            RestfulResponse response = HttpRestClient.get(
                    "/rest/perfinvolapanlyservice/v1/invdata/solutiontype/-1/resspec/L3VPNService", params);
            String l3vpnUuid = convertL3vpnUuid(response.getResponseContent(), nodeWithVpn);
            // Only the log level differs here, since both branches return the same value.
            if ("-1".equals(l3vpnUuid)) {
                LOGGER.error("l3vpn uuid is:{}", l3vpnUuid);
                return "-1";
            }
            LOGGER.warn("l3vpn uuid is: {}", l3vpnUuid);
            return l3vpnUuid;
        } catch (AnlyServiceException e) {
            LOGGER.error("get l3vpn failed, caused by {}", e.getMessage());
            return "-1";
        }
    }

    /**
     * 获取流类型，仅支持SctpFlow和GtpFlow
     *
     * @param issueTopNflowResp issueTopNflowResp
     * @return 大写的流类型，不支持时为空串
     */
    public static String getFlowType(IssuTopNflowResp issueTopNflowResp) {
        // Matching ignores case, so "sctpflow" and "SCTPFLOW" are both accepted. Any other value,
        // null included, gives an empty string.
        String flowtype = issueTopNflowResp.getFlowtype();
        if (!"SctpFlow".equalsIgnoreCase(flowtype) && !"GtpFlow".equalsIgnoreCase(flowtype)) {
            return "";
        }
        // Upper-cases with the default locale, so "GtpFlow" becomes "GTPFLOW".
        return flowtype.toUpperCase(Locale.getDefault());
    }

    private static String convertVrfUuid(String vrfString, NodeWithVpn nodeWithVpn) {
        // The items array is written back to JSON and read again to get it as a list of maps.
        Map<String, Object> map = JsonUtil.fromJson(vrfString, TYPE_REFERENCE_STRING_TO_OBJECT);
        ObjectMapper mapper = new ObjectMapper();
        try {
            String ret = mapper.writeValueAsString(map.get("items"));
            List<Map<Object, Object>> list = JsonUtil.fromJson(ret, TYPE_LIST_OBJECT_STRING_TO_OBJECT);
            for (Map<Object, Object> vrf : list) {
                // The first VRF whose name equals the flow's VPN wins.
                if (vrf.get("name").equals(nodeWithVpn.getSrcVpn())) {
                    return String.valueOf(vrf.get("rssUuid"));
                }
            }
            // Returned when no item matched, including when items is empty.
            return "-1";
        } catch (JsonProcessingException e) {
            LOGGER.error("convertVrfUuid failed, caused by {}", e.getMessage());
            return "-1";
        }
    }

    private static NodeWithVpn getNodeWithVpn(String response) {
        // An empty reply map gives an empty NodeWithVpn, and no "data" parse is attempted.
        Map<String, Object> map = JsonUtil.fromJson(response, TYPE_REFERENCE_STRING_TO_OBJECT);
        if (map.isEmpty()) {
            return new NodeWithVpn();
        }
        ObjectMapper mapper = new ObjectMapper();
        NodeWithVpn nodeWithVpn = new NodeWithVpn();
        try {
            String ret = mapper.writeValueAsString(map.get("data"));
            List<Object> columns = mapper.readValue(ret, TYPE_LIST_OBJECT);
            if (columns.isEmpty()) {
                return nodeWithVpn;
            }
            // The data array needs at least two entries, because only the entry at index 1 is
            // read.
            if (columns.size() < 2) {
                return nodeWithVpn;
            }
            // That entry is itself a list whose positions follow the TQL select: 1 is vpn, 2 is
            // source access id, 3 is destination access id.
            Object value = columns.get(1);
            List<Object> column = mapper.readValue(mapper.writeValueAsString(value), TYPE_LIST_OBJECT);
            // Index 3 is read first, so a row shorter than four columns throws before any field is
            // set. The caught exception then leaves the object with every field unset.
            nodeWithVpn.setDstUuid(String.valueOf(column.get(3)));
            nodeWithVpn.setDstVpn(String.valueOf(column.get(1)));
            nodeWithVpn.setSrcUuid(String.valueOf(column.get(2)));
            nodeWithVpn.setSrcVpn(String.valueOf(column.get(1)));
            LOGGER.warn("nodeWithVpn is : {}", JsonUtil.toJson(nodeWithVpn));
        } catch (JsonProcessingException | IndexOutOfBoundsException e) {
            LOGGER.error("combine node with vpn failed, caused by {}", e.getMessage());
        }
        return nodeWithVpn;
    }

    /**
     * 获取MaintainObj数据
     *
     * @param faultLocation 故障定位接口返回结果
     * @return MaintainObj 动态下发接口中取值
     */
    public static List<MaintainObj> queryMaintainObjListIPran(List<Map<String, Object>> faultLocation) {
        List<MaintainObj> maintainObjList = new ArrayList<>();

        // Each fault-location map becomes one MaintainObj, and an empty input gives an empty list.
        for (Map<String, Object> map : faultLocation) {
            MaintainObj maintainObj = new MaintainObj();
            maintainObj.setNodeId(String.valueOf(map.get("nodeId")));
            maintainObj.setLtpId(String.valueOf(map.get("interfaceId")));
            // Enum.valueOf needs the type text to match a constant name exactly. A missing or
            // unknown type throws IllegalArgumentException, and a missing nodeId or interfaceId
            // becomes the string "null".
            maintainObj.setType(MaintainObj.TypeEnum.valueOf(String.valueOf(map.get("type"))));
            maintainObjList.add(maintainObj);
        }
        return maintainObjList;
    }

    private static List<TunnelForMaintain> setTunnelForMaintainList(RestfulResponse res) {
        // The body is parsed twice: once as a plain map to check that tunnelBaseInfos is present,
        // then as TunnelBase for typed access.
        Map<String, Object> map = JsonUtil.fromJson(res.getResponseContent(), TYPE_REFERENCE_STRING_TO_OBJECT);
        List<TunnelForMaintain> tunnelForMaintainList = new ArrayList<>();
        if (map.get("tunnelBaseInfos") == null) {
            LOGGER.warn("There are no tunnels for one issue, no need to reroute!");
            return tunnelForMaintainList;
        }
        // Only the tunnel oid and tunnel type are copied into each maintenance entry.
        TunnelBase tunnelBase = JsonUtil.fromJson(res.getResponseContent(), TunnelBase.class);
        TunnelBaseInfos tunnelBaseInfos = tunnelBase.getTunnelBaseInfos();
        List<TunnelBaseInfo> tunnelBaseInfoList = tunnelBaseInfos.getTunnelBaseInfo();
        for (TunnelBaseInfo tunnelBaseInfo : tunnelBaseInfoList) {
            TunnelForMaintain tunnelForMaintain = new TunnelForMaintain();
            tunnelForMaintain.setTunnelOid(tunnelBaseInfo.getTunnelOid());
            tunnelForMaintain.setTunnelType(tunnelBaseInfo.getTunnelType());
            tunnelForMaintainList.add(tunnelForMaintain);
        }
        return tunnelForMaintainList;
    }

    /**
     * Expects "data" to be a map of maps with string values, each holding showName and commonuuid.
     */
    private static String convertL3vpnUuid(String l3vpnStr, NodeWithVpn nodeWithVpn) {
        Map<String, Object> map = JsonUtil.fromJson(l3vpnStr, TYPE_REFERENCE_STRING_TO_OBJECT);
        ObjectMapper mapper = new ObjectMapper();
        try {
            String ret = mapper.writeValueAsString(map.get("data"));
            Map<String, Map<String, String>> maps = JsonUtil.fromJson(ret, "{0}<{1},{2}<{3},{4}>>",
                    Map.class, String.class, Map.class, String.class, String.class);
            // Selects the first service whose showName starts with the VPN name plus "_L3VPN". For
            // VPN "VPN1", the showName "VPN1_L3VPN_a" matches.
            String vpn = nodeWithVpn.getSrcVpn() + "_L3VPN";
            if (!AnlyMapUtils.isEmpty(maps)) {
                for (Map<String, String> vpnContent : maps.values()) {
                    // The first match in the map's iteration order is returned.
                    if (vpnContent.get("showName").indexOf(vpn) == 0) {
                        return String.valueOf(vpnContent.get("commonuuid"));
                    }
                }
            }
            return "-1";
        } catch (JsonProcessingException e) {
            LOGGER.error("convert L3vpnUuid failed, caused by {}", e.getMessage());
            return "-1";
        }
    }

    /**
     * Posts the given policy to the same individual-down endpoint that sentTunnel uses and returns
     * the raw reply.
     */
    public static String queryMaintainPolicyId(MaintainIndividualDownPolicy maintainIndividualDownPolicy) {
        String contentObject = JsonUtil.toJson(maintainIndividualDownPolicy);
        LOGGER.warn("resReroute req:{}", contentObject);
        RestfulResponse resReroute = null;
        try {
            resReroute = HttpRestClient.post("/rest/pceoptimizeservice/ir/policy/"
                    + "maintainpolicy/individualdown", contentObject);
            LOGGER.error("queryMaintainPolicyId error {}", JsonUtil.toJson(resReroute.getResponseContent()));
        } catch (AnlyServiceException e) {
            LOGGER.error("[queryMaintainPolicyId]query maintainpolicy error cause by {}", e.getMessage());
            return "";
        }
        // A reply containing "EXCEPTION" anywhere is treated as a failure and returns an empty
        // string.
        String responseContent = resReroute.getResponseContent();
        if (responseContent.contains("EXCEPTION")) {
            LOGGER.error("[queryMaintainPolicyId] responseContent exception");
            return "";
        }
        LOGGER.warn("resReroute rsp:{} ", responseContent);
        return responseContent;

    }
    /**
     * @description 按res_ins_id查找对应的resId，未找到时为空串
     */
    public static String convertIssueDiagUuid(String source, String id) {
        // Reads the inventory "items" list and scans it for the entry whose res_ins_id matches.
        Map<String, Object> map = JsonUtil.fromJson(source, TYPE_REFERENCE_STRING_TO_OBJECT);
        ObjectMapper mapper = new ObjectMapper();
        try {
            String ret = mapper.writeValueAsString(map.get("items"));
            List<Map<Object, Object>> list = JsonUtil.fromJson(ret, TYPE_LIST_OBJECT_STRING_TO_OBJECT);
            for (Map<Object, Object> invContent : list) {
                // Both sides are compared as strings, so a numeric res_ins_id 42 matches id "42".
                // A null id never matches.
                if (String.valueOf(invContent.get("res_ins_id")).equals(id)) {
                    return String.valueOf(invContent.get("resId"));
                }
            }
            return "";
        } catch (JsonProcessingException e) {
            LOGGER.error("convert Issue Diag failed, caused by {}", e.getMessage());
            return "";
        }
    }

    /**
     * @description 转换故障定位数据
     * @param res res
     * @return List<Map<String, String>>
     */
    public static List<Map<String, String>> getLocationInfoFromFaultLocation(String res) {
        // A fault-location reply with no faults gives an empty list.
        List<Map<String, String>> resultList = new ArrayList<>();
        String[] faults = getAllFaults(res);
        if (faults.length == 0) {
            return resultList;
        }
        for (String location : faults) {
            Map<String, String> locationMap = JsonUtil.fromJson(location, TYPE_REFERENCE_STRING_TO_STRING);
            // Each fault object is parsed as a string map. An absent nodeId or interfaceId is
            // stored back as the string "null", so both keys are always present in every result.
            String nodeId = String.valueOf(locationMap.get("nodeId"));
            String interfaceId = String.valueOf(locationMap.get("interfaceId"));
            locationMap.put("nodeId", nodeId);
            locationMap.put("interfaceId", interfaceId);
            resultList.add(locationMap);
        }
        return resultList;
    }

    /**
     * An empty string gives an empty array. Any other text gives at least one element.
     */
    public static String[] getAllFaults(String response) {
        if ("".equals(response)) {
            return new String[0];
        }
        String faultAll = response;
        String[] faults;
        // Splitting happens only when "};{" appears, and then at every semicolon. For example,
        // '{"nodeId":"n1"};{"nodeId":"n2"}' gives two elements, while a single object stays whole.
        if (faultAll.contains("};{")) {
            faults = faultAll.split(";");
        } else {
            faults = new String[1];
            faults[0] = faultAll;
        }
        return faults;
    }

}
