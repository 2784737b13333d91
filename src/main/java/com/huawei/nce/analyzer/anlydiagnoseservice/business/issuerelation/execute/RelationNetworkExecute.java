/*
 * Decides which collected network incidents are related to an iFIT issue and records them as
 * network faults for that issue. checkRuleNeedDo gates the rule on the diagnose info type, service
 * readiness and the presence of sub-topology edges. executeDiagnoseRule then builds a
 * node-to-interface map from those edges and fills in missing interface names from inventory. It
 * keeps incidents that pass the node, timing, coefficient and interface checks and turns each into
 * a FaultInfo. The results are stored in the diagnose info under the rule name and persisted as
 * fault detail rows that replace the issue's earlier network rows.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.execute;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopoEdge;
import com.huawei.nce.analyzer.anlycommon.utils.DiagServiceStatusCheckUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.IfitDiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.model.NetworkIssueDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.model.TopoNodeIfcDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.util.NetworkIncidentImpactUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseRuleExecute;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultLocationInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.FaultDetailDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.FaultDetailEntity;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.anlymodelcbb.model.core.application.EntityAppService;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Interface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 网络关联故障诊断
 */

@Component
public class RelationNetworkExecute implements DiagnoseRuleExecute {

    private static final Logger LOGGER = OssLogFactory.getLogger(RelationNetworkExecute.class);

    /**
     * APP and SOLUTION only scope the entity type used for the interface inventory lookup in
     * queryIfcInvInfos.
     */
    private static final String APP = "5GService";

    private static final String SOLUTION = "MobileCarrier";

    /**
     * One minute in milliseconds; incidents older than this before the iFIT event time must be
     * long-impact to count as related.
     */
    private static final int NETWORK_INCIDENT_TIME_RANGE = 60 * 1000;

    /**
     * Supplies two lookups keyed by root event name: whether the event is interface-level, and
     * whether its impact is long-lasting.
     */
    @Autowired
    private NetworkIncidentImpactUtil networkIncidentImpactUtil;

    /**
     * Used only in saveFaultDetails to read, delete and insert the issue's fault detail rows.
     */
    @Autowired
    private FaultDetailDao faultDetailDao;

    @Autowired
    private DiagServiceStatusCheckUtil diagServiceStatusCheckUtil;

    /**
     * Inventory service that resolves interface ids to interface entities when sub-topology edges
     * lack interface names.
     */
    @Autowired
    private EntityAppService entityAppService;

    /**
     * Returns FALSE only for a wrong diagnose info type; an empty collection or no related
     * incidents returns TRUE without writing anything.
     */
    @Override
    public Boolean executeDiagnoseRule(String ruleName, DiagnoseInfo diagnoseInfo) {
        LOGGER.info("Begin to execute issue enhance rule by issueId = {}.", diagnoseInfo.getIssueId());
        if (!(diagnoseInfo instanceof IfitDiagnoseInfo)) {
            LOGGER.error("diagnoseInfo is not a valid IfitDiagnoseInfo instance: {}", JsonUtils.toJson(diagnoseInfo));
            return Boolean.FALSE;
        }
        IfitDiagnoseInfo ifitDiagnoseInfo = (IfitDiagnoseInfo) diagnoseInfo;
        List<NetworkIssueDto> networkIssues = ifitDiagnoseInfo.getNetworkIssueFaultObjects();
        // 采集的网络关联事件为空
        if (CollectionUtils.isEmpty(networkIssues)) {
            LOGGER.warn("Collected network incident is empty, issueId = {}", diagnoseInfo.getIssueId());
            return Boolean.TRUE;
        }

        //  关联事件过滤
        List<FaultInfo> diagResFaultInfos = filterRelateFaultInfo(networkIssues, ifitDiagnoseInfo);
        if (CollectionUtils.isEmpty(diagResFaultInfos)) {
            LOGGER.warn("Related network incident is empty but collected incident size is = {}, issueId = {}",
                    networkIssues.size(), diagnoseInfo.getIssueId());
            return Boolean.TRUE;
        }
        // 数据保存前端或者给下一步处理
        diagnoseInfo.getFaultInfos().put(ruleName, diagResFaultInfos);
        // The list is put into the map before saving; saving writes each fault detail id back into
        // these same FaultInfo objects, so readers of the map also see the ids.
        saveFaultDetails(diagResFaultInfos, (ifitDiagnoseInfo).getIssueId(), ifitDiagnoseInfo.getDomainType());

        LOGGER.info("End to execute issue enhance rule by issueId = {}.", diagnoseInfo.getIssueId());
        return Boolean.TRUE;
    }

    /**
     * Replaces rather than appends: rows whose diagnose source contains NETWORK are deleted first.
     * Every row this class writes carries a "NETWORK-" source prefix, so rerunning the rule for
     * the same issue does not duplicate earlier network results.
     */
    private void saveFaultDetails(final List<FaultInfo> faultInfos, final String issueId, String domainType) {
        LOGGER.info("Begin to save network faultDetails by issueId = {}", issueId);
        // 将请求的issueId关联的网络faultDetail信息入库(把已有的网络关联数据清空再入库)
        List<FaultDetailEntity> oldEntities = faultDetailDao.queryFaultDetailsByIssueIds(Collections.singletonList(issueId));
        List<String> removeFaultIds = new LinkedList<>();

        for (FaultDetailEntity oldEntity : oldEntities) {
            if (oldEntity.getDiagnoseSource().contains("NETWORK")) {
                removeFaultIds.add(oldEntity.getFaultId());
            }
        }

        // The delete call is skipped when the issue has no earlier network rows.
        if (!removeFaultIds.isEmpty()) {
            faultDetailDao.deleteFaultDetailsByFaultIds(removeFaultIds);
        }

        List<FaultDetailEntity> networkFaultDetails = new LinkedList<>();
        for (final FaultInfo faultInfo : faultInfos) {
            networkFaultDetails.add(toFaultDetailEntity(issueId,domainType, faultInfo));
        }

        // The list is never empty here, because executeDiagnoseRule returns before saving when no
        // incident matched.
        faultDetailDao.insertFaultDetails(networkFaultDetails);
        LOGGER.info("End to save network faultDetails by issueId = {}", issueId);
    }

    /**
     * Each call creates a new random fault id. For example, a FaultInfo with diagnose source "123"
     * is stored with source "NETWORK-123", and its location is the fault object name, such as
     * "DevA-GE0/0/1".
     */
    private FaultDetailEntity toFaultDetailEntity(final String issueId, String domainType, final FaultInfo faultInfo) {
        final FaultDetailEntity faultEntity = new FaultDetailEntity();
        faultEntity.setFaultId(UUID.randomUUID().toString());
        faultEntity.setIssueId(issueId);
        faultEntity.setFaultAppearance(faultInfo.getFaultAppearance());
        faultEntity.setDomainType(domainType);
        faultEntity.setEventTime(faultInfo.getStartTime());
        faultEntity.setDiagEndTime(faultInfo.getEndTime());
        faultEntity.setDiagnoseResult(faultInfo.getFaultReason());
        faultEntity.setDiagnoseAdvise(faultInfo.getDiagnoseAdvise());
        faultEntity.setFaultType(faultInfo.getFaultType());
        faultEntity.setFaultSubType(faultInfo.getFaultSubType());
        faultEntity.setDiagnoseSource("NETWORK" + "-" + faultInfo.getDiagnoseSource());
        faultEntity.setFaultLocation(faultInfo.getFaultObjectName());

        // 接口需要存入interfaceId,interfaceName
        if ("IFC".equals(faultInfo.getFaultSubType())) {
            final FaultLocationInfo faultLocationInfo = faultInfo.getFaultLocation();
            faultEntity.setInterfaceId(faultLocationInfo.getInterfaceId());
            faultEntity.setInterfaceName(faultLocationInfo.getInterfaceName());
        }
        // 将faultDetail的ID回填到故障信息中
        faultInfo.setFaultDetailEntityId(faultEntity.getFaultId());
        return faultEntity;
    }

    /**
     * An inventory error yields an empty list, so every interface with a missing name then ends up
     * with an empty name.
     */
    private List<Interface> queryIfcInvInfos(final List<String> ifcIds) {
        EntityTypeDto ifcType = EntityTypeDto.builder()
                .app(APP)
                .solution(SOLUTION)
                .objectClazz(Interface.class)
                .resourceType(Interface.class.getSimpleName())
                .build();
        try {
            return this.entityAppService.findByIds(ifcIds, ifcType);
        } catch (AnlyServiceException e) {
            LOGGER.error("query devices has exception = ", e);
            return Collections.emptyList();
        }
    }

    /**
     * All three gates must pass; the sub-topology check matters because the node map in
     * filterRelateFaultInfo is built only from those edges.
     */
    @Override
    public boolean checkRuleNeedDo(final DiagnoseInfo diagnoseInfo) {
        // 判断诊断信息类名是否正确
        if (!(diagnoseInfo instanceof IfitDiagnoseInfo)) {
            LOGGER.error("diagnoseInfo is not a valid IfitDiagnoseInfo instance: {}", JsonUtils.toJson(diagnoseInfo));
            return false;
        }
        // 服务健康检查
        if (!diagServiceStatusCheckUtil.isDiagServiceReady()) {
            LOGGER.warn("network incident ready status : {}", diagServiceStatusCheckUtil.isDiagServiceReady());
            return false;
        }

        IfitDiagnoseInfo ifitDiagnoseInfo = (IfitDiagnoseInfo) diagnoseInfo;
        if (CollectionUtils.isEmpty(ifitDiagnoseInfo.getSubTopoEdges())) {
            LOGGER.warn("Issue : {} Loss subtopo edge info, and skip issue enhance rule.",
                    diagnoseInfo.getIssueId());
            return false;
        }
        return true;
    }

    /**
     * Works in two passes: the first collects ids of interfaces without names for a single batch
     * inventory query, and the second fills names in place on the shared TopoNodeIfcDto objects.
     * The query runs even when the list of ids is empty.
     */
    private void fillEmptySubTopoIfcName(final Map<String, Set<TopoNodeIfcDto>> nodeId2IfcNames) {
        Set<Map.Entry<String, Set<TopoNodeIfcDto>>> nodeId2IfcNameEntries = nodeId2IfcNames.entrySet();
        LOGGER.debug("Get nodeId2IfcNames node size : {}", nodeId2IfcNameEntries.size());

        // 由于增量网络故障的源对象接口丢失为提高匹配度需要查询相关接口名
        List<String> noIfcNameIfcIds = new LinkedList<>();
        for (Map.Entry<String, Set<TopoNodeIfcDto>> nodeId2IfcNameEntity : nodeId2IfcNameEntries) {
            nodeId2IfcNameEntity.getValue().forEach(topNodeIfcDto -> {
                if (AnlyStringUtils.isEmpty(topNodeIfcDto.getIfcName())) {
                    noIfcNameIfcIds.add(topNodeIfcDto.getIfcId());
                }
            });
        }

        List<Interface> ifcInfos = queryIfcInvInfos(noIfcNameIfcIds);
        for (Map.Entry<String, Set<TopoNodeIfcDto>> nodeId2IfcNameEntry : nodeId2IfcNameEntries) {
            for (TopoNodeIfcDto topoNodeIfcDto : nodeId2IfcNameEntry.getValue()) {
                if (!AnlyStringUtils.isEmpty(topoNodeIfcDto.getIfcName())) {
                    continue;
                }

                // Linear search of the query result per unnamed interface, matching by interface
                // id.
                Optional<Interface> ifcInvInfo = ifcInfos.stream().filter(ifcInfo ->
                        ifcInfo.getId().equals(topoNodeIfcDto.getIfcId())).findFirst();
                if (ifcInvInfo.isPresent()) {
                    topoNodeIfcDto.setIfcName(ifcInvInfo.get().getName());
                } else {
                    // An unresolved interface gets an empty name, so filterFaultInterfaceId later
                    // skips it and no interface-level incident can match it.
                    topoNodeIfcDto.setIfcName("");
                    LOGGER.warn("Can not get ifcName by ifcId = {}", topoNodeIfcDto.getIfcId());
                }

            }
        }
    }

    /**
     * 对网络故障进行相关性过滤
     *
     * @param networkIssues    网络故障
     * @param ifitDiagnoseInfo 诊断信息
     * @return 过滤后符合预期网络故障
     */
    private List<FaultInfo> filterRelateFaultInfo(final List<NetworkIssueDto> networkIssues,
                                                  final IfitDiagnoseInfo ifitDiagnoseInfo) {
        // Filters run in a fixed order: source node on the sub-topology, impact timing, a non-zero
        // root-cause coefficient, a known root event name, and then interface or node matching.
        Map<String, Set<TopoNodeIfcDto>> nodeId2IfcNames = toNetworkFaultIfcsBySubTop(ifitDiagnoseInfo.getSubTopoEdges());
        // 填充源对象遗漏接口名
        fillEmptySubTopoIfcName(nodeId2IfcNames);

        List<FaultInfo> diagDeviceFaultInfos = new ArrayList<>(10);
        for (NetworkIssueDto networkIssue : networkIssues) {
            // Nodes appear in the map only if they have at least one eligible interface, so
            // incidents on NODEB/EPC-only nodes, or on nodes with no interface ids, are dropped
            // here.
            if (!nodeId2IfcNames.containsKey(networkIssue.getSourceObjId())) {
                continue;
            }

            if (!isNetworkIncidentImpactIfit(networkIssue.getRootEventName(), networkIssue.getOccurTime(),
                    ifitDiagnoseInfo.getEventTime())) {
                continue;
            }

            // A null or 0 coefficient is treated as an unknown incident and skipped.
            if (networkIssue.getRootCauseCoefficient() == null || networkIssue.getRootCauseCoefficient() == 0) {
                LOGGER.warn("Find unknown network incident = {}", networkIssue.getCsn());
                continue;
            }

            // Events missing from the interface-flag map are dropped even if they passed the
            // timing check against the long-impact map.
            if (!networkIncidentImpactUtil.getIssueNameToIfcFaultFlag().containsKey(networkIssue.getRootEventName())) {
                continue;
            }
            // 如果整个事件为接口类型事件
            if (networkIncidentImpactUtil.getIssueNameToIfcFaultFlag().get(networkIssue.getRootEventName())) {
                Optional<TopoNodeIfcDto> networkFaultIfc = filterFaultInterfaceId(nodeId2IfcNames.get(networkIssue.getSourceObjId()), networkIssue);
                networkFaultIfc.ifPresent(topoNodeIfc -> diagDeviceFaultInfos.add(buildFaultInfo(networkIssue, topoNodeIfc)));
            } else {
                diagDeviceFaultInfos.add(buildFaultInfo(networkIssue, null));
            }
        }

        LOGGER.warn("Find network relation network incident size {}", diagDeviceFaultInfos.size());
        return diagDeviceFaultInfos;
    }

    /**
     * 过滤对应网络接口
     *
     * @param topoIfcs        接口
     * @param networkFaultDto 网络故障描述
     * @return 匹配接口
     */
    private Optional<TopoNodeIfcDto> filterFaultInterfaceId(final Set<TopoNodeIfcDto> topoIfcs,
                                                            final NetworkIssueDto networkFaultDto) {
        // 过滤接口级别网络事件，需将网络事件与接口ifcName对比判断是否为该接口
        for (final TopoNodeIfcDto topNodeIfc : topoIfcs) {
            // Returns the first match in the set's iteration order; because the set is a HashSet,
            // which interface wins is not fixed when several names match.
            if (AnlyStringUtils.isEmpty(topNodeIfc.getIfcName())) {
                continue;
            }
            boolean isFaultIfc = isFaultInterfaceValid(networkFaultDto.getDescription(), topNodeIfc.getIfcName());
            if (isFaultIfc) {
                return Optional.of(topNodeIfc);
            }
        }
        return Optional.empty();
    }

    /**
     * Checks only the first occurrence of the interface name, and it matches only if the name ends
     * the description or is followed by a non-digit. For example, name "GE0/0/1" fails in
     * "GE0/0/10 down" because the next char "0" is numeric, and passes in "GE0/0/1 down". A
     * description where the first hit is the longer name also fails even if the exact name appears
     * later.
     */
    private boolean isFaultInterfaceValid(final String faultObjectName, final String faultIfcName) {
        int ifcNameIndex = faultObjectName.indexOf(faultIfcName);
        if (ifcNameIndex != -1) {
            int startIndex = ifcNameIndex + faultIfcName.length();
            if (faultObjectName.length() > startIndex) {
                // endIndex is startIndex + 1, so exactly one following character is tested.
                int endIndex = ifcNameIndex + faultIfcName.length() + 1;
                String ifcNameEnd = faultObjectName.substring(startIndex, endIndex);
                return !StringUtils.isNumeric(ifcNameEnd);
            }
            // A name at the very end of the description counts as a match.
            return true;
        }
        return false;
    }

    /**
     * Node faults keep the incident's own coefficient and use " " placeholders for interface
     * fields, while interface faults get coefficient 1.0. The end time is the build time, and the
     * diagnose source is the incident csn, later prefixed with "NETWORK-".
     */
    private FaultInfo buildFaultInfo(final NetworkIssueDto networkIssue, final TopoNodeIfcDto networkFaultIfc) {
        FaultLocationInfo faultLocationInfo = networkFaultIfc == null ? FaultLocationInfo.builder()
                .interfaceDirection(" ").nodeId(networkIssue.getSourceObjId()).nodeName(networkIssue.getSourceObjName())
                .interfaceId(" ").interfaceName(" ").rootCauseCoefficient(networkIssue.getRootCauseCoefficient()).build() :
                FaultLocationInfo.builder().interfaceDirection(" ").nodeId(networkIssue.getSourceObjId())
                        .nodeName(networkIssue.getSourceObjName()).interfaceId(networkFaultIfc.getIfcId())
                        .interfaceName(networkFaultIfc.getIfcName()).rootCauseCoefficient(1.0).build();
        // 网络故障对象名称为：设备名，接口故障时为设备名-接口名
        String faultObjectName = networkFaultIfc == null ? networkIssue.getSourceObjName() :
                networkIssue.getSourceObjName() + "-" + networkFaultIfc.getIfcName();

        return FaultInfo.builder()
                .faultObjectId(networkIssue.getSourceObjId())
                .faultObjectName(faultObjectName)
                .faultLocation(faultLocationInfo)
                .faultAppearance(networkIssue.getRootEventName())
                .faultReason(networkIssue.getRootEventName())
                .diagnoseSource(String.valueOf(networkIssue.getCsn()))
                .faultType("NETWORK")
                .faultSubType(networkFaultIfc == null ? "NODE" : "IFC")
                .diagnoseAdvise("--")
                .startTime(networkIssue.getOccurTime())
                .endTime(System.currentTimeMillis())
                .build();
    }

    /**
     * Each edge contributes both endpoints independently. An endpoint is added only with a
     * non-empty interface id and a role other than NODEB or EPC, so a node enters the map only
     * with at least one interface.
     */
    private Map<String, Set<TopoNodeIfcDto>> toNetworkFaultIfcsBySubTop(final Set<SubTopoEdge> subTopoEdges) {
        Map<String, Set<TopoNodeIfcDto>> nodeId2IfcNames = new HashMap<>(16);
        subTopoEdges.forEach(subTopoEdge -> {
            Set<TopoNodeIfcDto> networkFaultIfcs = nodeId2IfcNames.getOrDefault(subTopoEdge.getFromNodeId(), new HashSet<>());
            // 不能是无线关联接口
            if (!AnlyStringUtils.isEmpty(subTopoEdge.getFromIfcId()) &&
                    !"NODEB".equals(subTopoEdge.getFromNodeRoleName()) &&
                    !"EPC".equals(subTopoEdge.getFromNodeRoleName())) {
                // 有些增量网络故障组件缺失ifcName,要根据ifcId重查
                networkFaultIfcs.add(new TopoNodeIfcDto(subTopoEdge.getFromIfcId(), subTopoEdge.getFromIfcName()));
                // The put is needed because getOrDefault returns a new set that is not yet stored
                // in the map.
                nodeId2IfcNames.put(subTopoEdge.getFromNodeId(), networkFaultIfcs);
            }

            networkFaultIfcs = nodeId2IfcNames.getOrDefault(subTopoEdge.getToNodeId(), new HashSet<>());
            // 不能是无线关联接口
            if (!AnlyStringUtils.isEmpty(subTopoEdge.getToIfcId()) &&
                    !"NODEB".equals(subTopoEdge.getToNodeRoleName()) &&
                    !"EPC".equals(subTopoEdge.getToNodeRoleName())) {
                // 有些增量网络故障组件缺失ifcName,要根据ifcId重查
                networkFaultIfcs.add(new TopoNodeIfcDto(subTopoEdge.getToIfcId(), subTopoEdge.getToIfcName()));
                nodeId2IfcNames.put(subTopoEdge.getToNodeId(), networkFaultIfcs);
            }
        });
        return nodeId2IfcNames;
    }

    /**
     * The name must be a key of the long-impact map. An incident more than 60 s before the event
     * time needs its long flag set: with event time 1,000,000, an incident at 930,000 (< 940,000)
     * needs the flag, while one at 950,000, or any later one, passes.
     */
    private boolean isNetworkIncidentImpactIfit(String networkIncidentName,
                                                long networkIncidentOccurTime,
                                                long ifitEventTime) {
        if (!networkIncidentImpactUtil.getImpactIssueNameToLongFlag().containsKey(networkIncidentName)) {
            LOGGER.debug("Relation network incident name = {} but it don't impact ift", networkIncidentName);
            return false;
        }

        // 事件发生在ift申告一分钟前时，得事件影响时间较长才算匹配
        if (networkIncidentOccurTime < ifitEventTime - NETWORK_INCIDENT_TIME_RANGE &&
                !networkIncidentImpactUtil.getImpactIssueNameToLongFlag().get(networkIncidentName)) {
            LOGGER.debug("Relation network incident name = {} occur before ifit event time, but it not long impact ifit",
                    networkIncidentName);
            return false;
        }
        return true;
    }
}
