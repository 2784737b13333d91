package com.huawei.nce.collector.pipeline.api;

import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;

import java.util.Map;

/**
 * <h1>流水线采集插件生命周期</h1>
 * 采集插件的初始化、启动、停止接口。
 * 
 */
public interface ILifeCycle {
    
    /**
     * 初始化方法。
     * @param initConfig 插件初始化配置（key-value）
     * @throws PipelineTaskRunException 插件任务执行异常
     */
    public void initialize(Map<String, Object> initConfig) throws PipelineTaskRunException;
    
    /**
     * 启动一个插件。
     * @throws PipelineTaskRunException 插件任务执行异常
     */
    public abstract void start() throws PipelineTaskRunException;

    /**
     * 停止一个插件。
     * @throws PipelineTaskRunException 插件任务执行异常
     */
    public abstract void stop() throws PipelineTaskRunException;
}
