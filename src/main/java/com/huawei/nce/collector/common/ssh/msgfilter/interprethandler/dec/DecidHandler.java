package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * DECID handler: identify terminal, answered like a primary device attributes request (DA1)
 * with the default parameter.
 */
public class DecidHandler extends AbstractInterpretHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DecidHandler.class);

    /**
     * Parameter 0 is forced to -1 (not given), so the request is answered as a DA1 with its
     * default parameter whatever digits came before. The parse state is left unchanged.
     */
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ch) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("char {} no need to handle in cup case", ch);
        }
        // CSI DA： 输出终端属性：
        terminalXTerm.getParam()[0] = -1;
        terminalXTerm.interpretCharCaseDA1();
        return DEFAULT_HANDLE_RETURN;
    }
}
