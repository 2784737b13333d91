/*
 * Works out how each device's KPI anomaly-identification state has changed. It pages through all
 * devices from the node querier and keeps those whose anomaly-identify KPI config is switched on.
 * It then compares their ids with a list of previously stored ids passed in by the caller.
 * syncState is the entry point and calls queryEnabledNodes, which returns null when any page query
 * fails. In that case every stored id is reported as UNCHANGED.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model.SyncStateEnum;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityDataDto;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.CapId;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Config;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.NodeCfgAnomalyIdentifyKpi;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 启用设备同步module
 * 1. 新增设备检索
 * 2. 已删除设备检索
 */
@Component
public class EnableDevSynchronizer {
    private static final Logger LOGGER = LoggerFactory.getLogger(EnableDevSynchronizer.class);
    /**
     * Page size for each device query.
     */
    private static final int MAX_NUM_PRE_PAGE = 500;

    /**
     * Spring injects this querier; it is the only source of device data here.
     */
    @Autowired
    private NodeQuerier nodeQuerier;

    /**
     * True only for a NodeCfgAnomalyIdentifyKpi config whose enabled flag is Boolean.TRUE. A null
     * flag or a different config type counts as disabled.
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

    private List<Node> queryEnabledNodes() {
        List<Node> enabledNodes = new LinkedList<>();
        try {
            // Pages are numbered from 1 and read until an empty page. If any query fails,
            // null is returned.
            int pageIndex = 1;
            // The query asks only for the ANOMALY_IDENTIFY_KPI capability, which is the one config
            // the filter reads; the post-increment sends page 1 first, then 2, and so on.
            EntityDataDto<Node> deviceData = nodeQuerier.queryAllDeviceData(pageIndex++, MAX_NUM_PRE_PAGE,
                    Collections.singletonList(CapId.ANOMALY_IDENTIFY_KPI));
            // A short page does not end the loop, so one extra query follows the last non-empty
            // page; for example, 1200 devices take pages 1 to 3 (500, 500, 200) plus an empty page
            // 4.
            while (!CollectionUtil.isEmpty(deviceData.getEntities())) {
                // Disabled devices are dropped page by page, so only enabled nodes build up in the
                // list.
                enabledNodes.addAll(deviceData.getEntities().stream().filter(EnableDevSynchronizer::kpiAnomalyIdentifyEnabled).collect(Collectors.toList()));
                deviceData = nodeQuerier.queryAllDeviceData(pageIndex++, MAX_NUM_PRE_PAGE,
                        Collections.singletonList(CapId.ANOMALY_IDENTIFY_KPI));
            }
        } catch (AnlyServiceException e) {
            LOGGER.warn("failed to queryAllDeviceData {}", e);
            // Nodes already gathered from earlier pages are thrown away here, so callers see
            // either a complete result or none.
            return null;
        }
        return enabledNodes;
    }

    /**
     * Keys are the union of enabled ids and stored ids. For example, enabled {A,B} and stored
     * {B,C} give A NEW, B UNCHANGED and C DELETED.
     */
    Map<String, SyncStateEnum> syncState(List<String> oldDevIds) {
        Map<String, SyncStateEnum> result = new HashMap<>(16);

        List<Node> enabledNodes = queryEnabledNodes();
        // Without this branch a failed query would look like an empty enabled set and mark every
        // stored device DELETED; here no NEW states are produced.
        if (enabledNodes == null) {
            for (String devId : oldDevIds) {
                result.put(devId, SyncStateEnum.UNCHANGED);
            }
            LOGGER.info("syncState: {}", result);
            return result;
        }
        List<String> currentEnableDevIds = enabledNodes.stream().map(Measurable::getId).collect(Collectors.toList());
        // Every enabled id starts as NEW and is downgraded to UNCHANGED below if it was also
        // stored.
        for (String devId : currentEnableDevIds) {
            result.put(devId, SyncStateEnum.NEW);
        }
        for (String devId : oldDevIds) {
            if (result.containsKey(devId)) {
                result.put(devId, SyncStateEnum.UNCHANGED);
            } else {
                result.put(devId, SyncStateEnum.DELETED);
            }
        }

        LOGGER.info("syncState: {}", result);
        return result;
    }
}
