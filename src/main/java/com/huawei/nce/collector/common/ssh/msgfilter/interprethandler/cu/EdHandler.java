/*
 * Erases part or all of the terminal according to the first parameter, then resets the parse state
 * to the group table and returns the default handle value.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.cu;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class EdHandler extends AbstractInterpretHandler {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EdHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ch) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in cup case", new Object[] {ch});
        }

        // -1 and 0 both clear from the cursor down, 1 clears above, and 2 clears the whole screen
        // and homes the cursor. Any other value is only logged as an error.
        switch (terminalXTerm.getParam()[0]) {
            // FALL THROUGH
            case -1:
                // FALL THROUGH
            case 0:
                terminalXTerm.getTerm().clearBelow();
                break;
            case 1:
                terminalXTerm.getTerm().clearAbove();
                break;
            case 2:
                terminalXTerm.getTerm().clearScreen();
                // Homing passes 0,0 to cursorSetPos, which in window-relative mode lands on the
                // window's top-left corner. The cast requires the terminal to be a Screen.
                CupHandler.cursorSetPos((Screen) terminalXTerm.getTerm(), 0, 0, terminalXTerm.isWindowRelative());
                break;
            default:
                LOGGER.error("no matched case for case ed");
        }

        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return DEFAULT_HANDLE_RETURN;
    }
}
