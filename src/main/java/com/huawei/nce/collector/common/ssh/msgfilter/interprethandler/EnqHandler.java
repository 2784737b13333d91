/*
 * Accepts the character and only writes a debug line, returning null. Unlike most handlers in this
 * package, it leaves the parse state unchanged; its log lines appear under RuleParser's logger
 * name.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.cli.RuleParser;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * EnqHandler
 *
 */
public class EnqHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(RuleParser.class);
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ic) {
        if(LOGGER.isDebugEnabled()){
            LOGGER.debug("do nothing in this case");
        }
        return null;
    }

}
