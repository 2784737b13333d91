/*
 * Saves the cursor through DecscHandler, then stores the current GL selection and the first four
 * G-set entries in their DECSC save slots. The mode value is not read.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.dpmodeshandler;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec.DecscHandler;

public class GSetCopyAndCursorSaveHandler extends AbstractDpModesHandler {

    @Override
    public void handle(TerminalXTerm terminalXTerm, boolean dpModeValue) {
        // The terminal is cast to Screen without a check, so getTerm() must return a Screen here.
        DecscHandler.cursorSave((Screen)terminalXTerm.getTerm());
        terminalXTerm.setCurGLDECSC(terminalXTerm.getCurGL());
        // Copies exactly four entries, so both G-set arrays need at least four elements.
        System.arraycopy(terminalXTerm.getGSets(), 0, terminalXTerm.getGSetsDECSC(), 0, 4);
    }
}
