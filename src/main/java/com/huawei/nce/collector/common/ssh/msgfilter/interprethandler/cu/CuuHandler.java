/*
 * Hands the whole sequence to TerminalXTerm.interpretCharCaseCUU and returns the default result.
 * Unlike the handlers that read parameters and reset the parse state here, it leaves both to that
 * method.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.cu;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class CuuHandler extends AbstractInterpretHandler {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CuuHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ch) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in cuu case", new Object[] {ch});
        }
        // interpretCharCaseCUU does the move; this handler does not reset the parse state itself.
        terminalXTerm.interpretCharCaseCUU();

        // Returns the same DEFAULT_HANDLE_RETURN as the other handlers, so callers see no
        // difference.
        return DEFAULT_HANDLE_RETURN;
    }
}
