package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskProcessor;

/**
 * 链路检测用的处理类接口
 * 
 * @param <P> 参数类
 * @param <S> 状态类
 * @param <R> 结果类
 *
 */
public interface IDynamicCollectProcessor<P, S, R> extends ILLCTaskProcessor<P, S, R> {
    /**
     * 动态数据下发连接链路重复检测出错结束
     * @param task 链路检测任务
     * @param status 状态
     * @return LLC处理码
     */
    LLCECode endTaskOnError(LLCTask<P, S, R> task, S status);

    /**
     * 检查是否还能处理新的动态数据下发任务
     * @return 检查结果
     */
    boolean checkProcessable();
}
