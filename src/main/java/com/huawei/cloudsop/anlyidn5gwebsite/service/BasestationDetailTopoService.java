/*
 * Assembles the link topology of one base station into a BasestationTopo, with each step filling
 * in part of it. getFlowTopo builds the path request and sets the node area, then fetches flow
 * paths by domain. For the ipran domain it goes through IpranBsTopoPerfService, which also returns
 * new-style paths; other domains call the path REST service and convert the reply with
 * buildResponse. queryPortInfo then gathers every interface on those paths, fetches performance
 * data, and marks interfaces over a threshold, both per flow and overall. For ipran, one more
 * performance query runs at the end, and the elapsed milliseconds of each stage are logged.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.service;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlyidn5gservice.model.BasestationTopo;
import com.huawei.cloudsop.anlyidn5gservice.model.HopRespDto;
import com.huawei.cloudsop.anlyidn5gservice.model.Metrc;
import com.huawei.cloudsop.anlyidn5gservice.model.MultiFlowPathReq;
import com.huawei.cloudsop.anlyidn5gservice.model.MultiTimeFlowPathRsp;
import com.huawei.cloudsop.anlyidn5gservice.model.ResultsSet;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoPerfData;
import com.huawei.cloudsop.anlyidn5gwebsite.model.OverThresHoldPort;
import com.huawei.cloudsop.anlyidn5gwebsite.model.path.MultiFlowPathResp;
import com.huawei.cloudsop.anlyidn5gwebsite.util.BsQueryUtil;
import com.huawei.cloudsop.anlyidn5gwebsite.util.LagUtil;
import com.sqm.cbb.common.api.RestSender;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import scala.Tuple2;

/**
 * 单基站链路详情
 */
@Service
public class BasestationDetailTopoService extends TopoServiceAdapter<BasestationTopo, Map<String, List<List<HopRespDto>>>> {
    private static final OssLog LOGGER = OssLogFactory.getLogger(BasestationDetailTopoService.class);

    private static final String IPRAN_DOMAIN = "ipran";

    /**
     * 返回成功状态码
     */
    private static final String SUCCESS = "SUCCESS";

    @Autowired
    private IpranBsTopoPerfService ipranBsTopoPerfService;

    @Override
    public BasestationTopo getFlowTopo(String id, long time, String flowtype, String domainType) {
        long startTime = System.currentTimeMillis();
        MultiFlowPathReq request = constructFlowPathRequest(id, time, flowtype);
        LOGGER.warn("the request is {}", JsonUtil.toJson(request));
        BasestationTopo basestationTopo = new BasestationTopo();
        long time1 = System.currentTimeMillis();
        long cost1 = time1 - startTime;
        LOGGER.warn("cost1:{}", cost1);

        BsQueryUtil.setNodeArea(id, time, basestationTopo);

        long time2 = System.currentTimeMillis();
        long cost2 = time2 - time1;
        LOGGER.warn("cost2:{}", cost2);

        Map<String, List<List<HopRespDto>>> topoInfo;
        List<MultiTimeFlowPathRsp> ipranNewPath = new ArrayList<>();
        // Only the exact lowercase "ipran" takes this branch. In every other case ipranNewPath
        // stays empty, so the final ipran performance query is skipped.
        if (IPRAN_DOMAIN.equals(domainType)) {
            Tuple2<Map<String, List<List<HopRespDto>>>, List<MultiTimeFlowPathRsp>> ipranPath = ipranBsTopoPerfService
                    .getIpranTopo(request, basestationTopo);
            topoInfo = ipranPath._1;
            ipranNewPath = ipranPath._2;
        } else {
            topoInfo = getTopoInfo(request, domainType, basestationTopo);
        }

        long time3 = System.currentTimeMillis();
        long cost3 = time3 - time2;
        LOGGER.warn("cost3:{}", cost3);

        queryPortInfo(time, domainType, basestationTopo, topoInfo);

        long time4 = System.currentTimeMillis();
        long cost4 = time4 - time3;
        LOGGER.warn("time4:{}", cost4);

        // This runs after queryPortInfo, so the ipran query finds the topo info and port
        // performance data already set on basestationTopo.
        if (CollectionUtils.isNotEmpty(ipranNewPath)) {
            ipranBsTopoPerfService.queryIpranPerf(basestationTopo, ipranNewPath, time);
        }

        long time5 = System.currentTimeMillis();
        long cost5 = time5 - time4;
        LOGGER.warn("time5:{}", cost5);

        return basestationTopo;

    }

    /**
     * Flow IDs are the keys of topoInfo. The ports queried are the union of the non-empty in and
     * out interface IDs from every hop of every path of every flow, so an interface shared by
     * several hops or flows is requested once.
     */
    private void queryPortInfo(long time, String domainType, BasestationTopo basestationTopo,
                                    Map<String, List<List<HopRespDto>>> topoInfo) {
        List<String> flowIdList = new ArrayList<>(topoInfo.keySet());

        basestationTopo.setTopoInfo(topoInfo);

        // Collectors.toSet merges the partial results of the parallel stream into one set, so
        // duplicates are dropped.
        Set<String> ifcIdSet = topoInfo.entrySet().stream()
                .parallel()
                .flatMap(entry -> entry.getValue().stream())
                .flatMap(Collection::stream)
                .map(HopRespDto::getInIfcId)
                .filter(org.apache.commons.lang3.StringUtils::isNotEmpty)
                .collect(Collectors.toSet());
        Set<String> outIfcIdSet = topoInfo.entrySet().stream()
                .parallel()
                .flatMap(entry -> entry.getValue().stream())
                .flatMap(Collection::stream)
                .map(HopRespDto::getOutIfcId)
                .filter(org.apache.commons.lang3.StringUtils::isNotEmpty)
                .collect(Collectors.toSet());

        ifcIdSet.addAll(outIfcIdSet);
        List<String> allIdList = new ArrayList<>(ifcIdSet);

        TopoInfo topoPerfReq = new TopoInfo();
        topoPerfReq.setFlowIdList(flowIdList);
        topoPerfReq.setPortList(allIdList);

        TopoPerfData basestationTopoPerfData = getPerfData(topoPerfReq, time, domainType);
        basestationTopo.setTopoPerfData(basestationTopoPerfData);
        // setFlowOverThresPort must run first. It seeds each flow's map with a copy of the overall
        // result before any port is marked. setOverThresHoldPort then marks each flow's own map
        // and, after that, the overall map, so a flow's map only gains marks from its own hops.
        setFlowOverThresPort(flowIdList, basestationTopoPerfData);
        setOverThresHoldPort(basestationTopoPerfData, topoInfo);
    }

    private void setFlowOverThresPort(List<String> flowIdList, TopoPerfData basestationTopoPerfData) {
        for (String flowId : flowIdList) {
            // Each flow gets its own HashMap copy, so marking one flow changes neither the other
            // flows nor the overall result.
            Map<String, Boolean> booleanMap = new HashMap<>(basestationTopoPerfData.getOverThreshodResult());
            basestationTopoPerfData.getFlowOverThresPort().put(flowId, booleanMap);
        }
    }

    /**
     * Returns an empty map when the call throws or the status is not SUCCESS. The reply's
     * performance data is put on basestationTopo before the status is checked, so it is set even
     * when the status fails.
     */
    public Map<String, List<List<HopRespDto>>> getTopoInfo(MultiFlowPathReq request, String domainType, BasestationTopo basestationTopo) {
        Map<String, List<List<HopRespDto>>> topoInfo = new HashMap<>();
        String resp;
        try {
            resp = RestSender.postParamWithBody("/rest/anlymodelservice/v1/flows/paths", request, String.class);
            MultiFlowPathResp flowResp = JsonUtil.fromJson(resp, MultiFlowPathResp.class);
            MultiFlowPathResp.setBaseStationPerfData(basestationTopo, flowResp);
            // A null status becomes null text and fails the SUCCESS check.
            String status = flowResp.getStatus() != null ? flowResp.getStatus().toString() : null;
            if (SUCCESS.equals(status)) {
                topoInfo = buildResponse(flowResp, domainType);
            }
        } catch (ServiceException e) {
            LOGGER.error("get flow topo error");
        }
        return topoInfo;
    }

    /**
     * Marks true in the overall result every interface ID that an over-threshold hop end resolves
     * to. It does nothing when there is no IFIT data or no topology. An empty port list is logged
     * and the result is left unchanged.
     */
    private void setOverThresHoldPort(TopoPerfData basestationTopoPerfData,
                                           Map<String, List<List<HopRespDto>>> topoInfo) {
        Map<String, List<ResultsSet>> flowIfitData = basestationTopoPerfData.getFlowIfitData();
        if (flowIfitData == null || flowIfitData.isEmpty()) {
            return;
        }

        if (topoInfo == null || topoInfo.isEmpty()) {
            LOGGER.error("topoInfo is empty.");
            return;
        }

        Map<String, Map<String, String>> map = getNode2IfcMap(topoInfo);

        List<OverThresHoldPort> overThresHoldPortList = getOverThresHoldPorts(flowIfitData, map,basestationTopoPerfData);

        if (CollectionUtils.isEmpty(overThresHoldPortList)) {
            LOGGER.error("overThresHoldPortList is empty.");
            return;
        }

        Map<String, Boolean> overThreshodResult = basestationTopoPerfData.getOverThreshodResult();
        for (OverThresHoldPort overThresHoldPort : overThresHoldPortList) {
            // The port is resolved by node, using its NE ID, and then by its hop index among that
            // node's interface indexes. An unknown node or index gives null, and nothing is
            // marked.
            String ifcId = map.getOrDefault(overThresHoldPort.getNeId(), new HashMap<>())
                    .get(overThresHoldPort.getHopIndex());

            if (StringUtils.isNotEmpty(ifcId)) {
                overThreshodResult.put(ifcId, true);
            }
        }
    }

    /**
     * Builds a map from node ID to (interface index to interface ID), using both sides of every
     * hop. When the same node and index appear on several hops, the last one seen wins. Example: a
     * hop on node N with in index "1" to "ifcA" and out index "2" to "ifcB" gives N
     * {"1":"ifcA","2":"ifcB"}.
     */
    private Map<String, Map<String, String>> getNode2IfcMap(Map<String, List<List<HopRespDto>>> topoInfo) {
        Map<String, Map<String, String>> map = new HashMap<>();

        for (Map.Entry<String, List<List<HopRespDto>>> entry : topoInfo.entrySet()) {
            List<List<HopRespDto>> value = entry.getValue();
            for (List<HopRespDto> list : value) {
                for (HopRespDto hopRespDto : list) {
                    String nodeId = hopRespDto.getNodeId();
                    String inIfIndex = hopRespDto.getInIfIndex();
                    String inIfcId = hopRespDto.getInIfcId();
                    String outIfIndex = hopRespDto.getOutIfIndex();
                    String outIfcId = hopRespDto.getOutIfcId();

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

        return map;
    }

    /**
     * For each flow in the IFIT data, the flow's existing map is reused, or a copy of the overall
     * result is used, and it is stored back so that marks persist in flowOverThresPort. Hops with
     * no metric are skipped. A hop counts as over threshold when any one of the max delay, max
     * packet loss or max packet loss rate flags is set. The returned list covers all flows, and
     * the same port may appear in it more than once.
     */
    private List<OverThresHoldPort> getOverThresHoldPorts(Map<String, List<ResultsSet>> flowIfitData, Map<String, Map<String, String>> nodeIfcMap,
                                                          TopoPerfData basestationTopoPerfData) {
        List<OverThresHoldPort> overThresHoldPortList = new ArrayList<>();
        for (Map.Entry<String, List<ResultsSet>> entry : flowIfitData.entrySet()) {
            // 逐跳
            List<ResultsSet> hopByhopData = entry.getValue();
            String flowId = entry.getKey();
            Map<String, Boolean> booleanMap = basestationTopoPerfData.getFlowOverThresPort().
                    getOrDefault(flowId,new HashMap<>(basestationTopoPerfData.getOverThreshodResult()));
            basestationTopoPerfData.getFlowOverThresPort().put(flowId, booleanMap);
            for (ResultsSet resultsSet : hopByhopData) {
                // 判定返回值中是否存在超过阈值的端口
                Metrc metrc = resultsSet.getMetrc();
                if (metrc == null) {
                    continue;
                }
                if (metrc.getMaxDelayOverThreshold() || metrc.getMaxPktLossOverThreshold()
                        || metrc.getMaxPktLossRateOverThreshold()) {
                    // 记录该跳两端超过阈值的端口
                    findFlowOverPort(nodeIfcMap, overThresHoldPortList, booleanMap, resultsSet);
                }
            }
        }
        return overThresHoldPortList;
    }

    /**
     * Each over-threshold hop yields two ports: the source NE with the hop's in side, and the
     * destination NE with its out side. Both are added to the list, and those that resolve to an
     * interface ID are marked true in this flow's map. Example: neId A with inIfcId "3", dstNeId B
     * with outIfcId "7", where A maps "3" to "ifc-A3" and B has no "7": both ports are listed, but
     * only ifc-A3 is marked.
     */
    private void findFlowOverPort(Map<String, Map<String, String>> nodeIfcMap, List<OverThresHoldPort> overThresHoldPortList, Map<String, Boolean> booleanMap, ResultsSet resultsSet) {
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

        String ifcId1 = nodeIfcMap.getOrDefault(neId, new HashMap<>())
                .get(port1.getHopIndex());
        if (StringUtils.isNotEmpty(ifcId1)) {
            booleanMap.put(ifcId1, true);
        }

        String ifcId2 = nodeIfcMap.getOrDefault(port2.getNeId(), new HashMap<>())
                .get(port2.getHopIndex());
        if (StringUtils.isNotEmpty(ifcId2)) {
            booleanMap.put(ifcId2, true);
        }
    }

    @Override
    public Map<String, List<List<HopRespDto>>> buildResponse(MultiFlowPathResp flowResp, String domainType) {
        Map<String, List<List<HopRespDto>>> result = new HashMap<>();
        Set<String> ifcIds = new HashSet<>();
        flowResp.getFlowPaths().stream()
                .filter(flow -> CollectionUtils.isNotEmpty(flow.getFlowPathsTimeRange()))
                .forEach(flow -> convertFlowPaths(domainType, result, ifcIds, flow));
        if ("ptn".equals(domainType)) {
            ifcIds.removeIf(ifcId -> StringUtils.isEmpty(ifcId));
            LOGGER.warn("ifcIds size: {}", ifcIds.size());
            LagUtil.fillLagName(result, ifcIds);
        }
        return result;
    }
}
