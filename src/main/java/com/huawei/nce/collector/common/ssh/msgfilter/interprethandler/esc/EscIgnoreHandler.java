/*
 * Installs ESC_IGNORE_TABLE, where further intermediates take CASE_IGNORE and any other
 * non-control byte, including digits, takes CASE_GROUND_STATE; for ESC [ 1 $ p, '$' comes here and
 * 'p' ends the sequence.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.esc;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ParseTables;

/**
 * 序列中出现不支持的中间字符（0x20-0x2F）：其后的中间字符忽略，到终止字符（0x30-0x7E）时整个序列丢弃
 */
public class EscIgnoreHandler extends AbstractInterpretHandler {
    private static final int[] ESC_IGNORE_TABLE = ParseTables.controlsTable(ParseTables.CASE_GROUND_STATE);

    static {
        ParseTables.fill(ESC_IGNORE_TABLE, ' ', '/', ParseTables.CASE_IGNORE);
    }

    @Override
    public Integer handle(TerminalXTerm term, char ch) {
        term.setParseState(ESC_IGNORE_TABLE);
        return DEFAULT_HANDLE_RETURN;
    }
}
