package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;

import java.io.Serializable;

import lombok.Data;

/**
 * 原始事件类型定义
 */
@Data
public class EventRawMessage implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 2144432606526083561L;

    /**
     * 原始事件csn
     */
    private Long eventCsn;

    /**
     * 原始事件名称
     */
    private String eventName;

    /**
     * 领域
     */
    private String domain;

    /**
     * 事件到达时间
     */
    private Long arriveTime;

    /**
     * 事件发生时间
     */
    private Long occurTime;

    /**
     * 事件描述
     */
    private String description;

    /**
     * 源对象类型
     */
    private String sourceObjType;

    /**
     * 源对象ID
     */
    private String sourceObjId;

    /**
     * 源对象名称
     */
    private String sourceObjName;

    /**
     * 关联源对象
     */
    private String sourceObjects;

    /**
     * 事件聚合名称
     */
    private String clusterEventName;

    /**
     * 表示事件唯一标识，可选字段
     */
    private String identifier;

    /**
     * 是否限流事件
     */
    private boolean isLimited;

    /**
     * 是否需要进行判断事件聚合
     */
    private boolean isNeedJudge;

    /**
     * 实体结构转换
     *
     * @param eventInfo 事件信息实体
     * @return 实体结构
     */
    public static EventRawMessage toRawMessage(NetworkEventInfo eventInfo) {
        // eventInfo must not be null. identifier is never set here, so it stays null in every
        // message built by this method.
        EventRawMessage eventRawMessage = new EventRawMessage();
        // Source and target names differ on some fields: csn becomes eventCsn and clusterName
        // becomes clusterEventName. Keep this mapping in step when either class changes.
        eventRawMessage.setEventCsn(eventInfo.getCsn());
        eventRawMessage.setEventName(eventInfo.getName());
        eventRawMessage.setDomain(eventInfo.getDomain());
        // The times are copied as they are, with no unit or time zone conversion.
        eventRawMessage.setOccurTime(eventInfo.getOccurTime());
        eventRawMessage.setArriveTime(eventInfo.getArriveTime());
        eventRawMessage.setDescription(eventInfo.getDescription());
        eventRawMessage.setSourceObjType(eventInfo.getSourceObjType());
        eventRawMessage.setSourceObjId(eventInfo.getSourceObjId());
        eventRawMessage.setSourceObjName(eventInfo.getSourceObjName());
        eventRawMessage.setSourceObjects(eventInfo.getSourceObjects());
        eventRawMessage.setClusterEventName(eventInfo.getClusterName());
        // The boolean flags are copied as well, so a limited or need-judge event keeps that
        // marking in the outgoing message.
        eventRawMessage.setLimited(eventInfo.isLimited());
        eventRawMessage.setNeedJudge(eventInfo.isNeedJudge());
        return eventRawMessage;
    }

    /**
     * Getter for property 'eventCsn'.
     *
     * @return Value for property 'eventCsn'.
     */
    public Long getEventCsn() {
        // Because explicit accessors exist, @Data adds no duplicates of them. It still generates
        // equals, hashCode and toString over every field, including identifier and the two flags.
        return eventCsn;
    }

    /**
     * Getter for property 'eventName'.
     *
     * @return Value for property 'eventName'.
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * Getter for property 'domain'.
     *
     * @return Value for property 'domain'.
     */
    public String getDomain() {
        return domain;
    }

    /**
     * Getter for property 'arriveTime'.
     *
     * @return Value for property 'arriveTime'.
     */
    public Long getArriveTime() {
        return arriveTime;
    }

    /**
     * Getter for property 'occurTime'.
     *
     * @return Value for property 'occurTime'.
     */
    public Long getOccurTime() {
        return occurTime;
    }

    /**
     * Getter for property 'description'.
     *
     * @return Value for property 'description'.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Getter for property 'sourceObjType'.
     *
     * @return Value for property 'sourceObjType'.
     */
    public String getSourceObjType() {
        return sourceObjType;
    }

    /**
     * Getter for property 'sourceObjId'.
     *
     * @return Value for property 'sourceObjId'.
     */
    public String getSourceObjId() {
        return sourceObjId;
    }

    /**
     * Getter for property 'sourceObjName'.
     *
     * @return Value for property 'sourceObjName'.
     */
    public String getSourceObjName() {
        return sourceObjName;
    }

    /**
     * Getter for property 'sourceObjects'.
     *
     * @return Value for property 'sourceObjects'.
     */
    public String getSourceObjects() {
        return sourceObjects;
    }

    /**
     * Getter for property 'clusterEventName'.
     *
     * @return Value for property 'clusterEventName'.
     */
    public String getClusterEventName() {
        return clusterEventName;
    }

    /**
     * Getter for property 'identifier'.
     *
     * @return Value for property 'identifier'.
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Is limited boolean.
     *
     * @return the boolean
     */
    public boolean isLimited() {
        // The getter is named isLimited and the setter setLimited. This follows the Lombok naming
        // for a boolean field that starts with "is", so @Data adds no second getter or setter.
        return isLimited;
    }

    /**
     * Is need judge boolean.
     *
     * @return the boolean
     */
    public boolean isNeedJudge() {
        return isNeedJudge;
    }

    /**
     * Setter for property 'eventCsn'.
     *
     * @param eventCsn Value to set for property 'eventCsn'.
     */
    public void setEventCsn(Long eventCsn) {
        this.eventCsn = eventCsn;
    }

    /**
     * Setter for property 'eventName'.
     *
     * @param eventName Value to set for property 'eventName'.
     */
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Setter for property 'domain'.
     *
     * @param domain Value to set for property 'domain'.
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Setter for property 'arriveTime'.
     *
     * @param arriveTime Value to set for property 'arriveTime'.
     */
    public void setArriveTime(Long arriveTime) {
        this.arriveTime = arriveTime;
    }

    /**
     * Setter for property 'occurTime'.
     *
     * @param occurTime Value to set for property 'occurTime'.
     */
    public void setOccurTime(Long occurTime) {
        this.occurTime = occurTime;
    }

    /**
     * Setter for property 'description'.
     *
     * @param description Value to set for property 'description'.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Setter for property 'sourceObjType'.
     *
     * @param sourceObjType Value to set for property 'sourceObjType'.
     */
    public void setSourceObjType(String sourceObjType) {
        this.sourceObjType = sourceObjType;
    }

    /**
     * Setter for property 'sourceObjId'.
     *
     * @param sourceObjId Value to set for property 'sourceObjId'.
     */
    public void setSourceObjId(String sourceObjId) {
        this.sourceObjId = sourceObjId;
    }

    /**
     * Setter for property 'sourceObjName'.
     *
     * @param sourceObjName Value to set for property 'sourceObjName'.
     */
    public void setSourceObjName(String sourceObjName) {
        this.sourceObjName = sourceObjName;
    }

    /**
     * Setter for property 'sourceObjects'.
     *
     * @param sourceObjects Value to set for property 'sourceObjects'.
     */
    public void setSourceObjects(String sourceObjects) {
        this.sourceObjects = sourceObjects;
    }

    /**
     * Setter for property 'clusterEventName'.
     *
     * @param clusterEventName Value to set for property 'clusterEventName'.
     */
    public void setClusterEventName(String clusterEventName) {
        this.clusterEventName = clusterEventName;
    }

    /**
     * Setter for property 'identifier'.
     *
     * @param identifier Value to set for property 'identifier'.
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Sets limited.
     *
     * @param limited the limited
     */
    public void setLimited(boolean limited) {
        isLimited = limited;
    }

    /**
     * Sets need judge.
     *
     * @param needJudge the need judge
     */
    public void setNeedJudge(boolean needJudge) {
        // Named setNeedJudge, not setIsNeedJudge, for the same Lombok naming reason as setLimited.
        this.isNeedJudge = needJudge;
    }
}
