/*
 * Describes one resource instance record: type, instance ID, period, timestamps, monitoring flag,
 * collection protocol, creation source, subscriber and group.
 */
package com.misara.srv.monitorinstance.unifymgr.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hashing use only resType, resInsId and periodId, so two models differing only in
 * timestamps, flags or subscriber fields count as one entry in sets or map keys.
 */
@Data
@EqualsAndHashCode(of = {"resType", "resInsId", "periodId"})
public class ResourceInstanceModel {

    /**
     * 资源类型
     */
    private Long resType;

    /**
     * 资源实例id
     */
    private Long resInsId;

    private Long periodId;

    private Long createTime;

    private Long updateTime;

    /**
     * 是否监控,0：不监控；1：监控
     */
    private Integer isMonitored;

    /**
     * 资源实例采集协议
     * 默认为索引支持的所有协议均采集
     */
    private String collectProtocol = "0";

    /**
     * 资源实例创建来源
     */
    private Integer createSource;

    /**
     * 存放格式（subscriberName：相应的订阅者）
     */
    private String devSubscriber;

    /**
     * 存放格式（groupName：相应的设备群组）
     */
    private String devGroup;

}
