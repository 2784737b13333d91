/*
 * Moves the cursor to the column in the first parameter, keeps its current row, and resets the
 * parse state.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.cu;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;

public class HpaHandler extends AbstractInterpretHandler {
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char c) {
        int val = terminalXTerm.getParam()[0];
        // Only -1 becomes 1; 0 becomes column -1 below and is clamped to 0.
        if (val == -1) {
            val = 1;
        }
        // The 1-based value becomes 0-based, and relative false clamps it to the full screen
        // width, so 200 on an 80-column screen gives 79.
        CupHandler.cursorSetPos((Screen)terminalXTerm.getTerm(), terminalXTerm.getTerm().getCursorV(), val - 1, false);
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return DEFAULT_HANDLE_RETURN;
    }
}
