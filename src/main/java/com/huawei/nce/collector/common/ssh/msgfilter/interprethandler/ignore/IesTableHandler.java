/*
 * Installs the table for the byte after an ESC inside a discarded sequence: '\' takes
 * CASE_GROUND_STATE and ends it, and every other byte takes CASE_IGNORE_STATE and resumes
 * ignoring.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ignore;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ParseTables;

/**
 * 被忽略序列中的 ESC：后随 '\' 为 ST，结束忽略；否则回到忽略状态
 */
public class IesTableHandler extends AbstractInterpretHandler {
    private static final int[] IGNORE_ESC_TABLE = new int[ParseTables.TABLE_SIZE];

    static {
        // No controlsTable base is used, so even CAN or SUB after the ESC only resumes ignoring
        // here.
        ParseTables.fill(IGNORE_ESC_TABLE, (char) 0x00, (char) 0xFF, ParseTables.CASE_IGNORE_STATE);
        IGNORE_ESC_TABLE['\\'] = ParseTables.CASE_GROUND_STATE;
    }

    @Override
    public Integer handle(TerminalXTerm term, char ch) {
        term.setParseState(IGNORE_ESC_TABLE);
        return DEFAULT_HANDLE_RETURN;
    }
}
