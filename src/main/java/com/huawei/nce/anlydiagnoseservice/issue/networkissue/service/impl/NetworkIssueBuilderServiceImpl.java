/*
 * Builds network issue records from groups of alarm events, either from a JSON message that names
 * associated and root-cause events by csn or from a re-clustering result. On the message path,
 * buildNewNetworkIssue parses the JSON, loads the events from the event DAO and overlays fields
 * from the message, has NetworkIssueRootEventChooser pick a root, then fills the common fields,
 * the diagnose result type and the recovery status. Both paths go through
 * fulfillBaseNetworkIssueInfo, which gets or reuses a csn, builds one extension record and one
 * relation per event under that csn and one timestamp, copies most issue fields from the root
 * event, and looks up the recommend degree and first-occurrence times by hash key. The hash key
 * must be set before those two lookups, and the graph identifier before the diagnose-type check,
 * which reads it.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.impl;

import com.google.common.collect.Lists;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.csngen.CsnModuleNameEnum;
import com.huawei.nce.anlydiagnoseservice.common.csngen.ModuleCsnGenerator;
import com.huawei.nce.anlydiagnoseservice.common.util.DevRoleQueryUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.LicenseUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseStatusEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfoExt;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventIssueRelation;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.DiagnoseResultTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventRawMessage;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventSeverityEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventStatusEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IssueStatusEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.NetworkIssueRawMessage;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.RankTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.ReClusterResultInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueBuilderService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueRootEventChooser;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.ServiceUnavailableJudger;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueHelper;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 网络Issue构建服务实现类
 */
@Service
public class NetworkIssueBuilderServiceImpl implements NetworkIssueBuilderService {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueBuilderServiceImpl.class);
    /**
     * Used only by applyCsn, and only when the caller supplies no issue csn.
     */
    @Autowired
    private ModuleCsnGenerator moduleCsnGenerator;
    /**
     * Queried by hash key for the recommend degree and for the first issue with that key.
     */
    @Autowired
    private NetworkIssueInfoDao issueInfoDao;
    /**
     * Loads stored events for the csns listed in the message.
     */
    @Autowired
    private NetworkEventInfoDao eventInfoDao;
    /**
     * Supplies the extra event relations that decide between service-unavailable and unreachable
     * results.
     */
    @Autowired
    private ServiceUnavailableJudger serviceUnavailableJudger;

    /**
     * 构造early抛出的network_issue数据，同时补全一些issue字段
     *
     * @param recordValue kafka消息内容
     * @param csn         issue的csn
     * @return 构建的issue
     */
    @Override
    public Optional<NetworkIssueInfo> buildNewNetworkIssue(String recordValue, long csn) throws ServiceException {
        // A message that parses to null raises ServiceException; an empty Optional is returned
        // only by the license check in buildNetworkIssue.
        NetworkIssueRawMessage issueRawData = JsonUtil.fromJson(recordValue, NetworkIssueRawMessage.class);
        if (Objects.isNull(issueRawData)) {
            LOGGER.error("===>Fail to parse kafka message raw issue.");
            throw new ServiceException("Fail to parse kafka message raw issue.");
        }
        return buildNetworkIssue(issueRawData, csn);
    }

    /**
     * 组装network_issue数据
     *
     * @param issueRawData 算法侧解析的数据
     * @param csn          issue的csn
     */
    private Optional<NetworkIssueInfo> buildNetworkIssue(NetworkIssueRawMessage issueRawData,
            long csn) throws ServiceException {
        LOGGER.debug("start to build issue for issueRawData : {}", issueRawData);
        LOGGER.info("start to build issue, whose graphId is : {}", issueRawData.getIssueGraphIdentifier());
        // Only the first root-cause event is used; any others are ignored, and a missing or empty
        // list leaves the raw root null for the chooser.
        List<EventRawMessage> rootCauseEvents = issueRawData.getRootCauseEvents();
        EventRawMessage rootRawEventInfo = null;
        if (!CollectionUtils.isEmpty(rootCauseEvents)) {
            rootRawEventInfo = rootCauseEvents.get(0);
            LOGGER.info("rootCauseEvents size = {}, rootEventInfo = {}", rootCauseEvents.size(), rootRawEventInfo.toString());
        } else {
            LOGGER.info("rootEvents is empty");
        }

        List<NetworkEventInfo> eventInfos = queryAndFulfillEventInfos(issueRawData.getAssociatedEvents());
        // The chooser gets the possibly null raw root plus the loaded events, and its result is
        // used directly by every later step.
        NetworkEventInfo selectedRootEvent = NetworkIssueRootEventChooser.getRootEvent(rootRawEventInfo, eventInfos);
        // 仅有spn授权且根事件非受限时，不创建issue
        if (LicenseUtil.isOnlySpnLicenseExist() && !selectedRootEvent.isLimited()) {
            // The empty Optional tells the caller that no issue is built for this message.
            LOGGER.warn("rootEvent is limited, do not create issue.");
            return Optional.empty();
        }
        // Records whether the message carried a root-cause event, not whether the chooser found
        // one; it decides the root flags on extension records and which recovery branch runs.
        boolean hasRootEvent = Objects.nonNull(rootRawEventInfo);
        // The primitive csn is boxed to a non-null Long, so applyCsn reuses it instead of
        // allocating a new one.
        NetworkIssueInfo issueInfo = fulfillBaseNetworkIssueInfo(eventInfos, selectedRootEvent, hasRootEvent,
                csn);
        // 根因概率
        issueInfo.setRootCauseCoefficient(issueRawData.getRootCauseCoefficient());
        // Set before judgeIssueDiagnoseResultType, which returns early with DEFAULT when this
        // identifier is null.
        issueInfo.setGraphIdentifier(issueRawData.getIssueGraphIdentifier());

        // 判断是否由于设备不可达导致的issue,diagnoseResultType字段
        judgeIssueDiagnoseResultType(issueInfo, selectedRootEvent);
        // Recovery is judged against the stored copy of the selected root event, found by its csn
        // in the loaded list.
        judgeIssueRecoverAndSetRecoverParams(issueInfo, selectedRootEvent.getCsn(), eventInfos, hasRootEvent);
        return Optional.of(issueInfo);
    }

    /**
     * 组装重聚类后的issue数据
     *
     * @param networkEvents   关联事件集合
     * @param rootEventInfo   根事件
     * @param reClusterResult 重聚类结果
     */
    @Override
    public NetworkIssueInfo buildReClusterNetworkIssue(List<NetworkEventInfo> networkEvents,
            NetworkEventInfo rootEventInfo, ReClusterResultInfo reClusterResult) throws ServiceException {
        // Only the result and the root are checked; the event list is passed on as given.
        if (Objects.isNull(reClusterResult) || Objects.isNull(rootEventInfo)) {
            LOGGER.error("===>Fail to build recluster network issue.");
            throw new ServiceException("reclusterResult or rootEventInfo empty");
        }

        LOGGER.info("build new network issue, eventInfos: {}, rootEventCsn : {}.", networkEvents,
                rootEventInfo.getCsn());
        // A null csn makes applyCsn allocate a new issue csn, and true marks the matching event as
        // root.
        NetworkIssueInfo issueInfo = fulfillBaseNetworkIssueInfo(networkEvents, rootEventInfo, true, null);

        issueInfo.setRootCauseCoefficient(reClusterResult.getRootCauseCoefficient());
        issueInfo.setGraphIdentifier(reClusterResult.getIdentifierIndex());
        // Re-clustered issues always keep DEFAULT; the service-unavailable check is not run here.
        issueInfo.setDiagnoseResultType(DiagnoseResultTypeEnum.DEFAULT.getName());

        // 根事件清除，issue自动恢复
        if (Objects.equals(rootEventInfo.getStatus(), EventStatusEnum.CLOSED.getStatusStr())) {
            // The root's status is read from the passed object itself; when closed, the recover
            // time comes from the root and the clear time is now.
            issueInfo.setStatus(IssueStatusEnum.CLOSED.getStrStatus());
            issueInfo.setRecoverTime(rootEventInfo.getRecoverTime());
            issueInfo.setClearTime(System.currentTimeMillis());
        }
        return issueInfo;
    }

    /**
     * 补全issue通用字段
     */
    private NetworkIssueInfo fulfillBaseNetworkIssueInfo(List<NetworkEventInfo> eventInfos,
            NetworkEventInfo selectedRootEvent, boolean hasRootEvent, Long issueCsn) {
        // Takes the given csn or allocates one; the extension records and relations all carry this
        // value.
        long csn = applyCsn(issueCsn);
        List<NetworkEventInfoExt> networkEventInfoExts = buildEventExtInfos(csn, hasRootEvent, selectedRootEvent,
                eventInfos);

        // One timestamp serves as the issue create time and every relation create time, so they
        // match exactly.
        long timeMillis = System.currentTimeMillis();
        NetworkIssueInfo issueInfo = new NetworkIssueInfo();
        issueInfo.setCsn(csn);
        issueInfo.setEvents(networkEventInfoExts);
        // Relations are derived from the extension records, so they inherit the same issue csn,
        // root flags and order.
        issueInfo.setEventIssueRelations(buildRelations(networkEventInfoExts, timeMillis));
        issueInfo.setName(selectedRootEvent.getName());
        issueInfo.setStatus(IssueStatusEnum.OPENED.getStrStatus());
        issueInfo.setConfirmed(false);
        // 根据根事件类型推导issueType
        issueInfo.setIssueType(EventTypeEnum.toIssueTypeEnum(selectedRootEvent.getEventType()).getTypeStr());
        issueInfo.setCategory(selectedRootEvent.getCategory());
        issueInfo.setSubCategory(selectedRootEvent.getSubCategory());
        issueInfo.setFaultMode(selectedRootEvent.getFaultMode());
        issueInfo.setRankType(RankTypeEnum.FOLLOWED.getName());
        issueInfo.setCreateTime(timeMillis);
        issueInfo.setOccurTime(selectedRootEvent.getOccurTime());
        // issue的优先级与rootEvent的保持一致
        EventSeverityEnum issuePriorityEnum = EventSeverityEnum.forValueStr(selectedRootEvent.getSeverity());
        issueInfo.setPriority(EventSeverityEnum.toIssuePriorityEnum(issuePriorityEnum).getPriorityStr());
        issueInfo.setDescription(selectedRootEvent.getDescription());
        issueInfo.setSourceObjType(selectedRootEvent.getSourceObjType());
        issueInfo.setSourceObjId(selectedRootEvent.getSourceObjId());
        issueInfo.setSourceObjName(selectedRootEvent.getSourceObjName());
        issueInfo.setSourceObjects(selectedRootEvent.getSourceObjects());
        // The device role is looked up from the root's source object id.
        issueInfo.setSourceObjCategory(DevRoleQueryUtil.getDevRole(selectedRootEvent.getSourceObjId()));
        // Computed from the fields set so far; fields assigned below are still unset at this
        // point, and the two lookups that follow depend on this key.
        issueInfo.setHashKey(NetworkIssueHelper.genHashKey(issueInfo));
        issueInfo.setRegionId(selectedRootEvent.getRegionId());
        issueInfo.setRegionName(selectedRootEvent.getRegionName());
        // Every new issue starts undiagnosed, whichever path built it.
        issueInfo.setDiagnoseStatus(DiagnoseStatusEnum.UNDIAGNOSED.getLowerStr());
        // 判断是否推荐故障
        issueInfo.setRecommended(NetworkIssueHelper.isRecommended(selectedRootEvent));
        // The root event's domain was overlaid from the raw message in queryAndFulfillEventInfos
        // on the message path.
        issueInfo.setDomain(selectedRootEvent.getDomain());
        // 查询根据hash_key, 更新推荐度
        queryAndSetRecommendDegree(issueInfo);
        // 更新历史首次issue的 first_create_time & first_occur_time二元组
        queryAndSetFirstTimeFields(issueInfo);
        // Status is OPENED here; callers may later switch it to CLOSED.
        return issueInfo;
    }

    /**
     * 申请/赋值issue的csn
     *
     * @param issueCsn 可能为null的int64
     * @return csn
     */
    private long applyCsn(Long issueCsn) {
        long csn;
        // For example, the message path with csn 42 reuses 42, while the re-cluster path passes
        // null and gets a fresh value from the ISSUE module generator.
        if (Objects.isNull(issueCsn)) {
            csn = moduleCsnGenerator.applyModuleCsn(CsnModuleNameEnum.ISSUE.getModuleName());
        } else {
            csn = issueCsn;
        }
        return csn;
    }

    /**
     * 基于csn过滤并设置算法侧告警事件信息
     *
     * @param rawAssociatedEvents 原始数据
     * @return 告警对象
     */
    private List<NetworkEventInfo> queryAndFulfillEventInfos(List<EventRawMessage> rawAssociatedEvents) {
        // Keys raw events by event csn; two raw events with the same csn make Collectors.toMap
        // throw IllegalStateException.
        Map<Long, EventRawMessage> rawEventMap = rawAssociatedEvents.stream()
                .collect(Collectors.toMap(EventRawMessage::getEventCsn, rawMessage -> rawMessage));
        List<Long> eventCsns = Lists.newArrayList(rawEventMap.keySet());

        LOGGER.info("associatedEvents size = {}", rawEventMap.size());
        // Csns with no stored event drop out, so the result can be shorter than the message's
        // list, and its order is whatever the DAO returns.
        List<NetworkEventInfo> eventInfos = eventInfoDao.queryEventsByEventCsns(eventCsns);
        eventInfos.forEach(eventInfo -> {
            EventRawMessage rawEventMessage = rawEventMap.get(eventInfo.getCsn());
            // Events without a matching raw message keep their stored fields unchanged.
            if (Objects.nonNull(rawEventMessage)) {
                eventInfo.setIdentifier(rawEventMessage.getIdentifier());
                eventInfo.setDomain(rawEventMessage.getDomain());
                eventInfo.setSourceObjects(rawEventMessage.getSourceObjects());
                // The limited and needJudge flags exist only in the message and feed the license
                // check and the diagnose-type check.
                eventInfo.setLimited(rawEventMessage.isLimited());
                eventInfo.setNeedJudge(rawEventMessage.isNeedJudge());
            }
        });
        return eventInfos;
    }

    /**
     * 判断issue类型, 是否是因设备不可达导致的issue
     * 若根事件需要判定, 判断是否有根事件之后的新增事件
     *
     * @param issueInfo issue对象
     * @param rootEvent 根事件
     */
    private void judgeIssueDiagnoseResultType(NetworkIssueInfo issueInfo, NetworkEventInfo rootEvent) {
        // Set first so that both early returns below leave the type at DEFAULT.
        issueInfo.setDiagnoseResultType(DiagnoseResultTypeEnum.DEFAULT.getName());
        if (Objects.isNull(issueInfo.getGraphIdentifier())) {
            // 无父子事件不作为服务不可用判断依据
            return;
        }
        if (!rootEvent.isNeedJudge()) {
            // 不需要服务不可用判定
            return;
        }

        // Passes the issue's source object, occur time, csn and create time; any relations
        // returned are taken as events that appeared after the root.
        List<NetworkEventIssueRelation> newEventRelations = serviceUnavailableJudger.getNewEventRelations(
                issueInfo.getSourceObjId(), issueInfo.getOccurTime(), issueInfo.getCsn(), issueInfo.getCreateTime());
        // Non-empty means service unavailable and the relations are appended to this issue; empty
        // means the device is unreachable.
        if (CollectionUtils.isNotEmpty(newEventRelations)) {
            // 存在新增事件，判定为服务不可用
            issueInfo.setDiagnoseResultType(DiagnoseResultTypeEnum.NE_SERVICE_UNAVAILABLE.getName());
            // 增加给当前issue的子事件
            issueInfo.getEventIssueRelations().addAll(newEventRelations);
        } else {
            // 获取不到新增事件,判定为网元不可达
            issueInfo.setDiagnoseResultType(DiagnoseResultTypeEnum.NE_UNREACHABLE.getName());
        }
    }

    /**
     * 设置恢复时间和恢复状态
     *
     * @param issueInfo            issue对象
     * @param selectedRootEventCsn 选定的根事件csn
     * @param eventInfos           子事件集合
     * @param hasRootEvent         是否有根事件
     */
    private void judgeIssueRecoverAndSetRecoverParams(NetworkIssueInfo issueInfo, long selectedRootEventCsn,
            List<NetworkEventInfo> eventInfos, boolean hasRootEvent) {
        // With a root, only the root decides; if its csn is not among the loaded events the issue
        // stays OPENED.
        if (hasRootEvent) {
            // 有根事件情况,直接判断根事件status确定issue status
            NetworkEventInfo rootEventInfoDB = eventInfos.stream().filter(
                    eventInfo -> Objects.equals(eventInfo.getCsn(), selectedRootEventCsn)).findFirst().orElse(null);
            if (Objects.nonNull(rootEventInfoDB) && Objects.equals(rootEventInfoDB.getStatus(),
                    EventStatusEnum.CLOSED.getStatusStr())) {
                issueInfo.setStatus(IssueStatusEnum.CLOSED.getStrStatus());
                issueInfo.setRecoverTime(rootEventInfoDB.getRecoverTime());
                issueInfo.setClearTime(System.currentTimeMillis());
            }
        } else {
            // 无根事件情况下，获取openedEvents集合
            List<NetworkEventInfo> openEventInfosDB = eventInfos.stream()
                    .filter(eventInfo -> EventStatusEnum.OPENED.getStatusStr().equals(eventInfo.getStatus()))
                    .collect(Collectors.toList());
            // Any status other than the OPENED string counts as not open, so the issue closes only
            // when no event is open and at least one exists; an empty list leaves it OPENED.
            if (CollectionUtils.isEmpty(openEventInfosDB) && CollectionUtils.isNotEmpty(eventInfos)) {
                // openedEvents为空且eventInfos不为空说明issue全部清除
                // 取eventInfos中最大的恢复时间作为issue的恢复时间值
                Long maxRecoverTime = eventInfos.stream().max(Comparator.comparingLong(NetworkEventInfo::getRecoverTime))
                        .get()
                        .getRecoverTime();
                issueInfo.setStatus(IssueStatusEnum.CLOSED.getStrStatus());
                issueInfo.setRecoverTime(maxRecoverTime);
                // 清除时间为当前时间
                issueInfo.setClearTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * 从issue表中查询该hash_key对应的推荐度
     */
    private void queryAndSetRecommendDegree(NetworkIssueInfo issueInfo) {
        // A hash key with no stored degree gets 0.0.
        Double recommendDegree = issueInfoDao.queryRecommendDegreeByHashKey(issueInfo.getHashKey());
        issueInfo.setRecommendDegree(Optional.ofNullable(recommendDegree).orElse(0.0));
    }

    /**
     * 查询并补齐issue相关时间字段的值
     *
     * @param issueInfo issue
     */
    private void queryAndSetFirstTimeFields(NetworkIssueInfo issueInfo) {
        // 默认与其本身一致
        issueInfo.setFirstCreateTime(issueInfo.getCreateTime());
        // Both first-time fields default to this issue's own create and occur times.
        issueInfo.setFirstOccurTime(issueInfo.getOccurTime());
        NetworkIssueInfo firstHappenedIssue = issueInfoDao.queryFirstNetworkIssueByHashKey(issueInfo.getHashKey());
        // When an earlier issue has the same hash key, its first-time pair replaces the defaults,
        // so every repeat keeps the first occurrence's times.
        if (Objects.nonNull(firstHappenedIssue)) {
            // 历史表中找得到则用历史issue对应的字段
            issueInfo.setFirstCreateTime(firstHappenedIssue.getFirstCreateTime());
            issueInfo.setFirstOccurTime(firstHappenedIssue.getFirstOccurTime());
        }
    }

    /**
     * 补全告警例扩展表内容
     *
     * @param issueCsn          issueCsn
     * @param hasRootEvent      是否有根事件
     * @param selectedRootEvent 当前子图中选定的根事件
     * @param associatedEvent   子图包含关联告警集合
     */
    private List<NetworkEventInfoExt> buildEventExtInfos(long issueCsn, boolean hasRootEvent,
            NetworkEventInfo selectedRootEvent, List<NetworkEventInfo> associatedEvent) {
        // One extension record per associated event, kept in the same order.
        List<NetworkEventInfoExt> networkEventInfoExts = Lists.newArrayList();
        for (NetworkEventInfo eventInfo : associatedEvent) {
            NetworkEventInfoExt networkEventInfoExt = new NetworkEventInfoExt();
            // Spring copies matching bean properties from the event onto the extension record
            // before the issue fields are added.
            BeanUtils.copyProperties(eventInfo, networkEventInfoExt);
            // 设置issueCsn
            networkEventInfoExt.setIssueCsn(issueCsn);
            // 设置是否为根告警标志
            if (hasRootEvent && Objects.equals(selectedRootEvent.getCsn(), eventInfo.getCsn())) {
                // The flag is set only when the message had a root-cause event; for example, with
                // no root-cause events the chooser still picks a root, yet no record is flagged.
                networkEventInfoExt.setRootEvent(true);
            } else {
                networkEventInfoExt.setRootEvent(false);
            }
            networkEventInfoExts.add(networkEventInfoExt);
        }
        return networkEventInfoExts;
    }

    /**
     * 构建issue_event关系列表
     *
     * @param networkEventInfoExts 告警例扩展表集合
     * @param timeMillis 当前系统时间
     */
    private List<NetworkEventIssueRelation> buildRelations(List<NetworkEventInfoExt> networkEventInfoExts,
            long timeMillis) {
        // One relation per extension record, all stamped with the same creation time passed in.
        List<NetworkEventIssueRelation> relations = Lists.newArrayList();
        networkEventInfoExts.forEach(eventInfoExt -> {
            NetworkEventIssueRelation relation = new NetworkEventIssueRelation();
            relation.setIssueCsn(eventInfoExt.getIssueCsn());
            relation.setEventCsn(eventInfoExt.getCsn());
            // The cluster feature is the event identifier taken from the raw message during
            // loading.
            relation.setClusterFeature(eventInfoExt.getIdentifier());
            relation.setRootEvent(eventInfoExt.getRootEvent());
            relation.setCreateTime(timeMillis);
            relations.add(relation);
        });
        return relations;
    }
}
