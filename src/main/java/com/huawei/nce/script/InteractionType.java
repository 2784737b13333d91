/*
 * Maps a protocol to an interaction style: TELNET and SSH mean CLI, while SNMP and every other
 * protocol mean SNMP.
 */
package com.huawei.nce.script;

import com.huawei.nce.model.ProtocolType;

/**
 * 仅根据协议获取其交互方式
 * 
 *
 */
public enum InteractionType {
    CLI,
    SNMP;

    public static InteractionType getType(ProtocolType protocolType) {
        switch (protocolType) {
            case TELNET:
            case SSH:
                return CLI;
            case SNMP:
                return SNMP;
            default:
                return SNMP;
        }
    }
}
