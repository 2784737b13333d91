/*
 * Factory that wraps one queued task, together with its manager, into a container the thread pool
 * can run.
 */
package com.huawei.nce.anly.collector.run.tsmac.intf;

import com.huawei.nce.anly.collector.run.threadPool.TaskContainer;
import com.huawei.nce.anly.collector.run.tsmac.tasks.TSMacTask;
import com.huawei.nce.anly.collector.run.tsmac.tasks.TSMacTaskMgrt;

public interface ITaskContainerProductor {
    TaskContainer product(TSMacTaskMgrt taskMgrt, TSMacTask task);
}
