/*
 * Gives asynchronous parsers a bounded hand-off. A subclass's asyncParse does not return results;
 * it pushes each parsed DataEvent through addParserResult into a queue that setOutputDataChannel
 * injects. The queue must be set before the first result is added, or every add fails.
 * changeLoggerRouterByTaskId tags the calling thread's Log4j context so that its log lines are
 * routed by task.
 */
package com.huawei.nce.collector.pipeline.api;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;
import com.huawei.nce.collector.pipeline.model.ReceivedData;

import java.util.Queue;

import org.apache.logging.log4j.ThreadContext;

/**
 * <h1>抽象的采集异步输出解析器</h1>
 * 解析结果不直接返回，而是放入输出channel中。
 * <br>各个类型的异步Parser可以在此基础上继承实现具体的功能接口。
 * 
 */
public abstract class AbstractCollectionAsyncParser implements PipelineCollectionParser {
    
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AbstractCollectionAsyncParser.class);

    
    /**
     * Cap on queued events: once 100000 entries are waiting, the next add is refused.
     */
    private static final int LIMIT_SIZE = 100000;

    
    private Queue<DataEvent> outputDataChannel;

    /**
     * <h1>修改输出日志Router</h1>
     * @param taskId 采集任务ID
     */
    public void changeLoggerRouterByTaskId(String taskId) {
        // ThreadContext is per thread, so this must run on the same thread that does the parsing
        // and logging.
        ThreadContext.put("ROUTINGKEY", taskId);
    }

    /**
     * 向输出channel中添加日志解析结果
     * @param dataEvent 解析结果
     * @throws PipelineTaskRunException 插件任务执行异常
     */
    public void addParserResult(DataEvent dataEvent) throws PipelineTaskRunException {
        // A missing channel and a full one both produce the same log line and exception.
        if (outputDataChannel == null || outputDataChannel.size() >= LIMIT_SIZE) {
            LOGGER.error("outputDataChannel is full");
            throw new PipelineTaskRunException("add parse result failed");
        }

        if (!outputDataChannel.offer(dataEvent)) {
            throw new PipelineTaskRunException("add parse result failed");
        }
    }

    /**
     * 异步解析器进行日志解析，无需返回，解析后调用addParserResult放到outputDataChannel中
     * @param rawData 待解析数据
     */
    public abstract void asyncParse(ReceivedData rawData);

    /**
     * <h1>本插件的类型</h1>
     * @return 插件类型，此类型本质为PARSER
     */
    @Override
    public PipelinePluginType getPluginType() {
        return PipelinePluginType.PARSER;
    }

    public void setOutputDataChannel(Queue<DataEvent> outputDataChannel) {
        this.outputDataChannel = outputDataChannel;
    }
}
