/*
 * Turns an incoming character into the value to display, using the charset code stored in the
 * active G-set slot. Characters of 256 and above use the GR slot when one is set and are shifted
 * down by 256; all others use GL. It returns the character to display, or -1 when nothing more is
 * to be printed. An unrecognised charset code logs an error and also returns -1.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * PrintCaseHandler
 *
 */
public class PrintCaseHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PrintCaseHandler.class);
    private static final char CHARSET_UK = 'A';
    private static final char CHARSET_ASCII = 'B';
    private static final char CHARSET_LINES = '0';
    private static final char CHARSET_ASCII_ALT = '1';
    private static final char CHARSET_ASCII_ALT2 = '2';
    private static final int EMUL_LINUX = 1;
    private static final int EMUL_ATT6386 = 3;
    private static final int UNICODE_POUND_SIGN = 163;

    @Override
    public Integer handle(TerminalXTerm xTerm, char curCh) {
        int ic = -1;
        char result = curCh;
        int graphic;
        // Example: curCh 419 with GR set uses the GR slot and becomes 163; with GR at -1 it stays
        // 419 and uses GL.
        if (result >= 256 && xTerm.getCurGR() != -1) {
            graphic = xTerm.getCurGR();
            result -= 256;
        } else {
            graphic = xTerm.getCurGL();
        }

        switch (xTerm.getGSets()[graphic]) {
            case CHARSET_UK:

                ic = getUKIc(result);
                break;

            case CHARSET_ASCII_ALT2:
            case CHARSET_ASCII_ALT:
            case CHARSET_ASCII:

                ic = result;
                // Control codes below 32 are shown in caret form: '^' is written first and the
                // code is raised by 64, so 1 becomes 65 and displays as ^A.
                if (ic < 32) {
                    // NUL is dropped for personalities 6 through 9, as hasNullPadding checks.
                    if ((ic == 0) && hasNullPadding(xTerm.getWhoAmIReally())) {
                        return -1;
                    }
                    // 17 and 19 are dropped outright instead of being shown in caret form.
                    if ((ic == 17) || (ic == 19)) {

                        return -1;
                    }
                    xTerm.getTerm().write('^');
                    ic += 64;
                }
                break;

            case CHARSET_LINES:

                ic = getIc(xTerm, ic, result);
                break;
            default:
                LOGGER.error("no matched case for charset lines");
                break;
        }
        return ic;
    }

    private int getUKIc(char result) {
        int ic;
        // In the UK set only '#' changes, becoming code point 163, the pound sign; every other
        // character passes through.
        if (result == '#') {
            ic = UNICODE_POUND_SIGN;
        } else {
            ic = result;
        }
        return ic;
    }

    private int getIc(TerminalXTerm xTerm, int ic, char result) {
        int temp = ic;
        // Characters below '_' pass through; from '_' up, the glyph is written directly and the
        // incoming ic (-1) is returned. Only personalities 1 and 3 write a mapped glyph; others
        // write nothing.
        if (result < '_') {
            temp = result;
        } else {
            /* Platform-specific line drawing */
            if (xTerm.getWhoAmIReally() == EMUL_LINUX) {
                xTerm.getTerm().writeLineDrawChar(xTerm.mapLineDrawToLinux(result));
            } else if (xTerm.getWhoAmIReally() == EMUL_ATT6386) {
                xTerm.getTerm().writeLineDrawChar(xTerm.mapLineDrawToATT6386(result));
            }
        }
        return temp;
    }

    private static boolean hasNullPadding(int personality) {
        return (personality == 6) || (personality == 7) || (personality == 8)
                || (personality == 9);
    }
}
