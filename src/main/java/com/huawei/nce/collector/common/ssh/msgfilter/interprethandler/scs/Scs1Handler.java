/*
 * Selects slot 1 for G-set writes. It stores 1 as the scs type, which GSetsHandler later uses as
 * the index into the array from getGSets(), and then delegates to the base class's setParseState.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.scs;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class Scs1Handler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Scs1Handler.class);

    /**
     * handler func
     *
     * @param term term
     * @param nextChar nextChar
     * @return state
     */
    @Override
    public Integer handle(TerminalXTerm term, char nextChar) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in scr1 case", nextChar);
        }
        // With scs type 1, a following GSetsHandler built with '0' writes '0' into getGSets()[1].
        term.setScsType(1);
        super.setParseState(term);
        return DEFAULT_HANDLE_RETURN;
    }
}
