/*
 * Scrolls the terminal up by the first parsed parameter, then resets the parse state to the group
 * table and returns null.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

public class SuHandler extends AbstractInterpretHandler {
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char c) {
        int val = terminalXTerm.getParam()[0];
        // A parameter of -1 becomes 1; 0 and other values go to scrollUp unchanged.
        if (val == -1) {
            val = 1;
        }
        terminalXTerm.getTerm().scrollUp(val);
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }
}
