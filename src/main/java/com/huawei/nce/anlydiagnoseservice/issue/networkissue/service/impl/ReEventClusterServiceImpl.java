/*
 * Re-clusters network issues whose root event has closed. For each given issue csn it loads the
 * events, keeps the opened non-root events that the continuous-impact checker accepts, and picks a
 * new root among them through knowledge-process comparisons. It then builds, creates and diagnoses
 * a new network issue around that root. Before building, the chosen root gets its source objects
 * and domain filled from its raw alarm or KPI data. Issues that NetworkIssueHelper.isNeedSync
 * accepts are handed to the incident sync thread pool, and any step that finds nothing skips that
 * issue without stopping the loop.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.impl;

import com.google.common.collect.Maps;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.NeInfoUtil;
import com.huawei.nce.anlydiagnoseservice.common.model.DomainTypeEnum;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.LicenseUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.NetworkIssueParam;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueRecommendDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfoExt;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventCategoryInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventStatusEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.ReClusterResultInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.abnormalkpi.AbnormalKpiRecordDto;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.alarmsubscribe.AlarmInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueBuilderService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueInnerOperateService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.ReEventClusterService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.SyncInfoToAIFMService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.task.IncidentSyncTaskThreadPool;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.CategoryConfigMapUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.EventContinuesImpactChecker;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueHelper;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueParameterUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.KnowledgeProcessService;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.ClusterRecorder;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 事件重聚类接口实现类
 *
 */
@Component
public class ReEventClusterServiceImpl implements ReEventClusterService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ReEventClusterServiceImpl.class);

    @Autowired
    private NetworkIssueInnerOperateService networkIssueInnerOperateService;

    @Autowired
    private KnowledgeProcessService knowledgeProcessService;

    @Autowired
    private NetworkIssueBuilderService networkIssueBuilderService;

    @Autowired
    private NetworkEventInfoDao eventInfoDao;

    @Autowired
    private NetworkIssueRecommendDao issueRecommendDao;

    @Autowired
    private IncidentSyncTaskThreadPool incidentSyncTaskThreadPool;

    @Autowired
    private SyncInfoToAIFMService syncInfoToAIFMService;

    /**
     * A null or empty csn list returns at once, and no sync task is submitted.
     */
    @Override
    public void doReCluster(List<Long> issueRootEventCloseCsns) {
        if (CollectionUtils.isEmpty(issueRootEventCloseCsns)) {
            LOGGER.info("rootEventCloseIssueCsns is empty, no need do reCluster.");
            return;
        }
        LOGGER.info("start do reCluster, rootEventCloseIssueCsns are {}.", issueRootEventCloseCsns);

        List<NetworkIssueInfo> networkIssueInfos = Lists.newArrayList();
        // Recommend-config existence is read once and then used for every issue in the batch.
        boolean recommendConfigExist = issueRecommendDao.selectRecommendConfigsCount() > 0L;
        for (Long issueRootEventCloseCsn : issueRootEventCloseCsns) {
            // Each csn is handled on its own; an empty Optional from one issue does not affect the
            // others.
            doReClusterForRootEventCloseIssues(issueRootEventCloseCsn).ifPresent(networkIssueInfo -> {
                if (NetworkIssueHelper.isNeedSync(networkIssueInfo, recommendConfigExist)) {
                    networkIssueInfos.add(networkIssueInfo);
                }
            });
        }

        // The sync runs on the pool after this method returns, and it is submitted even when no
        // issue qualified. Incidents are created before their rank type is updated, and the list
        // is not changed after the handoff.
        incidentSyncTaskThreadPool.execute(() -> {
            syncInfoToAIFMService.createIncidents(networkIssueInfos);
            syncInfoToAIFMService.updateIncidentRankType(networkIssueInfos);
        });
    }

    private Optional<NetworkIssueInfo> doReClusterForRootEventCloseIssues(Long issueCsn) {
        List<NetworkEventInfoExt> allEventInfoExts = eventInfoDao.queryEventInfoExtsByIssueCsn(issueCsn);
        // An issue with zero or one event has nothing to re-cluster.
        if (allEventInfoExts.size() <= 1) {
            LOGGER.warn("only one event exist, return.");
            return Optional.empty();
        }

        // 从有效的事件中筛选出待重聚类和待分析的非根因事件
        List<NetworkEventInfoExt> openEventInfoExts = allEventInfoExts.stream().filter(
                eventInfo -> (EventStatusEnum.OPENED.getStatusStr().equals(eventInfo.getStatus())
                        && !eventInfo.getRootEvent())).collect(Collectors.toList());

        // The events themselves are kept for building the new issue, while the map of csn to
        // identifier is what root selection works on.
        List<NetworkEventInfo> continuesImpactEvents = Lists.newArrayList();
        // This is a HashMap, so the order in which findRootEvent sees candidates, and therefore
        // its starting candidate, is not fixed.
        Map<Long, String> reClusterEvents = Maps.newHashMap();
        openEventInfoExts.forEach(eventInfoExt -> {
            // 判断是否是持续发生且影响性的事件
            if (EventContinuesImpactChecker.getInstance().isContinuesImpactEvent(eventInfoExt.getName())) {
                continuesImpactEvents.add(eventInfoExt);
                reClusterEvents.put(eventInfoExt.getCsn(), eventInfoExt.getIdentifier());
            }
        });

        // 根因事件重聚类
        Optional<ReClusterResultInfo> reClusterResultInfo = findRootEvent(reClusterEvents);
        // Empty when no open event passed the continuous-impact check, or when the identifier
        // index query failed.
        if (!reClusterResultInfo.isPresent()) {
            LOGGER.warn("reCluster return rootEvent empty.");
            return Optional.empty();
        }

        ClusterRecorder.debug("reCluster events is {}, reCluster result is {}.",
                Arrays.asList(JsonUtil.toJson(reClusterEvents), JsonUtil.toJson(reClusterResultInfo.get())));

        // The chosen csn is mapped back to the full event from the open events that the candidate
        // map was built from.
        NetworkEventInfo rootEvent = openEventInfoExts.stream()
                .filter(eventInfo -> Objects.equals(reClusterResultInfo.get().getEventCsn(), eventInfo.getCsn()))
                .findFirst().orElse(null);
        if (Objects.isNull(rootEvent)) {
            LOGGER.error("rootEventExt not exist, return and exit.");
            return Optional.empty();
        }

        // This call also sets the root's source objects and domain, so it must run before the
        // issue is built from rootEvent.
        EventCategoryInfo eventCategoryInfo = getEventCategoryInfoAndSetEventParams(rootEvent);
        // Under an SPN-only license, a root whose category is not marked limited produces no new
        // issue.
        if (LicenseUtil.isOnlySpnLicenseExist() && !eventCategoryInfo.isLimited()) {
            LOGGER.warn("rootEvent is limited, do not create incident.");
            return Optional.empty();
        }

        return createAndDiagnoseNetworkIssue(continuesImpactEvents, reClusterResultInfo.get(), rootEvent);
    }

    private Optional<NetworkIssueInfo> createAndDiagnoseNetworkIssue(List<NetworkEventInfo> continuesImpactEvents,
            ReClusterResultInfo reClusterResult, NetworkEventInfo rootEvent) {
        // Stays null only if building the issue throws. If createNetworkIssue or
        // diagnoseNetworkIssue throws ServiceException, the built issue is still returned and can
        // reach the sync step.
        NetworkIssueInfo issueInfo = null;
        try {
            issueInfo = networkIssueBuilderService.buildReClusterNetworkIssue(continuesImpactEvents, rootEvent,
                    reClusterResult);
            LOGGER.info("start to recreate network issue, csn {}, type is {}.", issueInfo.getCsn(),
                    issueInfo.getIssueType());
            networkIssueInnerOperateService.createNetworkIssue(issueInfo);
            networkIssueInnerOperateService.diagnoseNetworkIssue(
                    new NetworkIssueParam(issueInfo.getCsn(), issueInfo.getName(),
                            NetworkIssueHelper.adapterDiagnoseEvent(issueInfo.getEvents())), false);
        } catch (ServiceException e) {
            LOGGER.error("reCreate networkIssue exception", e);
        }
        return Optional.ofNullable(issueInfo);
    }

    /**
     * 根据聚类结果查找根因事件
     *
     * @param events 同一故障下的事件列表，key-事件实例ID，value-事件identifier
     * @return 根因事件
     */
    private Optional<ReClusterResultInfo> findRootEvent(Map<Long, String> events) {
        // An empty map means no continuous-impact candidate, so no root is chosen.
        if (MapUtils.isEmpty(events)) {
            LOGGER.warn("findRootEvent input events is empty.");
            return Optional.empty();
        }
        // Pairwise selection: the first entry seeds the root, and each later entry replaces it
        // when isCloserToRootCause(candidate, current) holds. For entries e1, e2, e3, if e2 is
        // closer than e1 it becomes root, and then e3 is compared against e2.
        ReClusterResultInfo root = new ReClusterResultInfo();
        int index = 0;
        for (Map.Entry<Long, String> entry : events.entrySet()) {
            if (index == 0) {
                root.setEventCsn(entry.getKey());
                root.setIdentifier(entry.getValue());
            } else {
                if (knowledgeProcessService.isCloserToRootCause(entry.getValue(), root.getIdentifier())) {
                    root.setEventCsn(entry.getKey());
                    root.setIdentifier(entry.getValue());
                }
            }
            index++;
        }
        // The coefficient and index are looked up for the winning identifier only.
        root.setRootCauseCoefficient(knowledgeProcessService.queryAbsoluteRootCauseCoefficient(root.getIdentifier()));
        try {
            // The identifier index is stored as a string, and a failed lookup discards the whole
            // selection.
            root.setIdentifierIndex(String.valueOf(knowledgeProcessService.queryIdentifierIndex(root.getIdentifier())));
        } catch (AnlyServiceException e) {
            LOGGER.error("query identifier index error.");
            return Optional.empty();
        }
        return Optional.of(root);
    }

    /**
     * Returns the category config for the root event and, for alarm and KPI events, also writes
     * its source objects and domain. Alarms are keyed by group id, alarm id and reason id as a
     * string, and KPIs by their name identifier. Any other event type gets a default
     * EventCategoryInfo, and its source objects and domain are left unchanged.
     */
    private EventCategoryInfo getEventCategoryInfoAndSetEventParams(NetworkEventInfo rootEvent) {
        String rawEventData = rootEvent.getRawEventData();
        EventCategoryInfo eventCategoryInfo;

        if (EventTypeEnum.ALARM.getValue().equals(rootEvent.getEventType())) {
            AlarmInfo alarmInfo = JsonUtil.fromJson(rawEventData, AlarmInfo.class);
            eventCategoryInfo = CategoryConfigMapUtil.getInstance()
                    .getAlarmEventCategoryConfig(alarmInfo.getAlarmGroupId(), alarmInfo.getAlarmId(),
                            String.valueOf(alarmInfo.getReasonId()));

            // 设置root事件的sourceObjects和domain
            rootEvent.setSourceObjects(
                    NetworkIssueParameterUtil.constructAlarmSourceObjects(alarmInfo, rootEvent.getCsn()));
            rootEvent.setDomain(getDomainTypeByMeDn(alarmInfo.getAlarmMeDn()));
        } else if (EventTypeEnum.ABNORMAL_KPI.getValue().equals(rootEvent.getEventType())) {
            AbnormalKpiRecordDto kpiRecordDto = JsonUtil.fromJson(rawEventData, AbnormalKpiRecordDto.class);
            eventCategoryInfo =
                    CategoryConfigMapUtil.getInstance().getKpiEventCategoryConfig(kpiRecordDto.getKpiNameIdentify());

            // 设置root事件的sourceObjects和domain
            rootEvent.setSourceObjects(
                    NetworkIssueParameterUtil.constructKpiSourceObjects(kpiRecordDto, rootEvent.getCsn()));
            rootEvent.setDomain(getDomainTypeByMeDn(kpiRecordDto.getMeDn()));
        } else {
            eventCategoryInfo = new EventCategoryInfo();
        }
        return eventCategoryInfo;
    }

    /**
     * Uses the device's domain type from the NE display info. It falls back to the lower-case
     * IP_RAN domain name when the lookup returns nothing or the domain type is empty.
     */
    private String getDomainTypeByMeDn(String meDn) {
        Optional<NeInfo> deviceInfo = NeInfoUtil.queryNeDisplayInfoByMeDn(meDn);
        String domainType = DomainTypeEnum.IP_RAN.getLowerDomainName();
        if (deviceInfo.isPresent() && StringUtils.isNotEmpty(deviceInfo.get().getDomainType())) {
            domainType = deviceInfo.get().getDomainType();
            LOGGER.info("query domainType success for meDn {}, domainType {}.", meDn, deviceInfo);
        } else {
            LOGGER.warn("query domainType failed for meDn {}, use default domainType ip.", meDn);
        }
        return domainType;
    }
}
