/*
 * Gives each parse case a fixed int code and builds the 256-entry tables that map a character to
 * one of those codes. Each handler's static block starts from controlsTable or a plain array and
 * then overwrites entries with these constants. The values must match the keys used to look up
 * handlers, so changing one here sends characters to a different handler. The codes are not
 * contiguous: 33, 66, 75 and 85 have no constant.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import java.util.Arrays;

/**
 * 解析表公共部分：case 码常量（与 InterpretHandlerMapCreator 的键一致）和转义序列内部 C0 控制字符的处理
 */
public final class ParseTables {
    /**
     * Zero is also the default value of a new int array, so any table entry that is never set
     * means CASE_GROUND_STATE.
     */
    public static final int CASE_GROUND_STATE = 0;

    public static final int CASE_IGNORE_STATE = 1;

    /**
     * IgnTableHandler's table gives this case to an ESC that appears inside a discarded sequence.
     */
    public static final int CASE_IGNORE_ESC = 2;

    public static final int CASE_IGNORE = 3;

    public static final int CASE_BELL = 4;

    public static final int CASE_BS = 5;

    public static final int CASE_CR = 6;

    public static final int CASE_ESC = 7;

    public static final int CASE_VMOT = 8;

    public static final int CASE_TAB = 9;

    public static final int CASE_SI = 10;

    public static final int CASE_SO = 11;

    public static final int CASE_SCR_STATE = 12;

    public static final int CASE_SCS0_STATE = 13;

    public static final int CASE_SCS1_STATE = 14;

    public static final int CASE_SCS2_STATE = 15;

    public static final int CASE_SCS3_STATE = 16;

    public static final int CASE_ESC_IGNORE = 17;

    public static final int CASE_ESC_DIGIT = 18;

    public static final int CASE_ESC_SEMI = 19;

    public static final int CASE_DEC_STATE = 20;

    public static final int CASE_ICH = 21;

    public static final int CASE_CUU = 22;

    public static final int CASE_CUD = 23;

    public static final int CASE_CUF = 24;

    public static final int CASE_CUB = 25;

    public static final int CASE_CUP = 26;

    public static final int CASE_ED = 27;

    public static final int CASE_EL = 28;

    public static final int CASE_IL = 29;

    public static final int CASE_DL = 30;

    public static final int CASE_DCH = 31;

    public static final int CASE_DA1 = 32;

    public static final int CASE_TBC = 34;

    public static final int CASE_SET = 35;

    public static final int CASE_RST = 36;

    public static final int CASE_SGR = 37;

    public static final int CASE_CPR = 38;

    public static final int CASE_DECSTBM = 39;

    public static final int CASE_DECREQTPARM = 40;

    public static final int CASE_DECSET = 41;

    public static final int CASE_DECRST = 42;

    public static final int CASE_DECALN = 43;

    public static final int CASE_GSETS = 44;

    public static final int CASE_DECSC = 45;

    public static final int CASE_DECRC = 46;

    public static final int CASE_DECKPAM = 47;

    public static final int CASE_DECKPNM = 48;

    public static final int CASE_IND = 49;

    public static final int CASE_NEL = 50;

    public static final int CASE_HTS = 51;

    public static final int CASE_RI = 52;

    public static final int CASE_SS2 = 53;

    public static final int CASE_SS3 = 54;

    public static final int CASE_CSI_STATE = 55;

    public static final int CASE_OSC = 56;

    public static final int CASE_RIS = 57;

    public static final int CASE_LS2 = 58;

    public static final int CASE_LS3 = 59;

    public static final int CASE_LS3R = 60;

    public static final int CASE_LS2R = 61;

    public static final int CASE_LS1R = 62;

    /**
     * The ground table gives this case to 0x20-0x7E and 0xA0-0xFF; a character above 255 is looked
     * up as 0xA0 and therefore prints as well.
     */
    public static final int CASE_PRINT = 63;

    public static final int CASE_XTERM_SAVE = 64;

    public static final int CASE_XTERM_RESTORE = 65;

    public static final int CASE_DECID = 67;

    public static final int CASE_HP_MEM_LOCK = 68;

    public static final int CASE_HP_MEM_UNLOCK = 69;

    public static final int CASE_HP_BUGGY_LL = 70;

    /**
     * This is the default of EscSemioscHandler's capture table, so every non-control byte in
     * captured OSC text takes this case.
     */
    public static final int CASE_SEQ_CAPTURE = 71;

    public static final int CASE_ESC_SEMIOSC = 72;

    public static final int CASE_XTERM_SEQ = 73;

    public static final int CASE_ENQ = 74;

    public static final int CASE_CNL = 76;

    public static final int CASE_CPL = 77;

    public static final int CASE_CHA = 78;

    public static final int CASE_CHT = 79;

    public static final int CASE_SU = 80;

    public static final int CASE_SD = 81;

    public static final int CASE_ECH = 82;

    public static final int CASE_CBT = 83;

    public static final int CASE_HPA = 84;

    public static final int CASE_VPA = 86;

    public static final int CASE_MC = 87;

    /**
     * These are kept apart from CASE_VMOT and CASE_CR so that a line break in the middle of a
     * sequence gets its own handling from the one used in ground.
     */
    public static final int CASE_VMOT2 = 88;

    public static final int CASE_CR2 = 89;

    /**
     * There is one entry per byte value from 0 to 255; tables are indexed directly by the char, so
     * a larger char has to be mapped before lookup, or the index is out of range.
     */
    public static final int TABLE_SIZE = 256;

    private ParseTables() {
    }

    /**
     * 序列内部的表：C0 控制字符照常执行但不结束序列（CR、LF 用不复位解析状态的 89、88），ESC 重新开始一个
     * 序列，CAN/SUB 中止序列；其余位置先填 fill。
     *
     * @param fill 非控制字符的缺省 case
     * @return 新表
     */
    public static int[] controlsTable(int fill) {
        // Order matters: the whole array is set to fill first, then 0x00-0x1F is reset to
        // CASE_IGNORE, and then the chosen controls are set, so fill never reaches a C0 byte. For
        // example, controlsTable(CASE_GROUND_STATE) gives 'x' case 0, NUL case 3 and ESC case 7.
        int[] table = new int[TABLE_SIZE];
        Arrays.fill(table, fill);
        Arrays.fill(table, 0, 0x20, CASE_IGNORE);
        table[0x05] = CASE_ENQ;
        table[0x07] = CASE_BELL;
        table[0x08] = CASE_BS;
        table[0x09] = CASE_TAB;
        table[0x0A] = CASE_VMOT2;
        table[0x0B] = CASE_VMOT2;
        table[0x0C] = CASE_VMOT2;
        table[0x0D] = CASE_CR2;
        table[0x0E] = CASE_SO;
        table[0x0F] = CASE_SI;
        // These entries override fill, so even a table with a non-ground default, such as OSC's
        // CASE_IGNORE, still lets CAN and SUB leave the sequence.
        table[0x18] = CASE_GROUND_STATE;
        table[0x1A] = CASE_GROUND_STATE;
        // This is the same code the ground table gives ESC, so an ESC inside any sequence starts a
        // new one.
        table[0x1B] = CASE_ESC;
        // DEL lies above the C0 range cleared earlier, so without this line it would keep the fill
        // value.
        table[0x7F] = CASE_IGNORE;
        return table;
    }

    /**
     * 在表的 [from, to] 区间填同一个 case
     */
    public static void fill(int[] table, char from, char to, int caseCode) {
        // to + 1 makes the range inclusive, because Arrays.fill excludes its end index: fill(t,
        // '0', '9', c) sets indices 48 through 57, which is ten entries.
        Arrays.fill(table, from, to + 1, caseCode);
    }
}
