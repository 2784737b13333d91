/*
 * Holds two xPON command codes, one for batch autofind and one for a poll timer.
 */
package com.huawei.network.consts.cmdcode.access;

public interface xpon
{
    int ACCESS_CMD_GPON_NBI_BATCH_AUTOFINDONT = 0xA0062A;
    int ACCESS_CMD_XPON_POLL_UNIOPT_TIMER = 0xA00838;
}
