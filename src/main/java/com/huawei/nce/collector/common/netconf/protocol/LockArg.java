/*
 * Builds a lock request for one datastore and checks whether the device can lock it. The
 * constructor only stores the target; capable requires the base bit and, for a CDB target, bit 4,
 * logging at debug level where it refuses. toCommand maps RDB, CDB and STARTUP to their datastore
 * elements inside target.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam.TargetSetTypeEnum;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * lock 命令参数
 *
 */
public class LockArg extends OperationArg {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(LockArg.class);

    private TargetSetTypeEnum targetCfgType;

    public LockArg(TargetSetTypeEnum targetCfgType) throws NetconfException {
        LOGGER.debug("LockArg start");

        this.targetCfgType = targetCfgType;
    }

    @Override
    public boolean capable(int deviceCapability) {
        if (!super.capable(deviceCapability)) {
            LOGGER.debug("deviceCapability is not capable");
            return false;
        }

        // Only CDB needs an extra bit; RDB and STARTUP pass on the base bit alone, e.g. mask 0x1
        // allows locking RDB but not CDB.
        if (targetCfgType == TargetSetTypeEnum.CDB && (deviceCapability & 4) == 0) {
            LOGGER.debug("targetCfgType is CANDIDATE");
            return false;
        }

        return true;
    }

    @Override
    public String toCommand() throws NetconfException {
        StringBuilder buf = new StringBuilder("<lock><target>");
        // Any other target type, or null, writes an empty target element.
        if (TargetSetTypeEnum.RDB == this.targetCfgType) {
            buf.append("<running/>");
        } else if (TargetSetTypeEnum.CDB == this.targetCfgType) {
            buf.append("<candidate/>");
        } else if (TargetSetTypeEnum.STARTUP == this.targetCfgType) {
            buf.append("<startup/>");
        }
        buf.append("</target></lock>");
        return buf.toString();

    }

    public TargetSetTypeEnum getTargetCfgType() {
        return targetCfgType;
    }

    public void setTargetCfgType(TargetSetTypeEnum targetCfgType) {
        this.targetCfgType = targetCfgType;
    }

}
