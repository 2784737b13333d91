/*
 * Handles the DEC private mode set sequence. It hands the mode change to TerminalXTerm.dpModes
 * with the flag false, then resets the parse state to the group table, ending the sequence.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * DECSET handler: sets DEC private modes.
 */
public class DecsetHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DecsetHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ch) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in es case", ch);
        }
        // DecrstHandler makes this same call with true, so setting and resetting share one
        // mode-handling path that the flag steers.
        terminalXTerm.dpModes(false);
        // Comes after the mode call, so dpModes still runs while the sequence's state is in place.
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return DEFAULT_HANDLE_RETURN;
    }
}
