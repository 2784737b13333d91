/*
 * Ignores the character and only returns the parser to the group table state, returning null like
 * the other handlers here.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

public class AnsiPrinterHandler extends AbstractInterpretHandler {
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char curChar) {
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }
}
