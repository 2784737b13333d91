/*
 * Answers a terminal-parameters request by building a fixed reply string from the first collected
 * parameter. It stores the string through TerminalXTerm.setReply and then ends the sequence by
 * resetting the parse state.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * DECREQTPARM handler: request terminal parameters, answered with a fixed parameter report.
 */
public class DecreqtparmHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DecreqtparmHandler.class);
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ch) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in es case", ch);
        }
        // Only a missing (-1), 0 or 1 first parameter gets a reply; any other value leaves the
        // reply unset.
        boolean decreqtparm = terminalXTerm.getParam()[0] == -1 || terminalXTerm.getParam()[0] == 1
            || terminalXTerm.getParam()[0] == 0;
        if (decreqtparm) {
            // The first field is the parameter plus 2, with -1 treated as 0: -1 or 0 gives 2, and
            // 1 gives 3. The constants 1;1;112;112;1;0 follow, and 'x' closes the string, which is
            // prefixed by the fifth entry of getReplyTypes().
            terminalXTerm.setReply(TerminalXTerm.getReplyTypes()[4]
                + (Math.max(terminalXTerm.getParam()[0], 0) + 2) + ";" + 1 + ";" + 1 + ";" + 112 + ";" + 112 + ";" + 1 + ";"
                + 0 + "x");
        }
        // Runs whether or not a reply was set, so the sequence always ends here.
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return DEFAULT_HANDLE_RETURN;
    }
}
