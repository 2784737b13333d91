/*
 * Two int command codes for looking up devices by characteristic.
 */
package com.huawei.network.consts.cmdcode;

public interface nmlcmdcode {
    int F_CMD_COMMON_GET_DEVBYCHARACTERANDOPER_CMD = 0x2AFEA4;
    /*
     * 设备特性通过设备特性 获取非NMS设备的特性
     */
    int TECMDCODE_GET_DEVICE_BY_CHARACTER_ON_DEV = 0x2AA4CE;

}
