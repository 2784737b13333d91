/*
 * The two outcomes of sending a command: SUCCESS or FAILED.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * 命令发送状态，0表示成功，1表示失败
 *
 */
public enum EnumCmdSendState {
    SUCCESS,

    FAILED;
}
