/*
 * Runs IFIT-based issue diagnosis in two halves: the input half turns an issue JSON into a
 * diagnosis context, and the output half turns the finished diagnosis back into issue JSON.
 * handleDiagnoseInput first rewrites the issue row as PROCESSING. When the IFIT monitor is on, it
 * queries end-to-end performance data for each top event; when it is off, it derives the domain
 * type from the issue's sub-topology instead. handleDiagnoseOutput flattens the fault infos,
 * decides the final status, drops default faults already covered by network node or interface
 * faults, and summarizes causes and subtypes. The issue table row is the shared state: input
 * recreates it, the output and exception paths update its status, and output does nothing if the
 * row is gone or STOPPED.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.handler;

import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopoEdge;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlycommon.utils.ModelQueryUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.FlowDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.IfitDiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service.IfitDataService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseHandler;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseStatusEnum;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.model.EventDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.model.IssueDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.result.DiagnoseResultQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.DiagnoseUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.FaultDetailDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.IssueDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.FaultDetailEntity;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.IssueEntity;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.IssueDataQueryService;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor.IfitStrategyMonitor;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.application.EntityAppService;
import com.huawei.nce.anlymodellib.domainservice.query.PerfData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * Registered as a Spring component so the DAOs and query services below are injected before any
 * handler method runs.
 */
@Component
public class IfitHandler implements DiagnoseHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(IfitHandler.class);

    @Autowired
    IfitDataService ifitDataService;

    @Autowired
    DiagnoseResultQueryService resultQueryService;

    @Autowired
    IssueDao issueDao;

    @Autowired
    FaultDetailDao faultDetailDao;

    @Autowired
    EntityAppService entityAppService;

    @Autowired
    IssueDataQueryService issueDataQueryService;

    @Autowired
    private ModelQueryUtil modelQueryUtil;

    @Override
    public DiagnoseInfo handleDiagnoseInput(String inputJsonStr) {
        LOGGER.debug("===>Begin to process diagnose input, inputStr: {}", inputJsonStr);
        // Both build paths later read topEvents.get(0), so the input is expected to carry at least
        // one top event.
        IssueDto issueDto = JsonUtil.fromJson(inputJsonStr, IssueDto.class);
        List<EventDto> topEvents = issueDto.getTopEvents();

        LOGGER.info("===>Begin to handle diagnose input by issueId = {}", issueDto.getIssueId());

        // 将故障数据保存到数据库
        saveIssue(issueDto);

        // The monitor check comes after saveIssue, so the issue row exists as PROCESSING whichever
        // path is taken.
        if (!IfitStrategyMonitor.isIfitMonitorOn()) {
            LOGGER.warn("Ifit monitor is off");
            return buildMonitorOffIfitDiagnoseInfo(issueDto, topEvents);
        }

        // Keyed by event object id, so if two events share an object id, the later event's data
        // replaces the earlier one.
        Map<String, List<PerfData>> e2eDatas = new HashMap<>(16);
        List<FlowDto> flowDtos = new ArrayList<>(topEvents.size());
        // 循环每个事件请求ifit数据.
        for (EventDto event : topEvents) {
            // A FlowDto is added for every event before its data query, so flowDtos keeps one
            // entry per top event even when that event's query returns nothing.
            flowDtos.add(toFlowDtoByEvent(event));
            List<PerfData> e2eDatasPerEvent = ifitDataService.queryE2EData(event.getObjectId(), event.getObjectType(),
                    event.getEventTime());
            if (CollectionUtils.isEmpty(e2eDatasPerEvent)) {
                LOGGER.error("===>Fail to get e2e data by flowId = {} flowType = {} startTime = {}",
                    event.getObjectId(), event.getObjectType(), event.getEventTime());
                // A failed event simply gets no map entry; if every event fails, the map stays
                // empty and the result becomes a FAIL context.
                continue;
            }
            LOGGER.info("===>Success to get ifit data size = {} by flowId = {} flowType = {} startTime = {}",
                e2eDatasPerEvent.size(), event.getObjectId(), event.getObjectType(), event.getEventTime());
            e2eDatas.put(event.getObjectId(), e2eDatasPerEvent);
        }

        return buildIfitMonitorOnDiagnoseInfo(issueDto, topEvents, e2eDatas, flowDtos);
    }

    private IfitDiagnoseInfo buildIfitMonitorOnDiagnoseInfo(IssueDto issueDto, List<EventDto> topEvents,
                                                            Map<String, List<PerfData>> e2eDatas,
                                                            List<FlowDto> flowDtos) {
        IfitDiagnoseInfo ifitDiagnoseInfo = null;

        // An empty map means no event returned IFIT data, so status is FAIL at once and no domain
        // type is set.
        if (CollectionUtils.isEmpty(e2eDatas)) {
            ifitDiagnoseInfo = new IfitDiagnoseInfo.IfitDiagnoseBuilder().setIssueId(issueDto.getIssueId())
                    .setIssueAppearance(issueDto.getIssueAppearance()).setDiagnoseStatus(DiagnoseStatusEnum.FAIL)
                    .setFlowDtos(flowDtos).setEventTime(topEvents.get(0).getEventTime())
                    .setDiagStartTime(System.currentTimeMillis()).build();
            LOGGER.info("===>Fail to handle diagnose input by issueId = {} issueAppearance = {} ifit datas is null",
                    issueDto.getIssueId(), issueDto.getIssueAppearance());
        } else {
            // 域类型取自第一个事件的第一条数据
            ifitDiagnoseInfo = new IfitDiagnoseInfo.IfitDiagnoseBuilder().setIssueId(issueDto.getIssueId())
                  .setIssueAppearance(issueDto.getIssueAppearance()).setFlowDtos(flowDtos)
                  .setDiagnoseStatus(DiagnoseStatusEnum.PROCESSING)
                  .setEventTime(topEvents.get(0).getEventTime()).setDiagStartTime(System.currentTimeMillis())
                  .setDomainType(getDomainType(e2eDatas.get(topEvents.get(0).getObjectId()))).build();
            LOGGER.info("===>End to handle diagnose input by issueId = {} issueAppearance = {}",
                issueDto.getIssueId(), issueDto.getIssueAppearance());
        }

        // These fields are copied onto both the FAIL and PROCESSING contexts so later stages see
        // rediagnosis, ping and deployment flags either way.
        ifitDiagnoseInfo.setReDiag(issueDto.isReDiag());
        ifitDiagnoseInfo.setResultPara(issueDto.getResultPara());
        Set<SubTopoEdge> subTopoEdges = issueDataQueryService.queryIssueSubTopoById(issueDto.getIssueId());
        ifitDiagnoseInfo.setSubTopoEdges(subTopoEdges);
        ifitDiagnoseInfo.setPingInfoDto(issueDto.getPingInfoDto());
        ifitDiagnoseInfo.setIfitDeployed(issueDto.isIfitDeployed());
        return ifitDiagnoseInfo;
    }

    /**
     * Builds a PROCESSING context with no flows when IFIT monitoring is off, taking the domain
     * type from the issue's sub-topology edges rather than from performance data.
     */
    private IfitDiagnoseInfo buildMonitorOffIfitDiagnoseInfo(IssueDto issueDto, List<EventDto> topEvents) {
        Set<SubTopoEdge> subTopoEdges = issueDataQueryService.queryIssueSubTopoById(issueDto.getIssueId());
        String domainType = "";
        if (!CollectionUtils.isEmpty(subTopoEdges)) {
            for (SubTopoEdge subTopoEdge : subTopoEdges) {
                // Edges whose target role is EPC or NODEB are skipped; for example, edges to EPC,
                // then router R1 (unknown), then R2 (domain known) give R2's domain type.
                if ("EPC".equals(subTopoEdge.getToNodeRoleName()) || "NODEB".equals(subTopoEdge.getToNodeRoleName())) {
                    continue;
                }
                domainType = modelQueryUtil.queryDeviceDomainType(subTopoEdge.getToNodeId());
                // A failed lookup keeps scanning, so if no edge resolves, domainType holds the
                // last failed lookup result rather than the initial empty string.
                if (StringUtils.isEmpty(domainType)) {
                    LOGGER.error("Can't find node, id:{}", subTopoEdge.getToNodeId());
                    continue;
                }
                LOGGER.info("Get domain type : {}", domainType);
                break;
            }
        }

        IfitDiagnoseInfo ifitDiagnoseInfo = new IfitDiagnoseInfo.IfitDiagnoseBuilder()
              .setIssueId(issueDto.getIssueId())
              .setIssueAppearance(issueDto.getIssueAppearance())
              .setFlowDtos(new ArrayList<>(10)).setDiagnoseStatus(DiagnoseStatusEnum.PROCESSING)
              .setEventTime(topEvents.get(0).getEventTime())
              .setDiagStartTime(System.currentTimeMillis()).setDomainType(domainType).build();
        ifitDiagnoseInfo.setSubTopoEdges(subTopoEdges);
        ifitDiagnoseInfo.setReDiag(issueDto.isReDiag());
        ifitDiagnoseInfo.setPingInfoDto(issueDto.getPingInfoDto());
        ifitDiagnoseInfo.setIfitDeployed(issueDto.isIfitDeployed());
        LOGGER.info("===>End to not ifit handle diagnose input by issueId = {} issueAppearance = {}",
                issueDto.getIssueId(), issueDto.getIssueAppearance());
        return ifitDiagnoseInfo;
    }

    /**
     * Copies the event's object id, type and time into a FlowDto.
     */
    private FlowDto toFlowDtoByEvent(EventDto event) {
        FlowDto flowDto = new FlowDto();
        flowDto.setFlowId(event.getObjectId());
        flowDto.setResourceType(event.getObjectType());
        flowDto.setStartTime(event.getEventTime());
        return flowDto;
    }

    @Override
    public String handleDiagnoseOutput(DiagnoseInfo diagnoseInfo) {
        LOGGER.info("process diagnose output, issueId: {}.", diagnoseInfo.getIssueId());
        // A missing or STOPPED issue yields an empty string, and no status is written back.
        if (isIssueStoppedOrDeleted(diagnoseInfo.getIssueId())) {
            LOGGER.warn("issue is stopped or deleted, issueId = {}", diagnoseInfo.getIssueId());
            return "";
        }

        // The reply DTO is built before the type check so the failure branch can still report the
        // issue id with FAIL status.
        IssueDto issueDto = getIssueDto(diagnoseInfo);
        if (!(diagnoseInfo instanceof IfitDiagnoseInfo)) {
            LOGGER.error("diagnoseInfo is not a valid IfitDiagnoseInfo instance: {}", JsonUtils.toJson(diagnoseInfo));
            issueDto.setStatus(DiagnoseStatusEnum.FAIL.getStatus());
            issueDao.updateDiagnoseStatusByIssueIds(Collections.singletonList(issueDto.getIssueId()),
                    DiagnoseStatusEnum.FAIL.getStatus());
            return JsonUtil.toJson(issueDto);
        }

        IfitDiagnoseInfo ifitDiagnoseInfo = (IfitDiagnoseInfo) diagnoseInfo;
        // This list is mutated in place: checkDiagnoseStatus may append a no-exception fault, then
        // removeRedundantFaults deletes entries from it.
        List<FaultInfo> allFaultInfos = new ArrayList<>();
        // Only the map values are kept; the per-key grouping of faults is dropped here.
        for (List<FaultInfo> faultInfos : ifitDiagnoseInfo.getFaultInfos().values()) {
            allFaultInfos.addAll(faultInfos);
        }

        // 检查故障诊断结果.
        DiagnoseStatusEnum diagnoseStatus = checkDiagnoseStatus(ifitDiagnoseInfo, allFaultInfos);
        LOGGER.warn("Issue: {}, diagnose status: {}({})", ifitDiagnoseInfo.getIssueId(), diagnoseStatus.getStatus(),
                diagnoseStatus.name());

        // 去除与网络节点/接口故障重复的default故障.
        removeRedundantFaults(allFaultInfos);

        // 取出allfaultinfos中的故障原因，故障子类型
        setCauseAndFaultSubtype(issueDto, allFaultInfos);

        // The issue row and the returned DTO carry the same status chosen by checkDiagnoseStatus.
        issueDto.setDiagnoseInfos(allFaultInfos);
        issueDto.setStatus(diagnoseStatus.getStatus());
        issueDto.setIfitDataTimestamp(ifitDiagnoseInfo.getIfitTimestamp());
        issueDao.updateDiagnoseStatusByIssueIds(Collections.singletonList(issueDto.getIssueId()),
                diagnoseStatus.getStatus());
        return JsonUtil.toJson(issueDto);
    }

    /**
     * Collects object ids of default faults that duplicate NETWORK NODE or NETWORK IFC faults. For
     * example, with a NETWORK/NODE fault on N1 and a NETWORK/IFC fault on I1, a default fault on
     * N1 with subtype LINK qualifies only if its interface is I1, while any other default fault on
     * N1 qualifies by node alone.
     */
    private Set<String> getRedundantFaultObjId(List<FaultInfo> allFaultInfos) {
        Set<String> nodeIds = new HashSet<>();
        Set<String> infIds = new HashSet<>();
        for (FaultInfo faultInfo : allFaultInfos) {
            if ("NETWORK".equals(faultInfo.getFaultType()) && "NODE".equals(faultInfo.getFaultSubType())) {
                nodeIds.add(faultInfo.getFaultLocation().getNodeId());
            }
            if ("NETWORK".equals(faultInfo.getFaultType()) && "IFC".equals(faultInfo.getFaultSubType())) {
                infIds.add(faultInfo.getFaultLocation().getInterfaceId());
            }
        }
        // With no network node or interface faults, nothing can be redundant, so the stream pass
        // is skipped.
        if (nodeIds.isEmpty() && infIds.isEmpty()) {
            return Collections.emptySet();
        }
        return allFaultInfos.stream()
                .filter(info -> {
                    if (!"default".equals(info.getFaultType())) {
                        return false;
                    }
                    String neId = info.getFaultLocation().getNodeId();
                    String ifcId = info.getFaultLocation().getInterfaceId();
                    // Because && binds tighter than ||, the LINK exclusion applies only to the
                    // node match, not to the interface match.
                    return (nodeIds.contains(neId) && !"LINK".equals(info.getFaultSubType()) || infIds.contains(ifcId));
                })
                .map(FaultInfo::getFaultObjectId)
                .collect(Collectors.toSet());
    }

    /**
     * Removal goes by object id, so every default fault sharing a returned object id is removed,
     * including ones whose own location did not match. Their detail rows are then deleted by fault
     * id.
     */
    private void removeRedundantFaults(List<FaultInfo> allFaultInfos) {
        Set<String> redundantObjId = getRedundantFaultObjId(allFaultInfos);
        if (redundantObjId.isEmpty()) {
            return ;
        }
        List<String> toDeleteFaultIds = new ArrayList<>();
        Iterator<FaultInfo> iterator = allFaultInfos.iterator();
        // An explicit iterator is used so entries can be removed from the list while it is being
        // traversed.
        while (iterator.hasNext()) {
            FaultInfo info = iterator.next();
            if ("default".equals(info.getFaultType()) && redundantObjId.contains(info.getFaultObjectId())) {
                toDeleteFaultIds.add(info.getFaultDetailEntityId());
                iterator.remove();
            }
        }
        // The id set comes from default faults in this same list, so at least one fault has been
        // removed by the time this delete runs.
        faultDetailDao.deleteFaultDetailsByFaultIds(toDeleteFaultIds);
    }

    /**
     * 设置故障原因和故障子类型。
     * @param issueDto 问题
     * @param allFaultInfos 诊断出来的故障
     */
    private void setCauseAndFaultSubtype(IssueDto issueDto, List<FaultInfo> allFaultInfos) {
        // Hidden faults are excluded, and both sets drop duplicates. For example, reasons A, B, A
        // become "A,B" or "B,A", since HashSet order is unspecified; with no visible faults, both
        // fields become empty strings.
        Set<String> faultReasonList = new HashSet<>();
        Set<String> faultSubTypeList = new HashSet<>();
        for (FaultInfo info : allFaultInfos) {
            // 跳过无效故障
            if (DiagnoseUtil.hideFaultInfo(info.getFaultType(), info.getFaultSubType())) {
                continue;
            }
            faultReasonList.add(info.getFaultReason());
            faultSubTypeList.add(info.getFaultSubType());
        }
        String cause = String.join(",", faultReasonList);
        String faultSubTypeString = String.join(",", faultSubTypeList);
        issueDto.setCause(cause);
        issueDto.setFaultSubType(faultSubTypeString);
    }

    private DiagnoseStatusEnum checkDiagnoseStatus(IfitDiagnoseInfo ifitDiagnoseInfo,
                                                   List<FaultInfo> allFaultInfos) {
        // 如果所有的规则都是成功的，但没检测出任何故障，添加一条“未检测到异常”故障
        boolean isAllRuleSuccess = true;
        // An empty rule-status map leaves isAllRuleSuccess true.
        Map<String, DiagnoseStatusEnum> ruleSatatus = ifitDiagnoseInfo.getRuleStatus();
        for (DiagnoseStatusEnum statusEnum : ruleSatatus.values()) {
            if (!DiagnoseUtil.isDiagnoseRuleSuccess(statusEnum)) {
                isAllRuleSuccess = false;
            }
        }

        // A fault counts as detected only by detectFaultInfo's criteria, so other fault types do
        // not make the diagnosis succeed.
        boolean errorDetected = allFaultInfos.stream().anyMatch(IfitHandler::detectFaultInfo);
        LOGGER.info("Diagnose result isAllRuleSuccess: {}, errorDetected: {}",
            isAllRuleSuccess, errorDetected);

        // All rules succeeded but nothing was detected: a no-exception fault is added both to the
        // in-memory list and to the fault detail table, and the status is FAIL.
        if (isAllRuleSuccess && !errorDetected) {
            LOGGER.warn("Diagnose rules all success, no error detected.");
            allFaultInfos.add(DiagnoseUtil.buildFaultInfo(ifitDiagnoseInfo, "Fault.Reason.Ifit.No.Exception"));
            // 保存到数据库
            FaultDetailEntity faultEntity = DiagnoseUtil.buildFaultDetailEntity(
                    ifitDiagnoseInfo, "Fault.Reason.Ifit.No.Exception");
            faultDetailDao.insertFaultDetails(Collections.singletonList(faultEntity));
            return DiagnoseStatusEnum.FAIL;
        }

        // 检测到故障则诊断成功，否则失败
        return errorDetected ? DiagnoseStatusEnum.SUCCESS : DiagnoseStatusEnum.FAIL;
    }

    /**
     * Default and NETWORK faults count whatever their subtype; Ping faults count only with subtype
     * PKT_LOSS.
     */
    private static boolean detectFaultInfo(FaultInfo faultInfo) {
        if ("default".equals(faultInfo.getFaultType())) {
            return true;
        }
        if ("NETWORK".equals(faultInfo.getFaultType())) {
            return true;
        }
        if ("Ping".equals(faultInfo.getFaultType()) && "PKT_LOSS".equals(faultInfo.getFaultSubType())) {
            return true;
        }
        return false;
    }

    @Override
    public String handleDiagnoseException(DiagnoseInfo diagnoseInfo) {
        LOGGER.warn("process diagnose exception output, issueId: {}.", diagnoseInfo.getIssueId());
        // A non-IFIT context returns an empty string here and writes no status, whereas the output
        // path marks such an issue FAIL.
        if (!(diagnoseInfo instanceof IfitDiagnoseInfo)) {
            LOGGER.error("diagnoseInfo is not a valid IfitDiagnoseInfo instance, diagnoseInfo: {}",
                JsonUtil.toJson(diagnoseInfo));
            return "";
        }

        IfitDiagnoseInfo ifitDiagnoseInfo = (IfitDiagnoseInfo) diagnoseInfo;
        IssueDto issueDto = getIssueDto(ifitDiagnoseInfo);

        // Exceptions always end the issue as FAIL, both in the returned DTO and in the issue
        // table.
        issueDto.setStatus(DiagnoseStatusEnum.FAIL.getStatus());
        issueDao.updateDiagnoseStatusByIssueIds(Collections.singletonList(issueDto.getIssueId()),
                DiagnoseStatusEnum.FAIL.getStatus());
        return JsonUtil.toJson(issueDto);
    }

    /**
     * Only id, type, appearance and rediagnosis flag are filled; issueType takes the appearance
     * value.
     */
    private IssueDto getIssueDto(DiagnoseInfo ifitDiagnoseInfo) {
        // 构造 issueDto
        IssueDto issueDto = new IssueDto();
        issueDto.setIssueId(ifitDiagnoseInfo.getIssueId());
        issueDto.setIssueType(ifitDiagnoseInfo.getIssueAppearance());
        issueDto.setIssueAppearance(ifitDiagnoseInfo.getIssueAppearance());
        issueDto.setReDiag(ifitDiagnoseInfo.isReDiag());
        return issueDto;
    }

    /**
     * Reads only the first record's domainType property; a missing list, or a missing or
     * non-string value, gives an empty string.
     */
    private String getDomainType(List<PerfData> e2eDatas) {
        if (CollectionUtils.isEmpty(e2eDatas)) {
            return "";
        }
        PerfData perfData = e2eDatas.get(0);
        Object domainTypeObj = perfData.getPropertyKeyValues().get("domainType");
        if (!(domainTypeObj instanceof String)) {
            LOGGER.error("domainType is not valid String instance, return empty str. domainTypeObj: {}", domainTypeObj);
            return "";
        }
        String domainType = (String) domainTypeObj;
        LOGGER.info("===>IfitHandler domainType = {}", domainType);
        return domainType;
    }

    /**
     * Delete-then-insert replaces any existing row for this issue id, so a rediagnosed issue
     * restarts from PROCESSING with the new input's fields.
     */
    private void saveIssue(IssueDto issueDto) {
        List<IssueEntity> oldEntities =
                issueDao.queryIssuesByIds(Collections.singletonList(issueDto.getIssueId()));
        if (!oldEntities.isEmpty()) {
            issueDao.deleteIssuesByIds(Collections.singletonList(issueDto.getIssueId()));
        }
        IssueEntity issueEntity = new IssueEntity(issueDto);
        issueEntity.setDiagnoseStatus(DiagnoseStatusEnum.PROCESSING.getStatus());
        issueDao.insertIssue(issueEntity);
    }

    private boolean isIssueStoppedOrDeleted(String issueId) {
        List<IssueEntity> issueEntities = issueDao.queryIssuesByIds(Collections.singletonList(issueId));
        // A missing row is treated like a stopped one; any other stored status, such as FAIL or
        // SUCCESS, lets output processing continue.
        if (issueEntities.isEmpty()) {
            return true;
        }
        int status = issueEntities.get(0).getDiagnoseStatus();
        return status == DiagnoseStatusEnum.STOPPED.getStatus();
    }
}
