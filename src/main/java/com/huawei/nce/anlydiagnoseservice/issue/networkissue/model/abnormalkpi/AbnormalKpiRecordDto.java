/*
 * Carries one abnormal KPI record: device identity, the standardized KPI and its object, the
 * three-level region names, monitoring classification, status, timestamps and priority. Lombok
 * generates getters, setters and toString for every field, including the three marked deprecated.
 * The primitive fields default to 0 when never set, so an unset status reads as 0, the New state,
 * and unset clearTime and occurTimeUtc read as 0 rather than as missing.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.abnormalkpi;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 异常KPI接收DTO对象
 *
 **/
@ToString
@Getter
@Setter
public class AbnormalKpiRecordDto {

    /**
     * 告警事件ID
     */
    private long eventKey;

    /**
     * 设备ID：ESN
     */
    private String deviceId;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备IP
     */
    private String deviceIp;

    /**
     * KPI ID：标准化后ID
     */
    private String kpiId;

    /**
     * KPI名称，标准化后中文
     */
    private String kpiName;

    /**
     * KPI对象名称：标准化后中文名称
     */
    private String kpiObjectName;

    /**
     * KPI对象ID：标准化后英文名称
     */
    private String kpiObjectId;

    /**
     * KPI识别对象 框
     */
    private String chassis;

    /**
     * KPI识别对象 槽位
     */
    private String slot;

    /**
     * kPI识别对象 模块
     */
    private String moduleId;

    /**
     * 一级域，标准化后中文
     */
    private String regionName1;

    /**
     * 二级域，标准化后中文
     */
    private String regionName2;

    /**
     * 三级域，标准化后中文
     */
    private String regionName3;

    /**
     * 监控大家族
     */
    private String monitorFamily;

    /**
     * 监控对象，标准化
     */
    private String monitorItem;

    /**
     * 监控子类，标准化
     */
    private String subMonitorItem;

    /**
     * 监控类型的第四段(等同于KPI子域)
     */
    @Deprecated
    private String fourthClasses;

    /**
     * KPI名称：标准化识别
     */
    private String kpiNameIdentify;

    /**
     * 上报状态
     * 0: New , 1: Cleared
     */
    private int status;

    /**
     *  KPI告警清除时间
     */
    private long clearTime;

    /**
     * KPI告警UTC时间
     */
    private long occurTimeUtc;

    /**
     * KPI告警LocalTime
     */
    @Deprecated
    private long occurTime;

    /**
     * 是否跨夏令时：0 表示非夏令时，1 表示是夏令时
     */
    @Deprecated
    private int occurDst;

    /**
     * 告警等级
     */
    private int priority;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * Unlike the described fields, regionId and meDn have no description; both are plain Strings
     * that stay null until set.
     */
    private String regionId;

    private String meDn;

    /**
     * 告警领域ID
     */
    private String domainType;

}
