package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.esc;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;

/**
 * Digit in an escape sequence: accumulates it into the current numeric parameter.
 */
public class EscDigitHandler extends AbstractInterpretHandler {
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ch) {
        // Requires nparam >= 1, otherwise index -1 throws ArrayIndexOutOfBoundsException.
        int val = terminalXTerm.getParam()[terminalXTerm.getNparam() - 1];
        // -1 marks a parameter not yet given
        if (val == -1) {
            val = 0;
        }
        // For example, digits '1' then '2' turn -1 into 1, then 12.
        terminalXTerm.getParam()[terminalXTerm.getNparam() - 1] = 10 * val + (ch - '0');
        return DEFAULT_HANDLE_RETURN;
    }
}
