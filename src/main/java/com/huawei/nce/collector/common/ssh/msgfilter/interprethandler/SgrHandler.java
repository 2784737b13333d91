/*
 * Applies graphic rendition by calling the terminal's sgrModes, then resets the parse state to the
 * group table.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * SgrHandler
 *
 */
public class SgrHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SgrHandler.class);
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ic) {
        // The character is used only in this debug line; sgrModes is called without it.
        if(LOGGER.isDebugEnabled()){
            LOGGER.debug("char {} no need to handle in es case", ic);
        }
        terminalXTerm.sgrModes();
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

}
