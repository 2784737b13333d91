/*
 * Consumes one character without reading it: stores 1 as the terminal's current GR value, then
 * hands parsing to the group table obtained from GroupTableHandler.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ls;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;

public class Ls1RHandler extends AbstractInterpretHandler {

    /**
     * handler func
     *
     * @param term term
     * @param nextChar nextChar
     * @return state
     */

    @Override
    public Integer handle(TerminalXTerm term, char nextChar) {
        term.setCurGR(1);
        term.setParseState(GroupTableHandler.getGroupTable());
        // Returns the inherited default result; the Ls2R and Ls3R handlers end the same way and
        // differ only in the GR number they store.
        return DEFAULT_HANDLE_RETURN;
    }
}
