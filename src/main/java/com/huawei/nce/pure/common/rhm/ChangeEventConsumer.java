package com.huawei.nce.pure.common.rhm;

import java.util.List;

/**
 * 事件消费者
 *
 */
public interface ChangeEventConsumer {
    /**
     * 处理回调
     *
     * @param event 需要处理的回调数据
     * @throws RhmException 异常
     */
    void handle(List<ChangeEvent> event) throws RhmException;
}
