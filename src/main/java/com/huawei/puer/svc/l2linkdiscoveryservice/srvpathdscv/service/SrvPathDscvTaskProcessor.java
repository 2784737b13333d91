/*
 * Supplies the base processor with a fresh DiscoveryStatus per task, a runnable job per task
 * fetched from the Spring context, and an admission check. The admission check accepts work while
 * the executor has spare threads.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.service;

import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DiscoveryStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.DiscoveryProcessor;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.pojo.SrvPathDscvParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.pojo.SrvPathDscvResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * @@@ E2E 发现任务处理器
 *
 */
public class SrvPathDscvTaskProcessor
        extends
        DiscoveryProcessor<SrvPathDscvParam, DiscoveryStatus, SrvPathDscvResult> {

    @Autowired
    private ApplicationContext appCtx;

    @Override
    protected DiscoveryStatus newDiscoveryStatus() {
        return new DiscoveryStatus();
    }

    // 创建一个job, 通过spring容器获取，使job中的spring注解生效
    @Override
    protected Runnable newJob(
            LLCTask<SrvPathDscvParam, DiscoveryStatus, SrvPathDscvResult> task) {
        // The task is set after the bean is obtained, so the job relies on setTask being called
        // before it runs.
        SrvPathDscvJob job = appCtx.getBean(SrvPathDscvJob.class);
        job.setTask(task);
        return job;
    }

    /**
     * With a maximum pool of 4, three active threads returns true and four returns false.
     */
    @Override
    public boolean checkProcessable() {
        // 如果executor空（没有正在运行的），或者没有满，就可以提交任务
        return (null == executor) || executor.getActiveCount() < executor.getMaximumPoolSize();
    }
}
