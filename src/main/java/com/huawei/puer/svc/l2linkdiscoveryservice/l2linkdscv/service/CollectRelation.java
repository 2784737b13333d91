/*
 * Base for relation collectors that keeps the owning LLC task and, through longtimeCheck, reports
 * a heartbeat. Each call first checks for thread interruption. The first call only records the
 * time. Later calls raise the task's progress by one once more than ten minutes have passed since
 * the last report.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DiscoveryStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvResult;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 收集关系
 */
public abstract class CollectRelation implements Relation {
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectRelation.class);
    private static final int LONGTIME_CHECK_INTERVAL = 10 * 60 * 1000;
    protected LLCTask<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult> task;
    /**
     * Zero until the first longtimeCheck call; afterwards it holds the time of that call or of the
     * last successful report.
     */
    private long statusTime;

    protected void longtimeCheck() throws InterruptedException, LLCException {
        DiscoveryUtils.checkInterruptedThread();
        if (statusTime == 0) {
            statusTime = System.currentTimeMillis();
            return;
        }

        long now = System.currentTimeMillis();
        if (now - statusTime > LONGTIME_CHECK_INTERVAL) {
            try {
                DiscoveryStatus status = this.task.getStatus();
                // A null status, or a failed query or update, leaves statusTime unchanged, so the
                // next call tries again.
                if (status == null) {
                    LOGGER.error("get status null");
                    return;
                }
                status.setProgress(status.getProgress() + 1);
                this.task.updateStatus(status);
            } catch (ServiceException e) {
                LOGGER.error("get status or update Status error");
                return;
            }
            statusTime = now;
        }
    }

    public void setTask(LLCTask<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult> task) {
        this.task = task;
    }

}
