/*
 * Performs a line feed on the terminal and returns null, leaving the parse state as it was.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

public class Vmot2Handler extends AbstractInterpretHandler {
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char c) {
        terminalXTerm.getTerm().doLF();
        return null;
    }
}
