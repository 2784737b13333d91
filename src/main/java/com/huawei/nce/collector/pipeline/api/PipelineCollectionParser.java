package com.huawei.nce.collector.pipeline.api;

/**
 * 流水线采集Parser
 * 
 */
public interface PipelineCollectionParser extends ICollectionPlugin {
    
    /**
     * 接收Observable的更新通知
     * @param args 更新通知的数据参数
     */
    public void update(Object args);

}
