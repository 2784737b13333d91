/*
 * Logs the character at debug level and passes the whole sequence to the terminal's
 * interpretCharCaseDA1. This handler sets no reply and no parse state itself.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class Da1hHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Da1hHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char curChar) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in da1 case", curChar);
        }
        terminalXTerm.interpretCharCaseDA1();
        return null;
    }
}
