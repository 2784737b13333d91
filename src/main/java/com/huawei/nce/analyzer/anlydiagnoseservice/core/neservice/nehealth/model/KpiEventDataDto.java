/*
 * Plain data holder for one abnormal KPI event: its time-slice key, the device and KPI it
 * concerns, the chassis, slot and module position, three region names and four classification
 * levels, the clear status and times, and the priority. The class has no behaviour of its own;
 * KpiEventTask turns each instance into JSON and sends it as the record data of an analysis event.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates a getter and setter for every field and a toString that lists them, so adding a
 * field here is enough to expose it. Until a setter is called, the implicit no-argument
 * constructor leaves the long and int fields at zero and the String fields null.
 */
@Getter
@Setter
@ToString
public class KpiEventDataDto {
    /**
     * 时间片，即定位唯一的时间戳
     */
    private long eventKey;

    /**
     * 设备Id
     */
    private String deviceId;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备IP地址
     */
    private String deviceIp;

    /**
     * 故障对象
     */
    private String faultObject;

    /**
     * KPI项ID
     */
    private String kpiId;

    /**
     * KPI项名称
     */
    private String kpiName;

    /**
     * KPI对象名
     */
    private String kpiObjectName;

    /**
     * KPI对象ID
     */
    private String kpiObjectId;

    /**
     * 设备插框号
     */
    private String chassis;

    /**
     * 设备槽位号
     */
    private String slot;

    /**
     * 模块编号
     */
    private String moduleId;

    /**
     * 一级区域名称
     */
    private String regionName1;

    /**
     * 二级区域名称
     */
    private String regionName2;

    /**
     * 三级区域名称
     */
    private String regionName3;

    /**
     * 一级分类
     */
    private String monitorFamily;

    /**
     * 二级分类
     */
    private String monitorItem;

    /**
     * 三级分类
     */
    private String subMonitorItem;

    /**
     * 四级分类
     */
    private String fourthClasses;

    /**
     * 消警状态
     */
    private int status;

    /**
     * 消警时间
     */
    private long clearTime;

    /**
     * 发生时间(UTC时间)
     */
    private long occurTimeUtc;

    /**
     * 发生时间
     */
    private long occurTime;

    /**
     * 发生的时区和夏令时
     */
    private int occurDst;

    /**
     * 告警优先级
     */
    private int priority;

    /**
     * 数据系统：应用系统，agent系统，网络设备0 1 2
     */
    private String domainType;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 区域ID
     */
    private String regionId;

    /**
     * 网管对象层的名字
     */
    private String meDn;

    /**
     * 性能指标身份标识
     */
    private String kpiNameIdentify;

    /**
     * kpi数据到达时间
     */
    private long arriveUtc;

}
