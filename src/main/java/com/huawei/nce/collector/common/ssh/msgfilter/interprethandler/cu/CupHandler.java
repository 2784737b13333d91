/*
 * Sets the cursor of a Screen-backed terminal to the 1-based row and column in the first two
 * parameters, then resets the parse state. cursorSetPos takes 0-based coordinates and, in relative
 * mode, offsets them by the window's top and left. It clamps them into the screen or window before
 * storing them. EdHandler, HpaHandler and VpaHandler also call it.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.cu;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class CupHandler extends AbstractInterpretHandler {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CupHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ch) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in cup case", new Object[] {ch});
        }

        int v1 = terminalXTerm.getParam()[0];
        int h1 = terminalXTerm.getParam()[1];
        // Row values below 1, including -1, become 1.
        if (v1 < 1) {
            v1 = 1;
        }
        // The column becomes 1 when fewer than two parameters were parsed, ignoring whatever the
        // second slot holds, or when it is below 1.
        if (terminalXTerm.getNparam() < 2 || h1 < 1) {
            h1 = 1;
        }
        if (terminalXTerm.getTerm() instanceof Screen) {
            // Subtracting 1 converts to 0-based, so parameters 5;10 give row 4, column 9 before
            // any window offset.
            cursorSetPos((Screen) terminalXTerm.getTerm(), v1 - 1, h1 - 1, terminalXTerm.isWindowRelative());
        }

        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());

        return DEFAULT_HANDLE_RETURN;
    }

    public static void cursorSetPos(Screen screen, int v1, int h1, boolean relative) {

        int cursorV = v1;
        int cursorH = h1;
        int maxV = screen.getRows() - 1;
        int maxH = screen.getCols() - 1;
        int minV = 0;
        int minH = 0;

        // In relative mode, coordinates count from the window's top-left corner and the bounds
        // shrink to the window, with windowBottom and windowRight treated as exclusive.
        if (relative) {
            cursorV += screen.getWindowTop();
            maxV = screen.getWindowBottom() - 1;
            minV = screen.getWindowTop();

            cursorH += screen.getWindowLeft();
            maxH = screen.getWindowRight() - 1;
            minH = screen.getWindowLeft();
        }
        // Example: relative, window top 2, bottom 10, row 12 gives 14, which the upper bound
        // clamps to 9.
        if (cursorV < minV) {
            cursorV = minV;
        }
        if (cursorH < minH) {
            cursorH = minH;
        }
        if (cursorV > maxV) {
            cursorV = maxV;
        }
        if (cursorH > maxH) {
            cursorH = maxH;
        }

        screen.setCurRow(cursorV);
        screen.setCurCol(cursorH);
    }
}
