/*
 * Factory that the TSMac task framework calls to wrap each task in a new
 * FULLCollectTSMacTaskExecutor. It passes the manager along so the executor can remove its task
 * from the queue once done.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.runtask;

import com.huawei.nce.anly.collector.run.threadPool.TaskContainer;
import com.huawei.nce.anly.collector.run.tsmac.intf.ITaskContainerProductor;
import com.huawei.nce.anly.collector.run.tsmac.tasks.TSMacTask;
import com.huawei.nce.anly.collector.run.tsmac.tasks.TSMacTaskMgrt;

public class TaskContainerProductor implements ITaskContainerProductor
{

    public TaskContainer product(TSMacTaskMgrt tsMacTaskMgrt,
            TSMacTask tsMacTask)
    {

        return new FULLCollectTSMacTaskExecutor(tsMacTaskMgrt, tsMacTask);
    }

}
