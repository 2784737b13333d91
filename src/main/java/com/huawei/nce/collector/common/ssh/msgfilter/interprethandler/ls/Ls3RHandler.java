/*
 * Consumes one character without reading it: switches parsing to the group table from
 * GroupTableHandler, then stores 3 as the terminal's current GR value.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ls;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;

public class Ls3RHandler extends AbstractInterpretHandler {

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
        // Compared with Ls2RHandler, only this number differs.
        term.setCurGR(3);
        return DEFAULT_HANDLE_RETURN;
    }
}
