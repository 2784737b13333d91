/*
 * Two-value result of sending a command; declaration order fixes ordinal().
 */
package com.huawei.nce.collector.rtn.enumeration;

/**
 * 指令发送状态
 *
 */
public enum EnumCmdSendState {
    SUCCESS, FAILED;
}
