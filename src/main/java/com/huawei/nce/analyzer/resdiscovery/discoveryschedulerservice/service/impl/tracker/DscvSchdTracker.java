/*
 * Drives a discovery task for a DscvSchdPojo through static REST calls. startDscvTask creates the
 * task if the pojo has no URL yet and then sends a start request, trackStatus pages through status
 * results and hands them to the LLC task, and deleteTask removes the task with retries. All state
 * lives in the pojo passed in (URL, position, finished flag, weight), so the class keeps none of
 * its own. TrackerAgent delegates to these methods and sets the pojo's step after a start and once
 * tracking reports it finished.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.tracker;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.ResultObj;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.RestTools;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.discovery.DiscoveryJobContext;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.discovery.DscvSchdPojo;
import com.misara.cbb.common.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * discovery tracker
 *
 */
public final class DscvSchdTracker {
    private static final Logger LOGGER = LoggerFactory.getLogger(DscvSchdTracker.class);

    private DscvSchdTracker() {
    }

    /**
     * start the discovery task
     *
     * @param meIds the ids of the specified networks
     * @param pojo  wrapper to the service to be discovered
     * @throws ServiceException is thrown if there is something wrong
     */
    public static void startDscvTask(final Set<String> meIds, final DscvSchdPojo pojo, DiscoveryJobContext context) throws ServiceException {
        // The create request is sent only when no URL is stored, but the start request below goes
        // out on every call, so calling again restarts the existing task.
        if (pojo.getUrl() == null) {
            LOGGER.info("Discovery: request {} objects", Integer.valueOf(meIds.size()));

            Map<String, Object> dscvParam = new HashMap<>();
            dscvParam.put("nes", meIds);

            // Algorithm and whole-network range are sent only to services whose root URL contains
            // one of these substrings; others receive just the element ids.
            if ((pojo.getRootUrl().contains("l2linkdscv") || pojo.getRootUrl().contains("dynamiccollect") || pojo.getRootUrl().contains("srvpath"))) {
                dscvParam.put("algorithm", context.getAlgorithm());
                dscvParam.put("wholeNetRange", context.isWholeNetRange());
            }

            String url = RestTools.postCreateRequest(pojo.getRootUrl(), dscvParam);

            pojo.setUrl(url);
            LOGGER.info("Discovery: task url: {}", url);
        }

        RestTools.putStartRequest(pojo.getUrl());
        pojo.setFinished(false);
        LOGGER.info("Discovery: Discover task started");
    }

    /**
     * query the discovery status, and fetch the result.
     *
     * @param task the llc task
     * @param pojo the sheduler pojo
     * @throws ServiceException exception is thrown if there is something wrong
     */
    public static int trackStatus(final LLCTask<DiscoveryParam, DiscoveryStatus, DiscoveryResult> task, DscvSchdPojo pojo) throws ServiceException {
        if (pojo.isFinished()) {
            return pojo.getWeight();
        }

        String position = pojo.getPosition();
        DiscoveryStatus dscvStatus = null;
        boolean finished = false;
        // Each pass queries from the last position and advances it. Another pass follows only when
        // the task is no longer running, a position came back and the echo was not empty; an empty
        // echo ends the loop at once.
        do {
            dscvStatus = RestTools.getStatusRequest(pojo.getUrl() + "/status", position, DiscoveryStatus.class);
            finished = !"running".equals(dscvStatus.getStatus());
            position = dscvStatus.getPosition();
            List<ResultObj> echo = dscvStatus.getEcho();

            if (echo != null && !echo.isEmpty()) {
                // A failing append throws before the pojo's position is saved, so a later call
                // queries from the old position again.
                LLCECode ret = task.appendEcho(echo);
                if (!ret.isOK()) {
                    LOGGER.error("Discovery: failed to appendEcho, ret: {}", ret.getValue());
                    throw new ServiceException(ret.getValue(), ret.getHttpCode());
                }
            } else {
                break;
            }

        } while (finished && position != null);

        // Saved only after the loop, so the next call resumes where this one stopped.
        pojo.setFinished(finished);
        pojo.setPosition(position);
        if (finished) {
            LOGGER.info("Discovery: task finished, url: {}, status: {}", pojo.getUrl(), JsonUtil.toJson(dscvStatus));
        }
        // Example: progress 60 with weight 30 gives 60 * 30 / 100 = 18, using integer division.
        return dscvStatus.getProgress() * pojo.getWeight() / 100;
    }

    /**
     * delete the task
     *
     * @param pojo scheduler pojo
     * @return true to success, false to failure
     */
    public static boolean deleteTask(final DscvSchdPojo pojo) throws ServiceException {
        String url = pojo.getUrl();
        // No URL means no task was ever created, which counts as deleted.
        if (url == null || url.isEmpty()) {
            return true;
        }

        // A ServiceException from this first attempt reaches the caller; in the retries below it
        // is only logged and false is returned.
        if (RestTools.deleteRequest(url)) {
            return true;
        }

        try {
            // Up to ten more attempts one second apart, so a delete that keeps failing takes about
            // ten seconds before false is returned.
            for (int i = 0; i < 10; ++i) {
                if (RestTools.deleteRequest(url)) {
                    return true;
                } else {
                    TimeUnit.MILLISECONDS.sleep(1000);
                }
            }
        } catch (InterruptedException e) {
            LOGGER.error("Discovery: Interrupted when wait for discovery stop", e);
        } catch (ServiceException e) {
            LOGGER.error("Discovery: Exception when wait for discovery stop", e);
        }

        return false;
    }
}
