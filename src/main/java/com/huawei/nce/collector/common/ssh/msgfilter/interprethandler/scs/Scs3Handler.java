/*
 * Selects slot 3 for G-set writes. It stores 3 as the scs type, which GSetsHandler uses as its
 * write index, and then delegates to the base class's setParseState.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.scs;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class Scs3Handler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Scs3Handler.class);

    /**
     * Highest slot index set by the Scs handlers; GSetsHandler writes getGSets()[3], so that array
     * needs at least four entries.
     */
    private static final int SCS_TYPE = 3;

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
            LOGGER.debug("char {} no need to handle in scs3 case", nextChar);
        }
        term.setScsType(SCS_TYPE);
        super.setParseState(term);
        return DEFAULT_HANDLE_RETURN;
    }
}
