/*
 * Sets the scrolling region from the first two collected parameters. It clamps both to a 24-row
 * terminal, applies the window, homes the cursor, and always resets the parse state afterwards.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.cu.CupHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * DECSTBM handler: sets the scrolling region [top; bottom], defaulting to the full window,
 * and moves the cursor home.
 */
public class DecstbmHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DecstbmHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ch) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in es case", ch);
        }
        // Parameters hold -1 when not given; a top below 1 (missing or 0) becomes row 1.
        int top = terminalXTerm.getParam()[0];
        int bot = terminalXTerm.getParam()[1];
        if (top < 1) {
            top = 1;
        }
        // The bottom falls back to rows() when fewer than two parameters were given, or when it is
        // -1, 0 or beyond 24. For example, a single parameter of 5 gives top 5 and bottom 24.
        boolean decstbm = terminalXTerm.getNparam() < 2 || bot == -1 || bot == 0 || bot > rows();
        if (decstbm) {
            bot = rows();
        }
        // A region whose bottom is not below its top is ignored and the cursor stays put.
        // setWindow gets a zero-based top and the bottom unchanged, so [5;20] becomes setWindow(4,
        // 20).
        if (bot > top) {
            terminalXTerm.getTerm().setWindow(top - 1, bot);
            // Homes to row 0, column 0, passing the terminal's window-relative flag through.
            CupHandler.cursorSetPos((Screen) terminalXTerm.getTerm(), 0, 0, terminalXTerm.isWindowRelative());
        }
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return DEFAULT_HANDLE_RETURN;
    }

    /**
     * Number of terminal rows, fixed at 24.
     *
     * @return int
     */
    public static int rows() {
        // Serves both as the default bottom and as the largest bottom accepted.
        return 24;
    }
}
