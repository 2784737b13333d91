/*
 * Logs the incoming character at debug level and sets the terminal's current GL selection to 1,
 * returning null.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class SoHandler extends AbstractInterpretHandler {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SoHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char c) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in so case", new Object[] {c});
        }
        // Unlike most sibling handlers, the parse state is not reset to the group table here.
        terminalXTerm.setCurGL(1);
        return null;
    }
}
