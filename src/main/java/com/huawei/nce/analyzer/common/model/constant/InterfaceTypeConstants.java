package com.huawei.nce.analyzer.common.model.constant;

/**
 * 接口类型常量
 *
 */
public class InterfaceTypeConstants {
    /**
     * 聚合接口
     */
    public static final String AGGREGATE_INTERFACE = "AGGREGATE_INTERFACE";

    /**
     * Trunk逻辑接口
     */
    public static final String TRUNK_INTERFACE = "TRUNK_INTERFACE";

    /**
     * 虚拟接口
     */
    public static final String SSID_INTERFACE = "SSID_INTERFACE";

    /**
     * 子接口
     */
    public static final String SUB_INTERFACE = "SUB_INTERFACE";

    /**
     * radio接口
     */
    public static final String RADIO_INTERFACE = "RADIO_INTERFACE";

    /**
     * TE Tunnel接口
     */
    public static final String TE_TUNNEL_INTERFACE = "TE_TUNNEL_INTERFACE";

    /**
     * VLAN接口
     */
    public static final String VLAN_INTERFACE = "VLAN_INTERFACE";

    /**
     * 以太网接口
     */
    public static final String ETHERNET_INTERFACE = "ETHERNET_INTERFACE";

    /**
     * VE接口
     */
    public static final String VE_INTERFACE = "VE_INTERFACE";

    /**
     * Channelized_VE或Serial接口
     */
    public static final String CHANNEL_GENERIC_INTERFACE = "CHANNEL_GENERIC_INTERFACE";

    /**
     * PON接口
     */
    public static final String PON_INTERFACE = "PON_INTERFACE";

    /**
     * GPON接口
     */
    public static final String GPON_INTERFACE = "GPON_INTERFACE";

    /**
     * EPON接口
     */
    public static final String EPON_INTERFACE = "EPON_INTERFACE";

    /**
     * Global multilink interface
     */
    public static final String GLOBAL_MP_GROUP_INTERFACE = "GLOBAL_MP_GROUP_INTERFACE";

    /**
     * Trunk serial接口
     */
    public static final String TRUNK_SERIAL_INTERFACE = "TRUNK_SERIAL_INTERFACE";
}
