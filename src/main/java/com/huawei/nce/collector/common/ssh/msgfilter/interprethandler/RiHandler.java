/*
 * Moves the cursor index up one line via cursorIndexRev(1), the reverse of IndHandler's step, then
 * resets the parse state to the group table.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

/**
 * RiHandler
 *
 */
public class RiHandler extends AbstractInterpretHandler {
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ic) {
        terminalXTerm.getTerm().cursorIndexRev(1);
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

}
