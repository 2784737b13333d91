/*
 * Builds network event objects from live alarm messages and from stored alarm records, keyed by an
 * identifier of the form name_faultCause_role. The inner RawIdentifier takes the cluster name if
 * present (else the plain name), pulls a fault cause out of the description with the configured
 * regex, and asks DevRoleQueryUtil for the device role. The pattern is read on every call, so
 * identifiers built before and after setFaultCausePattern can differ for the same alarm. The
 * knowledge service is swapped by updateKnowledge and is consulted only for the mature time of
 * live events.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.factory;

import com.huawei.nce.anlydiagnoseservice.common.util.DevRoleQueryUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.KnowledgeService;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventMessage;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 默认标识告警生成的工厂
 */
public class DefaultNetworkEventFactory implements NetworkEventFactory {
    /**
     * Joins the three identifier parts. For example, name LinkDown, cause "fiber cut" and a role R
     * give "LinkDown_fiber cut_R".
     */
    private static final String IDENTIFIER_SEPARATOR = "_";
    private static final String FAULT_CAUSE_SEPARATOR = "=";
    /**
     * Stands in for the fault cause whenever none can be extracted, so the identifier always has
     * three parts.
     */
    private static final String IDENTIFIER_PLACEHOLDRE = "0";

    /**
     * 告警详情中故障原因的pattern
     */
    private Pattern pattern = Pattern.compile("");

    private KnowledgeService knowledgeService;

    /**
     * 构造函数
     *
     * @param knowledgeService 工厂的知识
     */
    public DefaultNetworkEventFactory(KnowledgeService knowledgeService) {
        this.knowledgeService = knowledgeService;
    }

    @Override
    public void setFaultCausePattern(String faultCausePattern) {
        // Pattern.compile throws PatternSyntaxException on a bad regex, and in that case the
        // previous pattern stays in use.
        this.pattern = Pattern.compile(faultCausePattern);
    }

    /**
     * 根据历史告警，获取标识
     *
     * @param eventInfo 历史告警数据
     * @return 标识
     */
    @Override
    public String getIdentifier(NetworkEventInfo eventInfo) {
        // A new RawIdentifier is built on each call, so the device role is looked up again every
        // time.
        RawIdentifier rawIdentifier = new RawIdentifier(eventInfo);
        return rawIdentifier.getIdentifier();
    }

    /**
     * 获取网络告警事件，暂时只包含标识告警
     *
     * @param eventMessage 告警数据
     * @return 网络告警事件
     */
    @Override
    public NetworkEvent getNetworkEvent(EventMessage eventMessage) {
        RawIdentifier rawIdentifier = new RawIdentifier(eventMessage);
        String identifier = rawIdentifier.getIdentifier();

        // Identifier, original data and cluster time are set before queryMatureTime, so the event
        // handed to the knowledge service already carries them.
        NetworkEvent networkEvent = new NetworkEvent();
        networkEvent.setOriginalData(eventMessage);
        // Writes the identifier into the original data held by the event as well as onto the event
        // itself.
        networkEvent.getOriginalData().setIdentifier(identifier);
        networkEvent.setIdentifier(identifier);
        networkEvent.setClusterTime(eventMessage.getArriveTime());
        networkEvent.setMatureTime(this.knowledgeService.queryMatureTime(networkEvent));
        networkEvent.setDeviceId(eventMessage.getSourceObjId());
        networkEvent.setDeviceName(eventMessage.getSourceObjName());
        return networkEvent;
    }

    @Override
    public NetworkEvent getNetworkEvent(NetworkEventInfo eventInfo) {
        // The historic variant fills only the device id, identifier and cluster time. It sets no
        // mature time, name or original data and makes no knowledge lookup.
        NetworkEvent networkEvent = new NetworkEvent();
        networkEvent.setDeviceId(eventInfo.getSourceObjId());
        networkEvent.setIdentifier(this.getIdentifier(eventInfo));
        networkEvent.setClusterTime(eventInfo.getArriveTime());
        return networkEvent;
    }

    @Override
    public void updateKnowledge(KnowledgeService clusterKnowledge) {
        // Later calls to getNetworkEvent(EventMessage) take their mature time from the new
        // knowledge.
        this.knowledgeService = clusterKnowledge;
    }

    /**
     * 生成标识的内部类
     */
    private class RawIdentifier {
        /**
         * 告警名称
         */
        String eventName;
        /**
         * 告警详情
         */
        String eventDetail;
        /**
         * 设备id
         */
        String deviceId;

        /**
         * 构造函数,历史告警数据
         *
         * @param eventInfo 根告警
         */
        RawIdentifier(NetworkEventInfo eventInfo) {
            // StringUtils.isEmpty treats both null and "" as empty, so either falls back to the
            // plain name.
            this.eventName = StringUtils.isEmpty(eventInfo.getClusterName()) ? eventInfo.getName() : eventInfo.getClusterName();
            this.eventDetail = eventInfo.getDescription();
            this.deviceId = eventInfo.getSourceObjId();
        }

        /**
         * 构造函数,实时告警
         *
         * @param eventMessage 根告警
         */
        RawIdentifier(EventMessage eventMessage) {
            this.eventName = StringUtils.isEmpty(eventMessage.getClusterEventName()) ? eventMessage.getEventName() : eventMessage.getClusterEventName();
            this.eventDetail = eventMessage.getDescription();
            this.deviceId = eventMessage.getSourceObjId();
        }

        /**
         * 获取标识
         *
         * @return 生成告警的标识
         */
        public String getIdentifier() {
            String faultCause = getFaultCause();
            String devRole = DevRoleQueryUtil.getDevRole(deviceId);
            // String concatenation turns a null name or role into the text "null" instead of
            // throwing.
            return eventName + IDENTIFIER_SEPARATOR + faultCause + IDENTIFIER_SEPARATOR + devRole;
        }

        /**
         * 获取告警的故障原因
         *
         * @return 故障原因
         */
        private String getFaultCause() {
            // 如果没有告警详情，返回0
            if (Objects.isNull(eventDetail)) {
                return IDENTIFIER_PLACEHOLDRE;
            }
            // find() scans anywhere in the description and only the first match is used.
            Matcher matcher = pattern.matcher(eventDetail);
            if (!matcher.find()) {
                return IDENTIFIER_PLACEHOLDRE;
            }
            // Splitting "cause=a=b" gives cause, a and b, so only "a" is kept. Splitting "cause="
            // drops the trailing empty string, leaving one element, so the result is "0".
            String[] faultCauseElements = matcher.group().split(FAULT_CAUSE_SEPARATOR);
            if (faultCauseElements.length > 1) {
                return faultCauseElements[1].trim();
            }
            return IDENTIFIER_PLACEHOLDRE;
        }
    }
}
