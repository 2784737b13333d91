/*
 * Selects slot 0 for G-set writes. It stores 0 as the scs type, which GSetsHandler later uses as
 * the index into the array from getGSets(), and then delegates to the base class's setParseState.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.scs;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class Scs0Handler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Scs0Handler.class);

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
            LOGGER.debug("char {} no need to handle in scr case", nextChar);
        }
        // Must run before any GSetsHandler call meant for slot 0; for example, GSetsHandler('B')
        // then stores 'B' in getGSets()[0].
        term.setScsType(0);
        super.setParseState(term);
        return DEFAULT_HANDLE_RETURN;
    }
}
