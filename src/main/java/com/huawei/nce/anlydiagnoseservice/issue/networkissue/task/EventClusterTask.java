/*
 * Processes one batch of network events on a pool thread. It stores the opened events, closes the
 * stored copies of closed ones, closes the issues those closures settle, re-clusters issues whose
 * root event closed, and last sends the opened events to Kafka. updateEventAndIssue drives the
 * database work. It uses buildEventNeedUpdate to pair closed events with stored rows and
 * buildIssuesNeedRecover to pick the issues to close. Status syncing to AIFM runs asynchronously
 * on IncidentSyncTaskThreadPool.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.task;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.SpringBeanHelper;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventIssueRelationDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueRelationParam;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.kafka.producer.EventClusterKafkaSender;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventStatusEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IssueRecover;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.ReEventClusterService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.SyncInfoToAIFMService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Task of network event cluster processing
 */
public class EventClusterTask implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(EventClusterTask.class);

    /**
     * Cap on characters of the open-event JSON in the info log; the full text goes only to the
     * debug log.
     */
    private static final int EVENT_INFO_LOG_LENGTH_LIMIT = 1024;

    private final EventClusterKafkaSender eventClusterKafkaSender;

    /**
     * The batch passed in; during run its closed events get their csn overwritten with the stored
     * one.
     */
    private final List<NetworkEventInfo> networkEventInfos;

    private final NetworkEventInfoDao eventInfoDao;

    private final NetworkIssueInfoDao issueInfoDao;

    private final NetworkEventIssueRelationDao eventIssueRelationDao;

    private final IncidentSyncTaskThreadPool incidentSyncTaskThreadPool;

    private final SyncInfoToAIFMService syncInfoToAIFMService;

    private final ReEventClusterService reEventClusterService;

    public EventClusterTask(EventClusterKafkaSender eventSender, List<NetworkEventInfo> eventInfos) {
        this.eventClusterKafkaSender = eventSender;
        this.networkEventInfos = eventInfos;
        this.eventInfoDao = SpringBeanHelper.getBean(NetworkEventInfoDao.class);
        this.issueInfoDao = SpringBeanHelper.getBean(NetworkIssueInfoDao.class);
        this.eventIssueRelationDao = SpringBeanHelper.getBean(NetworkEventIssueRelationDao.class);
        this.incidentSyncTaskThreadPool = SpringBeanHelper.getBean(IncidentSyncTaskThreadPool.class);
        this.syncInfoToAIFMService = SpringBeanHelper.getBean(SyncInfoToAIFMService.class);
        this.reEventClusterService = SpringBeanHelper.getBean(ReEventClusterService.class);
    }

    @Override
    public void run() {
        LOGGER.info("===>Begin to run event cluster task thread, event size = {}, event ids = {}.",
            networkEventInfos.size(),
            networkEventInfos.stream().map(NetworkEventInfo::getCsn).collect(Collectors.toList()));

        // 事件关闭时需要对关联的问题做恢复处理
        List<IssueRecover> issueRecoverInfos = updateEventAndIssue(networkEventInfos);
        // 对根事件关闭的问题重新聚类
        List<Long> rootEventCloseIssueCsns = issueRecoverInfos.stream()
            .filter(IssueRecover::isRootEventClose)
            .map(IssueRecover::getIssueCsn)
            .collect(Collectors.toList());
        // Runs before the Kafka send and receives an empty list whenever no issue closed through
        // its root event, including after every early return below.
        reEventClusterService.doReCluster(rootEventCloseIssueCsns);

        // 只将打开状态的事件发送聚类
        List<NetworkEventInfo> openEvents = networkEventInfos.stream()
            .filter(eventInfo -> StringUtils.equals(eventInfo.getStatus(), EventStatusEnum.OPENED.getStatusStr()))
            .collect(Collectors.toList());
        // Only opened events are sent, the same objects handed to insertNetworkEventInfo.
        eventClusterKafkaSender.sendEventToCluster(openEvents);
    }

    /**
     * 更新事件和问题的状态
     */
    private List<IssueRecover> updateEventAndIssue(List<NetworkEventInfo> eventInfos) {
        // groupingBy needs a non-null status on every event; otherwise it throws
        // NullPointerException before any database write.
        Map<String, List<NetworkEventInfo>> eventGroupByStatus = eventInfos.stream()
            .collect(Collectors.groupingBy(NetworkEventInfo::getStatus));
        // get returns null, not an empty list, when the batch has no opened event, and that value
        // is passed to the logs and the insert as it is.
        List<NetworkEventInfo> openEventInfos = eventGroupByStatus.get(EventStatusEnum.OPENED.getStatusStr());
        String openEventInfosLogStr = JsonUtil.toJson(openEventInfos);
        LOGGER.debug("[updateEvent]insertNetworkEventInfo openEventInfos = {}.", openEventInfosLogStr);
        LOGGER.info(
            "[updateEvent]insertNetworkEventInfo openEventInfos = {} ...",
            StringUtils.substring(openEventInfosLogStr, 0, EVENT_INFO_LOG_LENGTH_LIMIT));
        eventInfoDao.insertNetworkEventInfo(openEventInfos);
        List<NetworkEventInfo> closedEventsFromAlarm = eventGroupByStatus.get(EventStatusEnum.CLOSED.getStatusStr());
        // With no closed events, nothing else is updated and run re-clusters nothing.
        if (CollectionUtils.isEmpty(closedEventsFromAlarm)) {
            LOGGER.warn("[updateEvent]closedEventsFromAlarm is empty..return");
            return Collections.emptyList();
        }
        // 如果closedEvents在db表中有记录，则更新状态，如果DB中没有记录，直接丢弃掉
        List<NetworkEventInfo> existEventsFromDb = eventInfoDao.queryEventsBySystemCsn(closedEventsFromAlarm);

        // Closed events with no stored row are logged and dropped; the rest carry the stored csn
        // from here on.
        List<NetworkEventInfo> eventInfosNeedUpdate = buildEventNeedUpdate(closedEventsFromAlarm, existEventsFromDb);
        if (CollectionUtils.isEmpty(eventInfosNeedUpdate)) {
            LOGGER.error("eventInfosNeedUpdate is empty, existEventsFromDb = {}", JsonUtil.toJson(existEventsFromDb));
            return Collections.emptyList();
        }
        // 更新事件状态
        List<Long> eventCsns = eventInfosNeedUpdate.stream()
            .map(NetworkEventInfo::getCsn)
            .collect(Collectors.toList());
        LOGGER.info("do updateNetworkEventStatus and sync job, the eventCsns are {}.", eventCsns);
        // The status is written before the AIFM sync is queued. The sync runs on another pool with
        // the same list, so run neither waits for it nor sees its failures.
        eventInfoDao.updateNetworkEventStatus(eventInfosNeedUpdate);
        incidentSyncTaskThreadPool.execute(() -> syncInfoToAIFMService.updateEventStatus(eventInfosNeedUpdate));
        // 根据事件查询到的事件-问题关联
        List<NetworkIssueRelationParam> eventRelations = eventIssueRelationDao.queryRelationsByEvents(eventCsns);
        if (CollectionUtils.isEmpty(eventRelations)) {
            LOGGER.warn("[updateEvent]eventRelations is empty..return");
            return Collections.emptyList();
        }
        LOGGER.info("[updateEvent]queryRelationsByEvents eventRelations = {}", JsonUtil.toJson(eventRelations));
        // 筛选出当前恢复了以后，需要恢复的问题
        List<IssueRecover> issuesRecoversInfo = buildIssuesNeedRecover(eventRelations, eventCsns);
        if (CollectionUtils.isEmpty(issuesRecoversInfo)) {
            LOGGER.warn("[updateEvent]issueRecoverList is empty..return");
            return Collections.emptyList();
        }
        LOGGER.info("[updateEvent]issueRecoverList = {}", JsonUtil.toJson(issuesRecoversInfo));
        // 更新问题状态
        issueInfoDao.updateNetworkIssueStatus(issuesRecoversInfo);
        // Returned so run can pick out the root-event closures for re-clustering.
        return issuesRecoversInfo;
    }

    /**
     * Pairs each closed event with the stored row of the same source system and source csn,
     * compared as long values, copies the stored csn onto it and keeps it. The first match wins.
     * For example, a closed event S/42 and a stored row S/42 with csn 9001 yield that event with
     * csn 9001.
     */
    private List<NetworkEventInfo> buildEventNeedUpdate(List<NetworkEventInfo> closedEventsFromAlarm,
        List<NetworkEventInfo> existEventsFromDb) {
        List<NetworkEventInfo> eventInfosNeedUpdate = new ArrayList<>();
        // 跟数据库查询到的事件匹配，更新状态
        for (NetworkEventInfo closedEvent : closedEventsFromAlarm) {
            boolean isExist = false;
            for (NetworkEventInfo existEvent : existEventsFromDb) {
                if (StringUtils.equals(closedEvent.getSourceSystem(), existEvent.getSourceSystem())
                    && closedEvent.getSourceCsn().longValue() == existEvent.getSourceCsn().longValue()) {
                    closedEvent.setCsn(existEvent.getCsn());
                    eventInfosNeedUpdate.add(closedEvent);
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                LOGGER.error("Recover event didn't accept before, closedEvent = {}", JsonUtil.toJson(closedEvent));
            }
        }
        return eventInfosNeedUpdate;
    }

    /**
     * Groups relations by issue, then scans each group until its first root-event relation. The
     * issue closes as a root-event closure only if that relation is CLOSED and its event is in
     * eventCsns. Without a root event, the issue closes when no relation is OPENED, using the
     * latest recover time. E.g. two non-root CLOSED relations with recover times 100 and 250 give
     * one recovery with 250 and rootEventClose false. A CLOSED root relation not in eventCsns
     * gives none.
     */
    private List<IssueRecover> buildIssuesNeedRecover(List<NetworkIssueRelationParam> eventRelations,
        List<Long> eventCsns) {
        Map<Long, List<NetworkIssueRelationParam>> issueIdRelationMap = eventRelations.stream()
            .collect(Collectors.groupingBy(NetworkIssueRelationParam::getIssueCsn));

        List<IssueRecover> issueRecovers = new ArrayList<>();
        // One timestamp per batch, so every issue closed here gets the same clear time.
        long currentTime = System.currentTimeMillis();
        boolean hasRootEvent;
        boolean isAllEventClosed;
        for (Map.Entry<Long, List<NetworkIssueRelationParam>> entry : issueIdRelationMap.entrySet()) {
            hasRootEvent = false;
            isAllEventClosed = true;
            for (NetworkIssueRelationParam issueRelationParam : entry.getValue()) {
                if (issueRelationParam.getRootEvent()) {
                    hasRootEvent = true;
                    if (EventStatusEnum.CLOSED.getStatusStr().equals(issueRelationParam.getStatus())
                        && eventCsns.contains(issueRelationParam.getEventCsn())) {
                        issueRecovers.add(issueRelationParam2IssueRecover(issueRelationParam, currentTime, true));
                    }
                    // Once the root relation is seen, the state of the other relations no longer
                    // matters for this issue.
                    break;
                } else if (EventStatusEnum.OPENED.getStatusStr().equals(issueRelationParam.getStatus())) {
                    isAllEventClosed = false;
                }
            }

            // Statuses other than OPENED count as closed here. Groups from groupingBy are never
            // empty, so max always finds a relation and get cannot fail.
            if (!hasRootEvent && isAllEventClosed) {
                issueRecovers.add(issueRelationParam2IssueRecover(entry.getValue().stream()
                    .max(Comparator.comparingLong(NetworkIssueRelationParam::getRecoverTime)).get(),
                    currentTime,
                    false));
            }
        }
        return issueRecovers;
    }

    /**
     * Takes the recover time from the chosen relation and the clear time from the batch timestamp,
     * and always sets the status to CLOSED.
     */
    private IssueRecover issueRelationParam2IssueRecover(NetworkIssueRelationParam issueRelationParam,
        long currentTime,
        boolean isRootEventClose) {
        IssueRecover issueRecover = new IssueRecover();
        issueRecover.setIssueCsn(issueRelationParam.getIssueCsn());
        issueRecover.setRecoverTime(issueRelationParam.getRecoverTime());
        issueRecover.setStatus(EventStatusEnum.CLOSED.getStatusStr());
        issueRecover.setClearTime(currentTime);
        issueRecover.setRootEventClose(isRootEventClose);
        return issueRecover;
    }
}
