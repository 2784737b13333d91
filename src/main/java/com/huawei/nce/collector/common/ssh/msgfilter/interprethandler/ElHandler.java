/*
 * Handles erase-in-line by dispatching on the first parameter: an omitted value or 0 clears right
 * of the cursor, 1 clears left and 2 clears the whole line. Any other value is logged as an error
 * and nothing is cleared. The parse state is reset to the group table in every case.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * ElHandler
 *
 */
public class ElHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ElHandler.class);

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ic) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in cup case", ic);
        }
        switch (terminalXTerm.getParam()[0]) {
            // -1 is the omitted-parameter marker and is treated exactly like 0.
            case -1:
            case 0:
                terminalXTerm.getTerm().clearRight();
                break;
            case 1:
                terminalXTerm.getTerm().clearLeft();
                break;
            case 2:
                terminalXTerm.getTerm().clearLine();
                break;
            default:
                LOGGER.error("no matched case for case el");
                break;
        }
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

}
