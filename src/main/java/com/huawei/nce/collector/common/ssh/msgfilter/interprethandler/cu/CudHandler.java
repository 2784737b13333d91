/*
 * Runs a carriage return, then moves the cursor of a Screen-backed terminal down by the first
 * parameter, clamped to a row limit. It then resets the parse state and returns the default handle
 * value.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.cu;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class CudHandler extends AbstractInterpretHandler {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CudHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ch) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in cpl case", new Object[] {ch});
        }

        // doCR is called for any terminal type, ahead of the Screen check.
        terminalXTerm.getTerm().doCR();

        int val = terminalXTerm.getParam()[0];
        // Counts below 1, including -1, become 1.
        if (val < 1) {
            val = 1;
        }
        if (terminalXTerm.getTerm() instanceof Screen) {
            cursorDown((Screen) terminalXTerm.getTerm(), val);
        }

        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());

        return DEFAULT_HANDLE_RETURN;
    }

    public static void cursorDown(Screen screen, int n) {
        // The limit is the last screen row when the cursor is already below windowBottom - 1,
        // otherwise windowBottom - 1. Example: bottom 24, row 10, n 20 gives 30, which is clamped
        // to 23.
        int max = (screen.getCurRow() > screen.getWindowBottom() - 1) ? screen.getRows() - 1 : screen.getWindowBottom() - 1;
        screen.setCurRow(screen.getCurRow() + n);
        if (screen.getCurRow() > max) {
            screen.setCurRow(max);
        }
    }
}
