/*
 * Clears tab stops according to the first parsed parameter, then resets the parse state to the
 * group table and returns null.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class TbcHandler extends AbstractInterpretHandler {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TbcHandler.class);

    /**
     * The parameter value that clears every tab stop.
     */
    private static final int PARAM_3 = 3;

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char c) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in track mouse case", new Object[] {c});
        }

        // A value of 0 or below, including -1, clears only the tab at the cursor's horizontal
        // position. A value of 3 clears all tabs, and 1, 2 or anything above 3 clears nothing.
        if (terminalXTerm.getParam()[0] <= 0) {
            terminalXTerm.getTerm().clearTab(terminalXTerm.getTerm().getCursorH());
        } else if (terminalXTerm.getParam()[0] == PARAM_3) {
            terminalXTerm.getTerm().clearAllTabs();
        }

        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }
}
