/*
 * Tracks one inventory collection task on a remote scheduler over REST. startColTask creates the
 * task once and records its URL; each later trackStatus call polls the task's progress resource
 * from the stored position, hands per-object results to the LLC task and returns this step's share
 * of the overall weight. Per-object result codes are normalized before they are handed on, so some
 * error codes are dropped or turned into success. The URL, position and finished flag inherited
 * from QueryTaskPojo are the state shared between calls, so startColTask has to run before
 * trackStatus.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.tracker;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.collector.accschdr.entity.ColInvRange;
import com.huawei.nce.analyzer.model.UploadParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.QueryTaskPojo;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.ResultObj;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.RestTools;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload.model.ColTaskStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload.model.ErrInfo;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload.model.ErrInfoReturn;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * collection task tracker
 *
 */
@SuppressWarnings("serial")
public class ColTaskTracker extends QueryTaskPojo {
    /**
     * Creation endpoints: startColTask picks the controller one when ctrlTask is true and the
     * network element one otherwise.
     */
    private static final String ME_TASKURL = "/rest/svc/invcolschd/v2/netasks";
    private static final String CTRL_TASKURL = "/rest/svc/invcolschd/v2/cntlrtasks";

    private static final int NO_OTHER_ERROR = 0;

    /**
     * Total number of status queries per trackStatus call, counting the first one, not the number
     * of repeats after a failure.
     */
    private static final int MAX_RETRY = 3;

    /**
     * Seconds to wait after a failed status query before the next attempt.
     */
    private static final int SLEEP_TIME = 15;

    /**
     * Scales the returned progress percentage to the weight, and multiplies the object count of
     * controller tasks.
     */
    private static final int PERCENT = 100;

    private static final Logger LOGGER = LoggerFactory.getLogger(ColTaskTracker.class);

    /**
     * Put in front of every log message so that entries of different trackers can be told apart.
     */
    private final String TITLE;
    private boolean ctrlTask = true;

    /**
     * "equivalence count" of the objects to be collected; for a controller task
     * each object counts as PERCENT objects.
     */
    private int equivCount = 0;

    /**
     * constructor
     *
     * @param title the task title
     * @param ctrlTask whether the task collects controllers
     */
    public ColTaskTracker(String title, boolean ctrlTask) {
        this.TITLE = title;
        this.ctrlTask = ctrlTask;
    }

    /**
     * start the collection task
     *
     * @param devIds the ids of devices to be collected
     * @param models the models to be collected
     * @throws ServiceException is thrown if there is something wrong
     */
    public void startColTask(final Set<String> devIds, final List<ColInvRange> models) throws ServiceException {
        // A non-null URL means the task was already created, so repeat calls do nothing and keep
        // the existing task and its equivalence count.
        if (getUrl() != null) {
            return;
        }

        LOGGER.info("{} request {} objects, {} Models", TITLE, devIds.size(), models.size());

        Map<String, Object> colParam = new HashMap<>();
        colParam.put("invObjects", devIds);
        colParam.put("colModels", models);

        String requestUrl = isCtrlTask() ? CTRL_TASKURL : ME_TASKURL;
        String url = RestTools.postCreateRequest(requestUrl, colParam);

        setUrl(url);
        setFinished(false);

        // Example: three controller ids give 300, while three network element ids give 3.
        equivCount = devIds.size();
        if (isCtrlTask()) {
            equivCount *= PERCENT;
        }

        LOGGER.info("{} collection task url: {}", TITLE, url);
    }

    /**
     * query the collecting status, and fetch the result
     *
     * @param task the llc task
     * @return the progress with respect to the specified service
     * @throws ServiceException exception is thrown if there is something wrong
     */
    public int trackStatus(final LLCTask<UploadParam, UploadStatus, UploadResult> task) throws ServiceException {
        // Once finished, the full weight is returned without contacting the server.
        if (isFinished()) {
            return getWeight();
        }

        ColTaskStatus colStatus = null;
        int tryTime = 0;
        // tryTime is raised before each attempt, so at most MAX_RETRY queries are made, and a
        // successful query breaks out with colStatus set. An interrupted sleep is only logged and
        // the loop goes on.
        while (tryTime++ < MAX_RETRY) {
            try {
                colStatus = RestTools.getStatusRequest(getUrl() + "/progress", getPosition(), ColTaskStatus.class);
                break;
            } catch (ServiceException e) {
                // After the first failure remain is 2; after the third it is 0.
                int remain = MAX_RETRY - tryTime;
                LOGGER.error("get task status failed, remaining retry time: {}, exception: {}", remain, e);

                try {
                    TimeUnit.SECONDS.sleep(SLEEP_TIME);
                } catch (InterruptedException e1) {
                    LOGGER.error("sleep was interrupted");
                }
            }
        }

        // Reached only when every attempt failed.
        if (colStatus == null) {
            throw new ServiceException("get task status failed");
        }

        List<ErrInfoReturn> echos = colStatus.getEcho();
        if (echos != null && !echos.isEmpty()) {
            // Results are handed to the LLC task before the position is advanced, so if appending
            // fails the exception leaves the old position and a later call queries the same
            // results again.
            LLCECode ret = task.appendEcho(convertInvResult(echos));
            if (!ret.isOK()) {
                LOGGER.warn("{} failed to appendEcho, ret: {}", TITLE, ret.getValue());
                throw new ServiceException(ret.getValue(), ret.getHttpCode());
            }
        }

        setPosition(colStatus.getPosition());
        setFinished(colStatus.isFinished());

        // The returned value is an integer share of the weight: progress 40 with weight 50 gives
        // 40 * 50 / 100 = 20, and integer division drops any remainder.
        if (colStatus.isFinished()) {
            LOGGER.info("collect task finished, url: {}, status: {}", getUrl(), JsonUtil.toJson(colStatus));
        }

        // calculate the progress of this step
        return colStatus.getProgress() * getWeight() / PERCENT;
    }

    /**
     * Builds one ResultObj per echo entry, typed OS for controller tasks and ME otherwise. Only
     * entries whose result is not "0" are normalized, and that step edits the entry's error list
     * in place before the list is attached to the object.
     */
    private List<ResultObj> convertInvResult(final List<ErrInfoReturn> echos) {
        List<ResultObj> ret = new ArrayList<>(echos.size());
        for (ErrInfoReturn result : echos) {
            ResultObj obj = new ResultObj();
            obj.setObjType(isCtrlTask() ? "OS" : "ME");
            obj.setObjId(result.getObjName());
            String resultStr =  result.getResult();
            List<ErrInfo> errInfos = result.getErrInfos();
            if (!"0".equals(resultStr)) {
                resultStr = ignoreModelError(errInfos, resultStr);
            }
            obj.setErrCode(resultStr);
            obj.setErrInfos(errInfos);
            ret.add(obj);
        }

        return ret;
    }

    /**
     * Walks the error list, removing and rewriting entries, and derives the object's code: the
     * last counted error code wins, and when none is counted the code becomes "0". Example: codes
     * 4000011, "abc", 123 remove the first, rewrite the second to 5000000 without counting it, and
     * return "123"; codes 4000011, 4000022 return "0".
     */
    private String ignoreModelError(List<ErrInfo> errInfos, final String result) {
        String resultCode = result;
        if (errInfos != null && !errInfos.isEmpty()) {
            // Counts only entries that are still non-zero numeric codes after the checks below.
            int otherErrors = NO_OTHER_ERROR;
            Iterator<ErrInfo> iter = errInfos.iterator();
            while (iter.hasNext()) {
                ErrInfo errInfo = iter.next();
                // unsupported model: drop the error
                if ("4000011".equals(errInfo.getErrCode())) {
                    // Removed through the iterator so that the list can change while it is being
                    // walked.
                    iter.remove();
                    LOGGER.info("{} invmodel_not_support", TITLE);
                    continue;
                }
                if ("4000022".equals(errInfo.getErrCode())) {
                    LOGGER.info("{} part_success {}", TITLE, errInfo.getErrCode());
                    // Rewritten to "0" so the entry is not counted as an error below.
                    errInfo.setErrCode("0");
                    continue;
                }
                // non-numeric error codes are replaced by a generic one
                if (!regexErrcode(errInfo.getErrCode())) {
                    LOGGER.info("{} errcode is exception {}", TITLE, errInfo.getErrCode());
                    // The rewritten entry skips the counting step, so it does not change the
                    // object's code.
                    errInfo.setErrCode("5000000");
                    continue;
                }
                if (!"0".equals(errInfo.getErrCode())) {
                    otherErrors++;
                    resultCode = errInfo.getErrCode();
                }
            }
            if (NO_OTHER_ERROR == otherErrors) {
                resultCode = "0";
            }
        } else {
            LOGGER.info("No errInfos needs to handle");
            // Without error entries only the code 4000022 is turned into "0"; any other code is
            // kept as it came.
            if ("4000022".equals(resultCode)) {
                resultCode = "0";
            }
        }
        return resultCode;
    }

    /**
     * matches needs the whole string to be digits, so an empty code or one with a sign or spaces
     * fails.
     */
    private boolean regexErrcode(String errCode) {
        String reg = "\\d+";
        return errCode.matches(reg);
    }

    public boolean isCtrlTask() {
        return ctrlTask;
    }

    public void setCtrlTask(boolean ctrlTask) {
        this.ctrlTask = ctrlTask;
    }

    /**
     * Number of requested objects, scaled by PERCENT for controller tasks; stays 0 until
     * startColTask creates a task.
     */
    public int getEquivCount() {
        return equivCount;
    }
}
