package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.discovery;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.tracker.DscvSchdTracker;

import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton over DscvSchdTracker that also records on the pojo which step it has reached.
 */
public final class TrackerAgent {
    private static final Logger LOGGER = LoggerFactory.getLogger(TrackerAgent.class);

    private static final TrackerAgent INSTANCE = new TrackerAgent();

    private TrackerAgent() {
    }

    public static TrackerAgent getInstance() {
        return INSTANCE;
    }

    /**
     * start the discovery of the specified services
     * @param meIds the ids of the specified networks
     * @param pojo  wrapper to the service to be discovered
     * @throws ServiceException is thrown if there is something wrong here
     * @return true to success, false to failure.
     */
    public boolean startDscvTask(Set<String> meIds, final DscvSchdPojo pojo, DiscoveryJobContext context) throws ServiceException {
        try {
            DscvSchdTracker.startDscvTask(meIds, pojo, context);
            // Step 1 means the discovery task is started; it is set only after the start call
            // returned without an exception.
            pojo.setStep(1);

            return true;
        } catch(ServiceException e) {
            // An overflowed task server is reported as false instead of an exception; every other
            // ServiceException is rethrown unchanged.
            if (StringUtils.equals(LLCECode.OVERFLOWED.getValue(), e.getId())) {
                return false;
            } else {
                throw e;
            }
        }
    }

    /**
     * query the discovery status, and fetch the result.
     *
     * @param task the llc task
     * @param pojo the sheduler pojo
     * @return the progress with respect to the specified service
     * @throws ServiceException exception is thrown if there is something wrong
     */
    public int trackStatus(final LLCTask<DiscoveryParam, DiscoveryStatus, DiscoveryResult> task, DscvSchdPojo pojo) throws ServiceException {
        int progress = DscvSchdTracker.trackStatus(task, pojo);
        // Step 2 is set only after the tracker has marked the pojo finished, not merely after a
        // status query succeeded.
        if (pojo.isFinished()) {
            pojo.setStep(2);
        }

        return progress;
    }

    /**
     * delete the task
     *
     * @param pojo scheduler pojo
     * @return true to success, false to failure
     */
    public boolean deleteTask(final DscvSchdPojo pojo) {
        // A failed deletion is logged and returned as false, so this method never throws.
        try {
            return DscvSchdTracker.deleteTask(pojo);
        } catch (ServiceException e) {
            LOGGER.error("Error occurred when delete task: {}", pojo.getRootUrl());
            return false;
        }
    }
}
