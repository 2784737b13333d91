/*
 * Performs a carriage return without changing the parse state. On a Screen the column moves to the
 * window's left edge; any other terminal is left as it is.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

public class Cr2Handler extends AbstractInterpretHandler {

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char curChar) {
        if (terminalXTerm.getTerm() instanceof Screen) {
            CrHandler.doCR((Screen)terminalXTerm.getTerm());
        }
        return null;
    }
}
