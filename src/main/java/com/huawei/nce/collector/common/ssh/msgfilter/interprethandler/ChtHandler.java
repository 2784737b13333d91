/*
 * Tabs forward by a count taken from the first parameter, where -1 counts as 1. On a Screen it
 * runs TabHandler.doTab that many times, then returns the parser to the group table state.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

public class ChtHandler extends AbstractInterpretHandler {

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char curChar) {
        int count = terminalXTerm.getParam()[0];
        if (count == -1) {
            count = 1;
        }
        if (terminalXTerm.getTerm() instanceof Screen) {
            // The post-decrement test means a count of 0 or less makes no tab at all.
            while (count-- > 0) {
                TabHandler.doTab((Screen) terminalXTerm.getTerm());
            }
        }
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }
}
