/*
 * Sets the inner terminal's background color to -1 when built with base -1; otherwise it uses the
 * parameter at index ps minus base.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.sgrmodeshandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

public class BackgroudColorHandler extends AbstractSgrModesHandler {
    private final int base;

    public BackgroudColorHandler(int base) {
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
            term.getTerm().setBackgroundColor(-1);
        } else {
            // For example, base 40, ps 3 and getParam()[3] == 43 give color 3.
            term.getTerm().setBackgroundColor(term.getParam()[ps] - base);
        }
    }
}
