/*
 * Resets the terminal emulation through vtReset, then puts the parser back into the group table
 * state.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

/**
 * RisHandler
 *
 */
public class RisHandler extends AbstractInterpretHandler {
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ic) {
        terminalXTerm.vtReset();
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

}
