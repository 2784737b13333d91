/*
 * Accepts a character in this state and only logs it at debug level. It changes no terminal state,
 * not even the parse state, and always returns null, so the parser stays where it was.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class TrackMousehHandler extends AbstractInterpretHandler {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TrackMousehHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char c) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in track mouse case", new Object[] {c});
        }
        return null;
    }
}
