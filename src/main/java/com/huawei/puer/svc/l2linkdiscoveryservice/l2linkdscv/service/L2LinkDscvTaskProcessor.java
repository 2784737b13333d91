/*
 * Turns each scheduled discovery task into a runnable job taken from the Spring context, and tells
 * the scheduler whether another job can start. The job type follows the task's algorithm
 * parameter. LLDP selects the LLDP job; anything else, including an unreadable or absent
 * parameter, selects the DCN job.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DiscoveryStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.DiscoveryProcessor;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

public class L2LinkDscvTaskProcessor
    extends DiscoveryProcessor<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult> {

    private static final Logger LOGGER = LoggerFactory.getLogger(L2LinkDscvTaskProcessor.class);

    @Autowired
    private ApplicationContext appCtx;

    @Override
    protected DiscoveryStatus newDiscoveryStatus() {
        return new DiscoveryStatus();
    }

    @Override
    protected Runnable newJob(LLCTask<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult> task) {
        L2LinkDscvParam param = null;
        String algorithm = null;
        // A failure to read the parameter is not propagated; param stays null and control falls
        // through to the DCN job.
        try {
            param = task.getParam();
        } catch (LLCException | ServiceException e) {
            LOGGER.warn("Run the default reduction methods");
            algorithm = "DCN";
        }

        if (param == null) {
            LOGGER.warn("Run the default reduction methods:L2LinkDscvParam is null");
        } else {
            algorithm = param.getAlgorithm();
        }
        // The comparison ignores case, so lldp, LLDP and Lldp all select the LLDP job, and a null
        // algorithm selects DCN.
        if ("lldp".equalsIgnoreCase(algorithm)) {
            LldpLinkDscvJob job = appCtx.getBean(LldpLinkDscvJob.class);
            job.setTask(task);
            LOGGER.warn("Run the LLDP reduction methods");
            return job;
        } else {

            L2LinkDscvJob job = appCtx.getBean(L2LinkDscvJob.class);
            job.setTask(task);
            LOGGER.warn("Run the DCN reduction methods");
            return job;
        }

    }

    @Override
    public boolean checkProcessable() {
        // With no executor a task is always accepted. Otherwise one is accepted while the active
        // count is below the pool maximum: 3 of 4 accepts and 4 of 4 refuses.
        return executor == null || executor.getActiveCount() < executor.getMaximumPoolSize();
    }

}
