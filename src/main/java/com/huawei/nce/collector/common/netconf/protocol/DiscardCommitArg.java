/*
 * Builds the fixed discard-commit operation and answers whether a device supports it. capable logs
 * its start at debug level, then requires the base bit 1 from OperationArg and bit 4 of the
 * capability mask; toCommand needs no state.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * discard-commit 命令参数
 *
 */
public class DiscardCommitArg extends OperationArg {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DiscardCommitArg.class);

    @Override
    public boolean capable(int deviceCapability) {
        LOGGER.debug("capable start");
        if (!super.capable(deviceCapability)) {
            LOGGER.debug("deviceCapability is not capable");
            return false;
        }
        // This is the same bit that commit and discard-changes check, so mask 0x1 alone returns
        // false here.
        return (deviceCapability & 4) != 0;
    }

    @Override
    public String toCommand() throws NetconfException {
        return "<discard-commit/>";
    }
}
