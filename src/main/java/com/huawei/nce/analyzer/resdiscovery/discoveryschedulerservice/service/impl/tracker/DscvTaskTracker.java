/*
 * Tracks a discovery task on the discovery service for a set of network elements and controllers,
 * using the URL, position and finished flag it inherits from QueryTaskPojo. startDscvTask creates
 * and starts the task in one call, trackStatus pages through status results into the LLC task and
 * returns this step's share of the weight, trackResult reads the final result, and deleteTask
 * removes the task with retries. startDscvTask has to run first, because the other calls build
 * their requests on the stored URL.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.tracker;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.model.UploadParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.QueryTaskPojo;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.ResultObj;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.RestTools;
import com.misara.cbb.common.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * discovery task tracker
 *
 */
@SuppressWarnings("serial")
public class DscvTaskTracker extends QueryTaskPojo {
    private static final String TASKURL = "/rest/svc/discovery/v2/tasks";

    private static final Logger LOGGER = LoggerFactory.getLogger(DscvTaskTracker.class);

    /**
     * Put in front of log messages so that entries of different trackers can be told apart.
     */
    private final String TITLE;

    /**
     * constructor
     *
     * @param title the task title
     */
    public DscvTaskTracker(String title) {
        this.TITLE = title;
    }

    /**
     * start the discovery task
     *
     * @param meIds the ids of the specified networks
     * @throws ServiceException is thrown if there is something wrong
     */
    public void startDscvTask(final Set<String> meIds, final Set<String> ctrlIds, final List<String> dscvServices, final UploadParam param) throws ServiceException {
        // A stored URL skips both the create and the start request, so a second call neither
        // creates nor restarts a task.
        if (getUrl() != null) {
            return;
        }

        LOGGER.info("{} Discover, request {} objects, {} services", TITLE, meIds.size(), dscvServices.size());

        Map<String, Object> dscvParam = new HashMap<>();
        dscvParam.put("mes", meIds);
        dscvParam.put("oss", ctrlIds);
        // Only the listed services are requested; algorithm and whole-network range are taken from
        // the upload parameters.
        dscvParam.put("dscvAllServices", Boolean.FALSE);
        dscvParam.put("services", dscvServices);
        dscvParam.put("algorithm", param.getDiscoveryAlgorithm());
        dscvParam.put("wholeNetRange", param.getWholeNetRange());

        String url = RestTools.postCreateRequest(TASKURL, dscvParam);

        setUrl(url);
        LOGGER.info("{} Discovery task url: {}", TITLE, url);

        // Sent right after creation; the finished flag is reset only after both requests succeed,
        // so a failure in either leaves the previous flag in place.
        RestTools.putStartRequest(url);
        setFinished(false);
        LOGGER.info("{} Discover task started", TITLE);
    }

    /**
     * query the discovery status, and fetch the result.
     *
     * @param task the llc task
     * @return the progress with respect to the specified service
     * @throws ServiceException exception is thrown if there is something wrong
     */
    public int trackStatus(final LLCTask<UploadParam, UploadStatus, UploadResult> task) throws ServiceException {
        // Once finished, the full weight is returned without polling the server.
        if (isFinished()) {
            return getWeight();
        }

        String position = getPosition();
        DiscoveryStatus dscvStatus = null;
        boolean finished = false;
        // Each pass queries from the last position and advances it. Another pass follows only when
        // the task is no longer running, a position came back and the echo was not empty; an empty
        // echo ends the loop at once.
        do {
            dscvStatus = RestTools.getStatusRequest(getUrl() + "/status", position, DiscoveryStatus.class);
            finished = !"running".equals(dscvStatus.getStatus());
            position = dscvStatus.getPosition();
            List<ResultObj> echo = dscvStatus.getEcho();

            if (echo != null && !echo.isEmpty()) {
                // A failing append throws before the position is saved, so a later call queries
                // the same results again from the old position.
                LLCECode ret = task.appendEcho(echo);
                if (!ret.isOK()) {
                    LOGGER.error("{} failed to appendEcho, ret: {}", TITLE, ret.getValue());
                    throw new ServiceException(ret.getValue(), ret.getHttpCode());
                }
            } else {
                break;
            }

        } while (finished && position != null);

        setFinished(finished);
        // Saved only after the loop, so the next call resumes where this one stopped.
        setPosition(position);
        if (finished) {
            LOGGER.info("{} discovery task finished, url: {}, status: {}", TITLE, getUrl(), JsonUtil.toJson(dscvStatus));
        }
        // Example: progress 75 with weight 40 gives 75 * 40 / 100 = 30, using integer division.
        return dscvStatus.getProgress() * getWeight() / 100;
    }

    /**
     * get the discovery result
     *
     * @param task the llc task
     * @return the result with respect to the specified service
     * @throws ServiceException exception is thrown if there is something wrong
     */
    public DiscoveryResult trackResult(final LLCTask<UploadParam, UploadStatus, UploadResult> task) throws ServiceException {
        // Reads the result resource below the stored task URL in a single request.
        return RestTools.getRequest(getUrl() + "/result", DiscoveryResult.class);
    }

    /**
     * delete the task
     *
     * @return true to success, false to failure
     */
    public boolean deleteTask() throws ServiceException {
        // StringUtils.isEmpty treats a null and an empty URL alike: no task was created, which
        // counts as deleted.
        if (StringUtils.isEmpty(getUrl())) {
            return true;
        }

        // A ServiceException from this first attempt reaches the caller; in the retries below it
        // is only logged and false is returned.
        if (RestTools.deleteRequest(getUrl())) {
            return true;
        }

        try {
            // Up to ten more attempts one second apart, so a delete that keeps failing takes about
            // ten seconds before false is returned.
            for (int i = 0; i < 10; ++i) {
                if (RestTools.deleteRequest(getUrl())) {
                    return true;
                } else {
                    TimeUnit.MILLISECONDS.sleep(1000);
                }
            }
        } catch (InterruptedException e) {
            LOGGER.error("Interrupted when wait for discovery stop", e);
        } catch (ServiceException e) {
            LOGGER.error("Exception when wait for discovery stop", e);
        }

        return false;
    }
}
