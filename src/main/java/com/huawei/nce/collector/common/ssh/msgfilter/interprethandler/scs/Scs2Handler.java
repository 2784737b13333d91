/*
 * Selects slot 2 for G-set writes. It stores 2 as the scs type, which GSetsHandler uses as its
 * write index, and then delegates to the base class's setParseState.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.scs;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class Scs2Handler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Scs2Handler.class);

    /**
     * Slot index stored by this handler; it must stay below the length of the array from
     * getGSets(), or GSetsHandler's write throws ArrayIndexOutOfBoundsException.
     */
    private static final int SCS_TYPE = 2;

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
            LOGGER.debug("char {} no need to handle in scr2 case", nextChar);
        }
        term.setScsType(SCS_TYPE);
        super.setParseState(term);
        return DEFAULT_HANDLE_RETURN;
    }
}
