/*
 * Resets the G-sets only when the DP mode is being set; a false value leaves the terminal
 * unchanged.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.dpmodeshandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

public class GSetsResetHandler extends AbstractDpModesHandler {
    @Override
    public void handle(TerminalXTerm terminalXTerm, boolean dpModeValue) {
        if (dpModeValue) {
            terminalXTerm.resetGSets();
        }
    }
}
