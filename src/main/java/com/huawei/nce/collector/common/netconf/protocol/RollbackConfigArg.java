/*
 * Builds a rollback-config request in the NS namespace that names a checkpoint, and checks whether
 * a device supports it.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;

public class RollbackConfigArg extends OperationArg {
    private String checkPointName;

    public RollbackConfigArg(String checkPointName) throws NetconfException {
        // A null name is refused up front, so toCommand never writes null into the checkpoint
        // element when built this way; setCheckPointName has no such check.
        if (null == checkPointName) {
            throw new NetconfException(-1);
        }
        this.checkPointName = checkPointName;
    }

    @Override
    public boolean capable(int deviceCapability) {
        if (!super.capable(deviceCapability)) {
            return false;
        }
        // Either bit 4 or bit 0x400 is enough: mask 0x5 or 0x401 passes, while 0x400 alone already
        // fails on the base bit.
        return (0x404 & deviceCapability) != 0;
    }

    @Override
    public String toCommand() throws NetconfException {
        StringBuilder buf = new StringBuilder();
        buf.append("<rollback-config xmlns=\"");
        buf.append(NS).append("\"><checkpoint>");
        buf.append(this.checkPointName);
        buf.append("</checkpoint></rollback-config>");
        return buf.toString();
    }

    public String getCheckPointName() {
        return this.checkPointName;
    }

    public void setCheckPointName(String checkPointName) {
        this.checkPointName = checkPointName;
    }
}
