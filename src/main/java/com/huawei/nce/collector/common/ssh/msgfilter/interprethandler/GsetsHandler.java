/*
 * Stores the incoming character as the charset code for the G-set slot chosen by the terminal's
 * SCS type, then resets the parse state to the group table.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

/**
 * GsetsHandler
 *
 */
public class GsetsHandler extends AbstractInterpretHandler {
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ic) {
        terminalXTerm.getGSets()[terminalXTerm.getScsType()] = ic;

        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

}
