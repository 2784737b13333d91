/*
 * Stores the constructor's character into the getGSets() slot indexed by the current scs type,
 * which the Scs handlers set to a value from 0 to 3.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.sgrmodeshandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

public class GSetsHandler extends AbstractSgrModesHandler {
    private final char gSet;

    public GSetsHandler(char gSet) {
        this.gSet = gSet;
    }

    /**
     * handler func
     *
     * @param term term
     * @param ps ps
     */

    public void handle(TerminalXTerm term, int ps) {
        term.getGSets()[term.getScsType()] = gSet;
    }
}
