/*
 * Deletes lines at the cursor row within the window. Lines below move up by the count, and the
 * rows freed at the window bottom are blanked. With complex scroll, only the columns between the
 * window's left and right edges are moved and blanked; otherwise whole rows, with their autowrap
 * flags, move. The count comes from the first parameter, and then the parser returns to the group
 * table state.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class DlHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DlHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char curChar) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in cup case", curChar);
        }
        int count = terminalXTerm.getParam()[0];
        // Folds -1 and 0 into a count of 1.
        if (count < 1) {
            count = 1;
        }
        deleteLines((Screen) terminalXTerm.getTerm(), count);
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

    private void deleteLines(Screen screen, int number) {
        // A cursor row outside windowTop to windowBottom, both ends included, changes nothing.
        if (screen.getCurRow() < screen.getWindowTop() || screen.getCurRow() > screen.getWindowBottom()) {
            return;
        }
        // edge starts at the cursor row, so deleting as many lines as remain, or more, blanks
        // every row from the cursor down to windowBottom.
        int edge = screen.getCurRow();
        if (screen.isComplexScroll()) {
            handleComplexScroll(screen, number, edge);
        } else {
            handleDefaultCcroll(screen, number, edge);
        }
        if (screen.isIntersectingSelect(screen.getCurRow(), 0, screen.getWindowBottom(), screen.getCols())) {
            screen.resetSelection();
        }
    }

    private void handleDefaultCcroll(Screen screen, int number, int edge) {
        int currentEdge = edge;
        // Example: cursor row 3, windowBottom 10, count 2. Then currentEdge is 8, rows 5 to 9 move
        // to 3 to 7 (five rows), and rows 8 and 9 are rebuilt.
        if (screen.getCurRow() + number < screen.getWindowBottom()) {
            currentEdge = screen.getWindowBottom() - number;
            // Shifts row references inside the outer arrays. Afterwards the old references are
            // still left at the vacated indices, so the loop below gives those rows new arrays and
            // no two indices point to the same row.
            System.arraycopy(screen.getScreenMatrix(), screen.getVisTop() + screen.getCurRow() + number,
                    screen.getScreenMatrix(), screen.getVisTop() + screen.getCurRow(),
                    currentEdge - screen.getCurRow());
            System.arraycopy(screen.getAttributes(), screen.getVisTop() + screen.getCurRow() + number,
                    screen.getAttributes(), screen.getVisTop() + screen.getCurRow(),
                    currentEdge - screen.getCurRow());
            // The autowrap flags shift with their rows so each flag stays with its line.
            System.arraycopy(screen.getAutowraps(), screen.getVisTop() + screen.getCurRow() + number,
                    screen.getAutowraps(), screen.getVisTop() + screen.getCurRow(),
                    currentEdge - screen.getCurRow());
        }
        // One template line holds the current attribute masked by ATTR_MASK, and it is copied into
        // each rebuilt row.
        int[] attrLine = screen.makeAttribLine();
        for (int i = 0; i < screen.getCols(); i++) {
            attrLine[i] = screen.getCurAttr() & Screen.ATTR_MASK;
        }
        for (int i = currentEdge; i < screen.getWindowBottom(); i++) {
            screen.getScreenMatrix()[screen.getVisTop() + i] = screen.makeCharLine();
            screen.getAttributes()[screen.getVisTop() + i] = screen.makeAttribLine();
            screen.getAutowraps()[screen.getVisTop() + i] = false;
            System.arraycopy(attrLine, 0, screen.getAttributes()[screen.getVisTop() + i], 0, screen.getCols());
        }
    }

    /**
     * Moves only the window's columns, cell by cell, so text outside the left and right edges
     * stays in place. Autowrap flags are not changed on this path.
     */
    private void handleComplexScroll(Screen screen, int number, int edge) {
        int currentEdge = edge;
        if (screen.getCurRow() + number < screen.getWindowBottom()) {
            currentEdge = screen.getWindowBottom() - number;
            // Goes from top to bottom, so each source row, at i plus the count, is read before the
            // loop reaches and overwrites it.
            for (int i = screen.getCurRow(); i < currentEdge; i++) {
                System.arraycopy(screen.getScreenMatrix()[screen.getVisTop() + i + number],
                        screen.getWindowLeft(),
                        screen.getScreenMatrix()[screen.getVisTop() + i],
                        screen.getWindowLeft(),
                        screen.getWindowRight() - screen.getWindowLeft()
                );
                System.arraycopy(screen.getAttributes()[screen.getVisTop() + i + number],
                        screen.getWindowLeft(),
                        screen.getAttributes()[screen.getVisTop() + i],
                        screen.getWindowLeft(),
                        screen.getWindowRight() - screen.getWindowLeft()
                );
            }
        }
        // Freed rows get spaces across the window's columns. Their attributes come from
        // Screen.getZeroRow() rather than from the current attribute used on the default path.
        for (int h = currentEdge; h < screen.getWindowBottom(); h++) {
            System.arraycopy(Screen.getSpaceRow(), 0,
                    screen.getScreenMatrix()[screen.getVisTop() + h],
                    screen.getWindowLeft(),
                    screen.getWindowRight() - screen.getWindowLeft());
            System.arraycopy(Screen.getZeroRow(), 0,
                    screen.getAttributes()[screen.getVisTop() + h],
                    screen.getWindowLeft(),
                    screen.getWindowRight() - screen.getWindowLeft());
        }
    }
}
