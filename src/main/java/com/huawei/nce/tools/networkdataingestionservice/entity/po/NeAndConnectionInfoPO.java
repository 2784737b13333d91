/*
 * Flat row joining a device's identity (uuid, group, physical id, ip, vendor, version, names) with
 * the outcome of connecting over a protocol (status, errorCode, errorMsg). @Column gives each
 * field its column name and fixes its order from 1 to 13. Lombok adds getters, toString and
 * setters that return this, so calls can be chained.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

import com.huawei.baize.resource.excel.annotation.Column;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 设备和连接信息关联类
 */
@Setter
@Accessors(chain = true)
@Getter
@ToString
public class NeAndConnectionInfoPO {
    @Column(name = "uuid", order = 1)
    private String uuid;

    @Column(name = "groupId", order = 2)
    private String groupId;

    /**
     * Held as a String here, unlike the Boolean gateWayFlag in NeBaseInfoPO.
     */
    @Column(name = "gateWayFlag", order = 3)
    private String gateWayFlag;

    @Column(name = "phyNeId", order = 4)
    private String phyNeId;

    @Column(name = "ip", order = 5)
    private String ip;

    @Column(name = "vendor", order = 6)
    private String vendor;

    @Column(name = "version", order = 7)
    private String version;

    @Column(name = "name", order = 8)
    private String name;

    @Column(name = "snmpSysName", order = 9)
    private String snmpSysName;

    @Column(name = "protocol", order = 10)
    private String protocol;

    @Column(name = "status", order = 11)
    private String status;

    @Column(name = "errorMsg", order = 12)
    private String errorMsg;

    @Column(name = "errorCode", order = 13)
    private String errorCode;
}
