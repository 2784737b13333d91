package com.huawei.nce.collector.common.ssh.msgfilter.sgrmodeshandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

/**
 * Handles one SGR parameter. ps indexes term.getParam(), and some subclasses ignore it.
 */
public abstract class AbstractSgrModesHandler {

    /**
     * abstract func
     *
     * @param term term
     * @param ps ps
     */

    public abstract void handle(TerminalXTerm term, int ps);
}
