/*
 * Consumes one character without reading it: stores 2 as the terminal's current GL value, then
 * hands parsing to the group table obtained from GroupTableHandler.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ls;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;

public class Ls2Handler extends AbstractInterpretHandler {

    /**
     * handler func
     *
     * @param term term
     * @param nextChar nextChar
     * @return state
     */

    @Override
    public Integer handle(TerminalXTerm term, char nextChar) {
        // Writes GL, not GR; Ls3Handler runs the same steps and stores 3 instead.
        term.setCurGL(2);
        term.setParseState(GroupTableHandler.getGroupTable());
        return DEFAULT_HANDLE_RETURN;
    }
}
