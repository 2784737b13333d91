/*
 * Installs the table used after CSI ?, and handle only switches the parse state without touching
 * the parameters, so digits and ';' keep adding to the same list. The finals 'h' and 'l' take
 * CASE_DECSET and CASE_DECRST, 's' and 'r' take the xterm save and restore cases, and 'J' and 'K'
 * reuse the erase cases.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ParseTables;

/**
 * CSI ? ：DEC 私有模式序列，参数照常累计，h/l 置位/复位模式
 */
public class DecTableHandler extends AbstractInterpretHandler {
    /**
     * Unlike the CSI table, ':' is not a separator here: it falls to the CASE_GROUND_STATE default
     * and ends the sequence.
     */
    private static final int[] DEC_TABLE = ParseTables.controlsTable(ParseTables.CASE_GROUND_STATE);

    static {
        ParseTables.fill(DEC_TABLE, '0', '9', ParseTables.CASE_ESC_DIGIT);
        DEC_TABLE[';'] = ParseTables.CASE_ESC_SEMI;
        ParseTables.fill(DEC_TABLE, ' ', '/', ParseTables.CASE_ESC_IGNORE);
        DEC_TABLE['J'] = ParseTables.CASE_ED;
        DEC_TABLE['K'] = ParseTables.CASE_EL;
        DEC_TABLE['h'] = ParseTables.CASE_DECSET;
        DEC_TABLE['l'] = ParseTables.CASE_DECRST;
        DEC_TABLE['r'] = ParseTables.CASE_XTERM_RESTORE;
        DEC_TABLE['s'] = ParseTables.CASE_XTERM_SAVE;
    }

    @Override
    public Integer handle(TerminalXTerm term, char ch) {
        term.setParseState(DEC_TABLE);
        return DEFAULT_HANDLE_RETURN;
    }
}
