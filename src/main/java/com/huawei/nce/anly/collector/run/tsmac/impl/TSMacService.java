/*
 * Exposes the periodic message entry point by forwarding each call, with the task container
 * factory given at construction, to the shared TSMacRunner instance.
 */
package com.huawei.nce.anly.collector.run.tsmac.impl;

import com.huawei.nce.anly.collector.run.tsmac.TSMacRunner;
import com.huawei.nce.anly.collector.run.tsmac.intf.ITSMacService;
import com.huawei.nce.anly.collector.run.tsmac.intf.ITaskContainerProductor;

public class TSMacService implements ITSMacService {

    ITaskContainerProductor productor;

    /**
     * 暴露给外面调用，处理SCHDR下发的和定时Is接口给的消息请求
     */
    @Override
    public void handlePeriodicMsg() {
        TSMacRunner.getINSTANCE().handlePeriodicMsg(productor);
    }

    /**
     * Stores the factory passed on by every later handlePeriodicMsg call.
     */
    public TSMacService(ITaskContainerProductor productor) {
        this.productor = productor;
    }
}
