/*
 * Moves the cursor of a Screen-backed terminal left by the count in the first parameter, then
 * resets the parse state and returns the default handle value. cursorBackward does the work in two
 * phases: it writes '\0' into the cells of the cursor's row walking left from the current column,
 * then steps the column back one at a time, handling the window's left edge.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.cu;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class CubHandler extends AbstractInterpretHandler {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CubHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ch) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in cub case", new Object[] {ch});
        }
        int val = terminalXTerm.getParam()[0];
        // Counts below 1, including -1 and 0, become 1.
        if (val < 1) {
            val = 1;
        }
        if (terminalXTerm.getTerm() instanceof Screen) {
            cursorBackward((Screen) terminalXTerm.getTerm(), val);
        }

        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());

        return DEFAULT_HANDLE_RETURN;
    }

    public static void cursorBackward(Screen screen, int val) {

        // The matrix row index adds the visible top offset to the cursor row.
        int idxRow = screen.getVisTop() + screen.getCurRow();
        int curC = screen.getCurCol();
        int baskwardCount = val;
        int tempN = baskwardCount;

        // clear backward
        while (tempN > 0) {
            // Blanking stops only at column 0, not at the window's left edge.
            if (0 > curC) {
                break;
            }
            // Example: cursor at column 5 with count 2 clears columns 5 and 4. The later loop then
            // leaves the cursor at 3.
            screen.getScreenMatrix()[idxRow][curC--] = '\0';
            tempN--;

        } // clears backword

        // The do-while always moves at least one column, and the count is already at least 1.
        do {
            screen.setCurCol(screen.getCurCol() - 1);
            if (screen.getCurCol() < screen.getWindowLeft()) {
                if (screen.isAutoReverseWrap()) {
                    // With reverse wrap, the column wraps to the right side of the window and the
                    // cursor moves up one row. For example, with left 0, right 80 and column -1,
                    // the cursor lands on 79. In either branch the loop ends at the first
                    // crossing, so any remaining count is dropped.
                    screen.setCurCol(screen.getWindowRight() - (screen.getWindowLeft() - screen.getCurCol()));
                    screen.cursorUp(1);
                } else {
                    screen.setCurCol(screen.getWindowLeft());
                }
                break;
            }
        } while (--baskwardCount > 0);
    }
}
