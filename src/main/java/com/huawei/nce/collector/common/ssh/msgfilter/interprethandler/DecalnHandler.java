/*
 * Fills every row of the window with the received character itself, across the full width, using
 * the current attribute. It also clears those rows' autowrap flags and drops any selection on the
 * screen, then returns the parser to the group table state.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class DecalnHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DecalnHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char curChar) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in es case", curChar);
        }
        fillScreen((Screen)terminalXTerm.getTerm(), curChar);
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

    private void fillScreen(Screen screen, char curChar) {
        // makeAttribLine must return at least getCols() entries, because the loop below indexes it
        // up to cols.
        int[] attrLine = screen.makeAttribLine();
        char[] charLine = new char[screen.getCols()];
        for (int i = 0; i < screen.getCols(); i++) {
            attrLine[i] = screen.getCurAttr();
            charLine[i] = curChar;
        }
        // Covers rows from windowTop up to, not including, windowBottom, offset by visTop. Each
        // row gets new arrays before the copy, so no two rows share the template arrays.
        for (int i = screen.getWindowTop(); i < screen.getWindowBottom(); i++) {
            screen.getScreenMatrix()[screen.getVisTop() + i] = new char[screen.getCols()];
            // The fresh attribute line is overwritten by the copy two lines below.
            screen.getAttributes()[screen.getVisTop() + i] = screen.makeAttribLine();
            screen.getAutowraps()[screen.getVisTop() + i] = false;
            System.arraycopy(charLine, 0, screen.getScreenMatrix()[screen.getVisTop() + i], 0, screen.getCols());
            System.arraycopy(attrLine, 0, screen.getAttributes()[screen.getVisTop() + i], 0, screen.getCols());
        }
        // The selection test spans the whole screen, not only the filled window rows.
        if (screen.isIntersectingSelect(0, 0, screen.getRows(), screen.getCols())) {
            screen.resetSelection();
        }
    }
}
