package com.huawei.nce.collector.common.ssh.msgfilter.dpmodeshandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

/**
 * One subclass per DP mode; dpModeValue is true when the mode is set and false when it is reset.
 */
public abstract class AbstractDpModesHandler {
    /**
     * 处理DP mode 中的常量
     * @param terminalXTerm 终端
     * @param dpModeValue DP mode 是否设置
     */
    public abstract void handle(TerminalXTerm terminalXTerm, boolean dpModeValue);
}
