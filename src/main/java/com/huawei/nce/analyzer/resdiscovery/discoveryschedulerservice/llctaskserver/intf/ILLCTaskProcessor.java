package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;

/**
 * 任务处理接口
 *
 * @param <P> 参数
 * @param <S> 状态
 * @param <R> 结果
 */
public interface ILLCTaskProcessor<P, S, R> {

    /**
     * 初始化任务
     * 
     * @param task 任务
     * @return LLCECode
     */
    LLCECode initTask(LLCTask<P, S, R> task);

    /**
     * 开始任务
     * 
     * @param task 任务
     * @return LLCECode
     */
    LLCECode process(LLCTask<P, S, R> task);

    /**
     * 取消任务
     * 
     * @param task 任务
     * @param forceCancel 是否强制取消
     * @return LLCECode
     */
    LLCECode cancel(LLCTask<P, S, R> task, boolean forceCancel);

    /**
     * 恢复任务
     * 
     * @param task 任务
     * @return LLCECode
     */
    LLCECode resume(LLCTask<P, S, R> task);
}
