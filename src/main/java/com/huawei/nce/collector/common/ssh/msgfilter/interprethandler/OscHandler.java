/*
 * Begins an OSC after ESC ]: handle resets the terminal to one parameter marked -1 and installs
 * OSC_TABLE, where digits take CASE_ESC_DIGIT, ';' moves on to text capture, and BEL, LF or CR
 * return to ground.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

/**
 * OSC（ESC ]）开始：先读数字参数，遇 ';' 转入文本捕获（EscSemioscHandler），BEL 或 ESC \ 结束
 */
public class OscHandler extends AbstractInterpretHandler {
    /**
     * Unlisted printable bytes take CASE_IGNORE and are dropped without leaving the sequence,
     * unlike the CSI table, whose default ends it.
     */
    private static final int[] OSC_TABLE = ParseTables.controlsTable(ParseTables.CASE_IGNORE);

    static {
        ParseTables.fill(OSC_TABLE, '0', '9', ParseTables.CASE_ESC_DIGIT);
        OSC_TABLE[';'] = ParseTables.CASE_ESC_SEMIOSC;
        OSC_TABLE[0x07] = ParseTables.CASE_GROUND_STATE;
        OSC_TABLE[0x0A] = ParseTables.CASE_GROUND_STATE;
        OSC_TABLE[0x0D] = ParseTables.CASE_GROUND_STATE;
    }

    @Override
    public Integer handle(TerminalXTerm term, char ch) {
        term.getParam()[0] = -1;
        term.setNparam(1);
        term.setParseState(OSC_TABLE);
        return DEFAULT_HANDLE_RETURN;
    }
}
