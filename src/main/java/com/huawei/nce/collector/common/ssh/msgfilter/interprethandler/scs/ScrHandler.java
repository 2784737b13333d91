/*
 * Logs the character at debug level and delegates to the base class's setParseState. It leaves the
 * terminal's scs type as it was, so a later GSetsHandler still writes to the slot last chosen by
 * an Scs handler.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.scs;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class ScrHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ScrHandler.class);

    /**
     * handler func
     *
     * @param term term
     * @param nextChar nextChar
     * @return state
     */
    @Override
    public Integer handle(TerminalXTerm term, char nextChar) {
        // The level check skips the call, and the boxing of nextChar, when debug output is off.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in scr case", nextChar);
        }
        super.setParseState(term);
        return DEFAULT_HANDLE_RETURN;
    }
}
