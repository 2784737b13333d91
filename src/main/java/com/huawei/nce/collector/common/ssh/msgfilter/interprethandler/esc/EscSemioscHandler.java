/*
 * Begins capturing OSC text after the parameter's ';': handle empties the terminal's captured
 * string and installs SEQ_CAPTURE_TABLE, where non-control bytes take CASE_SEQ_CAPTURE and BEL, LF
 * or CR take CASE_XTERM_SEQ to finish.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.esc;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ParseTables;

/**
 * OSC 参数后的 ';'：清空捕获的文本，转入文本捕获表；可打印字符逐个捕获，BEL 结束并按参数处理，
 * ESC 开始 ST（ESC \）
 */
public class EscSemioscHandler extends AbstractInterpretHandler {
    private static final int[] SEQ_CAPTURE_TABLE = ParseTables.controlsTable(ParseTables.CASE_SEQ_CAPTURE);

    static {
        // These overwrite the BEL and line-break cases from controlsTable, so during capture they
        // close the text instead of acting as controls; ESC keeps CASE_ESC.
        SEQ_CAPTURE_TABLE[0x07] = ParseTables.CASE_XTERM_SEQ;
        SEQ_CAPTURE_TABLE[0x0A] = ParseTables.CASE_XTERM_SEQ;
        SEQ_CAPTURE_TABLE[0x0D] = ParseTables.CASE_XTERM_SEQ;
        SEQ_CAPTURE_TABLE[0x7F] = ParseTables.CASE_IGNORE;
    }

    @Override
    public Integer handle(TerminalXTerm term, char ch) {
        term.setXtermSeq("");
        term.setParseState(SEQ_CAPTURE_TABLE);
        return DEFAULT_HANDLE_RETURN;
    }
}
