/*
 * Strategy that sets only the status field of a CollectItemStatus from the status mapped to an
 * error code, leaving the error code and message alone.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.convert;

import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskUniCollectStatusRelation;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemStatus;

import org.apache.commons.lang3.StringUtils;

/**
 * 设置错误码响应的状态
 */
public class SetStatusParam implements IErrorCodeStrategy {
    @Override
    public boolean setCollectItemStatusParam(CollectItemStatus collectItemStatus, int errorCode) {
        String status = EnumTaskUniCollectStatusRelation.getStatus(errorCode);
        // A null or empty mapped status writes nothing and returns false.
        if (StringUtils.isNotEmpty(status)) {
            collectItemStatus.setStatus(status);
            return true;
        }
        return false;
    }
}
