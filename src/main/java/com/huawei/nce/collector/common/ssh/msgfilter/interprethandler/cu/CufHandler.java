/*
 * Moves a Screen's cursor right by a column count. handle reads the first parameter as the count
 * and raises a missing or nonpositive count to 1. It passes the count to cursorForward, which caps
 * the column at the window's right edge. It then returns the parser to the group table.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.cu;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class CufHandler extends AbstractInterpretHandler {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CufHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ch) {
        // The guard skips building the Object array when debug logging is off.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in cuf case", new Object[] {ch});
        }
        int val = terminalXTerm.getParam()[0];
        // Missing (-1) or zero counts become one column.
        if (val < 1) {
            val = 1;
        }
        // Terms that are not a Screen get no cursor move.
        if (terminalXTerm.getTerm() instanceof Screen) {
            cursorForward((Screen) terminalXTerm.getTerm(), val);
        }

        // This reset runs even when no move happened, so the next character is parsed from the
        // group table.
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());

        return DEFAULT_HANDLE_RETURN;
    }

    /**
     * The column is capped at windowRight itself, not windowRight - 1: col 75, right 80, n 10
     * gives 80.
     */
    private void cursorForward(Screen screen, int n) {
        screen.setCurCol(screen.getCurCol() + n);
        if (screen.getCurCol() > screen.getWindowRight()) {
            screen.setCurCol(screen.getWindowRight());
        }
    }
}
