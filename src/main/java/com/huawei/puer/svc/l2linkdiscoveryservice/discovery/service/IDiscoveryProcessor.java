package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskProcessor;

/**
 * 链路检测用的处理类接口
 * 
 * @param <P> 任务创建参数
 * @param <S> 任务状态
 * @param <R> 任务执行结果
 *
 */
public interface IDiscoveryProcessor<P, S, R> extends ILLCTaskProcessor<P, S, R> {
    /**
     * 链路检测任务出错结束
     * @param task task
     * @param status status
     * @return LLC处理码
     */
    LLCECode endTaskOnError(LLCTask<P, S, R> task, S status);

    /**
     * 检查是否还能处理新的链路检测任务
     * @return 检查结果
     */
    boolean checkProcessable();
}
