/*
 * Moves the cursor of a Screen-backed terminal to the next tab stop, or to the last column of the
 * window when no stop lies ahead; a terminal that is not a Screen is left alone. doTab is public
 * and static so a Screen can be passed to it directly.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class TabHandler extends AbstractInterpretHandler {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TabHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char c) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in tab case", new Object[] {c});
        }
        if (terminalXTerm.getTerm() instanceof Screen) {
            doTab((Screen) terminalXTerm.getTerm());
        }
        return null;
    }

    public static void doTab(Screen screen) {
        // Nothing happens when the cursor already sits at or past the window's right edge.
        if (screen.getCurCol() < screen.getWindowRight()) {
            int i;
            // Scans the columns right of the cursor and stops at the first set tab stop or at the
            // right edge; the empty body is intended.
            for (i = screen.getCurCol() + 1; i < screen.getWindowRight() && !screen.getTabStops()[i]; i++) {
            }
            // Example: right edge 80, cursor at 10, no stops set: i reaches 80, so the cursor
            // lands on 79.
            screen.setCurCol(i < screen.getWindowRight() ? i : screen.getWindowRight()-1);
        }
    }
}
