/*
 * Moves the cursor index down one line via cursorIndex(1) and resets the parse state; unlike
 * NelHandler it does not also call doCR.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

/**
 * IndHandler
 *
 */
public class IndHandler extends AbstractInterpretHandler {
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ic) {
        terminalXTerm.getTerm().cursorIndex(1);
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

}
