/*
 * Sets the inner terminal's foreground color to -1 when built with base -1; otherwise it uses the
 * parameter at index ps minus base.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.sgrmodeshandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

public class ForegroudColorHandler extends AbstractSgrModesHandler {
    private final int base;

    public ForegroudColorHandler(int base) {
        this.base = base;
    }

    /**
     * handler func
     *
     * @param term term
     * @param ps ps
     */

    public void handle(TerminalXTerm term, int ps) {
        if (base == -1) {
            term.getTerm().setForegroundColor(-1);
        } else {
            // For example, base 30, ps 0 and getParam()[0] == 31 give color 1; a ps outside the
            // array throws ArrayIndexOutOfBoundsException.
            term.getTerm().setForegroundColor(term.getParam()[ps] - base);
        }
    }
}
