/*
 * Builds the fixed discard-changes operation. capable accepts a device only when its capability
 * mask has both the base bit 1 and bit 4 set, e.g. mask 0x5 passes and 0x4 fails.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;

/**
 * discard-changes 命令参数
 *
 */
public class DiscardChangesArg extends OperationArg {
    @Override
    public boolean capable(int deviceCapability) {
        if (!super.capable(deviceCapability)) {
            return false;
        }
        return (deviceCapability & 4) != 0;
    }

    @Override
    public String toCommand() throws NetconfException {
        return "<discard-changes/>";
    }
}
