/*
 * Runs one upload task as a fixed sequence of seven steps: resolve and lock the device range,
 * start collection, poll collection, finish collection, optionally start and poll discovery, then
 * write the final status and result. step() reads the task's status from TASK before each step,
 * reacts to the "error" and "deleting" signals, and moves curStep forward when the current step
 * reports finished; curStep 7 means the job is done. The steps share state through the outer
 * fields (ME_IDS, CTRL_IDS, DISCOVERYED_ME_IDS, RANGE_KEYS, cleared). Outer code reaches the step
 * objects by their fixed array index. Several of those values are stored with TASK.setExData so
 * restore() can rebuild a job for an existing task.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.anly.collector.accschdr.entity.ColInvRange;
import com.huawei.nce.analyzer.model.NetRange;
import com.huawei.nce.analyzer.model.UploadParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.Exceptions;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryCapabilities;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryCapability;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.ResultObj;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.RestTools;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.UploadService;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.tracker.ColTaskTracker;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.tracker.DscvTaskTracker;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.util.HfsFileUtils;
import com.huawei.nce.anly.collector.run.msg.MsgProducer;
import com.huawei.nce.anly.inv.cbb.nativekey.DeployScenariosUtil;
import com.huawei.nce.hfs.api.HFSUtil;
import com.puer.framework.base.log.LogLevel;
import com.puer.framework.base.log.LogResult;
import com.puer.framework.base.log.SystemLogUtils;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;

@SuppressWarnings("squid:S1192")
public class UploadJob {

    private static final Logger LOGGER = OssLogFactory.getLogger(UploadJob.class);
    /**
     * Used as the number of attempts both for reading task status and for HFSUtil.syncToServer.
     */
    private static final int RETRY_TIMES = 3;
    /**
     * Seconds to sleep between retries of status reads, device status writes and the discovery
     * result poll.
     */
    private static final int TIME_OUT = 10;

    /**
     * Prefix written at the start of most log lines, so log output can be matched to this job.
     */
    private final String TITLE;
    /**
     * Used to apply the range keys at init and to release them, plus the igp collection status,
     * when the job ends.
     */
    private final MultiSync MULTI_SYNC;
    private final LLCTask<UploadParam, UploadStatus, UploadResult> TASK;
    /**
     * Loaded once in the constructor; getUploadParam reloads it from TASK only if it is still
     * null.
     */
    private UploadParam uploadParam;
    /**
     * Taken from the manual-upload flag; when true, steps 4 and 5 are VoidSteps and discovery
     * never runs.
     */
    private final boolean NO_NEED_TO_DISCOVERY;
    /**
     * Device ids of type "ME" in the job's range; InitStep removes ids whose range key was not
     * granted.
     */
    private final Set<String> ME_IDS = new HashSet<String>();
    /**
     * Passed to RestTools.getAllMeId and getMeIdsByFilterIds during range resolution;
     * updateDevStatus writes only devices in this set, and the collection and discovery steps skip
     * their work when it is empty.
     */
    private final Set<String> DISCOVERYED_ME_IDS = new HashSet<String>();
    /**
     * Device ids of type "OS"; handled like ME_IDS but collected by a separate tracker.
     */
    private final Set<String> CTRL_IDS = new HashSet<String>();
    /**
     * Only set by restore(); when true, clearNetRange also asks MULTI_SYNC to clear the igp
     * collection status.
     */
    private boolean igpCollectSetted;
    /**
     * Every id in ME_IDS and CTRL_IDS starts as false before MULTI_SYNC.updateNetRange; InitStep
     * then treats any entry still false as a conflict.
     */
    private final Map<String, Boolean> RANGE_KEYS = new HashMap<String, Boolean>();
    /**
     * Lazily filled cache of discovery capabilities keyed by name; see getServiceCapability.
     */
    private Map<String, DiscoveryCapability> capabilityMap;

    /**
     * Set once the range has been released and per-device results written, so doEndTask and
     * doDeleteTask do not repeat that work; also stored as task data "cleared".
     */
    private boolean cleared;
    /**
     * Index into STEPS of the step to run next; 7 is one past the last step and marks the job
     * finished.
     */
    private int curStep = 0;
    private final Step[] STEPS;

    /**
     * Fails fast with IllegalArgumentException when the task or its param is missing; an exception
     * while reading the param is only logged, and the null check that follows then rejects the
     * job.
     */
    public UploadJob(String title, MultiSync multiSync, LLCTask<UploadParam, UploadStatus, UploadResult> task) {
        TITLE = title;
        MULTI_SYNC = multiSync;
        if (task == null) {
            throw new IllegalArgumentException(title + " task is null");
        }
        TASK = task;

        try {
            uploadParam = task.getParam();
        } catch (LLCException | ServiceException e) {
            LOGGER.error("Exception when get param", e);
        }
        if (uploadParam == null) {
            throw new IllegalArgumentException(title + " param of task is null, taskId: " + task.getTaskId());
        }

        NO_NEED_TO_DISCOVERY = uploadParam.getManualUpload();

        // The order here is relied on by getColTaskTracker, getDscvTaskTracker, getDscvServices
        // and getColModels, which cast STEPS[1], STEPS[4] and STEPS[5] directly.
        STEPS = new Step[7];
        STEPS[0] = new InitStep();
        STEPS[1] = new ColStep();
        STEPS[2] = new QueryColStep();
        STEPS[3] = new ColFinishStep();

        // VoidStep keeps the array at seven entries so curStep numbering stays the same with or
        // without discovery.
        STEPS[4] = NO_NEED_TO_DISCOVERY ? new VoidStep() : new DscvStep();
        STEPS[5] = NO_NEED_TO_DISCOVERY ? new VoidStep() : new QueryDscvStep();

        STEPS[6] = new FinishStep();
    }

    public String getTaskId() {
        return TASK.getTaskId();
    }

    /**
     * With oneStep true, at most one step runs per call; with false, steps run back to back until
     * one reports it is not yet finished, so a polling step returns control to the caller. Any
     * exception ends the task through cancelTask, which sets curStep to 7 and stops the loop.
     */
    public void step(boolean oneStep) {
        while (!isFinished()) {
            try {
                if (!runStep() || oneStep) {
                    break;
                }
            } catch (Exception e) {
                ServiceException se = new ServiceException("unknown exception", e);
                LOGGER.error("run step exception!", e);
                cancelTask(se.getId(), se);
            }
        }
    }

    /**
     * Returns true when the job moved on (the step finished or a signal ended the job) and false
     * when the current step needs another call later.
     */
    private boolean runStep() throws ServiceException, InterruptedException, IOException {
        UploadStatus status = getStatus(TASK);
        if (status == null) {
            LOGGER.error("status is null failed.");
            throw new ServiceException("status null error");
        }

        // An "error" status cancels the running step and ends the loop without calling doEndTask,
        // so no final result is written here.
        if ("error".equals(status.getStatus())) {
            LOGGER.info("{} task status is error, stop running, taskid: {}, cur step: {}",
                    TITLE, TASK.getTaskId(), STEPS[curStep].getStepName());
            STEPS[curStep].cancel();
            curStep = 7;
            return true;
        }

        // A "deleting" status cancels the step, releases the range, marks device results with a
        // failure code and removes the task.
        if ("deleting".equals(status.getStatus())) {
            LOGGER.info("{} get deleting signature, try to cancel cur step: {}", TITLE, STEPS[curStep].getStepName());
            STEPS[curStep].cancel();
            doDeleteTask();
            curStep = 7;
            return true;
        }

        // Steps that do not override isFinished finish after one call; the two query steps stay on
        // the same index until their trackers report done.
        STEPS[curStep].step(status);
        if (STEPS[curStep].isFinished()) {
            curStep++;
            return true;
        }
        return false;
    }

    /**
     * Makes up to RETRY_TIMES attempts with a TIME_OUT sleep after each failure; with 3 and 10
     * that is three tries over about 30 seconds before the ServiceException is thrown.
     */
    private UploadStatus getStatus(
            LLCTask<UploadParam, UploadStatus, UploadResult> task) throws ServiceException, InterruptedException {
        for (int i = 0; i < RETRY_TIMES; i++) {
            try {
                return task.getStatus();
            } catch (LLCException | ServiceException e) {
                LOGGER.error(" get status ex", e);
                TimeUnit.SECONDS.sleep(TIME_OUT);
            }
        }
        throw new ServiceException("get upload task status error");
    }

    /**
     * Base of every step: step() does the work for one call, isFinished() decides whether runStep
     * advances, and cancel() is called on "error", "deleting" or an exception.
     */
    private abstract class Step {
        public abstract void step(UploadStatus status) throws ServiceException;

        /**
         * Default for one-shot steps; the polling steps override this.
         */
        public boolean isFinished() {
            return true;
        }

        /**
         * Default for steps with nothing running that could be stopped; it only logs.
         */
        public void cancel() throws ServiceException {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("{} {} no cancel operation", TITLE, getStepName());
            }
        }

        public abstract String getStepName();
    }

    /**
     * Resolves and locks the device range, reports conflicting devices as echoes, resets the local
     * collect folder and marks the devices as uploading.
     */
    private class InitStep extends Step {
        @Override
        public void step(UploadStatus status) throws ServiceException {
            LOGGER.info("{} {} entered, taskId: {}", TITLE, getStepName(), TASK.getTaskId());
            LLCECode ret = updateNetRange();
            // A failed range update stops the job: the exception reaches step(), which ends the
            // task through cancelTask.
            if (!ret.isOK()) {
                LOGGER.error("{} Failed to update net range, stop run task: {}", TITLE, TASK.getTaskId());
                throw new ServiceException(ret.getValue(), ret.getHttpCode());
            }

            List<ResultObj> echos = new ArrayList<ResultObj>(0);
            // Entries set to true were granted; each false entry is removed from its id set so
            // later steps skip it and is reported with TASK_CONFLICT. An id present in both sets
            // is treated as "OS", since CTRL_IDS is checked first.
            for (Map.Entry<String, Boolean> key : RANGE_KEYS.entrySet()) {
                if (key.getValue()) {
                    continue;
                }

                String type = "ME";
                if (CTRL_IDS.contains(key.getKey())) {
                    type = "OS";
                    CTRL_IDS.remove(key.getKey());
                } else if (ME_IDS.contains(key.getKey())) {
                    ME_IDS.remove(key.getKey());
                } else {
                    // A false key found in neither id set raises IllegalArgumentException, which
                    // step() turns into cancelTask.
                    throw new IllegalArgumentException("invalid net obj string: {}" + key.getKey());
                }

                ResultObj resultObj = new ResultObj(type, key.getKey(), LLCECode.TASK_CONFLICT.getValue());
                echos.add(resultObj);
            }

            if (!echos.isEmpty()) {
                ret = TASK.appendEcho(echos);
                if (!ret.isOK()) {
                    LOGGER.error("{} Failed to append echo, size: {}, ret: {}", TITLE, echos.size(), ret.getValue());
                }
            }

            // The collect folder is reset only when a single resource type is requested.
            if (uploadParam.getSyncResType() != null) {
                initInvColFolder(uploadParam.getSyncResType());
            }
            // Runs after conflicting ids were removed, so only devices that keep their range are
            // marked uploading.
            updateDevUploadStatus();
        }

        /**
         * Returns 0 on success and 4000018 if the path check, folder creation or a delete fails.
         * The path check rejects a resType such as "../x" whose canonical path falls outside the
         * base folder.
         */
        private int initInvColFolder(String resType) {
            String invColBaseFolder = "/opt/oss/share/NCE/ResDiscoveryService/collectdata";
            String invColModelFolder = invColBaseFolder + File.separator
                    + resType;
            File fileFolder = new File(invColModelFolder);
            if (!isInsideFolder(new File(invColBaseFolder), fileFolder)) {
                LOGGER.error("invalid collect folder for res type {}", resType);
                return 4000018;
            }
            if (!fileFolder.exists()) {
                if (!fileFolder.mkdirs()) {
                    LOGGER.error("make dir {} failed", invColModelFolder);
                    return 4000018;
                }
            }
            // Deletes everything already in the folder so collection starts from empty; the first
            // delete failure stops the loop.
            File[] fileArray = fileFolder.listFiles();
            if (null != fileArray && fileArray.length > 0) {
                for (File file : fileArray) {
                    try {
                        FileUtils.forceDelete(file);
                    } catch (IOException e) {
                        LOGGER.error("delete file failed.", e);
                        return 4000018;
                    }
                }
            }
            return 0;
        }

        @Override
        public String getStepName() {
            return "Init Step";
        }
    }

    /**
     * Starts up to two collection trackers, one for MEs and one for controllers, and keeps them in
     * COL_TASK_TRACKERS for QueryColStep and calcProgress.
     */
    private class ColStep extends Step {
        private final List<ColTaskTracker> COL_TASK_TRACKERS = new ArrayList<ColTaskTracker>();
        private List<ColInvRange> colModels = new ArrayList<ColInvRange>();

        @Override
        public void step(UploadStatus status) throws ServiceException {
            LOGGER.warn("{}: {} entered, taskId: {}, {} NEs selected", TITLE, getStepName(), TASK.getTaskId(),
                    ME_IDS.size());

            // Returning without a tracker leaves COL_TASK_TRACKERS empty, which QueryColStep and
            // calcProgress handle as "no collection".
            if (ME_IDS.isEmpty() && CTRL_IDS.isEmpty()) {
                LOGGER.info("{} no me and ctrl specified, quit collection step", TITLE);
                return;
            }
            if (DISCOVERYED_ME_IDS.isEmpty()) {
                LOGGER.info("{} no discoveryed me, quit collection step", TITLE);
                return;
            }
            LOGGER.warn("task: {}, {} NEs to be uploaded", TASK.getTaskId(), DISCOVERYED_ME_IDS.size());

            UploadParam param = getUploadParam();
            colModels = getColModels(param);
            if (!ME_IDS.isEmpty()) {
                ColTaskTracker tracker = new ColTaskTracker(TITLE, false);
                // The ME tracker is given DISCOVERYED_ME_IDS, while the controller tracker below
                // is given CTRL_IDS.
                tracker.startColTask(DISCOVERYED_ME_IDS, colModels);
                COL_TASK_TRACKERS.add(tracker);
            }
            if (!CTRL_IDS.isEmpty()) {
                ColTaskTracker tracker = new ColTaskTracker(TITLE, true);
                tracker.startColTask(CTRL_IDS, colModels);
                COL_TASK_TRACKERS.add(tracker);
            }
            // A failed status update is only logged; collection has already started.
            status.setCurStep("collecting");
            LLCECode ret = TASK.updateStatus(status);
            if (!ret.isOK()) {
                LOGGER.error("{} Failed to update status, task: {}, errCode: {}", TITLE, TASK.getTaskId(), ret);
            }
        }

        @Override
        public void cancel() throws ServiceException {
            cancelCollect();
        }

        /**
         * build the collect model list
         * @param param the upload param
         * @return the ColInvRange List
         */
        private List<ColInvRange> getColModels(UploadParam param) {
            List<ColInvRange> colInvRanges = new ArrayList<>();
            ColInvRange colInvRange = new ColInvRange();
            if (param.getSyncResType() != null) {
                colInvRange.setModelName(param.getSyncResType());
            } else {
                colInvRange.setModelName("ALL");
            }
            if (param.getIsFullSync()) {
                colInvRange.setIsFullSync(1);
            } else {
                colInvRange.setIsFullSync(0);
            }
            colInvRanges.add(colInvRange);
            return colInvRanges;
        }

        @Override
        public String getStepName() {
            return "Collection step";
        }
    }

    /**
     * Polls the collection trackers on each call until all of them finish, and reports progress
     * both to the task and, for full sync, through RestTools.
     */
    private class QueryColStep extends Step {
        private List<ColTaskTracker> colTrackers;

        @Override
        public void step(UploadStatus status) throws ServiceException {
            LOGGER.info("{} : {} entered, taskId: {}", TITLE, getStepName(), TASK.getTaskId());
            // Returns early when there are no trackers, or on the first call while trackers are
            // still running; runStep then checks isFinished.
            if (!initColTaskTracker()) {
                return;
            }

            int progress = 0;
            // Adds up the value returned by each tracker's trackStatus for this task.
            for (ColTaskTracker tracker : colTrackers) {
                progress += tracker.trackStatus(TASK);
            }
            // Status and notifications are written only when the total differs from the progress
            // stored last time.
            if (progress != status.getCurStepProgress()) {
                // Once every tracker is done the progress is forced to 100 and the task status is
                // set to "finished".
                if (isFinished()) {
                    progress = 100;
                    status.setStatus("finished");
                }
                // Full-sync progress below 100 is pushed with code 1003; in co-deployment it is
                // capped at 80, so 95 is reported as 80.
                if (uploadParam.getIsFullSync() && progress != 100) {
                    int notifyProgress = progress;
                    if (DeployScenariosUtil.getInstance().isCoDeployment() && progress > 80) {
                        notifyProgress = 80;
                    }
                    RestTools.notifyProgress(TASK.getTaskId(), notifyProgress, 1003);
                }
                LOGGER.warn("taskId {} upload progress {}%", TASK.getTaskId(), progress);
                status.setCurStepProgress(progress);
                // calcProgress(true, …) maps collection progress onto 0–70 of the overall value.
                status.setProgress(calcProgress(true, progress));

                LLCECode ret = TASK.updateStatus(status);
                if (!ret.isOK()) {
                    LOGGER.error("{} failed to update status, ret: {}", TITLE, ret.getValue());
                }
            }
        }

        /**
         * Caches the tracker list on first use and sets each weight to 100 * equivCount / total
         * with integer division: counts 3 and 1 give 75 and 25, while 1 and 2 give 33 and 66. On
         * the first call it returns isFinished(), so trackers still running skip tracking for that
         * round; later calls return true at once.
         */
        private boolean initColTaskTracker() {
            if (colTrackers != null) {
                return true;
            }

            colTrackers = getColTaskTracker();
            if (colTrackers.isEmpty()) {
                return false;
            }

            int total = 0;
            for (ColTaskTracker tracker : colTrackers) {
                total += tracker.getEquivCount();
            }
            // With a total of zero the weights are left unset, which also avoids dividing by zero.
            if (total == 0) {
                LOGGER.error("{} total dev count is zero, can't calculate weigth", TITLE);
            } else {
                for (ColTaskTracker tracker : colTrackers) {
                    tracker.setWeight(100 * tracker.getEquivCount() / total);
                    LOGGER.info("{} col task weight: {}", TITLE, tracker.getWeight());
                }
            }

            return isFinished();
        }

        @Override
        public void cancel() {
            cancelCollect();
        }

        /**
         * True when every tracker is finished, including when the list is empty.
         */
        @Override
        public boolean isFinished() {
            for (ColTaskTracker tracker : colTrackers) {
                if (!tracker.isFinished()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public String getStepName() {
            return "Query collection step";
        }
    }

    /**
     * zip collect file to hfs server
     *
     * @return the error code of zip
     */
    public int upload2Hfs() {
        // Returns 1002 if either path fails the containment check, the zip fails or every sync
        // attempt fails, and 1001 when the collect folder is empty or the upload succeeds.
        String collectBaseFolder = SysEnvironment.getVarPath() + File.separator
                + "collectdata";
        String resCollectFolder = collectBaseFolder + File.separator + uploadParam.getSyncResType();
        // Both resCollectFolder and the HFS target are checked, so a resource type or HFS path
        // containing ".." cannot lead outside their base folders.
        if (!isInsideFolder(new File(collectBaseFolder), new File(resCollectFolder))) {
            LOGGER.error("[UploadJob] invalid collect folder for res type {}", uploadParam.getSyncResType());
            return 1002;
        }
        String hfsBaseFolder = "/opt/backup/hfs";
        if (!isInsideFolder(new File(hfsBaseFolder),
                new File(hfsBaseFolder + File.separator + uploadParam.getFullSyncHfsPath()))) {
            LOGGER.error("[UploadJob] invalid hfs path {}", uploadParam.getFullSyncHfsPath());
            return 1002;
        }
        // A missing folder gives null from listFiles and is handled like an empty one.
        File[] files = new File(resCollectFolder).listFiles();
        int fileCount = (files == null) ? 0 : files.length;
        if (fileCount == 0) {
            LOGGER.warn("[UploadJob] collect data is empty, do not need to zip file to hfs.");
            return 1001;
        }
        LOGGER.warn("[UploadJob] collect {} finished. start zip file to hfs. file path: {}, files size: {}",
                uploadParam.getSyncResType(), resCollectFolder, fileCount);
        try {
            // The zip is written into the HFS target path and then pushed with syncToServer.
            HfsFileUtils.zipFile(hfsBaseFolder
                            + File.separator + uploadParam.getFullSyncHfsPath(),
                    resCollectFolder);
        } catch (IOException e) {
            LOGGER.error("[UploadJob] zip file failed.", e);
            return 1002;
        }

        // Tries syncToServer at most RETRY_TIMES times, without a pause in between: two failures
        // and then a 0 end the loop with success; three failures give 1002.
        int reTryTimes = 0;
        int syncResult;
        while (true) {
            syncResult = HFSUtil.syncToServer(uploadParam.getFullSyncHfsPath(), true);
            if (syncResult == 0) {
                break;
            }
            LOGGER.warn("[UploadJob] sync to hfs failed. error code: {}, reTryTimes: {}", syncResult, reTryTimes);
            if (++reTryTimes >= RETRY_TIMES) {
                break;
            }
        }
        if (syncResult != 0) {
            LOGGER.error("[UploadJob] zip file to hfs failed. errcode: {}", syncResult);
            return 1002;
        }
        return 1001;
    }

    /**
     * Sends one "UploadFinished" event keyed by the task id, with resType, hfsPath and fullSync as
     * "1" or "0".
     */
    private void notifyUploadFinishedEvent() {
        Map<String, String> uploadResult = new HashMap<String, String>();
        uploadResult.put("resType", uploadParam.getSyncResType());
        uploadResult.put("hfsPath", uploadParam.getFullSyncHfsPath());
        uploadResult.put("fullSync", uploadParam.getIsFullSync() ? "1" : "0");
        MsgProducer.INSTANCE.notifyEventChange(
                "UploadFinished",
                TASK.getTaskId(),
                Collections.<Map<String, String>>singletonList(uploadResult)
        );
        LOGGER.warn("[UploadJob] notify Event succeed. resType: {}, hfsPath: {}",
                uploadParam.getSyncResType(), uploadParam.getFullSyncHfsPath());
    }

    /**
     * Releases the range, writes per-device upload results and, for full sync, pushes the
     * collected files to HFS and reports progress.
     */
    private class ColFinishStep extends Step {
        @Override
        public void step(UploadStatus status) throws ServiceException {
            LOGGER.info("{}: {} entered, taskId: {}", TITLE, getStepName(), TASK.getTaskId());
            // With no devices left nothing is released and cleared stays false, so doEndTask in
            // FinishStep performs the cleanup.
            if (ME_IDS.isEmpty() && CTRL_IDS.isEmpty()) {
                // not upload device inventory model, notify 100% percent
                RestTools.notifyProgress(TASK.getTaskId(), 100, 1001);
                return;
            }

            clearNetRange();
            if (!NO_NEED_TO_DISCOVERY) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("discoveryStatus", "uploading");
                // Devices are marked "uploading" for discovery only when discovery will run;
                // doEndTask later sets "succeed".
                updateDevStatus(ME_IDS, map, null);
            }
            // Passing null writes "succeed" for each device unless its echo carries an error code.
            clearDevUploadStatus(null);
            // The flag is saved to the task data as well, so a job rebuilt by restore() does not
            // release the range a second time.
            cleared = true;
            TASK.setExData("cleared", Boolean.TRUE);
            // A collection error reported in the task status ends this step with 100% and code
            // 1002, before any HFS upload.
            if ("error".equals(status.getStatus())) {
                // collect failed, notify 100%
                RestTools.notifyProgress(TASK.getTaskId(), 100, 1002);
                return;
            }

            // Without full sync there is nothing to push, so the result is 1001 directly.
            int result = uploadParam.getIsFullSync() ? upload2Hfs() : 1001;
            // After a full-sync result of 1001 outside co-deployment, the event is sent, the task
            // id and current time are stored in UploadService.RSS_COL_TASK_MAP, and progress stops
            // at 80; in every other case progress is reported as 100 with the result code.
            if (uploadParam.getIsFullSync() && result == 1001
                    && !DeployScenariosUtil.getInstance().isCoDeployment()) {
                // upload is finished, notify the upload finished event
                notifyUploadFinishedEvent();

                LOGGER.warn("[RSSCollect] add RSS Collect Task to cache. taskId: {}", TASK.getTaskId());
                UploadService.RSS_COL_TASK_MAP.put(TASK.getTaskId(), System.currentTimeMillis());
                RestTools.notifyProgress(TASK.getTaskId(), 80, result);
            } else {
                RestTools.notifyProgress(TASK.getTaskId(), 100, result);
            }
        }

        @Override
        public String getStepName() {
            return "Col finish step";
        }
    }

    /**
     * Picks the discovery services, starts one discovery tracker for the remaining devices and
     * moves the task into its "discovery" stage.
     */
    private class DscvStep extends Step {
        private DscvTaskTracker dscvTracker;

        @Override
        @SuppressWarnings("squid:S1192")
        public void step(UploadStatus status) throws ServiceException {
            LOGGER.info("{}: {} entered, taskId: {}", TITLE, getStepName(), TASK.getTaskId());

            UploadParam param = getUploadParam();
            List<String> dscvServices = null;
            // With uploadAllServices, every capability name returned by the capabilities endpoint
            // is used; otherwise the param's own list is used.
            if (param.getUploadAllServices()) {
                dscvServices = new ArrayList<String>(getServiceCapability().size());
                dscvServices.addAll(getServiceCapability().keySet());
            } else {
                dscvServices = param.getServices();
            }
            if (dscvServices == null || dscvServices.isEmpty()) {
                LOGGER.info("{} no services specified, quit discovery step", TITLE);
                return;
            }
            // The resolved list is written back into the param before the tracker is started with
            // it.
            param.setServices(dscvServices);

            // Early returns leave dscvTracker null; QueryDscvStep then does nothing and reports
            // finished.
            if (ME_IDS.isEmpty() && CTRL_IDS.isEmpty()) {
                LOGGER.info("{} no me and os specified, quit discovery step", TITLE);
                return;
            }
            if (DISCOVERYED_ME_IDS.isEmpty()) {
                LOGGER.info("{} no discovery me, quit discovery step", TITLE);
                return;
            }

            dscvTracker = new DscvTaskTracker(TITLE);
            dscvTracker.startDscvTask(DISCOVERYED_ME_IDS, CTRL_IDS, dscvServices, param);

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("discoveryStatus", "uploading");
            updateDevStatus(ME_IDS, map, null);

            status.setCurStep("discovery");
            // Resets step progress to 0 so QueryDscvStep's change check starts from zero.
            status.setCurStepProgress(0);
            LLCECode ret = TASK.updateStatus(status);
            if (!ret.isOK()) {
                LOGGER.error("{} Failed to update status, task: {}, errCode: {}", TITLE, TASK.getTaskId(), ret);
            }
        }

        @Override
        public void cancel() throws ServiceException {
            cancelDiscovery();
        }

        @Override
        public String getStepName() {
            return "Discovery step";
        }
    }

    /**
     * Polls the discovery tracker, maps its progress onto the overall value, and once done reads
     * the result, sends the event and deletes the tracker's task.
     */
    private class QueryDscvStep extends Step {
        private List<String> dscvServices;

        @Override
        public void step(UploadStatus status) throws ServiceException {
            LOGGER.info("{} : {} entered, taskId: {}", TITLE, getStepName(), TASK.getTaskId());
            DscvTaskTracker dscvTracker = getDscvTaskTracker();
            if (dscvTracker == null) {
                return;
            }

            int progress = dscvTracker.trackStatus(TASK);
            if (progress != status.getCurStepProgress()) {
                status.setCurStepProgress(progress);
                // calcProgress(false, …) maps discovery progress onto 70–100 when collection ran,
                // or passes it through unchanged when it did not.
                status.setProgress(calcProgress(false, progress));

                LLCECode ret = TASK.updateStatus(status);
                if (!ret.isOK()) {
                    LOGGER.error("{} failed to update status, ret: {}", TITLE, ret.getValue());
                }
            }

            if (isFinished()) {
                LOGGER.info("{} discovery task finished", TITLE);

                // A null result gets one more try after TIME_OUT seconds; a second null ends the
                // job through the exception path.
                DiscoveryResult dscvResult = dscvTracker.trackResult(TASK);
                if (dscvResult == null) {
                    try {
                        TimeUnit.SECONDS.sleep(TIME_OUT);
                        dscvResult = dscvTracker.trackResult(TASK);
                        if (dscvResult == null) {
                            throw new ServiceException("dscvResult is null");
                        }
                    } catch (InterruptedException e) {
                        throw new ServiceException("get dscvResult ex", e);
                    }
                }
                notifyDiscoveryFinished();
                // Stored for generateResult, which reads it through getDscvServices.
                dscvServices = dscvResult.getDscvServices();
                // cancel() deletes the tracker's discovery task now that its result has been read.
                cancel();
            }
        }

        /**
         * Sends "DiscoveryFinished" with a single empty map as payload.
         */
        public void notifyDiscoveryFinished() {
            MsgProducer.INSTANCE.notifyEventChange(
                    "DiscoveryFinished",
                    TASK.getTaskId(),
                    Collections.<Map<String, String>>singletonList(new HashMap<String, String>())
            );
            LOGGER.warn("[UploadJob] notify Event succeed. EventName: {}, taskId: {}", "DiscoveryFinished",
                    TASK.getTaskId());
        }

        /**
         * True when no tracker was started, so a skipped discovery lets runStep advance.
         */
        @Override
        public boolean isFinished() {
            DscvTaskTracker dscvTrackers = getDscvTaskTracker();
            if (dscvTrackers != null) {
                return dscvTrackers.isFinished();
            }
            return true;
        }

        @Override
        public void cancel() throws ServiceException {
            cancelDiscovery();
        }

        @Override
        public String getStepName() {
            return "Query discovery step";
        }
    }

    /**
     * Ends the task normally: doEndTask with no error code sets "finished" and progress 100.
     */
    private class FinishStep extends Step {
        @Override
        public void step(UploadStatus status) throws ServiceException {
            LOGGER.info("{} : {}  entered, taskId: {}", TITLE, getStepName(), TASK.getTaskId());
            doEndTask(status, null);
        }

        @Override
        public String getStepName() {
            return "Finish step";
        }
    }

    /**
     * Stands in for the discovery steps on manual uploads; it only logs and finishes at once.
     */
    private class VoidStep extends Step {
        @Override
        public void step(UploadStatus status) throws ServiceException {
            LOGGER.info("{}: {} entered, taskId: {}", TITLE, getStepName(), TASK.getTaskId());
        }

        @Override
        public String getStepName() {
            return "Void step";
        }
    }

    /**
     * Cancels the current step, rereads the status and ends the task with errCode as its error.
     * curStep is set to 7 even when cancelling or ending fails, so the job stops in every case.
     */
    private void cancelTask(String errCode, Exception exception) {
        LOGGER.error("{}: {} failed to run step: ", TITLE, STEPS[curStep].getStepName(), exception);
        try {
            STEPS[curStep].cancel();
        } catch (ServiceException e) {
            LOGGER.error(" {} failed cancel step: ", STEPS[curStep].getStepName(), e);
        }

        try {
            UploadStatus status = getStatus(TASK);
            doEndTask(status, errCode);
        } catch (ServiceException | InterruptedException e) {
            LOGGER.error("failed set end of task, status errCode: {} e: ", errCode, e);
        }
        curStep = 7;
    }

    public boolean isFinished() {
        return curStep == 7;
    }

    /**
     * When the whole network or a single resource type is requested, all ME ids come from
     * RestTools.getAllMeId; otherwise each NetRange is filtered by type. Every id then gets a
     * false range key, the keys go to MULTI_SYNC, and DISCOVERYED_ME_IDS and RANGE_KEYS are saved
     * as task data for restore().
     */
    private LLCECode updateNetRange() throws ServiceException {
        UploadParam param = getUploadParam();
        if (param.getWholeNetRange() || param.getSyncResType() != null) {
            ME_IDS.addAll(RestTools.getAllMeId(DISCOVERYED_ME_IDS, param));
        } else {
            if (param.getNetRange() != null && !param.getNetRange().isEmpty()) {
                // part
                for (NetRange range : param.getNetRange()) {
                    String key = range.getType();
                    // Ranges with no id list are skipped, and unknown types are only logged.
                    if (range.getIds() == null) {
                        continue;
                    }

                    if ("ME".equals(key)) {
                        generateValidNetRange(range, ME_IDS);
                    } else if ("OS".equals(key)) {
                        generateValidNetRange(range, CTRL_IDS);
                    } else {
                        LOGGER.error("{} Invalid type: : {}", TITLE, key);
                    }
                }
            }
        }
        for (String id : ME_IDS) {
            RANGE_KEYS.put(id, false);
        }
        for (String id : CTRL_IDS) {
            RANGE_KEYS.put(id, false);
        }

        LLCECode ret = MULTI_SYNC.updateNetRange(RANGE_KEYS);
        if (!ret.isOK()) {
            LOGGER.error("{} Failed to update net range, ret: {}", TITLE, ret);
        }
        TASK.setExData("discoveryedMeIds", DISCOVERYED_ME_IDS);
        TASK.setExData("rangeKeys", RANGE_KEYS);

        return ret;
    }

    /**
     * Keeps only the ids RestTools.getMeIdsByFilterIds returns and echoes each other id with
     * NOT_EXIST. For ids [a, b, c] with {a, c} valid, a and c are added and b is echoed.
     */
    private void generateValidNetRange(NetRange range, Set<String> outputIds) throws ServiceException {
        if (range.getIds().isEmpty()) {
            return;
        }
        List<ResultObj> echos = new ArrayList<ResultObj>(range.getIds().size());

        // Above 120 ids the original list is walked in request order; otherwise the set difference
        // gives the missing ids.
        if (range.getIds().size() > 120) {
            Set<String> allIds = new HashSet<String>(range.getIds());
            Set<String> validIds =
                    RestTools.getMeIdsByFilterIds(new ArrayList<String>(allIds), DISCOVERYED_ME_IDS, null);
            for (String id : range.getIds()) {
                if (validIds.contains(id)) {
                    outputIds.add(id);
                } else {
                    ResultObj resultObj = new ResultObj(range.getType(), id, LLCECode.NOT_EXIST.getValue());
                    echos.add(resultObj);
                    LOGGER.error("{} Dev is not exist, type: {}, uuid: {}", TITLE, range.getType(), id);
                }
            }

        } else {
            Set<String> allIds = new HashSet<String>(range.getIds());
            Set<String> validIds =
                    RestTools.getMeIdsByFilterIds(new ArrayList<String>(allIds), DISCOVERYED_ME_IDS, null);
            // When the counts match, every requested id is taken as valid.
            if (validIds.size() == allIds.size()) {
                outputIds.addAll(allIds);
            } else {
                outputIds.addAll(validIds);

                allIds.removeAll(validIds);
                for (String id : allIds) {
                    ResultObj resultObj = new ResultObj(range.getType(), id, LLCECode.NOT_EXIST.getValue());
                    echos.add(resultObj);
                    LOGGER.error("{} Dev is not exist, type: {}, uuid: {}", TITLE, range.getType(), id);
                }
            }
        }

        if (!echos.isEmpty()) {
            LLCECode ret = TASK.appendEcho(echos);
            if (!ret.isOK()) {
                LOGGER.error("{} Failed to append echo, size: {}, ret: {}", TITLE, echos.size(), ret.getValue());
            }
        }
    }

    /**
     * Releases the igp collection status first, if it was set, and then the range keys; failures
     * are logged and do not stop the job.
     */
    private void clearNetRange() {
        LLCECode ret = LLCECode.OK;
        if (igpCollectSetted) {
            ret = MULTI_SYNC.clearIgpColStatus();
            if (!ret.isOK()) {
                LOGGER.error("{} Failed to clear igp collection status , task: {}, ret: {}", TITLE, TASK.getTaskId(),
                        ret);
            }
        }
        if (!RANGE_KEYS.isEmpty()) {
            ret = MULTI_SYNC.clearNetRange(RANGE_KEYS);
            if (!ret.isOK()) {
                LOGGER.error("{} Failed to clear net range, task: {}, ret: {}", TITLE, TASK.getTaskId(), ret);
            }
        }
        if (!ret.isOK()) {
            LOGGER.error("{} Need to handle this situation , ret is : {}", TITLE, ret);
        }
    }

    /**
     * uploadTime is null here, and updateDevStatus skips null values, so the last upload time
     * stays unchanged. ME_IDS is saved as task data for restore().
     */
    private void updateDevUploadStatus() throws ServiceException {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("uploadStatus", "uploading");
        data.put("uploadInfo", "");
        data.put("uploadTime", null);
        updateDevStatus(ME_IDS, data, null);
        TASK.setExData("meIds", ME_IDS);
    }

    /**
     * Writes final upload status for each ME: "failure" with errCode when one is given, otherwise
     * "succeed", with per-device echo entries overriding that value. It then clears all echoes of
     * the task.
     */
    private void clearDevUploadStatus(String errCode) {
        String eCode = errCode;
        List<ResultObj> meResults;
        try {
            // Offset 0 and count -1 are passed to read the echoes; only entries of type "ME" are
            // kept, and a read failure continues with an empty list.
            List<ResultObj> results = TASK.getEcho(0, -1, ResultObj.class);
            meResults = new ArrayList<ResultObj>(results.size());
            for (ResultObj result : results) {
                if ("ME".equals(result.getObjType())) {
                    meResults.add(result);
                }
            }
        } catch (LLCException | ServiceException e) {
            LOGGER.error("Exception when get echo", e);
            meResults = new ArrayList<ResultObj>(0);
        }

        String status = "succeed";
        if (eCode == null || eCode.isEmpty()) {
            eCode = "";
        } else {
            status = "failure";
        }

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("uploadStatus", status);
        data.put("uploadInfo", errCode);
        data.put("uploadTime", String.valueOf(System.currentTimeMillis()));

        // The system log must count over the full list first, because updateDevStatus removes each
        // echo it applies from meResults.
        writeSystemLog(meResults);
        updateDevStatus(ME_IDS, data, meResults);

        try {
            TASK.clearEcho();
        } catch (ServiceException e) {
            LOGGER.error("Exception when clear echo", e);
        }
    }

    /**
     * One system log entry per upload: SUCCESSFUL with no failed echoes, FAILURE when every echo
     * failed and PARTIAL_SUCCESS otherwise; 2 failures out of 5 give PARTIAL_SUCCESS, and an empty
     * list gives SUCCESSFUL.
     */
    private void writeSystemLog(List<ResultObj> meResults) {
        int errorCount = 0;
        for (ResultObj obj : meResults) {
            if (!isSucceed(obj.getErrCode())) {
                errorCount++;
            }
        }

        try {
            Locale locale = SysEnvironment.getLocale();
            LogResult result = LogResult.SUCCESSFUL;
            if (errorCount != 0) {
                result = (errorCount == meResults.size()) ? LogResult.FAILURE : LogResult.PARTIAL_SUCCESS;
            }
            String detail = ResourceUtil.getMessage("com.puer.app.upload.detail.all", locale);
            UploadParam param = TASK.getParam();
            // A partial-range upload lists the range names in the detail; a whole-network one uses
            // the fixed "all" text.
            if (param != null && !param.getWholeNetRange()) {
                detail = ResourceUtil.getMessage("com.puer.app.upload.detail.part", new Object[] {
                        RestTools.queryNames(param.getNetRange()) }, locale);
            }

            SystemLogUtils.writeLogString(LogLevel.MINOR,
                    ResourceUtil.getMessage("com.puer.app.upload", locale),
                    ResourceUtil.getMessage("com.puer.app.upload.operation", locale),
                    detail,
                    result);
        } catch (LLCException e) {
            LOGGER.error("Error occurred when get task param.", e);
        } catch (ServiceException e) {
            LOGGER.error("Error occurred when query names.", e);
        } catch (IllegalArgumentException | IllegalStateException | ClassCastException e) {
            LOGGER.error("Error occurred when write system log.", e);
        }
    }

    /**
     * Builds one update map per device in devIds, but only for devices in DISCOVERYED_ME_IDS,
     * copying the non-null values from dataMap; "uploadTime" is sent as "lastUploadTime".
     */
    private void updateDevStatus(Set<String> devIds, Map<String, Object> dataMap, List<ResultObj> results) {
        if (devIds.isEmpty()) {
            return;
        }
        Map<String, Map<String, Object>> datas = new HashMap<String, Map<String, Object>>(devIds.size());
        for (String uuid : devIds) {
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("resId", uuid);
            if (!DISCOVERYED_ME_IDS.contains(uuid)) {
                continue;
            }
            if (dataMap.get("uploadStatus") != null) {
                data.put("uploadStatus", dataMap.get("uploadStatus"));
            }
            if (dataMap.get("uploadInfo") != null) {
                data.put("uploadInfo", dataMap.get("uploadInfo"));
            }
            if (dataMap.get("uploadTime") != null) {
                data.put("lastUploadTime", dataMap.get("uploadTime"));
            }
            if (dataMap.get("discoveryStatus") != null) {
                data.put("discoveryStatus", dataMap.get("discoveryStatus"));
            }

            datas.put(uuid, data);
        }
        if (!datas.isEmpty()) {
            updateDevStatus(datas, results);
        }
    }

    /**
     * Applies each echo to its device's map, so failed devices get their own error code, and
     * removes the applied echoes from results. It then writes all maps in batches of 100.
     */
    private void updateDevStatus(Map<String, Map<String, Object>> datas, List<ResultObj> results) {
        if (results != null) {
            Iterator<ResultObj> iterator = results.iterator();
            while (iterator.hasNext()) {
                ResultObj result = iterator.next();
                Map<String, Object> data = datas.get(result.getObjId());
                if (data == null) {
                    if (LOGGER.isErrorEnabled()) {
                        LOGGER.error("{} can't find failured dev id: {} from devs", TITLE, result.getObjId());
                    }
                    continue;
                }
                if (isSucceed(result.getErrCode())) {
                    data.put("uploadInfo", "");
                    data.put("uploadStatus", "succeed");
                } else {
                    data.put("uploadInfo", result.getErrCode());
                    data.put("uploadStatus", "failure");
                }
                iterator.remove();
            }
        }

        // Up to 10 attempts, each resending every batch from the start after a TIME_OUT sleep; 250
        // devices go out as 100, 100 and 50. After the tenth failure the method returns with only
        // the logged errors.
        for (int i = 0; i < 10; i++) {
            try {
                List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>(datas.values());
                for (List<Map<String, Object>> sublist : RestTools.splitList(dataList, 100)) {
                    RestTools.updateDevStatus(sublist);
                }
                return;
            } catch (ServiceException e) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error("{} Exception when update upload status of me, me size: {}", TITLE, datas.size(), e);
                }
                try {
                    TimeUnit.SECONDS.sleep(TIME_OUT);
                } catch (InterruptedException e1) {
                    LOGGER.error("sleep Interrupted", e1);
                }
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error("update date ME status again " + i);
                }
            }
        }
    }

    /**
     * Null, empty, "0" and "6000000" all count as success.
     */
    private boolean isSucceed(String errCode) {
        return (errCode == null || errCode.isEmpty() || "0".equals(errCode)
                || "6000000".equals(errCode));
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. Adding the separator
     * keeps "/a/bc" from matching base "/a/b", and the base folder itself does not count as
     * inside. A resolve error returns false.
     */
    private static boolean isInsideFolder(File baseFolder, File target) {
        try {
            String basePath = baseFolder.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            LOGGER.error("resolve path failed.", e);
            return false;
        }
    }

    /**
     * A null status returns an empty result without touching the task. Otherwise cleanup runs
     * once, discoveryStatus is set to "succeed", and the status becomes "finished" at 100% when
     * errCode is empty, or "error" with errCode when it is not. Status and result are then written
     * to the task, and failures there are only logged.
     */
    public UploadResult doEndTask(UploadStatus status, String errCode) throws ServiceException {
        if (null == status) {
            LOGGER.error("Failed to update status. Status is null, errCode: {}", errCode);
            return new UploadResult();
        }
        if (!cleared) {
            clearNetRange();
            clearDevUploadStatus(errCode);
            cleared = true;
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("discoveryStatus", "succeed");
        updateDevStatus(ME_IDS, map, null);

        if (errCode == null || errCode.isEmpty()) {
            status.setStatus("finished");
            status.setProgress(100);
        } else {
            status.setStatus("error");
            status.setErrCode(errCode);
        }
        LLCECode ret = TASK.updateStatus(status);
        if (!ret.isOK()) {
            LOGGER.error("{} Failed to update status, taskId: {}, status: {}", TITLE, TASK.getTaskId(),
                    status.getStatus());
        }

        UploadResult result = generateResult(status);
        ret = TASK.updateResult(result);
        if (!ret.isOK()) {
            LOGGER.error("{} Failed to update result, taskId: {}, errCode: {}", TITLE, TASK.getTaskId(), ret);
        }
        LOGGER.info("{} Task ended, taskId: {}", TITLE, TASK.getTaskId());
        return result;
    }

    /**
     * Times come from the task, discovery services from QueryDscvStep (an empty list for manual
     * uploads), and collect model names from ColStep.
     */
    private UploadResult generateResult(UploadStatus status) throws ServiceException {
        UploadResult result = new UploadResult();
        result.setStartTime(TASK.getCreateTime());
        try {
            result.setEndTime(TASK.getLastUpdateTime());
        } catch (LLCException e) {
            LOGGER.error("Exception when get update time", e);
            throw Exceptions.getException(e.getERR_CODE(), e.getMessage(), e);
        }
        List<String> services = NO_NEED_TO_DISCOVERY ? Collections.<String>emptyList() : getDscvServices();
        result.setDscvServices(services);
        result.setColModels(getColModels());
        result.setStatus(status.getStatus());

        return result;
    }

    /**
     * Uses error code "3000001" so every device is marked failed, then removes the task. An
     * LLCException on removal is rethrown as a ServiceException.
     */
    private void doDeleteTask() throws ServiceException {
        if (!cleared) {
            clearNetRange();
            clearDevUploadStatus("3000001");
            cleared = true;
        }

        LLCECode ret;
        try {
            ret = TASK.remove();
        } catch (LLCException e) {
            LOGGER.error("Exception when remove task", e);
            throw Exceptions.getException(e);
        }
        if (!ret.isOK()) {
            LOGGER.error("{} Failed to remove task, taskId: {}, ret: {}", TITLE, TASK.getTaskId(), ret);
        }
        LOGGER.error("{} task deleted", TITLE);
    }

    /**
     * Fetched from the capabilities endpoint on first use and kept for the job's lifetime; if two
     * capabilities share a name, the later one is kept.
     */
    private Map<String, DiscoveryCapability> getServiceCapability() throws ServiceException {
        if (capabilityMap == null) {
            DiscoveryCapabilities capas =
                    RestTools.getRequest("/rest/svc/discovery/v2/capabilities", DiscoveryCapabilities.class);
            List<DiscoveryCapability> capList = capas.getCapabilities();
            capabilityMap = new HashMap<String, DiscoveryCapability>(capList.size());
            for (DiscoveryCapability c : capList) {
                capabilityMap.put(c.getName(), c);
            }
        }
        return capabilityMap;
    }

    /**
     * Needed only if the constructor's load left uploadParam null; a null param from TASK raises
     * IllegalArgumentException.
     */
    private UploadParam getUploadParam() throws ServiceException {
        if (uploadParam == null) {
            try {
                uploadParam = TASK.getParam();
            } catch (LLCException e) {
                LOGGER.error("Exception when get param", e);
                throw Exceptions.getException(e);
            }
            if (uploadParam == null) {
                throw new IllegalArgumentException(TITLE + "param of task is null, taskId: " + TASK.getTaskId());
            }
        }
        return uploadParam;
    }

    /**
     * With collection trackers, collection takes 0–70 and discovery 70–100: collection 50 gives
     * 35, discovery 50 gives 85, and discovery 100 gives 100. Without trackers, discovery progress
     * is returned unchanged and a collection call throws.
     */
    private int calcProgress(boolean isCol, int progress) {
        if (getColTaskTracker().isEmpty()) {
            if (isCol) {
                throw new IllegalArgumentException(TITLE + "invalid col progress");
            }
            return progress;
        } else {
            if (isCol) {
                return progress * 70 / 100;
            } else {
                if (progress == 100) {
                    return progress;
                }
                return 70 + progress * 30 / 100;
            }
        }
    }

    /**
     * Reaches into ColStep through its fixed slot in STEPS.
     */
    private List<ColTaskTracker> getColTaskTracker() {
        return ColStep.class.cast(STEPS[1]).COL_TASK_TRACKERS;
    }

    /**
     * Only valid when discovery is enabled; with NO_NEED_TO_DISCOVERY the slot holds a VoidStep
     * and the cast throws ClassCastException.
     */
    private DscvTaskTracker getDscvTaskTracker() {
        return DscvStep.class.cast(STEPS[4]).dscvTracker;
    }

    /**
     * Like getDscvTaskTracker, callers must check NO_NEED_TO_DISCOVERY first, as generateResult
     * does.
     */
    private List<String> getDscvServices() {
        return QueryDscvStep.class.cast(STEPS[5]).dscvServices;
    }

    /**
     * Returns the model names ColStep used, or an empty list if collection never set any.
     */
    private List<String> getColModels() {
        List<ColInvRange> models = ColStep.class.cast(STEPS[1]).colModels;
        if (models != null && !models.isEmpty()) {
            List<String> ret = new ArrayList<String>(models.size());
            for (ColInvRange range : models) {
                ret.add(range.getModelName());
            }
            return ret;
        }
        return new ArrayList<String>();
    }

    private void cancelCollect() {

    }

    /**
     * Deletes the discovery task only if DscvStep started one.
     */
    private void cancelDiscovery() throws ServiceException {
        DscvTaskTracker dscvTracker = getDscvTaskTracker();
        if (dscvTracker != null) {
            dscvTracker.deleteTask();
        }
    }

    /**
     * Rebuilds shared state from the task data after a reload; a value that is missing or
     * unreadable leaves the field at its default, and cleared falls back to false.
     */
    void restore() {
        igpCollectSetted = false;
        Boolean igpSetted = restoreData("igpCollectSetted", Boolean.class);
        if (igpSetted != null) {
            igpCollectSetted = igpSetted;
        }
        Map<String, Boolean> keys = restoreData("rangeKeys", Map.class);
        if (keys != null) {
            RANGE_KEYS.putAll(keys);
        }
        Set<String> mes = restoreData("meIds", Set.class);
        if (mes != null) {
            ME_IDS.addAll(mes);
        }
        Set<String> discoveryedMes = restoreData("discoveryedMeIds", Set.class);
        if (discoveryedMes != null) {
            DISCOVERYED_ME_IDS.addAll(discoveryedMes);
        }
        Boolean taskCleared = restoreData("cleared", Boolean.class);
        if (taskCleared != null) {
            cleared = taskCleared;
        } else {
            cleared = false;
        }
        Set<String> ctrls = restoreData("ctrlIds", Set.class);
        if (ctrls != null) {
            CTRL_IDS.addAll(ctrls);
        }
    }

    /**
     * A read failure is logged and returns null, so restore() keeps the default for that value.
     */
    private <E> E restoreData(String name, Class<E> clazz) {
        try {
            return TASK.getExData(name, clazz);
        } catch (LLCException | ServiceException e) {
            LOGGER.error("Exception when get param: {}, {}", name, e);
            return null;
        }
    }
}
