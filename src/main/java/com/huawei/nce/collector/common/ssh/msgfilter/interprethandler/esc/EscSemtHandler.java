/*
 * Handles ';' inside a parameter list. It marks the next slot as not given (-1) and raises the
 * count, so the following digits accumulate into the new slot, which EscDigitHandler reaches as
 * count minus one.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.esc;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * Semicolon in an escape sequence: starts a new, not yet given (-1) parameter.
 */
public class EscSemtHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EscSemtHandler.class);
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ch) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in esc ignore case", ch);
        }
        int nParam = terminalXTerm.getNparam();
        // Once the array is full, separators change nothing: later digits keep accumulating into
        // the last slot.
        if (nParam >= 0 && nParam < terminalXTerm.getParam().length) {
            terminalXTerm.getParam()[nParam] = -1;
            nParam++;
            terminalXTerm.setNparam(nParam);
        }
        return DEFAULT_HANDLE_RETURN;
    }
}
