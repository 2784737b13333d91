/*
 * Holds one network element's address, software version, type, online state, name and SNMP
 * settings; Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.misara.app.monitorinstance.pon.mgr.deployer.model;

import lombok.Data;

@Data
public class DeviceInfo {
    //网元IP
    private String address;
    //软件子版本
    private String devSubVersion;
    //软件版本ID
    private int devVerID;
    //网元软件版本
    private String devVersion;
    //网元在线状态
    private int isOnline = 1;
    //网元ID
    private Long neId;
    //网元名
    private String neName;
    //网元类型ID
    private int neTypeID;
    //网元类型名称
    private String neTypeName;
    //网元可酷卡名称
    private String sccName = "";
    /**
     * Starts as a new SnmpPara, so a fresh object has SNMP settings without a setter call.
     */
    private SnmpPara snmpPara = new SnmpPara();
    //网元所对应的版本，默认1
    private int versionId = 1;
    //厂商
    private String manufacturer;
}
