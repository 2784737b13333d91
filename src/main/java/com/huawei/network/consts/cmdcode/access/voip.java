/*
 * Holds five VOIP command codes, all written as decimal literals rather than hex.
 */
package com.huawei.network.consts.cmdcode.access;

public interface voip
{
    int ACCESS_CMD_16550 = 16550;
    int ACCESS_CMD_19261 = 19261;
    int ACCESS_CMD_22863 = 22863;
    int ACCESS_CMD_22876 = 22876;
    int ACCESS_CMD_28600 = 28600;
}
