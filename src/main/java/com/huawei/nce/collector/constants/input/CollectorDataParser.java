package com.huawei.nce.collector.constants.input;

import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.constants.exception.TaskRunException;

import java.util.Map;

import org.apache.flume.Event;

/**
 * 类简述: 数据解析器接口
 */
public interface CollectorDataParser {

    /**
     * 初始化
     * @param param 初始化参数
     * @param eventHandler 事件处理器
     * @throws TaskRunException 当初始化抛出异常
     */
    void initialize(Map<String, String> param, IEventHandler eventHandler) throws TaskRunException;
    
    /**
     * 将数据传入数据解析器
     * @param event 到达的事件
     * @throws TaskRunException 解析器状态错误或数据无法加入解析器时抛出
     */
    void setParserData(Event event) throws TaskRunException;
    
    /**
     * 解析器解析数据，将数据分发到事件管理器中
     * @throws TaskRunException 解析器状态错误或解析器无法解析时抛出
     */
    void doParse() throws TaskRunException;

    /**
     * 更新解析器配置
     * @param param 解析器配置
     * @throws TaskRunException 更新状态异常时抛出
     */
    void updateParserConfig(String param) throws TaskRunException;
}
