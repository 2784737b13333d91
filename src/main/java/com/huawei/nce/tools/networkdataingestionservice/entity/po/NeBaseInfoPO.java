package com.huawei.nce.tools.networkdataingestionservice.entity.po;

import com.huawei.baize.resource.excel.annotation.Column;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 设备基本信息返回数据
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class NeBaseInfoPO {
    /**
     * 设备id
     */
    @Column(name = "uuid", order = 1)
    private String uuid;

    /**
     * 设备所属组id
     */
    @Column(name = "groupId", order = 2)
    private String groupId;
    
    /**
     * 设备是否为网关
     */
    @Column(name = "gateWayFlag", order = 3)
    private Boolean gateWayFlag;
    
    /**
     * 物理设备id
     */
    @Column(name = "phyNeId", order = 4)
    private String phyNeId;
    
    /**
     * 设备IP地址
     */
    @Column(name = "ip", order = 5)
    private String ip;
    
    /**
     * 设备厂商
     */
    @Column(name = "vendor", order = 6)
    private String vendor;
    
    /**
     * 设备类型
     */
    @Column(name = "type", order = 7)
    private String productType;
    
    /**
     * 设备版本
     */
    @Column(name = "version", order = 8)
    private String productVersion;
    
    /**
     * 设备名称
     */
    @Column(name = "name", order = 9)
    private String sysname;
    
    /**
     * 管理该非网关设备的网关的uuid
     */
    @Column(name = "gateWayUuid", order = 10)
    private String gateWayUuid;
    
    /**
     * 访问设备使用的VPN实例
     */
    @Column(name = "vpnInstance", order = 11)
    private String vpnInstance;
}
