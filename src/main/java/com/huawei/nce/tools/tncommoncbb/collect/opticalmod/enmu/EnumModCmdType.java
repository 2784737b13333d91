package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu;

/**
 * 光模块寄存器命令类型
 *
 */
public enum EnumModCmdType {
    /**
     * PTP类型 例如：ptp 08 1 12 12
     */
    DEF_VAL_CMD_FORMAT_TYPE_PTP,
    /**
     * 严格类型 例如:ptp 08 1 12 12/ptp 08 12 12
     */
    DEF_VAL_CMD_FORMAT_TYPE_STRICT,
    /**
     * 通用类型 例如:ptp 08 12/ptp 08 2
     */
    DEF_VAL_CMD_FORMAT_TYPE_GENERIC,
    /**
     * 其它类型
     */
    UNKNOW
}
