/*
 * Holds the ground table that is used between escape sequences and puts it back into effect:
 * handle installs GROUND_TABLE on the terminal and prints nothing. In this table the bytes
 * 0x20-0x7E and 0xA0-0xFF take CASE_PRINT, the other control bytes take CASE_IGNORE, and selected
 * C0 and C1 controls get their own cases. getGroupTable exposes the same array.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

/**
 * 回到基态（ground）解析表；也作为被忽略的序列（SM/RM、键盘模式、SS2/SS3 等）的结束处理
 */
public class GroupTableHandler extends AbstractInterpretHandler {
    /**
     * 基态：可打印字符输出，C0/C1 控制字符各自处理
     */
    private static final int[] GROUND_TABLE = new int[ParseTables.TABLE_SIZE];

    static {
        // The range fills come first and the single entries below override them; in the reverse
        // order the control cases would be wiped out.
        ParseTables.fill(GROUND_TABLE, (char) 0x00, (char) 0x1F, ParseTables.CASE_IGNORE);
        ParseTables.fill(GROUND_TABLE, (char) 0x20, (char) 0x7E, ParseTables.CASE_PRINT);
        ParseTables.fill(GROUND_TABLE, (char) 0x80, (char) 0x9F, ParseTables.CASE_IGNORE);
        ParseTables.fill(GROUND_TABLE, (char) 0xA0, (char) 0xFF, ParseTables.CASE_PRINT);
        GROUND_TABLE[0x05] = ParseTables.CASE_ENQ;
        GROUND_TABLE[0x07] = ParseTables.CASE_BELL;
        GROUND_TABLE[0x08] = ParseTables.CASE_BS;
        GROUND_TABLE[0x09] = ParseTables.CASE_TAB;
        // LF, VT and FF all take CASE_VMOT here, not the CASE_VMOT2 that controlsTable uses inside
        // sequences.
        GROUND_TABLE[0x0A] = ParseTables.CASE_VMOT;
        GROUND_TABLE[0x0B] = ParseTables.CASE_VMOT;
        GROUND_TABLE[0x0C] = ParseTables.CASE_VMOT;
        GROUND_TABLE[0x0D] = ParseTables.CASE_CR;
        GROUND_TABLE[0x0E] = ParseTables.CASE_SO;
        GROUND_TABLE[0x0F] = ParseTables.CASE_SI;
        GROUND_TABLE[0x1B] = ParseTables.CASE_ESC;
        // DEL lies inside the printable range filled above, so it has to be set back to
        // CASE_IGNORE here.
        GROUND_TABLE[0x7F] = ParseTables.CASE_IGNORE;
        // C1 bytes mirror ESC forms; for example, 0x9B takes CASE_CSI_STATE as ESC [ does in
        // EscHandler's table, and 0x9D takes CASE_OSC as ESC ] does.
        GROUND_TABLE[0x84] = ParseTables.CASE_IND;
        GROUND_TABLE[0x85] = ParseTables.CASE_NEL;
        GROUND_TABLE[0x88] = ParseTables.CASE_HTS;
        GROUND_TABLE[0x8D] = ParseTables.CASE_RI;
        GROUND_TABLE[0x8E] = ParseTables.CASE_SS2;
        GROUND_TABLE[0x8F] = ParseTables.CASE_SS3;
        GROUND_TABLE[0x90] = ParseTables.CASE_IGNORE_STATE;
        GROUND_TABLE[0x9B] = ParseTables.CASE_CSI_STATE;
        GROUND_TABLE[0x9D] = ParseTables.CASE_OSC;
    }

    /**
     * Returns the static array itself, so any write through this reference changes the ground
     * table for every user.
     */
    public static int[] getGroupTable() {
        return GROUND_TABLE;
    }

    @Override
    public Integer handle(TerminalXTerm term, char ch) {
        term.setParseState(GROUND_TABLE);
        return DEFAULT_HANDLE_RETURN;
    }
}
