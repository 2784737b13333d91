/*
 * Handles backspace: on a Screen it moves the cursor one column back. It leaves the parse state as
 * it was and returns null.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class BsHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BsHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char curChar) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in bs case", curChar);
        }
        // Only a Screen has a cursor column to move; a terminal of any other type passes through
        // unchanged.
        if (terminalXTerm.getTerm() instanceof Screen) {
            Screen screen = (Screen)terminalXTerm.getTerm();
            screen.cursorBackward(1);
        }
        return null;
    }
}
