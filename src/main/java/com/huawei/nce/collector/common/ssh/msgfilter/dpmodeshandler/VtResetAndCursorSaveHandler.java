/*
 * Saves the cursor, the current GL and the first four G-set entries, and only then calls vtReset.
 * The saved values are therefore the ones from before the reset, and the mode value is not read.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.dpmodeshandler;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec.DecscHandler;

public class VtResetAndCursorSaveHandler extends AbstractDpModesHandler {
    @Override
    public void handle(TerminalXTerm terminalXTerm, boolean dpModeValue) {
        // The cast to Screen is unchecked, so getTerm() must return a Screen.
        DecscHandler.cursorSave((Screen)terminalXTerm.getTerm());
        terminalXTerm.setCurGLDECSC(terminalXTerm.getCurGL());
        System.arraycopy(terminalXTerm.getGSets(), 0, terminalXTerm.getGSetsDECSC(), 0, 4);
        terminalXTerm.vtReset();
    }
}
