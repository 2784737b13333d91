/*
 * Installs IGNORE_TABLE, which discards a sequence up to its end: '@' through '~', CAN, SUB and
 * 0x9C take CASE_GROUND_STATE, ESC takes CASE_IGNORE_ESC, and everything else takes CASE_IGNORE.
 * getIgnoreTable returns the same static array.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ignore;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ParseTables;

/**
 * 不支持的序列（DCS、SOS/PM/APC、CSI &gt; 等）：其内容全部忽略，到终止字符（0x40-0x7E）结束，
 * 其中的 ESC 交给 IesTableHandler 判断是否为 ST
 */
public class IgnTableHandler extends AbstractInterpretHandler {
    private static final int[] IGNORE_TABLE = new int[ParseTables.TABLE_SIZE];

    static {
        ParseTables.fill(IGNORE_TABLE, (char) 0x00, (char) 0xFF, ParseTables.CASE_IGNORE);
        // Digits, ';' and intermediates lie below '@' and stay CASE_IGNORE; in ESC [ > 1 ; 2 c,
        // the '>' switches to this table, '1', ';' and '2' are dropped, and 'c' ends the sequence.
        ParseTables.fill(IGNORE_TABLE, '@', '~', ParseTables.CASE_GROUND_STATE);
        IGNORE_TABLE[0x18] = ParseTables.CASE_GROUND_STATE;
        IGNORE_TABLE[0x1A] = ParseTables.CASE_GROUND_STATE;
        IGNORE_TABLE[0x1B] = ParseTables.CASE_IGNORE_ESC;
        IGNORE_TABLE[0x9C] = ParseTables.CASE_GROUND_STATE;
    }

    public static int[] getIgnoreTable() {
        return IGNORE_TABLE;
    }

    @Override
    public Integer handle(TerminalXTerm term, char ch) {
        term.setParseState(IGNORE_TABLE);
        return DEFAULT_HANDLE_RETURN;
    }
}
