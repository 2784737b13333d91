/*
 * Chooses the root event of a network issue from its list of events. A requested root, matched by
 * CSN, is used directly unless it is closed. If it is closed, the earliest open event with the
 * same identifier and source object replaces it, when one exists. Without a usable requested root,
 * the earliest SERVICE-category event is preferred, then the earliest event of any kind, and an
 * empty list ends in ServiceException.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service;

import com.google.common.collect.Lists;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventRawMessage;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventStatusEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.L1CategoryEnum;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.ClusterRecorder;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 获取网络问题根事件工具类
 *
 */
public final class NetworkIssueRootEventChooser {

    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueRootEventChooser.class);

    private NetworkIssueRootEventChooser() {
    }

    /**
     * 获取根事件
     *
     * @param rootRawEvent 指定的根事件消息
     * @param eventInfos 事件列表
     * @return 根事件信息
     * @throws ServiceException ServiceException
     */
    public static NetworkEventInfo getRootEvent(EventRawMessage rootRawEvent, List<NetworkEventInfo> eventInfos)
        throws ServiceException {
        // 如果有指定根事件
        NetworkEventInfo rootEventInfo = null;
        // Both the message and its event CSN must be non-null to look for a requested root;
        // otherwise selection goes straight to the priority rules.
        if (!Objects.isNull(rootRawEvent) && Objects.nonNull(rootRawEvent.getEventCsn())) {
            LOGGER.info("[getRootEvent]rootRawEvent is {}", rootRawEvent.toString());
            // 从事件列表中获取根事件
            rootEventInfo = eventInfos.stream()
                .filter(eventInfo -> Objects.equals(eventInfo.getCsn(), rootRawEvent.getEventCsn()))
                .findFirst()
                .orElse(null);
        }
        // 如果根事件存在并且状态为关闭，则自动选择相同聚类特征相同源对象下最早的打开事件为根事件
        if (Objects.nonNull(rootEventInfo)) {
            // Status is compared as a string; only CLOSED triggers the replacement search, so any
            // other status returns the requested root unchanged.
            if (EventStatusEnum.CLOSED.getStatusStr().equals(rootEventInfo.getStatus())) {
                return getSameClusterFeatureOpenEvent(rootEventInfo, eventInfos);
            }
            return rootEventInfo;
        }

        // 如果没有指定根事件或指定的根事件在事件列表找不到，需在事件列表根据优先级策略进行根事件选择
        return selectRootEvent(eventInfos);
    }

    /**
     * 获取同一聚类特征下可用的根事件
     *
     * @param oldRootEventInfo 原来的根事件
     * @param eventInfos 相同特征的事件
     * @return 根事件
     */
    private static NetworkEventInfo getSameClusterFeatureOpenEvent(NetworkEventInfo oldRootEventInfo,
        List<NetworkEventInfo> eventInfos) {
        // An event matches only if identifier, source object id and OPENED status all agree;
        // StringUtils.equals treats two nulls as equal, so events with null identifiers can match
        // each other.
        List<NetworkEventInfo> openEventInfos = Lists.newArrayList();
        for (NetworkEventInfo eventInfo : eventInfos) {
            if (StringUtils.equals(oldRootEventInfo.getIdentifier(), eventInfo.getIdentifier())
                && StringUtils.equals(oldRootEventInfo.getSourceObjId(), eventInfo.getSourceObjId())
                && EventStatusEnum.OPENED.getStatusStr().equals(eventInfo.getStatus())) {
                openEventInfos.add(eventInfo);
            }
        }
        if (CollectionUtils.isNotEmpty(openEventInfos)) {
            // Ascending occurTime puts the earliest open event first; List.sort is stable, so
            // events with equal times keep their list order.
            openEventInfos.sort(Comparator.comparingLong(NetworkEventInfo::getOccurTime));
            LOGGER.info("Choose another event as rootEvent : {}, oldRootEvent : {}.", openEventInfos.get(0).getCsn(),
                oldRootEventInfo.getCsn());
            ClusterRecorder.debug("Choose another event as rootEvent : {}, oldRootEvent : {}.",
                Stream.of(openEventInfos.get(0).getCsn(), oldRootEventInfo.getCsn()).collect(Collectors.toList()));
            return openEventInfos.get(0);
        }
        // With no matching open event the closed root is kept rather than failing.
        return oldRootEventInfo;
    }

    /**
     * 根据优先级策略选择根事件
     *
     * @param eventInfos EventInfos
     * @return 根事件
     * @throws ServiceException 未找到根事件
     */
    private static NetworkEventInfo selectRootEvent(List<NetworkEventInfo> eventInfos) throws ServiceException {
        NetworkEventInfo selectedServiceEvent = null;
        NetworkEventInfo selectedOtherEvent = null;

        // 1. 遍历事件列表
        for (NetworkEventInfo eventInfo : eventInfos) {

            // 2. 获取所有事件中发生时间最早的
            if (Objects.isNull(selectedOtherEvent) || eventInfo.getOccurTime() < selectedOtherEvent.getOccurTime()) {
                // Strict < keeps the first-seen event on ties. Example: A (alarm) at 100 and B
                // (SERVICE) at 200 give selectedOtherEvent = A and selectedServiceEvent = B.
                selectedOtherEvent = eventInfo;
            }

            // 3. 获取发生时间最早的业务问题事件
            if (StringUtils.equals(L1CategoryEnum.SERVICE.getStrValue(), eventInfo.getCategory()) && (Objects.isNull(selectedServiceEvent)
                || eventInfo.getOccurTime() < selectedServiceEvent.getOccurTime())) {
                selectedServiceEvent = eventInfo;
            }
        }
        // 4. 返回最早的业务问题事件
        if (!Objects.isNull(selectedServiceEvent)) {
            LOGGER.info("[selectRootEvent]selectedServiceEvent is {}", selectedServiceEvent.toString());
            // A SERVICE event wins even when it is later: in the A/B example, B at 200 is returned
            // over A at 100.
            return selectedServiceEvent;
        }
        // 5. 返回最早的其他事件
        if (!Objects.isNull(selectedOtherEvent)) {
            LOGGER.info("[selectRootEvent]selectedOtherEvent is {}", selectedOtherEvent.toString());
            return selectedOtherEvent;
        }
        // 6. 仅在事件列表为空时进入
        return selectAlarmEvent(eventInfos);
    }

    /**
     * 从告警事件中选择一个发生时间最早
     *
     * @param eventInfos EventInfos
     * @return 根事件
     * @throws ServiceException 无告警事件
     */
    private static NetworkEventInfo selectAlarmEvent(List<NetworkEventInfo> eventInfos) throws ServiceException {
        // Reached from selectRootEvent only when eventInfos is empty, since any element would have
        // set selectedOtherEvent; the loop then finds nothing and the method throws.
        NetworkEventInfo selectedRootEvent = null;

        for (NetworkEventInfo eventInfo : eventInfos) {
            // Picks the earliest ALARM-type event, keeping the first seen on ties.
            if (StringUtils.equals(eventInfo.getEventType(), EventTypeEnum.ALARM.getValue()) &&
                (Objects.isNull(selectedRootEvent) || eventInfo.getOccurTime() < selectedRootEvent.getOccurTime())) {
                selectedRootEvent = eventInfo;
            }
        }
        if (!Objects.isNull(selectedRootEvent)) {
            LOGGER.info("[selectAlarmEvent]selectedRootEvent is {}", selectedRootEvent.toString());
            return selectedRootEvent;
        }
        LOGGER.error("[selectAlarmEvent]selectAlarmEvent failed, eventInfos size = {}", eventInfos.size());
        // The exception message carries no list size; only the error log does.
        throw new ServiceException("getRootEvent failed");
    }
}
