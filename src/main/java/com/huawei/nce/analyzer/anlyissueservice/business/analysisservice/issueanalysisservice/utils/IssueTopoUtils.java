/*
 * Builds the flow topology and per-hop performance data for an issue's flow and stores both on the
 * IssuTopNflowResp passed in. setTopoAndPerfData drives the work: it requests the flow's paths,
 * then either hands IPRAN multi-path results to IssueTopoExtendMultiUtils or gathers port ids from
 * the path map. For the second case it fetches performance data over REST, picks out hops whose
 * metrics exceed thresholds, and marks the matching interface ids in the performance data's
 * overThreshodResult map. The TopoInfo built at the start is shared by every later step as the
 * request body, so its flow id list must already hold the flow id.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.clouddragon.anlyissueservice.model.HopRespDto;
import com.huawei.clouddragon.anlyissueservice.model.Metrc;
import com.huawei.clouddragon.anlyissueservice.model.MultiFlowPathReq;
import com.huawei.clouddragon.anlyissueservice.model.MultiFlowPathResp;
import com.huawei.clouddragon.anlyissueservice.model.MultiFlowPathRsp;
import com.huawei.clouddragon.anlyissueservice.model.ResultsSet;
import com.huawei.clouddragon.anlyissueservice.model.TopoInfo;
import com.huawei.clouddragon.anlyissueservice.model.TopoPerfData;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.OverThresHoldPort;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.model.IssuTopNflowResp;
import com.sqm.cbb.common.api.RestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 流拓扑及拓扑性能数据工具类
 *
 */
public final class IssueTopoUtils {

    /**
     * IPRAN问题类型
     */
    public static final String IPRAN_DOMAIN = "ipran";

    private static final Logger LOGGER = OssLogFactory.getLogger(IssueTopoUtils.class);

    /**
     * The three placeholders take, in order, the start time, the end time and the domain type;
     * they are filled in by getFlowPerf.
     */
    private static final String QUERY_FLOW_PERFDATA =
        "/rest/anlyidn5gservice/v2/inner/flowtopo/innerperfdata?startTime=%s&endTime=%s&domainType=%s";

    /**
     * Subtracted from the event's time to get the start of the performance query window.
     */
    private static final int PER_TIME = 1800000;

    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * methods.
     */
    private IssueTopoUtils() {

    }

    /**
     * 查询nce拓扑，并构造拓扑信息
     *
     * @param eventInfo 事件信息
     * @param resourceType 端口flowtype
     * @param domainType 端口domaintype
     * @param issuTopNflowResp 最终查询结果类
     */
    public static void setTopoAndPerfData(EventInfo eventInfo, String resourceType, String domainType,
        IssuTopNflowResp issuTopNflowResp) {
        // The flow id list holds exactly one entry, the event's resource id;
        // constructIpranTopoPerfData later reads index 0 as the key.
        TopoInfo topoInfo = new TopoInfo();
        List<String> flowIdList = new ArrayList<>(1);
        flowIdList.add(eventInfo.getResourceId());
        topoInfo.setFlowIdList(flowIdList);
        LOGGER.warn("start getFlowTopo, id:{}, time:{}, flowtype:{}", eventInfo.getResourceId(),
            issuTopNflowResp.getEventTime(), resourceType);
        MultiFlowPathReq request = IssueFlowQueryUtils.constructFlowPathRequest(eventInfo.getResourceId(),
            issuTopNflowResp.getEventTime(), resourceType);
        MultiFlowPathResp multiFlowPathResp = IssueTopoExtendMultiUtils.getMultiFlowPathResp(request);
        // The IPRAN branch is taken only when the domain is "ipran" and at least one multi-flow
        // path came back; an IPRAN response with no paths falls through to the generic path
        // handling below.
        if (IPRAN_DOMAIN.equals(domainType) && !CollectionUtils.isEmpty(multiFlowPathResp.getMultiFlowPaths())) {
            IssueTopoExtendMultiUtils.setIpranMultiPath(multiFlowPathResp.getMultiFlowPaths(), eventInfo.getEventType(),
                topoInfo, issuTopNflowResp);
        } else {
            Map<String, List<List<HopRespDto>>> ptnMorePath = IssueTopoExtendMultiUtils.buildPath(multiFlowPathResp,
                domainType);
            // With no paths, the method returns before any performance query, so flowTopo and
            // topoPerfData are left as they were.
            if (MapUtils.isEmpty(ptnMorePath)) {
                LOGGER.error("flowTopo is null or empty, id:{}, time:{}, flowtype:{}", eventInfo.getResourceId(),
                    issuTopNflowResp.getEventTime(), resourceType);
                return;
            }
            List<String> portList = new ArrayList<>();
            // Only the paths stored under this event's resource id feed the port list; ports from
            // every path are appended in order and are not de-duplicated.
            ptnMorePath.get(eventInfo.getResourceId())
                .forEach(hopRespDtoList -> portList.addAll(getPortList(hopRespDtoList)));
            constructTopoPerfData(topoInfo, portList, eventInfo, issuTopNflowResp, domainType);
            // Must run after constructTopoPerfData, because it reads the performance data that
            // call stores on the response.
            List<OverThresHoldPort> overThresHoldPorts = getOverThresholdPortList(issuTopNflowResp.getTopoPerfData(),
                eventInfo);
            // Marks interfaces in the same TopoPerfData that is already on the response, so the
            // change is visible without setting it again.
            setOverThresHoldPort(issuTopNflowResp.getTopoPerfData(), ptnMorePath, overThresHoldPorts);
            String flowTopoStr = StringUtils.EMPTY;
            // The whole path map is serialized, keyed by flow id, so the front end receives every
            // path and not only the ports used in the query.
            flowTopoStr = JsonUtil.toJson(ptnMorePath);
            issuTopNflowResp.setFlowTopo(flowTopoStr);
        }
    }

    /**
     * 精确问题详情端获取topo性能接口
     *
     * @param topoInfo 拓扑信息
     * @param portList 端口信息
     * @param eventInfo 事件信息
     * @param issuTopNflowResp 最终返回类
     * @param domainType 问题域
     */
    public static void constructTopoPerfData(TopoInfo topoInfo, List<String> portList, EventInfo eventInfo,
        IssuTopNflowResp issuTopNflowResp, String domainType) {
        topoInfo.setPortList(portList);
        // The window runs from PER_TIME before the EventInfo's event time up to the response's
        // event time; for example, an event time of 5000000 gives a start of 3200000.
        issuTopNflowResp.setTopoPerfData(getFlowPerf(topoInfo, eventInfo.getEventTime() - PER_TIME,
            issuTopNflowResp.getEventTime(), domainType));
        LOGGER.warn("topoPerfData from 5gservice is {}, issue id : {}", JsonUtil.toJson(issuTopNflowResp.getTopoPerfData()),
            issuTopNflowResp.getId());
    }

    /**
     * 获取ipran拓扑性能
     *
     * @param topoInfo 拓扑信息
     * @param portList 端口信息
     * @param issuTopNflowResp 最终返回类
     * @param multiFlowPathRsp 拓扑性能数据
     */
    public static void constructIpranTopoPerfData(TopoInfo topoInfo, List<String> portList,
        IssuTopNflowResp issuTopNflowResp, MultiFlowPathRsp multiFlowPathRsp) {
        topoInfo.setPortList(portList);
        TopoPerfData flowPerf = new TopoPerfData();
        // Each perf link becomes one ResultsSet: the source node and source interface fill neId
        // and inIfcId, and the destination interface and node fill outIfcId and dstNeId. Only max
        // delay, max loss count and max loss rate are copied into the metrics.
        multiFlowPathRsp.getPerfLinks().forEach(link -> {
            ResultsSet resultLink = new ResultsSet();
            resultLink.setNeId(link.getSrcNodeId());
            resultLink.setInIfcId(link.getSrcIfId());
            resultLink.setOutIfcId(link.getDstIfId());
            resultLink.setDstNeId(link.getDstNodeId());
            Metrc metrc = new Metrc();
            metrc.setMaxDelay(link.getMaxDelay());
            metrc.setMaxPktLoss(link.getMaxPktLossNum());
            metrc.setMaxPktLossRate(link.getMaxPktLossRate());
            resultLink.setMetrc(metrc);
            Map<String, List<ResultsSet>> flowIfitData = flowPerf.getFlowIfitData();
            // Every link is grouped under the first flow id in topoInfo, so the list must not be
            // empty; the list for that key is created on the first link and reused for the rest.
            List<ResultsSet> resultLinks = flowIfitData.computeIfAbsent(topoInfo.getFlowIdList().get(0),
                key -> new ArrayList<>());
            resultLinks.add(resultLink);
        });
        issuTopNflowResp.setTopoPerfData(flowPerf);
        LOGGER.warn("topoPerfData from 5gservice is {}, issue id : {}", JsonUtil.toJson(issuTopNflowResp.getTopoPerfData()),
            issuTopNflowResp.getId());
    }

    /**
     * Returns an empty list, never null, when the performance data is null, has no per-flow data,
     * or has no hop over threshold, so callers can iterate without checks.
     */
    private static List<OverThresHoldPort> getOverThresholdPortList(TopoPerfData topoPerfData, EventInfo eventInfo) {
        //获取5gservice返回的性能数据
        if (topoPerfData == null) {
            LOGGER.error("get basestationTopoPerfData is null");
            return new ArrayList<>();
        }
        Map<String, List<ResultsSet>> flowIfitData = topoPerfData.getFlowIfitData();
        if (flowIfitData == null || flowIfitData.isEmpty()) {
            return new ArrayList<>();
        }
        List<OverThresHoldPort> overThresHoldPortList = getOverThresHoldPorts(flowIfitData, eventInfo);
        if (CollectionUtils.isEmpty(overThresHoldPortList)) {
            LOGGER.error("overThresHoldPortList is empty.");
            return new ArrayList<>();
        }
        return overThresHoldPortList;
    }

    private static void setOverThresHoldPort(TopoPerfData topoPerfData, Map<String, List<List<HopRespDto>>> topoInfo,
        List<OverThresHoldPort> overThresHoldPorts) {
        //获取详情端topo返回的数据
        if (topoInfo == null || topoInfo.isEmpty()) {
            LOGGER.error("topoInfo is empty.");
            return;
        }
        // Maps node id to a second map from interface index to interface id; it is used to turn
        // the port keys from the performance data into the interface ids the topology uses.
        Map<String, Map<String, String>> map = new HashMap<>();
        setPortMap(map, topoInfo);
        Map<String, Boolean> overThreshodResult = topoPerfData.getOverThreshodResult();
        // Writes into the map held by topoPerfData, so the result is attached to the response
        // object itself.
        setOverThresholdResult(overThreshodResult, overThresHoldPorts, map);
    }

    private static void setPortMap(Map<String, Map<String, String>> map, Map<String, List<List<HopRespDto>>> topoInfo) {
        for (Map.Entry<String, List<List<HopRespDto>>> entry : topoInfo.entrySet()) {
            List<List<HopRespDto>> value = entry.getValue();
            for (List<HopRespDto> list : value) {
                for (HopRespDto hopRespDto : list) {
                    String nodeId = hopRespDto.getNodeId();
                    String inIfIndex = hopRespDto.getInIfIndex();
                    String inIfcId = hopRespDto.getInIfcId();
                    String outIfIndex = hopRespDto.getOutIfIndex();
                    String outIfcId = hopRespDto.getOutIfcId();
                    // An existing but empty inner map is replaced by a new one, which changes
                    // nothing. When the same node appears on several hops or paths, its entries
                    // are merged, and a repeated index keeps the last interface id seen.
                    Map<String, String> index2Ifcid = map.get(nodeId);
                    if (index2Ifcid == null || index2Ifcid.isEmpty()) {
                        index2Ifcid = new HashMap<>();
                        map.put(nodeId, index2Ifcid);
                    }
                    index2Ifcid.put(inIfIndex, inIfcId);
                    index2Ifcid.put(outIfIndex, outIfcId);
                }
            }
        }
    }

    private static void setOverThresholdResult(Map<String, Boolean> overThreshodResult,
        List<OverThresHoldPort> overThresHoldPortList, Map<String, Map<String, String>> map) {
        for (OverThresHoldPort overThresHoldPort : overThresHoldPortList) {
            // The hopIndex, which came from a ResultsSet interface id, is looked up as an
            // interface index of that node. For example, hop node "A" with inIfIndex "3" and
            // inIfcId "p3" gives "p3" for the port ("A", "3").
            String ifcId = map.getOrDefault(overThresHoldPort.getNeId(), new HashMap<>())
                .get(overThresHoldPort.getHopIndex());
            // Ports with no matching node or index, or with an empty interface id, are skipped.
            // Repeated ports only set the same key to true again.
            if (StringUtils.isNotEmpty(ifcId)) {
                overThreshodResult.put(ifcId, true);
            }
        }
    }

    private static TopoPerfData getFlowPerf(TopoInfo topoInfo, Long startTime, Long eventTime, String domainType) {
        try {
            String reqStr = String.format(QUERY_FLOW_PERFDATA, String.valueOf(startTime),
                String.valueOf(eventTime), domainType);
            LOGGER.warn("req perfdata req url is {}, topoinfo body is {}", reqStr, JsonUtil.toJson(topoInfo));
            // The TopoInfo, holding the flow id and port list, is sent as the POST body, while the
            // time window and domain are sent in the query string.
            return RestSender.postParamWithBody(reqStr, topoInfo, TopoPerfData.class);
        } catch (ServiceException e) {
            LOGGER.error("request flow perf failed, flowid : {}, time : {},exception: {}", eventTime, eventTime, e.getMessage());
            // On a service failure it returns an empty TopoPerfData instead of null, so the caller
            // carries on with no threshold marks.
            return new TopoPerfData();
        }
    }

    private static List<OverThresHoldPort> getOverThresHoldPorts(Map<String, List<ResultsSet>> flowIfitData, EventInfo eventInfo) {
        List<OverThresHoldPort> overThresHoldPortList = new ArrayList<>();
        for (Map.Entry<String, List<ResultsSet>> entry : flowIfitData.entrySet()) {
            List<ResultsSet> hopByhopData = entry.getValue();
            // 当前flowtype且其中任一跳超限，输出该跳NEID和端口ID
            for (ResultsSet resultsSet : hopByhopData) {
                Metrc metrc = resultsSet.getMetrc();
                if (metrc == null) {
                    continue;
                }
                // Event types containing "Delay" (a case-sensitive match) are judged only on max
                // delay. All other event types are judged on packet loss count or loss rate, and
                // the continue stops a hop from being added twice.
                if (eventInfo.getEventType().contains("Delay")
                    && metrc.getMaxDelayOverThreshold()) {
                    setOverThresholdPorts(overThresHoldPortList, resultsSet);
                    continue;
                }
                if (!eventInfo.getEventType().contains("Delay")
                    && (metrc.getMaxPktLossOverThreshold() || metrc.getMaxPktLossRateOverThreshold())) {
                    setOverThresholdPorts(overThresHoldPortList, resultsSet);
                }
            }
        }
        return overThresHoldPortList;
    }

    /**
     * Each hop over threshold gives two ports: its source NE with inIfcId and its destination NE
     * with outIfcId, matching how constructIpranTopoPerfData fills a ResultsSet.
     */
    private static void setOverThresholdPorts(List<OverThresHoldPort> overThresHoldPortList, ResultsSet resultsSet) {
        String neId = resultsSet.getNeId();
        String dstNeId = resultsSet.getDstNeId();
        OverThresHoldPort port1 = new OverThresHoldPort();
        OverThresHoldPort port2 = new OverThresHoldPort();
        port1.setNeId(neId);
        port1.setHopIndex(resultsSet.getInIfcId());
        port2.setNeId(dstNeId);
        port2.setHopIndex(resultsSet.getOutIfcId());
        overThresHoldPortList.add(port1);
        overThresHoldPortList.add(port2);
    }

    private static List<String> getPortList(List<HopRespDto> hopRespDtoList) {
        List<String> portList = new ArrayList<>();
        for (HopRespDto hopRespDto : hopRespDtoList) {
            // Hops on NODEB, EPC and HUAWEI_EPC node types add no ports, so only the interfaces of
            // the other nodes are queried for performance.
            if ("NODEB".equals(hopRespDto.getNodeType()) || "EPC".equals(hopRespDto.getNodeType()) ||
                "HUAWEI_EPC".equals(hopRespDto.getNodeType())) {
                continue;
            }
            // The inbound interface is added before the outbound one, and empty ids are left out,
            // so a hop adds zero, one or two entries.
            if (!StringUtils.isEmpty(hopRespDto.getInIfcId())) {
                portList.add(hopRespDto.getInIfcId());
            }
            if (!StringUtils.isEmpty(hopRespDto.getOutIfcId())) {
                portList.add(hopRespDto.getOutIfcId());
            }
        }
        return portList;
    }
}
