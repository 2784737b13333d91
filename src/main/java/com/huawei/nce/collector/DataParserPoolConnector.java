package com.huawei.nce.collector;

import org.apache.flume.Event;

/**
 * 数据解析池连接器
 *
 */
public interface DataParserPoolConnector {

    /**
     * 将数据解析任务添加至系统中
     * @param event 事件
     */
    void addParseTask(Event event);
}
