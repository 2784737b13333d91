/*
 * Fetches multi-path flow routes and marks which links and ports on those paths are abnormal.
 * getMultiFlowPathResp posts a path query, and buildPath turns the reply into hop lists keyed by
 * flow id. setIpranMultiPath walks IPRAN multi-path results; for each path it gathers the ports,
 * builds the topology perf data and then sets per-link threshold flags. The threshold step clears
 * every flag, then flags the slowest links for delay events or any lossy link otherwise, and
 * finally records the interface ids of flagged links in the response's TopoPerfData.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.clouddragon.anlyissueservice.model.FlowPathResp;
import com.huawei.clouddragon.anlyissueservice.model.FlowPathTimeRangeDto;
import com.huawei.clouddragon.anlyissueservice.model.HopRespDto;
import com.huawei.clouddragon.anlyissueservice.model.MultiFlowPathReq;
import com.huawei.clouddragon.anlyissueservice.model.MultiFlowPathResp;
import com.huawei.clouddragon.anlyissueservice.model.MultiFlowPathRsp;
import com.huawei.clouddragon.anlyissueservice.model.MultiPathPerfLink;
import com.huawei.clouddragon.anlyissueservice.model.MultiTimeFlowPathRsp;
import com.huawei.clouddragon.anlyissueservice.model.SubFlowPathRespDto;
import com.huawei.clouddragon.anlyissueservice.model.TopoInfo;
import com.huawei.clouddragon.anlyissueservice.model.TopoPerfData;
import com.huawei.nce.analyzer.anlyissueservice.model.IssuTopNflowResp;
import com.sqm.cbb.common.api.RestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * issue create 构造拓扑检测m实体Utils类
 *
 */
public final class IssueTopoExtendMultiUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(IssueTopoExtendMultiUtils.class);
    // 获取多路径的HTTP请求
    private static final String QUERY_FLOW_PATHS_URL = "/rest/anlymodelservice/v1/flows/paths";

    private IssueTopoExtendMultiUtils() {

    }

    /**
     * 设置ipran多路径信息
     *
     * @param ipranMultiPaths  ipran多路径信息
     * @param eventType        检测状态
     * @param topoInfo         topo信息
     * @param issuTopNflowResp 拓扑检测V实体
     */
    public static void setIpranMultiPath(List<MultiTimeFlowPathRsp> ipranMultiPaths, String eventType,
                                         TopoInfo topoInfo, IssuTopNflowResp issuTopNflowResp) {
        if (CollectionUtils.isEmpty(ipranMultiPaths)) {
            return;
        }
        for (MultiTimeFlowPathRsp ipranMultiPath : ipranMultiPaths) {
            // Each path that has both links and nodes is handled in full; a path missing either is
            // logged and skipped.
            for (MultiFlowPathRsp multiFlowPathRsp : ipranMultiPath.getFlowPaths()) {
                if (CollectionUtils.isEmpty(multiFlowPathRsp.getPerfLinks())
                        || CollectionUtils.isEmpty(multiFlowPathRsp.getNodes())) {
                    LOGGER.error("multiFlowPath is empty");
                    continue;
                }
                // 获取链路的端口
                List<String> portList = new ArrayList<>();
                addIpranMultiPorts(portList, multiFlowPathRsp);
                // Every handled path replaces the port list on topoInfo, so after the loop it
                // holds the ports of the last handled path.
                topoInfo.setPortList(portList);
                IssueTopoUtils.constructIpranTopoPerfData(topoInfo, portList, issuTopNflowResp,
                        multiFlowPathRsp);
                // 设置多路径的门限值
                setMutiThreshold(eventType, multiFlowPathRsp, issuTopNflowResp);
                issuTopNflowResp.setMultiFlowPaths(multiFlowPathRsp);
            }
        }
    }

    /**
     * 设置多路径查询回来的结果
     *
     * @param request 多路径查询入参
     * @return 多路径查询结果
     */
    public static MultiFlowPathResp getMultiFlowPathResp(MultiFlowPathReq request) {
        MultiFlowPathResp flowResp = new MultiFlowPathResp();
        try {
            // A non-success status is returned as-is for the caller to inspect.
            flowResp = RestSender.postParamWithBody(QUERY_FLOW_PATHS_URL, request, MultiFlowPathResp.class);
            if (!MultiFlowPathResp.StatusEnum.SUCCESS.equals(flowResp.getStatus())) {
                return flowResp;
            }
        } catch (ServiceException e) {
            // On a ServiceException the empty response built above is returned, so callers must
            // check its status rather than expect an exception.
            LOGGER.error("get multi flow path error");
        }
        return flowResp;
    }

    /**
     * 构建多路径信息
     *
     * @param flowResp 查询路径返回体
     * @param domainType 域类型
     * @return 多路径信息map<String, List<List<HopRespDto>>>
     */
    public static Map<String, List<List<HopRespDto>>> buildPath(MultiFlowPathResp flowResp, String domainType) {
        Map<String, List<List<HopRespDto>>> result = new HashMap<>();
        for (FlowPathTimeRangeDto flow : flowResp.getFlowPaths()) {
            // Flows without time ranges are skipped entirely and get no map entry.
            if (CollectionUtils.isEmpty(flow.getFlowPathsTimeRange())) {
                continue;
            }
            // Only the first time range is read here, and only for the size log; convertFlowPaths
            // handles all the ranges.
            List<SubFlowPathRespDto> subFlowPathRespDtoList =
                    flow.getFlowPathsTimeRange().get(0).getFlowPath();
            LOGGER.warn("buildResponse subFlowPathRespDtoList size is {}",
                    subFlowPathRespDtoList.size());
            convertFlowPaths(domainType, result, flow);
        }
        return result;
    }

    private static void convertFlowPaths(String domainType, Map<String, List<List<HopRespDto>>> result,
                                         FlowPathTimeRangeDto flow) {
        for (FlowPathResp flowPathResp : flow.getFlowPathsTimeRange()) {
            // For any domain type other than the exact string "ipran", null included, each sub
            // path's hops go through PerfInvQueryUtils.setEthLagName before being collected.
            if (!"ipran".equals(domainType)) {
                flowPathResp.getFlowPath().forEach(flowPath ->
                        PerfInvQueryUtils.setEthLagName(flowPath.getSubFlowPath()));
            }
            List<List<HopRespDto>> paths = new ArrayList<>();
            flowPathResp.getFlowPath().forEach(flowPath -> paths.add(flowPath.getSubFlowPath()));
            // Each time range writes to the same flow id key, so the map keeps the paths of the
            // last range, and a flow id repeated across flows also replaces earlier paths.
            result.put(flow.getFlowId(), paths);
        }
    }

    /**
     * 设置多路径的阈值
     *
     * @param eventType           问题类型
     * @param multiFlowPathRsp    多路径结果结构体
     * @param issuTopNflowResp    topfv返回体
     */
    private static void setMutiThreshold(String eventType, MultiFlowPathRsp multiFlowPathRsp,
                                         IssuTopNflowResp issuTopNflowResp) {
        // 定义最小时延为0
        Double minDelay = 0.0;
        List<MultiPathPerfLink> perfLinks = multiFlowPathRsp.getPerfLinks();
        // All three flags are reset first so that no flag from an earlier pass survives.
        for (MultiPathPerfLink link : perfLinks) {
            link.setMaxDelayOverThreshold(false);
            link.setMaxPktLossNumOverThreshold(false);
            link.setMaxPktLossRateOverThreshold(false);
        }
        // The check is case-sensitive: event types containing "Delay" get delay flags, and all
        // others get packet-loss flags.
        if (eventType.contains("Delay")) {
            setDelayThreshold(minDelay, perfLinks);
        } else {
            setPktLossThreshold(perfLinks);
        }
        // 标记超过门限的端口
        setFlowIfitDataPortOverFlag(multiFlowPathRsp.getPerfLinks(),
                issuTopNflowResp.getTopoPerfData());
    }

    /**
     * 设置flowifitdata的时延异常
     *
     * @param perfLinks     multilink
     * @param topoPerfData  topoperfdata
     */
    private static void setFlowIfitDataPortOverFlag(List<MultiPathPerfLink> perfLinks,
                                                    TopoPerfData topoPerfData) {
        // Without perf data there is nowhere to record ports, so the flags on the links are the
        // only result.
        if (topoPerfData == null) {
            return;
        }
        for (MultiPathPerfLink link : perfLinks) {
            // 标记最大时延或者丢包超过门限的链路端口
            if (link.getMaxDelayOverThreshold() || link.getMaxPktLossNumOverThreshold()
                    || link.getMaxPktLossRateOverThreshold()) {
                String srcIfcId = link.getSrcIfId();
                String dstIfcId = link.getDstIfId();
                if (!StringUtils.isEmpty(srcIfcId)) {
                    topoPerfData.getOverThreshodResult().put(srcIfcId, true);
                }
                if (!StringUtils.isEmpty(dstIfcId)) {
                    topoPerfData.getOverThreshodResult().put(dstIfcId, true);
                }
            }
            // 链路中断则标记源端口
            if (link.getIsInterrupted()) {
                topoPerfData.getOverThreshodResult().put(link.getSrcIfId(), true);
            }
        }
    }

    /**
     * 设置最大时延门限值
     *
     * @param minDelay  最小时延
     * @param perfLinks 多路路径链路最大时延
     */
    private static void setDelayThreshold(Double minDelay, List<MultiPathPerfLink> perfLinks) {
        // The maximum starts at minDelay, which is 0, so only positive delays can raise it; a
        // non-numeric delay makes Double.parseDouble throw NumberFormatException.
        Double maxDelay = minDelay;
        for (MultiPathPerfLink link : perfLinks) {
            String delay = link.getMaxDelay();
            if (!StringUtils.isEmpty(delay)) {
                double douDelay = Double.parseDouble(delay);
                if (douDelay > maxDelay) {
                    maxDelay = douDelay;
                }
            }
        }
        // 最大时延和最小时延为0，说明没有时延信息
        if (maxDelay.compareTo(minDelay) == 0) {
            return;
        }
        setMultiLinkDelayThreshold(maxDelay, perfLinks);
    }

    /**
     * 设置多路径检测中的丢包门限值
     *
     * @param perfLinks 多路径链路信息
     */
    private static void setPktLossThreshold(List<MultiPathPerfLink> perfLinks) {
        for (MultiPathPerfLink link : perfLinks) {
            link.setMaxDelayOverThreshold(false);
            link.setMaxPktLossNumOverThreshold(false);
            link.setMaxPktLossRateOverThreshold(false);
            // 最大丢包阈值
            String maxPktLossNum = link.getMaxPktLossNum();
            // Any positive value counts as over threshold: "0" stays unflagged while "0.01" is
            // flagged.
            if (!StringUtils.isEmpty(maxPktLossNum) && Double.parseDouble(maxPktLossNum) > 0) {
                link.setMaxPktLossNumOverThreshold(true);
            }
            // 最大丢包率阈值
            String maxPktLossRate = link.getMaxPktLossRate();
            if (!StringUtils.isEmpty(maxPktLossRate) && Double.parseDouble(maxPktLossRate) > 0) {
                link.setMaxPktLossRateOverThreshold(true);
            }
        }
    }

    /**
     * 多路径的门限标志位
     *
     * @param maxDelay 最大时延
     * @param perfLinks 多路径链路信息
     */
    private static void setMultiLinkDelayThreshold(Double maxDelay, List<MultiPathPerfLink> perfLinks) {
        for (MultiPathPerfLink link : perfLinks) {
            String delay = link.getMaxDelay();
            if (!StringUtils.isEmpty(delay)) {
                Double singleDelay = Double.parseDouble(delay);
                // Only links whose delay equals the maximum exactly are flagged, and tied links
                // are all flagged. Example: delays "3.5", "7.2", "" and "7.2" give a maximum of
                // 7.2 and flag the second and fourth links.
                if (maxDelay.equals(singleDelay)) {
                    link.setMaxDelayOverThreshold(true);
                }
            }
        }
    }

    /**
     * 添加ipran多路径链路的端口
     *
     * @param portList         port
     * @param multiFlowPathRsp multiFlowPathRsp
     */
    private static void addIpranMultiPorts(List<String> portList, MultiFlowPathRsp multiFlowPathRsp) {
        if (!CollectionUtils.isEmpty(multiFlowPathRsp.getPerfLinks())) {
            multiFlowPathRsp.getPerfLinks().forEach(multiPathPerfLink -> {
                // Source and then destination ids are appended for each link, skipping empty ones
                // and keeping repeats, so links A-B and B-C yield [A, B, B, C].
                if (!StringUtils.isEmpty(multiPathPerfLink.getSrcIfId())) {
                    portList.add(multiPathPerfLink.getSrcIfId());
                }
                if (!StringUtils.isEmpty(multiPathPerfLink.getDstIfId())) {
                    portList.add(multiPathPerfLink.getDstIfId());
                }
            });
        }
    }
}
