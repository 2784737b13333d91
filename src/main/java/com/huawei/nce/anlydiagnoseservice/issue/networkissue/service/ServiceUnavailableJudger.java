/*
 * Decides whether an offline device means service is unavailable by walking the point-to-point
 * link topology outward from it and collecting the peer alarms that explain the outage.
 * getNewEventRelations starts a round with an empty visited set and passes the device to
 * judgeServiceUnavailable. That method loads the device's links and fetches offline and ETH_LOS
 * events on the far ends from ten minutes before the root event onward. It then asks isAllNeTagged
 * whether every peer is covered: a peer counts when one of its linked ports has ETH_LOS, or when
 * it is offline and the same check succeeds for it recursively. The visited set is shared by all
 * recursion levels, and the collected events become non-root issue relations.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.common.LinkQueryService;
import com.huawei.nce.anlydiagnoseservice.common.model.PointToPointLink;
import com.huawei.nce.anlydiagnoseservice.common.util.CommonStringUtils;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventIssueRelation;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.alarmsubscribe.AlarmInfo;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.KnowledgeProcessService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.ToString;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ServiceUnavailableJudger {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ServiceUnavailableJudger.class);
    /**
     * Separator for the device_interface keys; keys built from link ends and from ETH_LOS
     * descriptions must have the same form, or the set lookups never match.
     */
    private static final String JOIN_STRING = "_";
    /**
     * 查找对侧设备事件的时间范围(根事件发生时间前10分钟)
     */
    private static final long TEN_MINUTES = 10 * 60 * 1000L;
    /**
     * 一轮判断中最大判断设备数
     */
    private static final int MAX_JUDGE_DEV_NUM = 10;
    /**
     * Used only to narrow the database query by event name; events are then classified by alarm
     * group and alarm ID.
     */
    private static final List<String> OFFLINE_EVENT_NAMES = Arrays.asList("设备离线",
            "The Device is offline", "NE_NOT_LOGIN", "NE_COMMU_BREAK", "GNE_CONNECT_FAIL");
    /**
     * 离线类告警, 格式为告警组ID_告警ID
     */
    private static final List<String> OFFLINE_EVENT_IDS = Arrays.asList("268382977_7",
            "100000_1", "100000_2", "100000_4");
    private static final String ETH_LOS_EVENT_NAME = "ETH_LOS";
    /**
     * ETH_LOS alarm key in group_alarm form; such an alarm counts only when its port is the far
     * end of one of the judged device's links.
     */
    private static final String ETH_LOS_EVENT_ID = "268374017_235";
    /**
     * Name filter for the peer event query: the offline names plus ETH_LOS, filled once by the
     * static block below.
     */
    private static final List<String> ALL_SPECIAL_EVENT_NAMES = Lists.newArrayList();

    static {
        ALL_SPECIAL_EVENT_NAMES.addAll(OFFLINE_EVENT_NAMES);
        ALL_SPECIAL_EVENT_NAMES.add(ETH_LOS_EVENT_NAME);
    }

    @Autowired
    private NetworkEventInfoDao networkEventInfoDao;

    @Autowired
    private LinkQueryService linkQueryService;

    @Autowired
    private KnowledgeProcessService knowledgeProcessService;

    /**
     * 根据事件信息判断其是否符合服务不可用判断条件
     */
    public static boolean isNeedJudge(AlarmInfo alarmInfo) {
        // Joins alarm group ID and alarm ID with an underscore; only offline alarms start a
        // judgement, and an ETH_LOS alarm alone does not.
        return OFFLINE_EVENT_IDS.contains(StringUtils.joinWith("_", alarmInfo.getAlarmGroupId(), alarmInfo.getAlarmId()));
    }

    /**
     * @param deviceId 设备id
     */
    public List<NetworkEventIssueRelation> getNewEventRelations(String deviceId, long rootEventOccurTime, long issueCsn, long createTime) {
        LOGGER.info("begin to judge service unavailable for issue : {}, deviceId : {}.", issueCsn, deviceId);
        // Stays empty when the device has no links, when not all of its peers are covered, or when
        // nothing was collected.
        List<NetworkEventIssueRelation> newEventRelations = Collections.emptyList();
        // A new visited set for each round, so earlier issues never block devices in this one.
        Set<String> judgedDevIds = Sets.newHashSet();
        Collection<NetworkEventInfo> serviceUnavailableRelatedEvents = judgeServiceUnavailable(deviceId,
                rootEventOccurTime, judgedDevIds);
        if (CollectionUtils.isNotEmpty(serviceUnavailableRelatedEvents)) {
            newEventRelations = transferToRelations(serviceUnavailableRelatedEvents, issueCsn, createTime);
        }
        LOGGER.info("found new events for issue: {}, newRelations: {}.", issueCsn, JsonUtil.toJson(newEventRelations));
        return newEventRelations;
    }

    /**
     * 判断对侧设备是否都离线或者ETH_LOS(查询根事件发生时间前10分钟起的事件)
     *
     * @param deviceId     设备id
     * @param judgedDevIds 这一轮判断的设备集合
     */
    private Collection<NetworkEventInfo> judgeServiceUnavailable(String deviceId, long rootEventOccurTime, Set<String> judgedDevIds) {
        // Marked visited before its peers are examined, so a peer whose links lead back here skips
        // it instead of recursing forever.
        judgedDevIds.add(deviceId);
        LOGGER.info("begin to judge service unavailable for device: {}.", deviceId);
        //1. 获取设备对侧links
        List<PointToPointLink> links = linkQueryService.queryLinksByDeviceIdFromCache(deviceId);
        // An empty result means not unavailable, both to the top-level caller and to a recursive
        // caller checking an offline peer.
        if (CollectionUtils.isEmpty(links)) {
            LOGGER.info("no links found from deviceId : {}.", deviceId);
            return Lists.newArrayList();
        } else {
            LOGGER.debug("links for deviceId {} are :{}.", deviceId, JsonUtil.toJson(links));
        }
        //2.根据links获取对侧设备列表
        Set<String> peerDevIds = links.stream().map(PointToPointLink::getZEndDeviceId).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(peerDevIds)) {
            LOGGER.warn("no peerDevIds found from deviceId : {}.", deviceId);
            return Lists.newArrayList();
        }
        //3. 获取设备和端口构成的字符串
        Set<String> peerIntfs = links.stream()
                .map(link -> StringUtils.joinWith("_", link.getZEndDeviceId(), link.getZEndInterfaceName()))
                .collect(Collectors.toSet());
        //4. 批量查询这些设备对应的离线和ETH_LOS事件
        List<NetworkEventInfo> networkEventInfos = networkEventInfoDao.queryEventsByDeviceIdsAndOccurTime(new ArrayList<>(peerDevIds),
                rootEventOccurTime - TEN_MINUTES,
                new ArrayList<>(ALL_SPECIAL_EVENT_NAMES));
        //5. 根据告警id记录离线设备和ETH_LOS的设备端口
        SpecialEventDevData eventDevData = new SpecialEventDevData();
        //6. 相关事件数据
        Map<Long, NetworkEventInfo> filteredNetworkEventsMap = Maps.newHashMap();
        // Keyed by event csn, so an event returned more than once is kept only once.
        networkEventInfos.stream()
                .filter(eventInfo -> EventTypeEnum.ALARM.getValue().equals(eventInfo.getEventType()))
                .forEach(eventInfo -> {
                    // Raw event data must be JSON that maps onto AlarmInfo to get the group and
                    // alarm IDs.
                    AlarmInfo alarmInfo = JsonUtil.fromJson(eventInfo.getRawEventData(), AlarmInfo.class);
                    String alarmIdStr = StringUtils.joinWith("_", alarmInfo.getAlarmGroupId(), alarmInfo.getAlarmId());
                    // Offline alarms are recorded per source device, with no check on which port
                    // they concern.
                    if (OFFLINE_EVENT_IDS.contains(alarmIdStr)) {
                        eventDevData.addOffLineDevId(eventInfo.getSourceObjId());
                        filteredNetworkEventsMap.put(eventInfo.getCsn(), eventInfo);
                    }
                    if (ETH_LOS_EVENT_ID.equals(alarmIdStr)) {
                        // For example, an ETH_LOS from device B on port GE0/1 is kept only if some
                        // link has Z end B and interface GE0/1.
                        String intfName = CommonStringUtils.parseIntNameFromDescForTopo(eventInfo.getDescription());
                        String intfKey = StringUtils.joinWith("_", eventInfo.getSourceObjId(), intfName);
                        if (peerIntfs.contains(intfKey)) {
                            eventDevData.addEthLosDevIdAndIntf(intfKey);
                            filteredNetworkEventsMap.put(eventInfo.getCsn(), eventInfo);
                        }
                    }
                });
        //7. DFS递归判断
        if (isAllNeTagged(peerDevIds, eventDevData, links, rootEventOccurTime, judgedDevIds)) {
            LOGGER.info("judge deviceId {}, peerDevIds {} are tagged.", deviceId, peerDevIds);
            // Only events found for this device's direct peers are returned; deeper levels only
            // decide the yes/no outcome. If every peer was skipped as already visited, the map can
            // be empty, and callers read that as not unavailable.
            return filteredNetworkEventsMap.values();
        } else {
            return Lists.newArrayList();
        }
    }

    private boolean isAllNeTagged(Set<String> peerDevIds, SpecialEventDevData eventDevData, List<PointToPointLink> links,
                                  long rootEventOccurTime, Set<String> judgedDevIds) {
        // Groups links by peer so each peer is checked only against its own far-end ports.
        Map<String, List<PointToPointLink>> devLinksMap = links.stream()
                .collect(Collectors.groupingBy(PointToPointLink::getZEndDeviceId));
        LOGGER.info("found peerDevIds {}.", peerDevIds);
        boolean isAllNeTagged = true;
        // 递归判断
        for (String peerDevId : peerDevIds) {
            // Checked before each peer; with a cap of 10 the round gives up once 11 devices are
            // visited, even if the remaining peers were already judged.
            if (judgedDevIds.size() > MAX_JUDGE_DEV_NUM) {
                LOGGER.info("judgedDevIds {} exceed max judge devNum, return.", judgedDevIds);
                return false;
            }
            // A visited peer is skipped and so does not block the result.
            if (judgedDevIds.contains(peerDevId)) {
                LOGGER.info("found peerDevId {} judged, skip it.", peerDevId);
                continue;
            }
            Set<String> peerDevAndIntfs = devLinksMap.getOrDefault(peerDevId, Lists.newArrayList()).stream()
                    .map(link -> StringUtils.joinWith(JOIN_STRING, link.getZEndDeviceId(), link.getZEndInterfaceName()))
                    .collect(Collectors.toSet());
            // 对侧设备tag
            if (!isPeerDevTagged(peerDevId, peerDevAndIntfs, eventDevData, rootEventOccurTime, judgedDevIds)) {
                isAllNeTagged = false;
                LOGGER.info("found peerDev {} not tagged, offLineDevIds: {}, peerIntfs: {}, ethLosIntfs: {}.",
                        peerDevId, peerDevAndIntfs, eventDevData);
                // Stops at the first uncovered peer, so recursion for later peers is never run.
                break;
            }
        }
        return isAllNeTagged;
    }

    /**
     * 判断对侧设备是否被标记, 按照类型分如下:
     * 1. ETH_LOS 端标记为true
     * 2. 设备离线, 递归判断是否是服务不可达, 如果是服务不可达返回true否则false
     */
    private boolean isPeerDevTagged(String devId, Set<String> devAndIntfs, SpecialEventDevData eventDevData, long rootEventOccurTime, Set<String> judgedDevIds) {
        LOGGER.debug("judge device : devId is {}, devAndIntfs are {},  eventDevData are {}, judgedDevIds are {}.",
                devId, devAndIntfs, eventDevData, judgedDevIds);
        // ETH_LOS on any linked port covers the peer without recursion, even if it is also
        // offline, and such a peer is not added to the visited set.
        for (String devAndIntf : devAndIntfs) {
            if (eventDevData.getEthLosDevAndIntfs().contains(devAndIntf)) {
                return true;
            }
        }
        if (!eventDevData.getOffLineDevIds().contains(devId)) {
            return false;
        }
        // An offline peer is covered only if all of its own peers are covered in turn. For
        // example, with A-B-C where B is offline, B is covered when C has ETH_LOS on the port
        // facing B.
        return CollectionUtils.isNotEmpty(judgeServiceUnavailable(devId, rootEventOccurTime, judgedDevIds));
    }

    private List<NetworkEventIssueRelation> transferToRelations(Collection<NetworkEventInfo> offLineNetworkEvents, long issueCsn, long createTime) {
        List<NetworkEventIssueRelation> eventIssueRelations = Lists.newArrayList();
        offLineNetworkEvents.forEach(eventInfo -> {
            NetworkEventIssueRelation relation = new NetworkEventIssueRelation();
            relation.setEventCsn(eventInfo.getCsn());
            // Each collected event is linked to the issue as a non-root event with the caller's
            // creation time.
            relation.setRootEvent(false);
            relation.setCreateTime(createTime);
            relation.setIssueCsn(issueCsn);
            // The cluster feature comes from the knowledge service's identifier for the event.
            relation.setClusterFeature(knowledgeProcessService.findEventIdentifier(eventInfo));
            eventIssueRelations.add(relation);
        });
        return eventIssueRelations;
    }

    /**
     * Getters feed isPeerDevTagged, and toString is used in log messages.
     */
    @Getter
    @ToString
    static class SpecialEventDevData {
        /**
         * Source device IDs of offline alarms on peers of the device being judged.
         */
        private Set<String> offLineDevIds = Sets.newHashSet();
        /**
         * device_interface keys of ETH_LOS alarms that fall on the far end of a link.
         */
        private Set<String> ethLosDevAndIntfs = Sets.newHashSet();

        void addOffLineDevId(String devId) {
            offLineDevIds.add(devId);
        }

        void addEthLosDevIdAndIntf(String devIdAndIntf) {
            ethLosDevAndIntfs.add(devIdAndIntf);
        }
    }
}
