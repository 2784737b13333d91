/*
 * Blanks a run of characters on the cursor row of a Screen. The count comes from the first parsed
 * parameter and is clipped to the columns left on the row. The cells are filled from the shared
 * space row and given the current attribute. Any selection the erased span touches is cleared, and
 * the parser is then returned to the group table.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

/**
 * EchHandler
 *
 */
public class EchHandler extends AbstractInterpretHandler {
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ic) {
        int n = terminalXTerm.getParam()[0];
        // -1 marks an omitted parameter, so a bare sequence erases one character; an explicit 0 is
        // kept and erases nothing.
        if (n == -1) {
            n = 1;
        }

        eraseChars((Screen) terminalXTerm.getTerm(), n);

        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

    /**
     * Blanks up to nChars characters from the cursor position, limited to the end of the line.
     */
    public void eraseChars(Screen screen, int nChars) {
        int chardiff = nChars;
        // Clip at the right edge: with 80 columns and the cursor at column 78, a request for 5
        // erases only 2.
        if (chardiff > (screen.getCols() - screen.getCurCol())) {
            chardiff = screen.getCols() - screen.getCurCol();
        }
        // Row index is visTop plus curRow, because the screen matrix also holds rows above the
        // visible area.
        System.arraycopy(Screen.getSpaceRow(), 0, screen.getScreenMatrix()[screen.getVisTop()
                + screen.getCurRow()], screen.getCurCol(), chardiff);

        // Each erased cell gets the current attribute ANDed with Screen.ATTR_MASK, not a zeroed
        // attribute.
        for (int i = 0; i < chardiff; i++) {
            screen.getAttributes()[screen.getVisTop() + screen.getCurRow()][screen.getCurCol()
                    + i] = screen.getCurAttr() & Screen.ATTR_MASK;
        }
        if (screen.isIntersectingSelect(screen.getCurRow(), screen.getCurCol(),
                screen.getCurRow(), screen.getCurCol() + chardiff)) {
            screen.resetSelection();
        }

    }
}
