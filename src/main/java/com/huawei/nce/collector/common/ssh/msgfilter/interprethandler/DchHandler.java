/*
 * Deletes characters at the cursor within the window's columns. Text to the right of the deleted
 * span shifts left. The freed cells at the right edge get spaces and the current attribute masked
 * by ATTR_MASK, and a selection touching the changed span is dropped. The count comes from the
 * first parameter, and then the parser returns to the group table state.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class DchHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DchHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char curChar) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in cup case", curChar);
        }
        int count = terminalXTerm.getParam()[0];
        // Folds both -1 and 0 into a count of 1.
        if (count < 1) {
            count = 1;
        }
        // The cast is unchecked, so the terminal must be a Screen.
        deleteChars((Screen) terminalXTerm.getTerm(), count);
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

    public void deleteChars(Screen screen, int number) {
        // A cursor column outside the window's left and right bounds leaves the row unchanged.
        if (screen.getCurCol() < screen.getWindowLeft() || screen.getCurCol() > screen.getWindowRight()) {
            return;
        }
        // edge is the first column to blank. It starts at the cursor, so deleting as many
        // characters as remain, or more, blanks everything from the cursor to the right edge.
        int edge = screen.getCurCol();
        // Example: cursor at column 5, windowRight 20, count 3. Then edge is 17, columns 8 to 19
        // move to 5 to 16 (12 cells), and columns 17 to 19 are blanked.
        if (screen.getCurCol() + number < screen.getWindowRight()) {
            edge = screen.getWindowRight() - number;
            // The row index is visTop plus curRow because curRow is counted from visTop within the
            // matrix.
            System.arraycopy(screen.getScreenMatrix()[screen.getVisTop() + screen.getCurRow()], screen.getCurCol()
                            + number, screen.getScreenMatrix()[screen.getVisTop() + screen.getCurRow()],
                    screen.getCurCol(), edge - screen.getCurCol());
            System.arraycopy(screen.getAttributes()[screen.getVisTop() + screen.getCurRow()], screen.getCurCol()
                            + number, screen.getAttributes()[screen.getVisTop() + screen.getCurRow()],
                    screen.getCurCol(), edge - screen.getCurCol());
        }
        // Blanks from edge up to, not including, windowRight; the space row must be at least that
        // long.
        System.arraycopy(Screen.getSpaceRow(), 0,
                screen.getScreenMatrix()[screen.getVisTop() + screen.getCurRow()],
                edge, screen.getWindowRight() - edge);
        for (int i = edge; i < screen.getWindowRight(); i++) {
            // Blanked cells take the current attribute masked by ATTR_MASK rather than being
            // cleared to zero.
            screen.getAttributes()[screen.getVisTop() + screen.getCurRow()][i] =
                    screen.getCurAttr() & Screen.ATTR_MASK;
        }
        // Tests the cursor row from the cursor column to the window's right edge.
        if (screen.isIntersectingSelect(screen.getCurRow(),
                screen.getCurCol(), screen.getCurRow() + 1, screen.getWindowRight())) {
            screen.resetSelection();
        }
    }
}
