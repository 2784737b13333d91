package com.huawei.nce.collector.common.ssh.msgfilter.sgrmodeshandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

public class AttributesClearHandler extends AbstractSgrModesHandler {

    /**
     * handler func
     *
     * @param term term
     * @param ps ps
     */

    public void handle(TerminalXTerm term, int ps) {
        // Resets every attribute at once, whatever the parameter index ps.
        term.getTerm().clearAllAttributes();
    }
}
