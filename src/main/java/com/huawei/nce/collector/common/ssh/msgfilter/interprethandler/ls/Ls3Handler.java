/*
 * Consumes one character without reading it: stores 3 as the terminal's current GL value, then
 * hands parsing to the group table obtained from GroupTableHandler.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ls;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;

public class Ls3Handler extends AbstractInterpretHandler {

    /**
     * handler func
     *
     * @param term term
     * @param nextChar nextChar
     * @return state
     */

    @Override
    public Integer handle(TerminalXTerm term, char nextChar) {
        // Same steps as Ls2Handler with 3 in place of 2; nextChar plays no part in the outcome.
        term.setCurGL(3);
        term.setParseState(GroupTableHandler.getGroupTable());
        return DEFAULT_HANDLE_RETURN;
    }
}
