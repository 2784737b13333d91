/*
 * Makes G-set slot 0 the active GL set, which PrintCaseHandler then reads for characters below
 * 256. The character is only logged, and the parse state is left unchanged.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * SiHandler
 *
 */
public class SiHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SiHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ic) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in si case", ic);
        }
        terminalXTerm.setCurGL(0);
        return null;
    }

}
