package com.huawei.nce.necommlib.protocol.config;

/**
 * 命令下发模式
 *
 */
public interface SendMode
{
    /**
     * 只发送一次，并保存
     */
    int NOT_REPEAT_SEND_AND_SAVE = 1;

    /**
     * 重复发送，并保存
     */
    int SEND_AND_SAVE = 2;

    /**
     * 发送，不保存
     */
    int SEND_NOT_SAVE = 3;
}
