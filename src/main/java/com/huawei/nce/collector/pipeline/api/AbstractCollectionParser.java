/*
 * Base for synchronous parsers. parse turns one ReceivedData into a list of DataEvents returned
 * straight to the caller, unlike the asynchronous base, which queues its results. The plugin type
 * is fixed to PARSER.
 */
package com.huawei.nce.collector.pipeline.api;

import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;
import com.huawei.nce.collector.pipeline.model.ReceivedData;

import java.util.List;

/**
 * <h1>抽象的结果解析器</h1>
 * 各个类型的Parser可以在此基础上继承实现具体的功能接口。
 * 
 */
public abstract class AbstractCollectionParser implements PipelineCollectionParser {
    
    
    /**
     * <h1>抽象的parse原语方法</h1>
     * 可满足对于一条日志采集数据（{@linkplain ReceivedData}）的即时解析。
     * @param rawData 待解析的数据
     * @return 解析完成后的日志对象列表
     */
    public abstract List<DataEvent> parse(ReceivedData rawData);

    /**
     * <h1>本插件的类型</h1>
     * @return 插件类型，此类型本质为PARSER
     */
    @Override
    public PipelinePluginType getPluginType() {
        return PipelinePluginType.PARSER;
    }
}
