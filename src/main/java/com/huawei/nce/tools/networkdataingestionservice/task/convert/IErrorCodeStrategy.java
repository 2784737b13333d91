package com.huawei.nce.tools.networkdataingestionservice.task.convert;

import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemStatus;

/**
 * 策略模式 获取msgInfo错误码
 */
public interface IErrorCodeStrategy {
    /**
     * 设置CollectItemStatus中错误码信息
     * @param collectItemStatus 用来设置msgInfo中错误信息的对象
     * @param errorCode 错误码
     * @return boolean 是否设置成功
     */
    boolean setCollectItemStatusParam(CollectItemStatus collectItemStatus, int errorCode);
}
