package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 文件名称:  EventMessage.java
 * 功能描述: 事件消息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class EventMessage implements Message {
    // 事件唯一标识符
    private String identifier;

    // 事件csn
    private Long eventCsn;

    // 事件名称
    private String eventName;

    // 事件所属域
    private String domain;

    // 事件发生时间
    private Long occurTime;

    // 事件到达时间
    private Long arriveTime;

    // 事件描述
    private String description;

    // 事件源对象id
    private String sourceObjId;

    // 事件源对象名称
    private String sourceObjName;

    // 事件源对象类型
    private String sourceObjType;

    // 事件关联的源对象
    private String sourceObjects;

    // 所属的聚簇事件名称
    private String clusterEventName;

    // 是否达到事件数量限制
    private boolean isLimited;

    // 事件是否需要进行相关性判定
    private boolean isNeedJudge;
}
