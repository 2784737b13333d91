/*
 * Maps the protocol field stored with a device onto the two ways scripts talk to it: command line
 * or SNMP.
 */
package com.huawei.nce.script;

import com.huawei.nce.model.ProtocolType;

/**
 * 交互协议类型
 *
 */
public enum InteractionType
{
    /**
     * CLI类型
     */
    CLI,

    /**
     * SNMP类型
     */
    SNMP;

    /**
     * 根据数据库protocol字段转换为交互协议类型
     *
     * @param protocolType 数据库protocol字段
     * @return 交互协议类型
     */
    public static InteractionType getType(ProtocolType protocolType)
    {
        // SSH maps to CLI, and SNMP plus every other value maps to SNMP. A null argument throws
        // NullPointerException at the switch.
        switch (protocolType)
        {
            case SSH:
                return CLI;
            case SNMP:
                return SNMP;
            default:
                return SNMP;
        }
    }
}
