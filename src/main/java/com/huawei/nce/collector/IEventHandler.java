package com.huawei.nce.collector;

import java.util.List;

import org.apache.flume.Event;

/**
 * 数据处理接口
 *
 */
public interface IEventHandler {
    /**
     * 停止数据处理
     */
    void stopEventHandler();

    /**
     * 将数据添加至处理器
     *
     * @param event 单条event数据
     */
    void append(Event event);

    /**
     * 将数据添加至处理器
     *
     * @param events 多条event数据
     */
    void append(List<Event> events);
}
