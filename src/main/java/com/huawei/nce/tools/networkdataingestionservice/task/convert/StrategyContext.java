/*
 * Holds one IErrorCodeStrategy chosen at construction and forwards each execute call to it, so
 * callers can swap how an error code is applied to a CollectItemStatus.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.convert;

import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemStatus;

/**
 * 策略模式上下文
 */
public class StrategyContext {
    private final IErrorCodeStrategy errorCodeStrategy;

    public StrategyContext(IErrorCodeStrategy errorCodeStrategy) {
        this.errorCodeStrategy = errorCodeStrategy;
    }

    public boolean execute(CollectItemStatus collectItemStatus, int errorCode) {
        return errorCodeStrategy.setCollectItemStatusParam(collectItemStatus, errorCode);
    }
}
