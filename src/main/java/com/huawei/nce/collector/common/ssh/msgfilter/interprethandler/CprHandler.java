/*
 * Builds a status reply from the first parameter. A value of 5 gives the reply prefix plus "0n",
 * and 6 gives the prefix plus the 1-based row, ";", the column and "R". Any other value leaves the
 * reply null.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class CprHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CprHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char curChar) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in es case", curChar);
        }
        // Clearing the reply first means an unsupported parameter leaves no reply from an earlier
        // request.
        terminalXTerm.setReply(null);
        if (terminalXTerm.getParam()[0] == 5) {
            terminalXTerm.setReply(TerminalXTerm.getReplyTypes()[4] + "0n");
        } else if (terminalXTerm.getParam()[0] == 6) {
            // Cursor coordinates are 0-based, so each is increased by one: a cursor at row 0,
            // column 4 gives "1;5R" after the prefix.
            terminalXTerm.setReply(TerminalXTerm.getReplyTypes()[4] + (terminalXTerm.getTerm().getCursorV() + 1)
                    + ";" + (terminalXTerm.getTerm().getCursorH() + 1) + "R");
        }
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }
}
