package com.huawei.nce.collector.flume.parser;

import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataParser;

import org.apache.flume.Event;

/**
 * 数据解析器基类，自定义数据解析器必须继承该类
 */
public interface EventDataPaser extends CollectorDataParser {

    /**
     * 解析数据
     *
     * @param event 待解析数据
     * @throws TaskRunException 出现异常为TaskRunException
     */
    void doParse(Event event) throws TaskRunException;
}
