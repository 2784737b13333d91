/*
 * Turns issue diagnosis results into stored data, schedules issue convergence, and builds incident
 * notifications for sending northbound. parseKafkaDiagInfo decodes stream records into IssueDto
 * objects, the type that getOdaeIssueData and convergenceRelatedIssueData take; getOdaeIssueData
 * returns IssueInner objects, which updateIssueDiag persists. getOdaeIssueData also writes IFIT
 * query times onto the issue's events. Convergence runs on a shared thread pool, using one
 * executor type when valid fault diagnoses remain and another when none do. The incident methods
 * load an issue and its fault details, add problem-center relation attributes, and notify only
 * when the northbound feature is enabled.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.handler;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.nbi.model.incident.ExtendInfo;
import com.huawei.nce.analyzer.anlycommon.nbi.model.incident.IncidentObject;
import com.huawei.nce.analyzer.anlycommon.nbi.model.incident.Notification;
import com.huawei.nce.analyzer.anlycommon.nbi.service.IssueNorthBoundEnableService;
import com.huawei.nce.analyzer.anlycommon.nbi.service.IssueToIncidentService;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.DiagnoseUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.FaultDetailDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.FaultDetailEntity;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.dao.EventIssueRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.executor.IssueRelationHasFaultTaskExecutor;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.executor.IssueRelationHasNoFaultTaskExecutor;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterRelationEntity;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.threadpool.IssueConvergenceTheadPool;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.EventInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.IssueInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.DiagnoseInfoDto;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.IssueDto;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.DiagnoseInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssueInner;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.ext.EventInfoExt;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.sqm.cbb.common.util.MapUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class IssueDataHandler {

    private static final Logger LOGGER = OssLogFactory.getLogger(IssueDataHandler.class);

    /**
     * Start time given to the convergence executors when an issue id has no stored issue row.
     */
    private static final long INVALID_TIME = -1L;

    @Autowired
    private IssueInfoDao issueInfoDao;

    @Autowired
    private EventIssueRelationDao eventIssueRelationDao;

    @Autowired
    private EventInfoDao eventInfoDao;

    @Autowired
    private FaultDetailDao faultDetailDao;

    @Autowired
    private IssueToIncidentService toIncidentService;

    @Autowired
    private IssueConvergenceTheadPool issueConvergenceTheadPool;

    /**
     * Builds one IssueInner per IssueDto, keeping input order, and copies only the listed fields.
     * Each iteration first writes IFIT query times to the database, so calling this has a
     * persistence side effect even though it only returns objects.
     */
    public List<IssueInner> getOdaeIssueData(List<IssueDto> issueDtos) {
        List<IssueInner> issueInfos = new ArrayList<>();

        for (IssueDto issueDtoInfo : issueDtos) {
            // Runs before the diagnosis list is built; if the issue id or the timestamp map is
            // empty, it only logs an error and processing continues.
            setIfitQueryTime(issueDtoInfo.getIssueId(), issueDtoInfo.getIfitDataTimestamp());
            List<DiagnoseInfo> diagnoseInfoList = new ArrayList<>();
            // The list starts empty and stays empty when the DTO carries no diagnoses, so
            // setDiagnoseInfos never receives null here.
            buildDiagnoseInfo(issueDtoInfo, diagnoseInfoList);

            IssueInner issueInner = new IssueInner();
            issueInner.setDiagnoseInfos(diagnoseInfoList);
            issueInner.setIssueId(issueDtoInfo.getIssueId());
            issueInner.setIssueType(issueDtoInfo.getIssueType());
            issueInner.setStatus(issueDtoInfo.getStatus());
            issueInner.setIssueAppearance(issueDtoInfo.getIssueAppearance());
            issueInner.setCause(issueDtoInfo.getCause());
            issueInner.setFaultSubType(issueDtoInfo.getFaultSubType());
            issueInfos.add(issueInner);
        }
        return issueInfos;
    }

    /**
     * 根据诊断信息异步处理Issue收敛
     * @param issueDtos issue信息
     */
    public void convergenceRelatedIssueData(List<IssueDto> issueDtos) {
        List<String> issueIds = issueDtos.stream().map(IssueDto::getIssueId).collect(Collectors.toList());
        // Start times come from the stored issues, not from the incoming DTOs.
        List<IssuePojo> issuePojos = issueInfoDao.batchQueryIssueById(issueIds);
        // Collectors.toMap throws IllegalStateException if two stored rows share an issue id, and
        // NullPointerException if a start time is null.
        Map<String, Long> issueId2StartTime = issuePojos.stream()
                .collect(Collectors.toMap(IssuePojo::getIssueId, IssuePojo::getStartTime));
        issueDtos.forEach(issue -> {
            // Re-diagnosed issues are skipped entirely: their diagnoses are not filtered and no
            // convergence task is queued.
            if(!issue.isReDiag()) {
                // An entry is kept only when DiagnoseUtil.filterFaultInfo returns false for its
                // fault type and subtype, so a true result means the entry is dropped.
                List<DiagnoseInfoDto> validDiagnoseInfo = issue.getDiagnoseInfos().stream().filter(diagnoseInfoDto ->
                        !DiagnoseUtil.filterFaultInfo(diagnoseInfoDto.getFaultType(),
                                diagnoseInfoDto.getFaultSubType())).collect(Collectors.toList());
                // Replaces the list on the caller's DTO, so the executor, which receives the same
                // object, sees only the valid diagnoses.
                issue.setDiagnoseInfos(validDiagnoseInfo);
                // Picks the executor from what is left after filtering. If every entry was
                // filtered out, the issue goes to the no-fault path even though the original list
                // was non-empty.
                if (AnlyCollectionUtils.isEmpty(validDiagnoseInfo)) {
                    // 无有效故障诊断结果时的收敛处理
                    issueConvergenceTheadPool.execute(new IssueRelationHasNoFaultTaskExecutor(issue,
                            issueId2StartTime.getOrDefault(issue.getIssueId(), INVALID_TIME)));
                } else {
                    //  从线程池获取线程处理Issue收敛
                    issueConvergenceTheadPool.execute(new IssueRelationHasFaultTaskExecutor(issue,
                            issueId2StartTime.getOrDefault(issue.getIssueId(), INVALID_TIME)));
                }
            }
        });
    }

    /**
     * Decodes each record value as JSON into one IssueDto, in record order. The list is pre-sized
     * to the record count, and whatever JsonUtil returns is added as is.
     */
    public List<IssueDto> parseKafkaDiagInfo(List<StreamEvent<String, String>> issueRecords) {
        List<IssueDto> issueDtos = new ArrayList<>(issueRecords.size());
        for (StreamEvent<String, String> record : issueRecords) {
            String recordValue = record.getValue();
            IssueDto issueDtoInfo = JsonUtil.fromJson(recordValue, IssueDto.class);
            issueDtos.add(issueDtoInfo);
        }
        return issueDtos;
    }

    /**
     * Appends to the caller's list rather than returning a new one. Each call assigns fresh random
     * UUIDs, so converting the same DTO twice yields different diagnose ids.
     */
    private void buildDiagnoseInfo(IssueDto issueDtoInfo, List<DiagnoseInfo> diagnoseInfoList) {
        List<DiagnoseInfoDto> diagnoseInfos = issueDtoInfo.getDiagnoseInfos();
        if (CollectionUtils.isNotEmpty(diagnoseInfos)) {
            diagnoseInfos.forEach(diagItem -> {
                DiagnoseInfo diagnoseInfo = new DiagnoseInfo();
                diagnoseInfo.setDiagnoseId(UUID.randomUUID().toString());
                diagnoseInfo.setIssueId(issueDtoInfo.getIssueId());
                diagnoseInfo.setDiagnoseAdvise(diagItem.getDiagnoseAdvise());
                diagnoseInfo.setFaultAppearance(diagItem.getFaultAppearance());
                // Fault location is stored as a JSON string rather than as the structured object.
                diagnoseInfo.setFaultLocation(JsonUtil.toJson(diagItem.getFaultLocation()));
                diagnoseInfo.setStartTime(diagItem.getStartTime());
                diagnoseInfo.setEndTime(diagItem.getEndTime());
                diagnoseInfo.setFaultType(diagItem.getFaultType());
                diagnoseInfo.setFaultSubType(diagItem.getFaultSubType());
                diagnoseInfo.setFaultReason(diagItem.getFaultReason());
                diagnoseInfo.setDiagnoseSource(diagItem.getDiagnoseSource());
                diagnoseInfoList.add(diagnoseInfo);
            });
        }
    }

    /**
     * 批量更新issue diag分析结果后的字段
     * @param issueInfos issue信息
     */
    public void updateIssueDiag(List<IssueInner> issueInfos) {
        // Maps each IssueInner to an IssuePojo by matching property names, then sends all of them
        // to the DAO in one batch call.
        List<IssuePojo> issuePojos = issueInfos.stream().map(issueInner -> {
            IssuePojo issuePojo = new IssuePojo();
            // Leaves the actions and events properties of the target at their defaults instead of
            // copying them from the source.
            BeanUtils.copyProperties(issueInner, issuePojo, "actions", "events");
            return issuePojo;
        }).collect(Collectors.toList());
        issueInfoDao.updateIssueDiag(issuePojos);
    }

    /**
     * 更新对应告警的IfitQueryTime时间
     *
     * @param issueId issueId
     * @param ifitDataTimeMap key: 资源ID，value: IfitQueryTime时间
     */
    private void setIfitQueryTime(String issueId, Map<String, Long> ifitDataTimeMap) {
        if (!StringUtils.isEmpty(issueId) && !MapUtils.isEmpty(ifitDataTimeMap)) {
            // Loads every event linked to the issue, not only the events whose resources appear in
            // the map.
            List<EventInfoExt> eventInfoExtList = eventIssueRelationDao.selectEventsByIssueIds(
                Collections.singletonList(issueId));
            for (EventInfoExt eventInfoExt : eventInfoExtList) {
                // Only events whose resource id is a key in the map are changed. For example, with
                // events on resources A and B and the map {A: 100}, A gets 100 while B keeps its
                // loaded value.
                if (ifitDataTimeMap.containsKey(eventInfoExt.getResourceId())) {
                    eventInfoExt.setIfitQueryTime(ifitDataTimeMap.get(eventInfoExt.getResourceId()));
                }
            }
            // The whole loaded list is passed on, including events the loop did not change.
            eventInfoDao.updateIfitQueryTime(eventInfoExtList);
        } else {
            LOGGER.error("issueId or ifitDataTimeMap is null");
        }
    }

    /**
     * 生成事件工单
     * @param issueId issueId
     * @return 事件工单信息
     */
    public Optional<IncidentObject> buildIncident(String issueId) {
        LOGGER.info("Begin to build incident by issue :{}", issueId);
        // The DAO is called with the issue id as given; the fault-detail query then uses the id
        // read back from the loaded issue.
        IssuePojo issuePojo = issueInfoDao.queryIssueById(issueId);
        List<FaultDetailEntity> faultDetailEntities = faultDetailDao.queryFaultDetailsByIssueIds(
                Collections.singletonList(issuePojo.getIssueId()));
        IncidentObject incidentObject = toIncidentService.serviceIssue2Incident(issuePojo, faultDetailEntities);
        // Optional.of throws NullPointerException if the conversion returns null rather than
        // producing an empty Optional.
        return Optional.of(incidentObject);
    }

    /**
     * 更新事件工单
     * @param issueId 待更新issueId
     * @param addCenterRelations 新加入问题中心的ISSUE列表
     * @param updateCenterRelations 已经加入问题中心ISSUE列表
     * @return  事件工单
     */
    public Optional<IncidentObject> buildIncident(String issueId, List<IssueCenterRelationEntity> addCenterRelations,
                                                  List<IssueCenterRelationEntity> updateCenterRelations) {
        // Reuses the single-argument overload to load and convert the issue, then layers the
        // center relation attributes on top.
        Optional<IncidentObject> incidentObjectOptional = buildIncident(issueId);
        if(!incidentObjectOptional.isPresent()) {
            return incidentObjectOptional;
        }

        IncidentObject incidentObject = updateIncidentRelation(incidentObjectOptional.get(),
                addCenterRelations, updateCenterRelations);
        return Optional.of(incidentObject);
    }

    /**
     *  设置业务工单的问题中心关联信息
     * @param incidentObject 工单详情
     * @param addCenterRelations 新加入问题中心的ISSUE列表
     * @param updateCenterRelations 已经加入问题中心ISSUE列表
     * @return 工单详情
     */
    private IncidentObject updateIncidentRelation(IncidentObject incidentObject,
                                                  List<IssueCenterRelationEntity> addCenterRelations,
                                                  List<IssueCenterRelationEntity> updateCenterRelations) {
        // Marks the incident as an update to an existing one, overwriting whatever message type
        // the conversion set.
        incidentObject.setMessageType("update");
        List<ExtendInfo> extendInfos = new ArrayList<>(10);

        // 问题分析标识 service：服务问题分析
        ExtendInfo extendInfoType = new ExtendInfo();
        extendInfoType.setAttributeName("incidentType");
        extendInfoType.setAttributeValue("service");
        extendInfos.add(extendInfoType);

        // 所属问题中心ID
        ExtendInfo extendInfoAdd = new ExtendInfo();
        extendInfoAdd.setAttributeName("centerId");
        // Requires addCenterRelations to be non-empty, since only its first entry supplies the
        // center id; an empty list throws IndexOutOfBoundsException.
        extendInfoAdd.setAttributeValue(addCenterRelations.get(0).getIssueClusterId());
        extendInfos.add(extendInfoAdd);

        // 同一问题中心的问题ID列表
        if (!CollectionUtils.isEmpty(updateCenterRelations)) {
            ExtendInfo extendInfoUpdate = new ExtendInfo();
            extendInfoUpdate.setAttributeName("issueRelation");
            List<String> issueIds = updateCenterRelations.stream()
                    .map(IssueCenterRelationEntity::getIssueId).collect(Collectors.toList());
            extendInfoUpdate.setAttributeValue(String.join(",", issueIds));
            extendInfos.add(extendInfoUpdate);
        }

        // Replaces any additional infos from the conversion with these two or three attributes.
        incidentObject.setAdditionalInfos(extendInfos);
        return incidentObject;
    }

    /**
     * 构造工单信息,并通知北向推送
     * @param issueId issueId
     * @param addCenterRelations 新加入问题中心的ISSUE列表
     * @param updateCenterRelations 已经加入问题中心ISSUE列表
     */
    public void sendNbiNotification(String issueId, List<IssueCenterRelationEntity> addCenterRelations,
                                    List<IssueCenterRelationEntity> updateCenterRelations) {
        // The enable service is fetched from the Spring context on each call rather than injected.
        // When the feature is off, the method returns before any database query.
        IssueNorthBoundEnableService issueNorthBoundEnableService = SpringBeanHelper
                .getBean(IssueNorthBoundEnableService.class);
        if (!issueNorthBoundEnableService.isFeatureEnabled()) {
            return;
        }
        LOGGER.info("Update nbi service issue relation, id : {} ", issueId);
        Optional<IncidentObject> incidentObjectOptional = buildIncident(issueId, addCenterRelations,
                updateCenterRelations);
        if(!incidentObjectOptional.isPresent()) {
            LOGGER.info("Build incident error, issue id : {}", issueId);
            return;
        }
        // Sends the single built incident as a one-element list.
        Notification.notify(Collections.singletonList(incidentObjectOptional.get()));
    }
}
