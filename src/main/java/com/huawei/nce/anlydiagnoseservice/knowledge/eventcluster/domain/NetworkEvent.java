package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventMessage;

import lombok.Data;

/**
 *<br/>
 * 网络事件的定义，用于分析内部处理
 *
 */
@Data
public class NetworkEvent
{
    /**
     * 事件标识
     */
    private String identifier;

    /**
     * 事件成熟时间
     */
    private long matureTime;

    /**
     * 事件聚类时间
     */
    private long clusterTime;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 原始数据
     */
    private EventMessage originalData;

}
