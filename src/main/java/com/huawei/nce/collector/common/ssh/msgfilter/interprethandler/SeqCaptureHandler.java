/*
 * Appends each incoming character to the terminal's xterm sequence string and returns null without
 * changing the parse state.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

/**
 * SeqCaptureHandler
 *
 */
public class SeqCaptureHandler extends AbstractInterpretHandler {
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ic) {
        terminalXTerm.setXtermSeq(terminalXTerm.getXtermSeq() + ic);
        return null;
    }

}
