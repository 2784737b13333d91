package com.huawei.nce.collector.action;

import com.huawei.nce.collector.BasicEvent;

/**
 * action事件处理器
 */
public interface IActionProcessor {
    /**
     * 事件预处理实现
     *
     * @param basicEvent 事件
     */
    void doProcess(BasicEvent<?> basicEvent);

    /**
     * 设置下一个处理器
     *
     * @param nextProcessor 下一处理器
     */
    void setNextProcessor(IActionProcessor nextProcessor);

    /**
     * 获取下一个处理器
     *
     * @return 下一个处理器
     */
    IActionProcessor getNextProcessor();

    /**
     * 停止处理器
     */
    void stopProcessor();
}
