package com.misara.app.monitorinstance.pon.mgr.deployer.model;

import lombok.Data;
import lombok.ToString;

/**
 * Communities and passwords are excluded only from toString; equals and hashCode still compare
 * them. Strings default to empty, not null, and unset ints such as portNum stay 0.
 */
@Data
public class SnmpPara {
    //SNMP的Get操作团体名
    @ToString.Exclude
    private String getCommunity="";
    // SNMP的Set操作团体名
    @ToString.Exclude
    private String setCommunity="";
    // SNMP设备端口号
    private int portNum;
    //此处为 SNMPv3用户认证时用户名参数
    private String userName="";
    //用户认证协议
    private int authProtocol;
    // 用户认证密码
    @ToString.Exclude
    private String authPswd="";
    //用户加密密码
    @ToString.Exclude
    private String privPswd="";

    //配置数据采集间隔。单位秒。
    private int confPollInterval;
    // 为SNMPv3协议字段设置scoped Pdu的contextId标识字段。
    private String contextID="";
    //为SNMPv3协议字段设置scoped Pdu的contextName标识字段
    private String contextName="";
    //SNMP Engine ID
    private String engID="";
    //指定SNMP GetBulk请求PDU
    //表中0到每个元素的最大重复次数。
    private int maxRepeatCnt;
    //SNMP Get-Next-Request或GetBulkRequest PDU请求标准MIB变量
    private int nonRepeatCnt;
    //隐私协议，SNMPv3授权参数
    private int privProtocl;
    //snmp 版本
   private int snmpVersion;
    //数据采集间隔。单位秒。
   private int statPollInterval;
}
