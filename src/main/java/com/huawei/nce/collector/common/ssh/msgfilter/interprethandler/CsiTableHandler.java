/*
 * Begins a control sequence after ESC [: handle resets the terminal's parameters to a single entry
 * marked -1 (not given) and installs CSI_TABLE, so each following character is classified there
 * until a final byte chooses a command case. Digits and the separators take the parameter cases,
 * '?' takes CASE_DEC_STATE, the '<', '=' and '>' prefixes take CASE_IGNORE_STATE, and
 * intermediates take CASE_ESC_IGNORE. Any other printable byte that is not listed falls to
 * CASE_GROUND_STATE and ends the sequence.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

/**
 * CSI（ESC [）开始：参数清空为一个未给出的参数（-1），转入 CSI 解析表
 */
public class CsiTableHandler extends AbstractInterpretHandler {
    /**
     * Built from controlsTable, so C0 controls keep their own cases inside the sequence and every
     * unlisted byte defaults to CASE_GROUND_STATE; the assignments below each overwrite a single
     * entry.
     */
    private static final int[] CSI_TABLE = ParseTables.controlsTable(ParseTables.CASE_GROUND_STATE);

    static {
        // Digits take CASE_ESC_DIGIT, and ':' and ';' both take CASE_ESC_SEMI, so the two
        // separators are treated alike.
        ParseTables.fill(CSI_TABLE, '0', '9', ParseTables.CASE_ESC_DIGIT);
        CSI_TABLE[':'] = ParseTables.CASE_ESC_SEMI;
        CSI_TABLE[';'] = ParseTables.CASE_ESC_SEMI;
        CSI_TABLE['?'] = ParseTables.CASE_DEC_STATE;
        // These prefixes are not interpreted: CASE_IGNORE_STATE sends the rest of the sequence to
        // be discarded.
        CSI_TABLE['<'] = ParseTables.CASE_IGNORE_STATE;
        CSI_TABLE['='] = ParseTables.CASE_IGNORE_STATE;
        CSI_TABLE['>'] = ParseTables.CASE_IGNORE_STATE;
        // None of the single entries set above lies in 0x20-0x2F, so this range fill overwrites
        // nothing and could sit anywhere in the block.
        ParseTables.fill(CSI_TABLE, ' ', '/', ParseTables.CASE_ESC_IGNORE);
        CSI_TABLE['@'] = ParseTables.CASE_ICH;
        CSI_TABLE['A'] = ParseTables.CASE_CUU;
        CSI_TABLE['B'] = ParseTables.CASE_CUD;
        CSI_TABLE['C'] = ParseTables.CASE_CUF;
        CSI_TABLE['D'] = ParseTables.CASE_CUB;
        CSI_TABLE['E'] = ParseTables.CASE_CNL;
        CSI_TABLE['F'] = ParseTables.CASE_CPL;
        CSI_TABLE['G'] = ParseTables.CASE_CHA;
        CSI_TABLE['H'] = ParseTables.CASE_CUP;
        CSI_TABLE['I'] = ParseTables.CASE_CHT;
        CSI_TABLE['J'] = ParseTables.CASE_ED;
        CSI_TABLE['K'] = ParseTables.CASE_EL;
        CSI_TABLE['L'] = ParseTables.CASE_IL;
        CSI_TABLE['M'] = ParseTables.CASE_DL;
        CSI_TABLE['P'] = ParseTables.CASE_DCH;
        CSI_TABLE['S'] = ParseTables.CASE_SU;
        CSI_TABLE['T'] = ParseTables.CASE_SD;
        CSI_TABLE['X'] = ParseTables.CASE_ECH;
        CSI_TABLE['Z'] = ParseTables.CASE_CBT;
        CSI_TABLE['`'] = ParseTables.CASE_HPA;
        // Several finals share a case with another letter: 'a' and 'C' both give CASE_CUF, 'e' and
        // 'B' both give CASE_CUD, and 'f' and 'H' both give CASE_CUP.
        CSI_TABLE['a'] = ParseTables.CASE_CUF;
        CSI_TABLE['c'] = ParseTables.CASE_DA1;
        CSI_TABLE['d'] = ParseTables.CASE_VPA;
        CSI_TABLE['e'] = ParseTables.CASE_CUD;
        CSI_TABLE['f'] = ParseTables.CASE_CUP;
        CSI_TABLE['g'] = ParseTables.CASE_TBC;
        CSI_TABLE['h'] = ParseTables.CASE_SET;
        CSI_TABLE['i'] = ParseTables.CASE_MC;
        CSI_TABLE['l'] = ParseTables.CASE_RST;
        CSI_TABLE['m'] = ParseTables.CASE_SGR;
        CSI_TABLE['n'] = ParseTables.CASE_CPR;
        CSI_TABLE['r'] = ParseTables.CASE_DECSTBM;
        CSI_TABLE['s'] = ParseTables.CASE_DECSC;
        CSI_TABLE['u'] = ParseTables.CASE_DECRC;
        CSI_TABLE['x'] = ParseTables.CASE_DECREQTPARM;
    }

    @Override
    public Integer handle(TerminalXTerm term, char ch) {
        // A count of 1 with slot 0 set to -1 means a sequence with no digits, such as ESC [ H,
        // still carries one parameter, marked as not given.
        term.getParam()[0] = -1;
        term.setNparam(1);
        term.setParseState(CSI_TABLE);
        // -1 means nothing is printed for the byte that starts the sequence.
        return DEFAULT_HANDLE_RETURN;
    }
}
