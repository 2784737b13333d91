/*
 * Sets a tab stop at the cursor's current horizontal position, then resets the parse state to the
 * group table.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

/**
 * HtsHandler
 *
 */
public class HtsHandler extends AbstractInterpretHandler {
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ic) {
        terminalXTerm.getTerm().setTab(terminalXTerm.getTerm().getCursorH());
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

}
