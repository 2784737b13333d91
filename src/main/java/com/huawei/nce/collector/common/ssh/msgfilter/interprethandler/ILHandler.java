/*
 * Inserts lines at the cursor through the terminal's insertLines, taking the count from the first
 * parameter, then resets the parse state to the group table.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * ILHandler
 *
 */
public class ILHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ILHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ic) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in cup case", ic);
        }
        int nLines = terminalXTerm.getParam()[0];
        // Both the omitted marker -1 and an explicit 0 become 1, so at least one line is always
        // inserted.
        if (nLines < 1) {
            nLines = 1;
        }
        terminalXTerm.getTerm().insertLines(nLines);
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

}
