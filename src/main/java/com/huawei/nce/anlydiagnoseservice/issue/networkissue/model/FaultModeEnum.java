/*
 * Names fault modes by CamelCase string codes. A map built at class load resolves a code back to
 * its constant, and unmatched codes resolve to UNKNOWN.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.google.common.collect.Maps;

import java.util.Map;

public enum FaultModeEnum {
    ARP_ATTACK("ArpAttack"),
    ILLEGAL_PACKET("IllegalPacket"),
    CPU_ATTACK("CpuAttack"),
    OPTICAL_MODULE("OpticalModule"),
    INTERFACE_ERROR_PACKET("InterfaceErrorPacket"),
    ANTI_ATTACK("AntiAttack"),
    NEIGHBOR_DOWN("NeighborDown"),
    SERVICE_DOWN("ServiceDown"),
    PROTOCOL_PACKET_DISCARDING("ProtocolPacketDiscarding"),
    NUM_OF_ENTRIES_ABNORMAL("NumOfEntriesAbnormal"),
    LOGIN_ABNORMAL("LoginAbnormal"),
    PACKET_LOSS_OF_INTERFACE_QUEUE("PacketLossOfInterfaceQueue"),
    ROUTE_ABNORMAL("RouteAbnormal"),
    UNKNOWN("Unknown");

    private static final Map<String, FaultModeEnum> STR_VALUE_MAP = Maps.newHashMap();

    static {
        // Keys are the exact strValue strings, so the lookup is case-sensitive.
        for (FaultModeEnum categoryEnum : values()) {
            STR_VALUE_MAP.put(categoryEnum.strValue, categoryEnum);
        }
    }

    private String strValue;

    FaultModeEnum(String strValue) {
        this.strValue = strValue;
    }

    /**
     * "ArpAttack" gives ARP_ATTACK, but "arpAttack", null or an unlisted code gives UNKNOWN;
     * "Unknown" matches UNKNOWN directly.
     */
    public static FaultModeEnum forStringValue(String strValue) {
        return STR_VALUE_MAP.getOrDefault(strValue, FaultModeEnum.UNKNOWN);
    }

    public String getStrValue() {
        return strValue;
    }
}
