/*
 * Supplies inventory lookups and result polling for the ping trigger. queryVrfRssUuid issues one
 * OR filter over VRF node id and name. queryInterfaceIp resolves interface IPs first by RSSUUID,
 * then by parent reference plus VPN name for those still unresolved. queryPingResult polls the
 * ping service for DTOs that were sent without error and are not yet queried, and copies loss rate
 * and errors onto them.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.inv.NewModelInvUtil;
import com.huawei.nce.analyzer.anlycommon.model.ErrorInfo;
import com.huawei.nce.analyzer.anlycommon.model.PingInfoDto;
import com.huawei.nce.analyzer.anlycommon.model.PingQueryParam;
import com.huawei.nce.analyzer.anlycommon.model.PingResult;
import com.huawei.nce.analyzer.anlycommon.model.PingStatistic;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlycommon.utils.PingUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Ping触发类的帮助类
 */
public final class IssuePingTriggerHelper {
    /**
     * Divides the reported loss rate, so 25 becomes 0.25.
     */
    public static final double LOSS_RATE_TO_PERCENTILE = 100.0;
    private static final Logger LOGGER = OssLogFactory.getLog(IssuePingTriggerHelper.class.getName());

    /**
     * String.valueOf turns a missing column into the text "null", so rows are compared against
     * this string.
     */
    private static final String NULL_STRING = "null";
    private static final String RSS_UUID = "RSSUUID";
    private static final String IPV4_ADDR = "IPADDRESS";
    private static final String IPV6_ADDR = "IPV6ADDRESS";
    private static final String VPN = "VPNNAME";
    private static final String RES_INTERFACE = "INTERFACE";
    private static final String PARENT_RSS_UUD = "MOBILECARRIER_REFPARENTLTP";

    private IssuePingTriggerHelper() {
    }

    /**
     * For one event with source N1, destination N2 and VPN V, the filter is (VRF.NODEID=="N1"&&
     * VRF.NAME=="V")||(VRF.NODEID=="N2"&& VRF.NAME=="V"). The isFollower flag puts || only between
     * terms. With no node ids at all, an empty filter string is passed.
     */
    public static Map<String, String> queryVrfRssUuid(List<EventInfo> lossEvent) {
        // 从数据库查询VRF资源的RSSUUID
        StringBuilder filterBuilder = new StringBuilder();
        boolean isFollower = false;

        for (EventInfo eventInfo : lossEvent) {
            if (StringUtils.isNotEmpty(eventInfo.getSrcNodeId())) {
                if (isFollower) {
                    filterBuilder.append("||");
                }
                filterBuilder.append("(VRF.NODEID==\"").append(eventInfo.getSrcNodeId()).append("\"&& VRF.NAME==\"")
                    .append(eventInfo.getVpnName()).append("\")");
                isFollower = true;
            }
            if (StringUtils.isNotEmpty(eventInfo.getDstNodeId())) {
                if (isFollower) {
                    filterBuilder.append("||");
                }
                filterBuilder.append("(VRF.NODEID==\"").append(eventInfo.getDstNodeId()).append("\"&& VRF.NAME==\"")
                    .append(eventInfo.getVpnName()).append("\")");
                isFollower = true;
            }
        }
        List<String> props = Arrays.asList("NODEID", "NAME", RSS_UUID);
        List<Map<String, Object>> rows = NewModelInvUtil.query(props, "VRF", filterBuilder.toString());
        LOGGER.info("queryVrfRssUuid result: {}", JsonUtil.toJson(rows));

        // The key is nodeId+name with no separator, which is the key callers build. Absent columns
        // appear as "null", and for duplicate rows the last one wins.
        Map<String, String> result = new HashMap<>();
        for (Map<String, Object> row : rows) {
            String nodeId = String.valueOf(row.get("NODEID"));
            String name = String.valueOf(row.get("NAME"));
            String vrfRssUuid = String.valueOf(row.get(RSS_UUID));
            result.put(nodeId + name, vrfRssUuid);
        }
        return result;
    }

    /**
     * Takes the SD-side source interface, otherwise the destination interface, mapping its RSSUUID
     * to the event's VPN. For a repeated RSSUUID, the last VPN wins.
     */
    public static Map<String, String> queryInterfaceIp(List<EventInfo> lossEvent) {
        Map<String, String> rssUuidVpnMap = new HashMap<>();
        for (EventInfo eventInfo : lossEvent) {
            String uuid = "SD".equals(eventInfo.getDirection())
                ? eventInfo.getSrcInterfaceRssuuid()
                : eventInfo.getDstInterfaceRssuuid();
            if (StringUtils.isNotEmpty(uuid)) {
                rssUuidVpnMap.put(uuid, eventInfo.getVpnName());
            }
        }
        Map<String, String> result = new HashMap<>();
        List<String> props = Arrays.asList(RSS_UUID, IPV4_ADDR, IPV6_ADDR, PARENT_RSS_UUD, VPN);
        queryIpByRssUuid(result, props, rssUuidVpnMap.keySet());
        // Only uuids not resolved by the direct RSSUUID query go on to the parent-reference query.
        List<String> parentUuids = rssUuidVpnMap
            .keySet()
            .stream()
            .filter(key -> !result.containsKey(key))
            .collect(Collectors.toList());
        queryIpByParentUuidAndVpn(result, props, parentUuids, rssUuidVpnMap);
        return result;
    }

    /**
     * 查询PING结果。
     *
     * @param pingInfoDto 待查询结果的PING信息
     * @return 无需查询的数量与成功查询到结果的数量之和。
     */
    public static int queryPingResult(List<PingInfoDto> pingInfoDto) {
        List<PingQueryParam> queryParams = new ArrayList<>();
        Map<String, PingInfoDto> map = new HashMap<>();

        // PING未成功下发或已经查询到结果则不查询
        int finishedCount = 0;
        for (PingInfoDto dto : pingInfoDto) {
            // DTOs already queried, failed with a non-zero error code, or lacking a test case oid
            // are counted as finished. For example, 5 DTOs with 2 finished and 3 queried, of which
            // 2 come back finished, returns 4.
            if (!dto.isResultQueried() && dto.getErrorCode() == 0 && StringUtils.isNotEmpty(dto.getTestCaseOid())) {
                PingQueryParam param = new PingQueryParam();
                param.setType("reply");
                param.setTestCaseId(dto.getTestCaseId());
                param.setTestCaseOid(dto.getTestCaseOid());
                queryParams.add(param);
                // Keyed by test case oid. If oids repeat, the last DTO is the one updated.
                map.put(dto.getTestCaseOid(), dto);
            } else {
                finishedCount++;
            }
        }
        if (queryParams.isEmpty()) {
            return finishedCount;
        }
        List<PingResult> queryRet = PingUtil.queryPingResult(queryParams);
        LOGGER.info("pingResult sample: {}", JsonUtil.toJson(queryRet.subList(0, Math.min(3, queryRet.size()))));
        return finishedCount + updateQueryResult(map, queryRet);
    }

    private static int updateQueryResult(Map<String, PingInfoDto> map, List<PingResult> queryRet) {
        int successCount = 0;
        for (PingResult result : queryRet) {
            // Results not yet finished are skipped and remain unqueried, so the next call asks for
            // them again.
            if (!result.isFinish()) {
                continue;
            }
            PingInfoDto dto = map.get(result.getTestCaseOid());
            if (dto == null) {
                LOGGER.error("unidentifiable testCaseOid: {}, map: {}", result.getTestCaseOid(), JsonUtil.toJson(map));
                continue;
            }
            ErrorInfo errorInfo = result.getErrorInfo();
            if (errorInfo != null) {
                dto.setErrorCode(errorInfo.getErrorCode());
                dto.setErrorInformation(errorInfo.getErrorInfomation());
            }
            PingStatistic statistic = result.getPingStatistic();
            if (statistic != null) {
                dto.setLossRate(statistic.getLossRate() / LOSS_RATE_TO_PERCENTILE);
            }
            // A DTO is marked queried even when statistics are absent, so it is never polled
            // again.
            dto.setResultQueried(true);
            successCount++;
        }
        return successCount;
    }

    private static void queryIpByRssUuid(Map<String, String> result, List<String> props,
        Collection<String> filterValues) {
        // An empty set skips the inventory call entirely.
        if (filterValues.isEmpty()) {
            return;
        }
        List<Map<String, Object>> rows = queryDb(props, RSS_UUID, filterValues);
        LOGGER.info("queryIpByRssUuid result: {}", JsonUtil.toJson(rows));
        for (Map<String, Object> row : rows) {
            String resId = String.valueOf(row.get(RSS_UUID));
            addIpAddress(result, row, resId);
        }
    }

    private static void queryIpByParentUuidAndVpn(Map<String, String> result, List<String> props,
        Collection<String> filterValues, Map<String, String> uuidVpnMap) {
        if (filterValues.isEmpty()) {
            return;
        }
        List<Map<String, Object>> rows2 = queryDb(props, PARENT_RSS_UUD, filterValues);
        LOGGER.info("queryIpByParentUuidAndVpn result: {}", JsonUtil.toJson(rows2));
        for (Map<String, Object> row : rows2) {
            String resId = String.valueOf(row.get(PARENT_RSS_UUD));
            // A uuid already resolved, including by an earlier row in this loop, is skipped, so
            // the first matching row wins.
            if (result.containsKey(resId)) {
                continue;
            }
            String vpnName = String.valueOf(row.get(VPN));
            String vpn = uuidVpnMap.get(resId);
            // The row's VPN must equal the event's VPN. A row without a VPN reads as "null" and
            // does not match a real name.
            if (!Objects.equals(vpnName, vpn)) {
                continue;
            }
            addIpAddress(result, row, resId);
        }
    }

    private static List<Map<String, Object>> queryDb(List<String> props, String filterProp,
        Collection<String> filterValue) {
        String filter = NewModelInvUtil.buildPropertyFilter(RES_INTERFACE, filterProp, filterValue);
        return NewModelInvUtil.query(props, RES_INTERFACE, filter);
    }

    private static void addIpAddress(Map<String, String> result, Map<String, Object> row, String resId) {
        // IPv4 is preferred. IPv6 is used only when IPv4 is blank or "null", and when both are
        // missing no entry is added.
        String ipAddr = String.valueOf(row.get(IPV4_ADDR));
        if (NULL_STRING.equals(ipAddr) || StringUtils.isBlank(ipAddr)) {
            String ipv6Addr = String.valueOf(row.get(IPV6_ADDR));
            if (!NULL_STRING.equals(ipv6Addr) && StringUtils.isNotBlank(ipv6Addr)) {
                result.put(resId, ipv6Addr);
            }
        } else {
            result.put(resId, ipAddr);
        }
    }
}
