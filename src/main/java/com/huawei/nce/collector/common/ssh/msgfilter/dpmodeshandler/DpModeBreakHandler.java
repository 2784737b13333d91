/*
 * Handles a DP mode by changing no terminal state for either mode value; it only writes a debug
 * message when debug logging is enabled.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.dpmodeshandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.session.CliSession;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class DpModeBreakHandler extends AbstractDpModesHandler {
    /**
     * The logger is obtained with CliSession as its category, so messages from this handler appear
     * under that class.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CliSession.class);

    @Override
    public void handle(TerminalXTerm terminalXTerm, boolean dpModeValue) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("do nothing in this handler");
        }
    }
}
