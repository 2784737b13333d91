/*
 * Logs the character at debug level, performs a line feed on the terminal, then resets the parse
 * state to the group table and returns null.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class VmtoHandler extends AbstractInterpretHandler {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(VmtoHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char c) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in vmto case", new Object[] {c});
        }
        terminalXTerm.getTerm().doLF();
        // Unlike Vmot2Handler, this handler ends the sequence's state after the line feed.
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }
}
