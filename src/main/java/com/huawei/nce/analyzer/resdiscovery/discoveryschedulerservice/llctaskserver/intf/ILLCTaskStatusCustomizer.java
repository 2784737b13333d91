package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;

/**
 * 自定义状态接口
 */
public interface ILLCTaskStatusCustomizer<P, S, R> {

    /**
     * 自定义状态
     * 
     * @param task 任务
     * @return 状态详情
     * @throws LLCException 异常
     */
    S customize(LLCTask<P, S, R> task) throws LLCException;
}
