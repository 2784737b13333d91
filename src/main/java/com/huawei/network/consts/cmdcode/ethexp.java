/*
 * Two Ethernet expansion codes; the hex value 0x6546 equals the 25926 in its name.
 */
package com.huawei.network.consts.cmdcode;

public interface ethexp
{

    /**
     * 以太扩端口上报最大的口速
     */
    int ACCESS_CMD_ETH_UP_ACTIVE_SPEED = 10487514;

    /**
     * xpon网管接口
     */
    int ACCESS_CMD_25926 = 0x6546;

}
