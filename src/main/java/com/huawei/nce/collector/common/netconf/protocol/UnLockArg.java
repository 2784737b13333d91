/*
 * Builds the NETCONF unlock command for one target datastore and reports whether a device can run
 * it. capable first defers to the parent check, then asks for the candidate bit only when the
 * target is the candidate datastore.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam.TargetSetTypeEnum;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;

/**
 * unlock 命令参数，与 LockArg 成对使用
 */
public class UnLockArg extends OperationArg {
    private TargetSetTypeEnum targetCfgType;

    public UnLockArg(TargetSetTypeEnum targetCfgType) throws NetconfException {
        this.targetCfgType = targetCfgType;
    }

    @Override
    public boolean capable(int deviceCapability) {
        // A failed parent check decides the result, whatever the target is.
        if (!super.capable(deviceCapability)) {
            return false;
        }
        // 候选库需要 candidate 能力（bit 4）
        return targetCfgType != TargetSetTypeEnum.CDB || (deviceCapability & 4) != 0;
    }

    @Override
    public String toCommand() throws NetconfException {
        StringBuilder buf = new StringBuilder("<unlock><target>");
        // When targetCfgType is null or any value other than RDB, CDB or STARTUP, no child is
        // appended and the result is "<unlock><target></target></unlock>".
        if (TargetSetTypeEnum.RDB == this.targetCfgType) {
            buf.append("<running/>");
        } else if (TargetSetTypeEnum.CDB == this.targetCfgType) {
            buf.append("<candidate/>");
        } else if (TargetSetTypeEnum.STARTUP == this.targetCfgType) {
            buf.append("<startup/>");
        }
        buf.append("</target></unlock>");
        return buf.toString();
    }

    public TargetSetTypeEnum getTargetCfgType() {
        return targetCfgType;
    }
}
