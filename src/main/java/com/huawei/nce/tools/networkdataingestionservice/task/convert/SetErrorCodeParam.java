/*
 * Strategy that copies an integer error code and its mapped message into a CollectItemStatus, and
 * writes nothing when no message is mapped to the code.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.convert;

import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskUniCollectErrorCodeRelation;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemStatus;

import org.apache.commons.lang3.StringUtils;

/**
 * 错误码情况
 */
public class SetErrorCodeParam implements IErrorCodeStrategy {
    @Override
    public boolean setCollectItemStatusParam(CollectItemStatus collectItemStatus, int errorCode) {
        String collectItemErrorMsg = EnumTaskUniCollectErrorCodeRelation.getErrorMsg(errorCode);
        // An unmapped code, whose lookup gives a null or empty message, leaves the status
        // untouched and returns false so the caller can tell.
        if (StringUtils.isNotEmpty(collectItemErrorMsg)) {
            collectItemStatus.setErrorCode(Integer.toString(errorCode));
            collectItemStatus.setErrorMsg(collectItemErrorMsg);
            return true;
        }
        return false;
    }
}
