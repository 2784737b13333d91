/*
 * Inserts blank character cells at the cursor through insertChars, taking the count from the first
 * parameter, then resets the parse state to the group table.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * IchHandler
 *
 */
public class IchHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IchHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ic) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in es case", ic);
        }
        int cChars = terminalXTerm.getParam()[0];
        // Any value below 1, including the omitted marker -1, becomes 1, so at least one cell is
        // inserted.
        if (cChars < 1) {
            cChars = 1;
        }
        terminalXTerm.getTerm().insertChars(cChars);
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }
}
