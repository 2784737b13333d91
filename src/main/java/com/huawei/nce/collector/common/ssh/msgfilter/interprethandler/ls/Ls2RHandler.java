/*
 * Consumes one character without reading it: switches parsing to the group table from
 * GroupTableHandler, then stores 2 as the terminal's current GR value.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ls;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;

public class Ls2RHandler extends AbstractInterpretHandler {

    /**
     * handler func
     *
     * @param term term
     * @param nextChar nextChar
     * @return state
     */

    @Override
    public Integer handle(TerminalXTerm term, char nextChar) {
        term.setParseState(GroupTableHandler.getGroupTable());
        // Runs after the parse state is set, the reverse of Ls1RHandler's order; there is no
        // branch, so both calls run on each invocation.
        term.setCurGR(2);
        return DEFAULT_HANDLE_RETURN;
    }
}
