/*
 * Scrolls the screen down by the first parameter's count through scrollDown, then resets the parse
 * state to the group table.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

/**
 * SdHandler
 *
 */
public class SdHandler extends AbstractInterpretHandler {
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ic) {
        int nLines = terminalXTerm.getParam()[0];
        // Only the omitted marker -1 defaults to 1; an explicit 0 reaches scrollDown unchanged,
        // unlike ILHandler.
        if (nLines == -1) {
            nLines = 1;
        }
        terminalXTerm.getTerm().scrollDown(nLines);
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

}
