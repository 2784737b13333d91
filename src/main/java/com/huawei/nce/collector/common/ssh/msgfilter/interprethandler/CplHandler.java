/*
 * Moves the column to the window's left edge on a Screen, then hands the rest of the sequence to
 * the terminal's interpretCharCaseCUU. The parse state is not set in this handler.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class CplHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CplHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char curChar) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in cpl case", curChar);
        }
        if (terminalXTerm.getTerm() instanceof Screen) {
            // The carriage return runs first, so the column is already at the window left edge
            // when the CUU step starts.
            CrHandler.doCR((Screen)terminalXTerm.getTerm());
        }
        terminalXTerm.interpretCharCaseCUU();
        return null;
    }
}
