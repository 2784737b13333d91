package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common;

public enum SQMEnumInterfaceType
{
    /**
     * SQMDeviceInterface starts every interface as TRUNK_IF, not NULL_IF.
     */
    NULL_IF, // Null IF
    TRUNK_IF, // Trunk IF
    PPP_BUNDLE_IF, // PPP Bundle IF
    LOOKBACK_IF, // Loopback IF
    VLAN_IF, // Vlan IF
    TUNNEL_IF, // Tunnel IF
    GE_IF, // Ethernet IF
    MPLSTE, //mpls te
    MPLS, //mpls
    VE_IF, //Virtual Ethernet IF
    DOT1Q_IF, // dot1q IF
    QINQ_IF,
    MFR_IF,
    RNC_IF,
    PASSIVE_GROUP //被动组图接口
}
