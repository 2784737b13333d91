package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;

/**
 * 自定义结果接口
 */
public interface ILLCTaskResultCustomizer<P, S, R> {

    /**
     * 自定义结果
     * 
     * @param task 任务
     * @return 结果详情
     * @throws LLCException 异常
     */
    R customize(LLCTask<P, S, R> task) throws LLCException;

}
