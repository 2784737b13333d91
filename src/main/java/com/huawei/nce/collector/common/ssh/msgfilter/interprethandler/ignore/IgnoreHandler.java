/*
 * Consumes a character without touching terminal or parse state, apart from an optional debug log.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ignore;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * Ignores the current char.
 */
public class IgnoreHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IgnoreHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ch) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in ignore case");
        }
        // Unlike the DEC handlers, this leaves the parse state as is, so the current sequence goes
        // on after the ignored character.
        return DEFAULT_HANDLE_RETURN;
    }
}
