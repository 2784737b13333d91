/*
 * Sends KPI tagging results to network elements only when the KpiTag switch is on, and only for
 * devices whose KPI anomaly-identification config is enabled. deployKpiTag pages through every
 * device with that capability and keeps the inputs whose NE id matches one of them. sendTagResults
 * then looks up each NE's domain type, splits the inputs into a PTN group and an IP group, and
 * rewrites each input's NE id in place to the node's RSS UUID. IP results go out in one REST post.
 * PTN results go out one device per post, addressed by the native id mapped from that UUID.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitag.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.NeInfoUtil;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.common.util.NemgrPtnRestUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitag.KpiTagDeployService;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitag.conf.KpiTagEnableService;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainSetTaggingDataInput;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainSetTaggingDataMulti;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityDataDto;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.CapId;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Config;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.NodeCfgAnomalyIdentifyKpi;
import com.huawei.nce.anlymodellib.automonitor.ResultInfo;
import com.sqm.cbb.common.api.RestSender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>KPI tagging data deploy implement class</p>
 *
 */
@Service
public class KpiTagDeployServiceImpl implements KpiTagDeployService {
    private static final Logger LOGGER = LoggerFactory.getLogger(KpiTagDeployServiceImpl.class);

    private static final String URL_SET_TAGGING_DATA = "/rest/nemgr_vmf/v1/eaiservice/setTaggingData";

    private static final String URL_SET_TAGGING_DATA_PTN = "/rest/nemgr_v8ptn/v1/eaiservice/setTaggingData";

    // 每页最大值
    private static final int MAX_NUM_PRE_PAGE = 500;

    private static final int PAGE_INDEX_START = 1;

    // 常量，值为1
    private static final int CONSTANT_INT_1 = 1;

    @Autowired
    private KpiTagEnableService kpiTagEnableService;

    @Autowired
    private NodeQuerier nodeQuerier;

    @Override
    public void deployKpiTag(List<KpiTrainSetTaggingDataInput> setTaggingDataInput) {
        // When the switch is off, the method returns before any device query is made.
        if (!kpiTagEnableService.isFeatureEnabled()) {
            LOGGER.warn("Kpi is not enable, and do not deploy kpi tag.");
            return;
        }

        List<Node> nodes = queryEnabledNodes();
        // Collectors.toMap throws IllegalStateException if two nodes share an id.
        Map<String, Node> nodeIds = nodes.stream()
                .collect(Collectors.toMap(Measurable::getId, node -> node));
        LOGGER.info("Enable node ids : {}", nodeIds.keySet());

        // 只下发已开启KPI异常识别的设备的打标结果
        List<KpiTrainSetTaggingDataInput> aimTagResults = new ArrayList<>(10);
        // Inputs for NEs that are not enabled are dropped without a log entry. Several inputs for
        // the same NE are all kept, in their original order.
        setTaggingDataInput.forEach(input -> {
            if (nodeIds.containsKey(input.getNeId())) {
                aimTagResults.add(input);
            }
        });
        if (CollectionUtils.isEmpty(aimTagResults)) {
            LOGGER.warn("No aim device enable kpi, no need to deploy.");
            return;
        }
        LOGGER.debug("Aim kpi tag : {}", aimTagResults);
        sendTagResults(aimTagResults, nodeIds);
        LOGGER.info("Finish deploy kpi tag.");
    }

    private void sendTagResults(List<KpiTrainSetTaggingDataInput> aimTagResults, Map<String, Node> nodeIds) {
        // 获取域信息
        List<String> aimNeIds = aimTagResults.stream().map(KpiTrainSetTaggingDataInput::getNeId)
                .collect(Collectors.toList());
        // NEs missing from this map are skipped in the loop below and only logged.
        Map<String, NeInfo> neId2Info = NeInfoUtil.queryNeDisplayInfoByResIds(aimNeIds);

        List<KpiTrainSetTaggingDataInput> ipTagResults = new ArrayList<>(10);
        List<KpiTrainSetTaggingDataInput> ptnTagResults = new ArrayList<>(10);
        Map<String, String> uuId2NativeId = new HashMap<>(16);
        aimTagResults.forEach(input -> {
            NeInfo neInfo = neId2Info.get(input.getNeId());
            if (neInfo != null) {
                // Because deployKpiTag already filtered the inputs by this map, nodeIds.get below
                // returns a node.
                if (!nodeIds.containsKey(input.getNeId())) {
                    return;
                }
                // The match ignores case. Any other domain type, including null, puts the input in
                // the IP group.
                if (StringUtils.equalsIgnoreCase(neInfo.getDomainType(), "PTN")) {
                    ptnTagResults.add(input);
                    // The key is the RSS UUID because the next step rewrites the input's id to
                    // that UUID, and sendPtnTagResults looks up the native id with the rewritten
                    // id. This put must run before the rewrite, since it looks up the node by the
                    // original id.
                    uuId2NativeId.put(nodeIds.get(input.getNeId()).getRssUuid(),
                            nodeIds.get(input.getNeId()).getNativeId());
                } else {
                    ipTagResults.add(input);
                }

                // 下发容器需要uuid 标识
                input.setNeId(nodeIds.get(input.getNeId()).getRssUuid());
            } else {
                LOGGER.warn("Failed to query domain type of node: {}", input.getNeId());
            }
        });
        LOGGER.debug("Aim ip tags: {}, ptn tags: {}", ipTagResults, ptnTagResults);
        // IP results are sent before PTN results.
        sendIpTagResults(ipTagResults);
        sendPtnTagResults(ptnTagResults, uuId2NativeId);
    }

    private void sendPtnTagResults(List<KpiTrainSetTaggingDataInput> ptnTagResults,
                                   Map<String, String> uuId2NativeId) {
        if (!CollectionUtils.isEmpty(ptnTagResults)) {
            for (KpiTrainSetTaggingDataInput result : ptnTagResults) {
                KpiTrainSetTaggingDataMulti setPtnAlgorithmDataMulti = new KpiTrainSetTaggingDataMulti();
                // 每次请求只下发一个设备的结果
                setPtnAlgorithmDataMulti.setInput(Collections.singletonList(result));
                // The native id comes from the UUID that the input now carries.
                NemgrPtnRestUtil.post(URL_SET_TAGGING_DATA_PTN, uuId2NativeId.get(result.getNeId()),
                        JsonUtils.toJson(setPtnAlgorithmDataMulti), ResultInfo.class);
                LOGGER.warn("Finish send one ptn result, uuid ={}", result.getNeId());
            }
            LOGGER.warn("Finish send ptnTagResults");
        }
    }

    private void sendIpTagResults(List<KpiTrainSetTaggingDataInput> ipTagResults) {
        if (!CollectionUtils.isEmpty(ipTagResults)) {
            KpiTrainSetTaggingDataMulti setIpAlgorithmDataMulti = new KpiTrainSetTaggingDataMulti();
            setIpAlgorithmDataMulti.setInput(ipTagResults);
            try {
                // Every IP result travels in a single request body. A ServiceException is logged
                // and swallowed, so sending the PTN results still goes ahead.
                RestSender.postParamWithBody(URL_SET_TAGGING_DATA, setIpAlgorithmDataMulti, ResultInfo.class);
            } catch (ServiceException e) {
                LOGGER.error("Deploy Ip Kpi Tag send request failed: {}", e);
            }
            LOGGER.warn("Finish send ipTagResults");
        }
    }

    private List<Node> queryEnabledNodes() {
        List<Node> enabledNodes = new LinkedList<>();
        try {
            int pageIndex = PAGE_INDEX_START;

            // The first page is fetched before the loop so that the total count is known. After
            // this call, pageIndex is 2.
            EntityDataDto<Node> deviceData = nodeQuerier.queryAllDeviceData(pageIndex++, MAX_NUM_PRE_PAGE,
                    Collections.singletonList(CapId.ANOMALY_IDENTIFY_KPI));

            // 过滤未开启KPI异常识别的节点
            enabledNodes.addAll((Collection) deviceData.getEntities()
                    .stream()
                    .filter(KpiTagDeployServiceImpl::kpiAnomalyIdentifyEnabled).collect(Collectors.toList()));

            long total = deviceData.getTotalNum();

            // Fetches pages while (total-1)/500 >= pageIndex-1. Example with total 1200: 1199/500
            // = 2, so pages 2 and 3 are fetched, and the check fails at pageIndex 4. With total
            // 500 or total 0, the left side is 0 (integer division truncates toward zero), so only
            // the first page is read.
            while (((total - CONSTANT_INT_1) / MAX_NUM_PRE_PAGE >= (pageIndex - CONSTANT_INT_1))) {
                deviceData = nodeQuerier.queryAllDeviceData(pageIndex++, MAX_NUM_PRE_PAGE,
                        Collections.singletonList(CapId.ANOMALY_IDENTIFY_KPI));

                // 过滤未开启KPI异常识别的节点
                enabledNodes.addAll((Collection) deviceData.getEntities()
                        .stream()
                        .filter(KpiTagDeployServiceImpl::kpiAnomalyIdentifyEnabled).collect(Collectors.toList()));
            }
        } catch (AnlyServiceException e) {
            // A failure on any page ends paging. The nodes collected up to that point are still
            // returned.
            LOGGER.warn("failed to queryAllDeviceData {}", e);
        }

        return enabledNodes;
    }

    /**
     * A node counts as enabled only if it has an anomaly-identify-KPI config of type
     * NodeCfgAnomalyIdentifyKpi whose enabled flag is Boolean.TRUE. A null flag counts as
     * disabled.
     */
    private static boolean kpiAnomalyIdentifyEnabled(Node node) {
        if (node.getConfig(CapId.ANOMALY_IDENTIFY_KPI) != null) {
            Config config = node.getConfig(CapId.ANOMALY_IDENTIFY_KPI);
            if (config instanceof NodeCfgAnomalyIdentifyKpi) {
                Boolean enabled = ((NodeCfgAnomalyIdentifyKpi) config).getEnabled();
                return Objects.equals(enabled, Boolean.TRUE);
            }
        }
        return false;
    }
}
