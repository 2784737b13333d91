/*
 * Stores the current GL and the first four G-set entries in the DECSC slots, then resets the
 * terminal, whatever the mode value.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.dpmodeshandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

public class GSetCopyHandler extends AbstractDpModesHandler {
    @Override
    public void handle(TerminalXTerm terminalXTerm, boolean dpModeValue) {
        terminalXTerm.setCurGLDECSC(terminalXTerm.getCurGL());
        System.arraycopy(terminalXTerm.getGSets(), 0, terminalXTerm.getGSetsDECSC(), 0, 4);
        // The save runs before vtReset, so the stored values are the ones from before the reset.
        terminalXTerm.vtReset();
    }
}
