/*
 * Handles a carriage return: on a Screen the cursor column is set to the left edge of the window,
 * then the parser goes back to the group table state. The static doCR is shared with Cr2Handler
 * and CplHandler.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class CrHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CrHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char curChar) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in cr case", curChar);
        }
        if (terminalXTerm.getTerm() instanceof Screen) {
            doCR((Screen) terminalXTerm.getTerm());
        }
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

    /**
     * Moves to the window's left edge rather than column 0, so with a window left of 10 the cursor
     * goes to column 10.
     */
    public static void doCR(Screen screen) {
        screen.setCurCol(screen.getWindowLeft());
    }
}
