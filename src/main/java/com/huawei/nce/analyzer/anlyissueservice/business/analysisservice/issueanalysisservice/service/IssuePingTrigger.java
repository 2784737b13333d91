/*
 * Builds VRF ping requests for traffic-loss events and sends them through PingUtil, then records
 * each reply's test case ids and errors on PingInfoDto objects. Each request gets a random UUID
 * serial number, which keys a map from serial to DTO so that replies can be matched back. For
 * issues, each suspend-loss event yields two probes, CSG2NODEB and RSG2CSG, and both DTOs are also
 * appended to the owning issue. For no-flow events, each event yields one CSG2NODEB probe. VRF
 * resource ids and interface IPs come from IssuePingTriggerHelper inventory queries, which run
 * after EventUtil.fillDbShortProps has filled every event.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.model.NodeInfo;
import com.huawei.nce.analyzer.anlycommon.model.PingConfInfo;
import com.huawei.nce.analyzer.anlycommon.model.PingInfoDto;
import com.huawei.nce.analyzer.anlycommon.model.PingParam;
import com.huawei.nce.analyzer.anlycommon.model.PingResult;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlycommon.utils.PingUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.Issue;
import com.huawei.nce.analyzer.anlyissueservice.common.utils.EventUtil;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * Issue Ping trigger
 */
public final class IssuePingTrigger {
    private static final Logger LOGGER = OssLogFactory.getLog(IssuePingTrigger.class.getName());
    /**
     * Volatile is required by the double-checked locking in getInstance, so a thread that sees a
     * non-null value also sees a fully built object.
     */
    private static volatile IssuePingTrigger instance;

    /**
     * Ping settings copied into every request by buildRawPingConfInfo.
     */
    private static final int MSG_LEN = 100;
    private static final int ECHO_REQUEST = 10;
    private static final int SEND_DISTANCE = 4000;
    private static final int REPLY_TIMEOUT = 3000;
    private static final int TTL = 30;

    /**
     * 私有化构造函数
     */
    private IssuePingTrigger() {
    }

    /**
     * 单例模式
     *
     * @return IssuePingTrigger
     */
    public static IssuePingTrigger getInstance() {
        // The field is read once into a local. It is read again under the lock, so two threads
        // that both saw null still create only one instance.
        IssuePingTrigger result = instance;
        if (result == null) {
            synchronized (IssuePingTrigger.class) {
                result = instance;
                if (result == null) {
                    instance = result = new IssuePingTrigger();
                }
            }
        }
        return result;
    }

    /**
     * 触发PING操作
     *
     * @param issueList 待处理的issue列表
     */
    public void startPingOrders(List<Issue> issueList) {
        // buildPingParam fills this list as a side effect, so it must be created here and read
        // only after that call returns.
        List<PingConfInfo> pingConfInfos = new ArrayList<>();
        Map<String, PingInfoDto> snToPingInfoDtoMap = buildPingParam(issueList, pingConfInfos);
        // An empty map means no issue had a suspend-loss event, so no request is sent.
        if (snToPingInfoDtoMap.isEmpty()) {
            LOGGER.info("lossEvents is empty, no need to start ping!");
            return;
        }
        // subList(0, min(3, size)) logs at most three entries and also works on an empty list.
        LOGGER.info("pingConfInfos sample: {}",
            JsonUtil.toJson(pingConfInfos.subList(0, Math.min(3, pingConfInfos.size()))));
        List<PingResult> replies = PingUtil.startPing(pingConfInfos);

        LOGGER.info("Ping replies sample: {}", JsonUtil.toJson(replies.subList(0, Math.min(3, replies.size()))));
        // A reply whose sn is not in the map is logged and dropped. Matched replies update DTOs
        // that are already attached to their issues.
        addPingReplyToPingInfoDto(snToPingInfoDtoMap, replies);
    }

    /**
     * 准备无环境丢包场景下的PING参数
     *
     * @param events 通过无环境丢包找到的异常的小区资源
     * @return 小区对应的PING信息
     */
    public Collection<PingInfoDto> startNoFlowPing(List<EventInfo> events) {
        // Null or empty input returns an immutable empty list without calling the ping service.
        if (events == null || events.isEmpty()) {
            LOGGER.warn("NoFlow events is empty, no need to start ping!");
            return Collections.emptyList();
        }
        for (EventInfo eventInfo : events) {
            // Every event is filled before the VRF lookup below reads its node ids and VPN name.
            EventUtil.fillDbShortProps(eventInfo);
        }

        Map<String, String> vrfRssUuids = IssuePingTriggerHelper.queryVrfRssUuid(events);
        Map<String, PingInfoDto> result = new HashMap<>();
        List<PingConfInfo> paramList = new ArrayList<>();

        // 准备事件参数
        for (EventInfo eventInfo : events) {
            // The serial number is the only link between the request, its DTO and the later reply.
            String sn = UUID.randomUUID().toString();
            PingConfInfo csg2nodeb = buildRawPingConfInfo(sn);
            setIpAddress(csg2nodeb, eventInfo.getBasestationIp());
            paramList.add(csg2nodeb);

            PingInfoDto dto1 = buildPingInfoDto(eventInfo, "CSG2NODEB");
            result.put(sn, dto1);

            if ("SD".equals(eventInfo.getDirection())) {
                // The lookup key is node id concatenated with VPN name, which matches the key
                // queryVrfRssUuid builds from NODEID and NAME. If there is no match, the node
                // resource id is null.
                csg2nodeb.getSource().setNodeResId(vrfRssUuids.get(eventInfo.getSrcNodeId() + eventInfo.getVpnName()));
                csg2nodeb.getSource().setNeResId(eventInfo.getSrcNodeRssuuid());
            } else {
                csg2nodeb.getSource().setNodeResId(vrfRssUuids.get(eventInfo.getDstNodeId() + eventInfo.getVpnName()));
                csg2nodeb.getSource().setNeResId(eventInfo.getDstNodeRssuuid());
            }
        }
        LOGGER.info("NoFlow ping sample: {}", JsonUtil.toJson(paramList.subList(0, Math.min(3, paramList.size()))));

        List<PingResult> replies = PingUtil.startPing(paramList);
        LOGGER.info("NoFlow ping replies sample: {}", JsonUtil.toJson(replies.subList(0, Math.min(3, replies.size()))));
        addPingReplyToPingInfoDto(result, replies);

        // Returns every DTO, including those for which no reply arrived; those keep their default
        // test case and error fields.
        return result.values();
    }

    private Map<String, PingInfoDto> buildPingParam(List<Issue> issueList, List<PingConfInfo> pingConfInfos) {
        // 取出有“业务中断”异常事件的issue
        List<EventInfo> lossEvents = new ArrayList<>();
        // If two issues hold events with the same event id, the later issue wins, and that is the
        // one that receives both DTOs.
        Map<String, Issue> eventIdToIssue = new HashMap<>();
        for (Issue issue : issueList) {
            issue.getTopEvents().forEach(eventInfo -> {
                if (EventUtil.isSuspendLossEvent(eventInfo)) {
                    lossEvents.add(eventInfo);
                    eventIdToIssue.put(eventInfo.getEventId(), issue);
                }
            });
        }

        // 没有丢包事件则不PING
        if (lossEvents.isEmpty()) {
            return Collections.emptyMap();
        }
        // Filling happens only for loss events, and before both inventory queries that read the
        // filled fields.
        for (EventInfo eventInfo : lossEvents) {
            EventUtil.fillDbShortProps(eventInfo);
        }
        Map<String, String> vrfRssUuids = IssuePingTriggerHelper.queryVrfRssUuid(lossEvents);
        // Keyed by interface RSSUUID; an interface without an IPv4 or IPv6 address is absent.
        Map<String, String> infIps = IssuePingTriggerHelper.queryInterfaceIp(lossEvents);

        return buildPingParamHelper(pingConfInfos, eventIdToIssue, lossEvents, vrfRssUuids, infIps);
    }

    /**
     * Worked example for direction SD, source node A, destination node B. CSG2NODEB goes from A's
     * VRF to the base station IP. RSG2CSG goes from B's VRF to the IP of A's interface. For any
     * other direction, A and B swap roles.
     */
    private Map<String, PingInfoDto> buildPingParamHelper(List<PingConfInfo> paramList, Map<String, Issue> id2Issue,
        List<EventInfo> lossEvents, Map<String, String> vrfRssUuids, Map<String, String> infIps) {
        Map<String, PingInfoDto> result = new HashMap<>();
        for (EventInfo eventInfo : lossEvents) {
            String sn = UUID.randomUUID().toString();
            PingConfInfo csg2nodeb = buildRawPingConfInfo(sn);
            paramList.add(csg2nodeb);

            PingInfoDto dto1 = buildPingInfoDto(eventInfo, "CSG2NODEB");
            result.put(sn, dto1);

            String sn2 = UUID.randomUUID().toString();
            PingConfInfo rsg2csg = buildRawPingConfInfo(sn2);
            paramList.add(rsg2csg);

            PingInfoDto dto2 = buildPingInfoDto(eventInfo, "RSG2CSG");
            result.put(sn2, dto2);

            if ("SD".equals(eventInfo.getDirection())) {
                csg2nodeb.getSource().setNodeResId(vrfRssUuids.get(eventInfo.getSrcNodeId() + eventInfo.getVpnName()));
                csg2nodeb.getSource().setNeResId(eventInfo.getSrcNodeRssuuid());
                setIpAddress(csg2nodeb, eventInfo.getBasestationIp());

                rsg2csg.getSource().setNodeResId(vrfRssUuids.get(eventInfo.getDstNodeId() + eventInfo.getVpnName()));
                rsg2csg.getSource().setNeResId(eventInfo.getDstNodeRssuuid());
                // If the interface IP is missing, setIpAddress does nothing, so the request has no
                // destination IP or family type.
                setIpAddress(rsg2csg, infIps.get(eventInfo.getSrcInterfaceRssuuid()));
            } else {
                csg2nodeb.getSource().setNodeResId(vrfRssUuids.get(eventInfo.getDstNodeId() + eventInfo.getVpnName()));
                csg2nodeb.getSource().setNeResId(eventInfo.getDstNodeRssuuid());
                setIpAddress(csg2nodeb, eventInfo.getBasestationIp());

                rsg2csg.getSource().setNodeResId(vrfRssUuids.get(eventInfo.getSrcNodeId() + eventInfo.getVpnName()));
                rsg2csg.getSource().setNeResId(eventInfo.getSrcNodeRssuuid());
                setIpAddress(rsg2csg, infIps.get(eventInfo.getDstInterfaceRssuuid()));
            }

            // The DTOs added here are the same objects stored in the sn map, so later reply
            // handling updates the issue directly. Every loss event's id was recorded in
            // buildPingParam, so this lookup relies on that map.
            Issue issue = id2Issue.get(eventInfo.getEventId());
            issue.getPingInfoDto().add(dto1);
            issue.getPingInfoDto().add(dto2);
        }
        return result;
    }

    /**
     * Every request is forward VRF PING. The source access type is vrf, and the destination stays
     * empty until setIpAddress is called.
     */
    private PingConfInfo buildRawPingConfInfo(String sn) {
        PingConfInfo pingConfInfo = new PingConfInfo();
        pingConfInfo.setSn(sn);
        pingConfInfo.setDirection("forward");
        pingConfInfo.setType("VRF PING");

        NodeInfo srcNodeInfo = new NodeInfo();
        srcNodeInfo.setAccessType("vrf");
        pingConfInfo.setSource(srcNodeInfo);

        NodeInfo dstNodeInfo = new NodeInfo();
        pingConfInfo.setDestination(dstNodeInfo);

        PingParam pingParam = new PingParam();
        pingParam.setEchoRequest(ECHO_REQUEST);
        pingParam.setSendDistant(SEND_DISTANCE);
        pingParam.setSendMessagelen(MSG_LEN);
        pingParam.setReplyTimeOut(REPLY_TIMEOUT);
        pingParam.setReplyType("reply");
        pingParam.setTtl(TTL);
        pingConfInfo.setPingParam(pingParam);
        return pingConfInfo;
    }

    private void setIpAddress(PingConfInfo pingConfInfo, String ipAddress) {
        if (StringUtils.isNotEmpty(ipAddress)) {
            pingConfInfo.getDestination().setIpAddress(ipAddress);
            String familyType = CommonUtils.isIPv4LiteralAddress(ipAddress) ? "ipv4" : "ipv6";
            pingConfInfo.getSource().setIpAddressFamilyType(familyType);
            pingConfInfo.getDestination().setIpAddressFamilyType(familyType);
        }
    }

    /**
     * 根据资源EventInfo构造PingInfoDto
     *
     * @param eventInfo 资源信息
     * @param direction 方向，可以是CSG2NODEB，也可以是RSG2CSG
     * @return PingInfoDto
     */
    public PingInfoDto buildPingInfoDto(EventInfo eventInfo, String direction) {
        PingInfoDto dto1 = new PingInfoDto();
        dto1.setEventId(eventInfo.getEventId());
        dto1.setEventTime(eventInfo.getEventTime());
        dto1.setDirection(direction);
        dto1.setResourceId(eventInfo.getResourceId());
        dto1.setMetricId(eventInfo.getThresholdResultMetricId());

        // SD with CSG2NODEB: source is the event source, destination is the base station. SD with
        // RSG2CSG: event destination to event source. Non-SD reverses these. Any direction value
        // other than CSG2NODEB is treated as RSG2CSG, which is the only case that sets a
        // destination interface.
        if ("SD".equals(eventInfo.getDirection())) {
            if ("CSG2NODEB".equals(direction)) {
                dto1.setSrcNodeId(eventInfo.getSrcNodeId());
                dto1.setSrcInterfaceId(eventInfo.getSrcInterfaceId());
                dto1.setDstNodeId(eventInfo.getBaseStationId());
                dto1.setDstNodeName(eventInfo.getBasestationName());
            } else {
                dto1.setSrcNodeId(eventInfo.getDstNodeId());
                dto1.setSrcInterfaceId(eventInfo.getDstInterfaceId());
                dto1.setDstNodeId(eventInfo.getSrcNodeId());
                dto1.setDstInterfaceId(eventInfo.getSrcInterfaceId());
            }
        } else {
            if ("CSG2NODEB".equals(direction)) {
                dto1.setSrcNodeId(eventInfo.getDstNodeId());
                dto1.setSrcInterfaceId(eventInfo.getDstInterfaceId());
                dto1.setDstNodeId(eventInfo.getBaseStationId());
                dto1.setDstNodeName(eventInfo.getBasestationName());
            } else {
                dto1.setSrcNodeId(eventInfo.getSrcNodeId());
                dto1.setSrcInterfaceId(eventInfo.getSrcInterfaceId());
                dto1.setDstNodeId(eventInfo.getDstNodeId());
                dto1.setDstInterfaceId(eventInfo.getDstInterfaceId());
            }
        }
        return dto1;
    }

    /**
     * 将PING结果加入PingInfoDto.
     */
    private void addPingReplyToPingInfoDto(Map<String, PingInfoDto> snToPingInfoDto, List<PingResult> replies) {
        // Test case ids are copied even when an error is reported. queryPingResult later polls
        // only DTOs that have an oid and error code 0.
        for (PingResult pingReply : replies) {
            PingInfoDto dto = snToPingInfoDto.get(pingReply.getSn());
            if (dto == null) {
                LOGGER.error("Unidentifiable Ping reply sn: {}", pingReply.getSn());
                continue;
            }
            dto.setTestCaseOid(pingReply.getTestCaseOid());
            dto.setTestCaseId(pingReply.getTestCaseId());
            if (pingReply.getErrorInfo() != null) {
                dto.setErrorCode(pingReply.getErrorInfo().getErrorCode());
                dto.setErrorInformation(pingReply.getErrorInfo().getErrorInfomation());
            }
        }
    }
}
