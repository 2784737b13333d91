/*
 * Checks the first parsed parameter against the values 0, 1 and 2 and logs an error for any other
 * value, then resets the parse state to the group table and returns null. No screen or cursor
 * state is changed.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class XTermSeqHandler extends AbstractInterpretHandler {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(XTermSeqHandler.class);

    private static final int PARAM_2 = 2;
    private static final int PARAM_1 = 1;
    private static final int PARAM_0 = 0;

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char c) {
        xtermModes(terminalXTerm);
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

    private void xtermModes(TerminalXTerm terminalXTerm) {
        // Values 0, 1 and 2 all fall through to the same break and do nothing. A value of -1, or
        // any other value, reaches the error log.
        switch (terminalXTerm.getParam()[0]) {
            // FALL THROUGH
            case PARAM_0:
                // FALL THROUGH
            case PARAM_1:
                // FALL THROUGH
            case PARAM_2:
                break;
            default:
                LOGGER.error("no matched case for xterm modes");
        }
    }
}
