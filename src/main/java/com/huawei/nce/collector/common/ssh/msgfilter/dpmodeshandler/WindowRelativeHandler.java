/*
 * Passes the DP mode value straight to the terminal's window-relative flag, so setting the mode
 * turns the flag on and resetting it turns the flag off.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.dpmodeshandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

public class WindowRelativeHandler extends AbstractDpModesHandler {
    @Override
    public void handle(TerminalXTerm terminalXTerm, boolean dpModeValue) {
        terminalXTerm.setWindowRelative(dpModeValue);
    }
}
