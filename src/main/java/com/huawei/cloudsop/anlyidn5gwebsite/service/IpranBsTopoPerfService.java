/*
 * Builds the iPRAN view of a base station. It fetches multi-flow paths from the flows/paths REST
 * service and groups their hop lists by flow id, then marks which interfaces and links are over
 * threshold. getIpranTopo returns both the grouped paths and the raw per-flow path list.
 * queryIpranPerf takes such a list, fills the base station's TopoPerfData with a domain-wide
 * interface map plus one map per flow id, and then stores the list, with its link flags now set,
 * as JSON on the base station. Interface flags come from a half-hour history query; IFIT link
 * flags come from the loss and delay values on the first path of each flow.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.service;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlyidn5gservice.model.BasestationTopo;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowPathResp;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowPathTimeRangeDto;
import com.huawei.cloudsop.anlyidn5gservice.model.HopRespDto;
import com.huawei.cloudsop.anlyidn5gservice.model.MultiFlowPathReq;
import com.huawei.cloudsop.anlyidn5gservice.model.MultiFlowPathRsp;
import com.huawei.cloudsop.anlyidn5gservice.model.MultiPathPerfLink;
import com.huawei.cloudsop.anlyidn5gservice.model.MultiTimeFlowPathRsp;
import com.huawei.cloudsop.anlyidn5gservice.model.SubFlowPathRespDto;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoPerfData;
import com.huawei.cloudsop.anlyidn5gwebsite.model.path.MultiFlowPathResp;
import com.huawei.cloudsop.anlyidn5gwebsite.util.HistoryPerfDataReqUtils;
import com.huawei.cloudsop.anlyidn5gwebsite.util.IDNThreshodUtils;
import com.huawei.cloudsop.anlyidn5gwebsite.util.LagUtil;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.sqm.cbb.common.api.RestSender;
import com.misara.cbb.dataquery.history.req.Request;
import com.misara.cbb.dataquery.history.resp.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

import scala.Tuple2;

@Service
public class IpranBsTopoPerfService extends TopoServiceAdapter<BasestationTopo, Map<String, List<List<HopRespDto>>>> {
    private static final OssLog LOGGER = OssLogFactory.getLogger(IpranBsTopoPerfService.class);

    /**
     * Key into both the inherited domain resource map and DOMAIN_THRESHOLD_MAP, and the domain
     * type given to buildResponse; because it is not "ptn", LAG naming is skipped on this path.
     */
    private static final String IPRAN_DOMAIN = "ipran";

    /**
     * Half an hour
     **/
    private static final int PER_TIME = 30 * 60 * 1000;

    /**
     * get iPRAN topo paths and multi-flow paths
     */
    public Tuple2<Map<String, List<List<HopRespDto>>>, List<MultiTimeFlowPathRsp>> getIpranTopo(MultiFlowPathReq req,
        BasestationTopo bs) {
        // Delegates to getTopoInfo, which also writes the flow response's perf data onto bs; on
        // failure the caller gets an empty map and an empty list rather than null.
        return getTopoInfo(req, bs);
    }

    /**
     * A null or empty path list only logs, so neither TopoPerfData nor the stored JSON on the base
     * station is touched.
     */
    public void queryIpranPerf(BasestationTopo baseStationTopo, List<MultiTimeFlowPathRsp> mutitiPath, long endTime) {
        if (CollectionUtils.isEmpty(mutitiPath)) {
            LOGGER.error("mutipath is empty.");
            return;
        }
        //统计接口指标是否超阈值
        setMutiPathThreshold(baseStationTopo, endTime, mutitiPath);

        // Serialising after the threshold step means the JSON carries the delay and loss flags
        // that setIfitDataOverFlag set on the links inside this list.
        baseStationTopo.setSrv6HopByHopRsp(JsonUtils.toJson(mutitiPath));
    }


    private Tuple2<Map<String, List<List<HopRespDto>>>, List<MultiTimeFlowPathRsp>> getTopoInfo(MultiFlowPathReq req,
        BasestationTopo bs) {
        Map<String, List<List<HopRespDto>>> topoInfo = new HashMap<>();
        try {
            // A ServiceException from this call lands in the catch below and yields empty results.
            MultiFlowPathResp flowResp = RestSender.postParamWithBody(
                "/rest/anlymodelservice/v1/flows/paths", req, MultiFlowPathResp.class);
            LOGGER.error("flowResp:{}", JsonUtils.toJson(flowResp));
            // Perf data is copied onto bs before the status check, so it is applied whatever the
            // status turns out to be.
            MultiFlowPathResp.setBaseStationPerfData(bs, flowResp);
            if (!(flowResp == null) && "SUCCESS".equals(flowResp.getStatus().toString())) {
                // Only a SUCCESS status yields grouped paths; any other status falls through to
                // the empty result at the end.
                topoInfo = buildResponse(flowResp, IPRAN_DOMAIN);
                return new Tuple2<>(topoInfo, flowResp.getMultiFlowPaths());
            }
        } catch (ServiceException e) {
            LOGGER.error("get ipran  topo error");
            return new Tuple2<>(topoInfo, new ArrayList<>());
        }
        return new Tuple2<>(topoInfo, new ArrayList<>());
    }

    private void setMutiPathThreshold(BasestationTopo baseStationTopo, long endTime,
        List<MultiTimeFlowPathRsp> mutitiPath) {
        // The existing TopoPerfData is reused or a new one is created; either way it is set on the
        // base station before the per-flow and IFIT steps write into it.
        TopoPerfData topoPerfData = baseStationTopo.getTopoPerfData();
        if (topoPerfData == null) {
            topoPerfData = new TopoPerfData();
        }
        //1.设置接口端指标是否超阈值
        Map<String, Boolean> ifcOverList = getIfcOverThreshold(endTime, mutitiPath);
        topoPerfData.setOverThreshodResult(ifcOverList);
        baseStationTopo.setTopoPerfData(topoPerfData);
        //2.设置多路径上的业务流指标超阈值情况,把接口指标作为初始值
        setFlowThreshold(mutitiPath, ifcOverList, topoPerfData);
        //3.设置IFIT流的业务流指标超阈值情况
        queryIfitDataOverThres(mutitiPath, topoPerfData);
    }

    /**
     * 设置flowPathId下的接口端是否超阈值
     */
    private void setFlowThreshold(List<MultiTimeFlowPathRsp> mutitiPath, Map<String, Boolean> ifcOverList,
        TopoPerfData topoPerfData) {
        // Each flow id gets its own copy of the interface map, so per-flow IFIT marks stay within
        // that flow; a repeated flow id is overwritten by a fresh copy.
        for (MultiTimeFlowPathRsp mutitiTime : mutitiPath) {
            Map<String, Boolean> booleanMap = new HashMap<>(ifcOverList);
            String flowId = mutitiTime.getFlowId();
            topoPerfData.getFlowOverThresPort().put(flowId, booleanMap);
        }
    }

    private void queryIfitDataOverThres(List<MultiTimeFlowPathRsp> mutitiPath, TopoPerfData topoPerfData) {
        // Zero is the baseline for findMaxDelayLink: when a flow's largest delay equals it, no
        // delay flag is set for that flow.
        Double minDelay = 0.0;
        List<String> allIfitOverIfcs = new ArrayList<>();
        for (MultiTimeFlowPathRsp mutipath : mutitiPath) {
            List<MultiFlowPathRsp> multiFlowPaths = mutipath.getFlowPaths();
            if (CollectionUtils.isEmpty(multiFlowPaths)) {
                continue;
            }
            // Only the first flow path of each flow is checked for IFIT flags, whereas getIfcIds
            // gathers interface ids from every path.
            MultiFlowPathRsp multiFlowPathRsp = multiFlowPaths.get(0);
            List<MultiPathPerfLink> perfLinks = multiFlowPathRsp.getPerfLinks();
            if (CollectionUtils.isEmpty(perfLinks)) continue;
            //找到最大时延值,设置丢包指标超阈值标识
            setIfitDataOverFlag(minDelay, perfLinks);

            String flowId = mutipath.getFlowId();
            List<String> flowOverIfcs = setFlowIfitDataPortOverFlag(perfLinks, topoPerfData, flowId);
            allIfitOverIfcs.addAll(flowOverIfcs);
        }
        // Interfaces over threshold in any flow are also marked true in the domain-wide map; an id
        // listed more than once just writes true again.
        for (String ifc : allIfitOverIfcs) {
            if (StringUtils.isNotEmpty(ifc)) {
                topoPerfData.getOverThreshodResult().put(ifc, true);
            }
        }
    }

    private List<String> setFlowIfitDataPortOverFlag(List<MultiPathPerfLink> perfLinks, TopoPerfData topoPerfData,
        String flowId) {
        List<String> flowOverIfcs = new ArrayList<>();
        //更新该流下接口端的超阈值标识
        Map<String, Boolean> flow2Ifc = topoPerfData.getFlowOverThresPort()
            .getOrDefault(flowId, new HashMap<>(topoPerfData.getOverThreshodResult()));
        topoPerfData.getFlowOverThresPort().put(flowId, flow2Ifc);
        // A link counts when any of its delay, loss-count or loss-rate flags is set; its non-empty
        // endpoints are then marked, and entries are only ever set to true here.
        for (MultiPathPerfLink link : perfLinks) {
            if (!link.getMaxDelayOverThreshold() && !link.getMaxPktLossNumOverThreshold()
                && !link.getMaxPktLossRateOverThreshold()) {
                continue;
            }
            String srcIfcId = link.getSrcIfId();
            String dstIfcId = link.getDstIfId();
            if (StringUtils.isNotEmpty(srcIfcId)) {
                flow2Ifc.put(srcIfcId, true);
                flowOverIfcs.add(srcIfcId);
            }
            if (StringUtils.isNotEmpty(dstIfcId)) {
                flow2Ifc.put(dstIfcId, true);
                flowOverIfcs.add(dstIfcId);
            }
        }
        // The list may repeat an interface id when several flagged links share it.
        return flowOverIfcs;
    }

    /**
     * Loss flags are set for any value above zero, with no configured threshold. Values go through
     * Double.parseDouble, so a non-numeric string throws NumberFormatException out of the whole
     * query. The running maximum starts at 0.0, so negative delays never become the max.
     */
    private void setIfitDataOverFlag(Double minDelay, List<MultiPathPerfLink> perfLinks) {
        Double maxDelay = 0.0; // 要找到最大的时延值
        for (MultiPathPerfLink link : perfLinks) {
            String maxPktLossNum = link.getMaxPktLossNum();
            if (StringUtils.isNotEmpty(maxPktLossNum)) {
                double douLossNum = Double.parseDouble(maxPktLossNum);
                if (douLossNum > 0) {
                    link.setMaxPktLossNumOverThreshold(true);
                }
            }
            String maxPktLossRate = link.getMaxPktLossRate();
            if (StringUtils.isNotEmpty(maxPktLossRate)) {
                double douLossRate = Double.parseDouble(maxPktLossRate);
                if (douLossRate > 0) {
                    link.setMaxPktLossRateOverThreshold(true);
                }
            }
            String delay = link.getMaxDelay();
            if (StringUtils.isNotEmpty(delay)) {
                double douDelay = Double.parseDouble(delay);
                if (douDelay > maxDelay) {
                    maxDelay = douDelay;
                }
            }
        }
        findMaxDelayLink(minDelay, perfLinks, maxDelay);

    }

    /**
     * Marks every link whose delay equals the maximum, so ties all get the flag. Example: delays
     * "1.5", "3.0", "3.0" give max 3.0 and flag the last two links. Delays that are all "0" or
     * missing leave max at 0.0, which equals minDelay, so nothing is flagged.
     */
    private void findMaxDelayLink(Double minDelay, List<MultiPathPerfLink> perfLinks, Double maxDelay) {
        // 如果时延都是0的话，就都不标记
        if (maxDelay.compareTo(minDelay) == 0) {
            return;
        }
        for (MultiPathPerfLink link : perfLinks) {
            String delay = link.getMaxDelay();
            if (StringUtils.isNotEmpty(delay)) {
                Double singleDelay = Double.parseDouble(delay);
                if (maxDelay.equals(singleDelay)) {
                    link.setMaxDelayOverThreshold(true);
                }
            }
        }
    }

    /**
     * get接口端的是否超阈值
     */
    private Map<String, Boolean> getIfcOverThreshold(long endTime, List<MultiTimeFlowPathRsp> mutitiPath) {
        // Interface ids from all flow paths form the entity id list of every query below.
        Set<String> idList = getIfcIds(mutitiPath);
        // The window is the 30 minutes before endTime: an endTime of 10,000,000 ms gives a
        // startTime of 8,200,000 ms.
        long startTime = endTime - PER_TIME;
        Map<String, Map<String, String>> resMap = getDomainResMap().get(IPRAN_DOMAIN);
        HashMap<String, Response> respMap = new HashMap<>();
        // One history query runs per configured resource entry; the entry supplies entity type,
        // port key, and the comma-separated indicators and properties.
        for (Map.Entry<String, Map<String, String>> entry : resMap.entrySet()) {
            try {
                String key = entry.getKey();
                Map<String, String> subMap = entry.getValue();
                String entityType = subMap.get("id");
                String indicator = subMap.get("indicators");
                String properties = subMap.get("properties");
                String portKey = subMap.get("portKey");
                Request req = HistoryPerfDataReqUtils.constrcutReq(
                    new HistoryPerfDataReqUtils.ConstrcutReqParm(entityType, portKey, endTime),
                    Arrays.asList(indicator.split(",")), new ArrayList<>(idList),
                    Arrays.asList(properties.split(",")), startTime);
                LOGGER.warn("resMap key = {}, req = {}", key, JsonUtils.toJson(req));
                // Each response is stored under the same key as its resMap entry, and both maps
                // are handed to getOverThreshodResult together.
                respMap.put(key, com.misara.cbb.common.api.RestSender.get(
                    "/rest/misara/svc-history/v1/datas/olap", req, Response.class));
            } catch (ServiceException e) {
                LOGGER.error("get port data error ");
            }
        }
        Map<String, Map<String, Double>> ljThreshods =
            IDNThreshodUtils.getLJthreshods(DOMAIN_THRESHOLD_MAP.get(IPRAN_DOMAIN));
        // Thresholds for the ipran domain are parsed from DOMAIN_THRESHOLD_MAP and passed with the
        // collected responses to the inherited getOverThreshodResult.
        return getOverThreshodResult(respMap, resMap, IPRAN_DOMAIN, null, ljThreshods);
    }

    private Set<String> getIfcIds(List<MultiTimeFlowPathRsp> mutitiPath) {
        // Using a set means an interface shared by several links or paths is queried once; empty
        // ids are left out.
        Set<String> idList = new HashSet<>();
        for (MultiTimeFlowPathRsp multi : mutitiPath) {
            List<MultiFlowPathRsp> multiFlowPaths = multi.getFlowPaths();
            if (CollectionUtils.isEmpty(multiFlowPaths)) {
                continue;
            }
            multiFlowPaths.forEach(rsp -> {
                List<MultiPathPerfLink> perfLinks = rsp.getPerfLinks();
                if (CollectionUtils.isNotEmpty(perfLinks)) {
                    perfLinks.forEach(u -> {
                        String srcIfcId = u.getSrcIfId();
                        String dstIfcId = u.getDstIfId();
                        if (StringUtils.isNotEmpty(srcIfcId)) {
                            idList.add(srcIfcId);
                        }
                        if (StringUtils.isNotEmpty(dstIfcId)) {
                            idList.add(dstIfcId);
                        }
                    });
                }
            });
        }
        return idList;
    }

    @Override
    public BasestationTopo getFlowTopo(String id, long time, String flowtype, String domainType) {
        // Ignores all arguments and returns an empty BasestationTopo.
        return new BasestationTopo();
    }

    @Override
    public Map<String, List<List<HopRespDto>>> buildResponse(MultiFlowPathResp flow, String domainType) {
        Map<String, List<List<HopRespDto>>> result = new HashMap<>();
        // A flow with no time ranges adds no key to the result.
        for (FlowPathTimeRangeDto mutiPath : flow.getFlowPaths()) {
            if (CollectionUtils.isEmpty(mutiPath.getFlowPathsTimeRange())) {
                continue;
            }
            List<SubFlowPathRespDto> subFlowPathRespDtoList = mutiPath
                .getFlowPathsTimeRange().get(0).getFlowPath();
            LOGGER.warn("buildResponse subFlowPathRespDtoList size is {}", subFlowPathRespDtoList.size());
            // Every time range writes to the same flowId key, so the paths of all ranges are
            // gathered under it.
            for (FlowPathResp flowPathResp : mutiPath.getFlowPathsTimeRange()) {
                // LAG names are set only for the ptn domain; getTopoInfo passes ipran, so its
                // calls skip this step.
                if ("ptn".equals(domainType)) {
                    flowPathResp.getFlowPath()
                        .forEach(flowPath -> LagUtil.setEthLagName(flowPath.getSubFlowPath()));
                }
                List<List<HopRespDto>> paths = result.computeIfAbsent(mutiPath.getFlowId(), k -> new ArrayList<>());
                flowPathResp.getFlowPath().forEach(flowPath -> paths.add(flowPath.getSubFlowPath()));
                result.put(mutiPath.getFlowId(), paths);
            }
        }
        return result;
    }

}
