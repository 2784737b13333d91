/*
 * Turns dynamic collect tasks into runnable jobs and reports whether the thread pool can take
 * another one. newJob fetches an L2LinkDynamicCollectJob bean from the Spring context, binds the
 * task to it and returns it for the base processor to run. checkProcessable compares the pool's
 * active threads with its maximum size.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DynamicCollectStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.DynamicCollectProcessor;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.DynamicCollectParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.DynamicCollectResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

public class L2LinkDynamicCollectTaskProcessor
    extends DynamicCollectProcessor<DynamicCollectParam, DynamicCollectStatus, DynamicCollectResult>
{
    private static final Logger LOGGER = LoggerFactory.getLogger(L2LinkDscvTaskProcessor.class);

    @Autowired
    private ApplicationContext appCtx;

    @Override
    protected DynamicCollectStatus newColDynaMacStatus()
    {
        return new DynamicCollectStatus();
    }

    @Override
    protected Runnable newJob(LLCTask<DynamicCollectParam, DynamicCollectStatus, DynamicCollectResult> task)
    {
        // The job comes from the container rather than from new, so its injected dependencies are
        // filled in; the task is set on it before it is returned to run.
        L2LinkDynamicCollectJob job = appCtx.getBean(L2LinkDynamicCollectJob.class);
        job.setTask(task);
        LOGGER.warn("Run the L2Link collect dynamic mac methods");
        return job;
    }

    @Override
    public boolean checkProcessable()
    {
        // A null executor counts as free capacity. For example, with a maximum pool size of 4,
        // four active threads give false and three give true.
        return executor == null || executor.getActiveCount() < executor.getMaximumPoolSize();
    }
}
