/*
 * Accepts an SGR parameter and changes nothing on the terminal; its only effect is a debug log
 * line.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.sgrmodeshandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.session.CliSession;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class SgrModeBreakHandler extends AbstractSgrModesHandler {
    /**
     * Logs under the CliSession category rather than under this class.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CliSession.class);

    /**
     * handler func
     *
     * @param term term
     * @param ps ps
     */

    public void handle(TerminalXTerm term, int ps) {
        // Both term and ps go unused, so any parameter value reaching this handler is dropped.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("do nothing in this case");
        }
    }
}
