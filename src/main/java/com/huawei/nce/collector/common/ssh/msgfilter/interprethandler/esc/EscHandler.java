/*
 * Handles the byte after ESC: handle installs ESC_TABLE and prints nothing, and the next character
 * picks the case. '[' leads to CASE_CSI_STATE, ']' to CASE_OSC, '#' and the charset designators to
 * their SCR and SCS cases, and single-byte commands such as '7', '8', 'D', 'M' or 'c' to their own
 * cases. Bytes that are not listed take CASE_GROUND_STATE and end the sequence.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.esc;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ParseTables;

/**
 * ESC：转入 ESC 之后的解析表
 */
public class EscHandler extends AbstractInterpretHandler {
    /**
     * Built on controlsTable, so a C0 control between ESC and its final byte keeps its own case,
     * and a second ESC starts over.
     */
    private static final int[] ESC_TABLE = ParseTables.controlsTable(ParseTables.CASE_GROUND_STATE);

    static {
        // '#', '(', ')', '*', '+', '-', '.' and '/' all lie in 0x20-0x2F and are overwritten just
        // below, so this fill has to stay before them.
        ParseTables.fill(ESC_TABLE, ' ', '/', ParseTables.CASE_ESC_IGNORE);
        ESC_TABLE['#'] = ParseTables.CASE_SCR_STATE;
        ESC_TABLE['('] = ParseTables.CASE_SCS0_STATE;
        ESC_TABLE[')'] = ParseTables.CASE_SCS1_STATE;
        ESC_TABLE['*'] = ParseTables.CASE_SCS2_STATE;
        ESC_TABLE['+'] = ParseTables.CASE_SCS3_STATE;
        // '-', '.' and '/' share the cases of ')', '*' and '+', so both forms of designator go
        // through the same states.
        ESC_TABLE['-'] = ParseTables.CASE_SCS1_STATE;
        ESC_TABLE['.'] = ParseTables.CASE_SCS2_STATE;
        ESC_TABLE['/'] = ParseTables.CASE_SCS3_STATE;
        ESC_TABLE['7'] = ParseTables.CASE_DECSC;
        ESC_TABLE['8'] = ParseTables.CASE_DECRC;
        ESC_TABLE['='] = ParseTables.CASE_DECKPAM;
        ESC_TABLE['>'] = ParseTables.CASE_DECKPNM;
        ESC_TABLE['D'] = ParseTables.CASE_IND;
        ESC_TABLE['E'] = ParseTables.CASE_NEL;
        ESC_TABLE['F'] = ParseTables.CASE_HP_BUGGY_LL;
        ESC_TABLE['H'] = ParseTables.CASE_HTS;
        ESC_TABLE['M'] = ParseTables.CASE_RI;
        ESC_TABLE['N'] = ParseTables.CASE_SS2;
        ESC_TABLE['O'] = ParseTables.CASE_SS3;
        // ESC P, ESC X, ESC ^ and ESC _ all take CASE_IGNORE_STATE, so the string content that
        // follows them is discarded.
        ESC_TABLE['P'] = ParseTables.CASE_IGNORE_STATE;
        ESC_TABLE['X'] = ParseTables.CASE_IGNORE_STATE;
        ESC_TABLE['Z'] = ParseTables.CASE_DECID;
        ESC_TABLE['['] = ParseTables.CASE_CSI_STATE;
        ESC_TABLE[']'] = ParseTables.CASE_OSC;
        ESC_TABLE['^'] = ParseTables.CASE_IGNORE_STATE;
        ESC_TABLE['_'] = ParseTables.CASE_IGNORE_STATE;
        ESC_TABLE['c'] = ParseTables.CASE_RIS;
        ESC_TABLE['l'] = ParseTables.CASE_HP_MEM_LOCK;
        ESC_TABLE['m'] = ParseTables.CASE_HP_MEM_UNLOCK;
        ESC_TABLE['n'] = ParseTables.CASE_LS2;
        ESC_TABLE['o'] = ParseTables.CASE_LS3;
        ESC_TABLE['|'] = ParseTables.CASE_LS3R;
        ESC_TABLE['}'] = ParseTables.CASE_LS2R;
        ESC_TABLE['~'] = ParseTables.CASE_LS1R;
    }

    @Override
    public Integer handle(TerminalXTerm term, char ch) {
        term.setParseState(ESC_TABLE);
        return DEFAULT_HANDLE_RETURN;
    }
}
