/*
 * Switch states for module control commands: fully open, fully closed, or only the transmit or
 * receive side closed.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu;

/**
 * 光模块控制命令开关枚举
 *
 */
public enum EnumModCmdSwitch {
    SWITCH_OPEN,
    SWITCH_CLOSE,
    SWITCH_TX_CLOSE,
    SWITCH_RX_CLOSE
}
