package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

/**
 * NelHandler
 *
 */
public class NelHandler extends AbstractInterpretHandler {
    /**
     * Indexes one line first and then calls doCR.
     */
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ic) {
        terminalXTerm.getTerm().cursorIndex(1);
        terminalXTerm.getTerm().doCR();
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

}
