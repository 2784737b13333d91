/*
 * Runs upload tasks for the task framework behind ILLCTaskProcessor. initTask checks the
 * parameters and stores a blank status and a "waiting" result, process moves a waiting task to
 * "running" and registers an UploadJob for it, and cancel moves a running task to "deleting". A
 * single looper thread started by the constructor steps every registered job, drops finished ones
 * and deletes their stored kvp and task records through the DAO. All jobs of one processor share
 * one MultiSync, and endTask ends a task through a job rebuilt outside the looper's map.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.model.UploadParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskProcessor;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.reset.ClearDataDao;
import com.puer.framework.base.thread.SQMExecutors;
import com.misara.cbb.common.util.JsonUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * upload.
 */
public class UploadProcessor implements ILLCTaskProcessor<UploadParam, UploadStatus, UploadResult> {
    private static final Logger LOGGER = OssLogFactory.getLogger(UploadProcessor.class);
    private final String TITLE;
    /**
     * Jobs by task id; a concurrent map lets process add jobs while the looper iterates and
     * removes through its iterator.
     */
    private final Map<String, UploadJob> MAP = new ConcurrentHashMap<>();
    private final MultiSync MULTI_SYNC;
    private final ClearDataDao DAO;
    /**
     * Looper sleep in milliseconds, volatile so the looper thread sees a value set later through
     * setLooperInterval.
     */
    private volatile long looperInterval;

    /**
     * uploadProcessor.
     *
     * @param title title
     * @param dao   dao
     */
    public UploadProcessor(String title, ClearDataDao dao) {
        TITLE = title;
        DAO = dao;
        MULTI_SYNC = new MultiSync();
        // The looper starts here, before any job exists; it finds the map empty until process adds
        // jobs.
        startProcessThd();
    }

    /**
     * Upload task init.
     *
     * @param task LLCTask
     * @return LLCECode
     */
    @Override
    public LLCECode initTask(LLCTask<UploadParam, UploadStatus, UploadResult> task) {
        try {
            UploadParam param = task.getParam();
            if (param == null) {
                LOGGER.error("{} Failed to init task, parameter can't be null, taskId: {}", TITLE, task.getTaskId());
                return LLCECode.INVALID_TASKPARAM;
            } else {
                LOGGER.warn("{} task:{}, {}", TITLE, task.getTaskId(), JsonUtil.toJson(param));
            }

            // A net range is required unless the whole net is chosen or a sync resource type is
            // given; for example whole net false, type null and an empty list is refused.
            if (!param.getWholeNetRange() && (param.getSyncResType() == null)
                    && (param.getNetRange() == null || param.getNetRange().isEmpty())) {
                LOGGER.error("{} Failed to init task, No net range specified, taskId: {}", TITLE, task.getTaskId());
                return LLCECode.INVALID_TASKPARAM;
            }

            // Likewise at least one of physical inventory, all services, or a non-empty service
            // list must be requested.
            if (!param.getColPhysicalInv()
                    && !param.getUploadAllServices()
                    && (param.getServices() == null || param.getServices().isEmpty())) {
                LOGGER.error("{} Failed to init task, No service specified, taskId: {}", TITLE, task.getTaskId());
                return LLCECode.INVALID_TASKPARAM;
            }

            //默认初始化
            UploadStatus status = new UploadStatus();
            task.updateStatus(status);

            UploadResult result = new UploadResult();
            result.setStatus("waiting");
            result.setStartTime(task.getCreateTime());
            task.updateResult(result);
        } catch (LLCException e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("Exception when get param, taskId: {}", task.getTaskId());
            }
            // An LLCException carries its own code, which is passed back; a ServiceException maps
            // to INVALID_TASKPARAM.
            return e.getERR_CODE();
        } catch (ServiceException e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("Exception when get param, taskId: {}", task.getTaskId());
            }
            return LLCECode.INVALID_TASKPARAM;
        }
        return LLCECode.OK;
    }

    /**
     * upload task process.
     *
     * @param task LLCTask
     * @return LLCECode
     */
    @Override
    public LLCECode process(LLCTask<UploadParam, UploadStatus, UploadResult> task) {
        try {
            UploadStatus status = task.getStatus();
            // A task already reported as processing gets OK with no new job, so a repeated call
            // doesn't add a second job.
            if (status.isProcessing()) {
                return LLCECode.OK;
            }

            if (!"waiting".equals(status.getStatus())) {
                LOGGER.error("{} Task is not waiting status, taskId: {}, status: {}", TITLE, task.getTaskId(), status.getStatus());
                return LLCECode.WRONG_TASK_STATUS;
            }

            // update status
            status.setStatus("running");
            // The running status is stored before the job exists; if storing fails no job is added
            // and the framework's code is returned.
            LLCECode ret = task.updateStatus(status);
            if (!ret.isOK()) {
                LOGGER.error("{} Failed to update status, can't process task: {}", TITLE, task.getTaskId());
                return ret;
            }

            // add job
            UploadJob job = new UploadJob(TITLE, MULTI_SYNC, task);
            // The first step runs on the caller's thread with true; the looper's later steps pass
            // false.
            job.step(true);
            // put replaces any job already held under the same task id.
            MAP.put(task.getTaskId(), job);
            LOGGER.info("{} add new job, task: {}", TITLE, task.getTaskId());
            return ret;
        } catch (LLCException e) {
            LOGGER.error("{} Exception when process task: {}", TITLE, task.getTaskId(), e);
            return e.getERR_CODE();
        } catch (ServiceException e) {
            LOGGER.error("{} Exception when process task: {}", TITLE, task.getTaskId(), e);
            return LLCECode.WRONG_TASK_STATUS;
        }
    }

    /**
     * upload task cancel.
     *
     * @param task    LLCTask
     * @param delTask delTask
     * @return LLCECode
     */
    @Override
    public LLCECode cancel(LLCTask<UploadParam, UploadStatus, UploadResult> task, boolean delTask) {
        LLCECode ret = LLCECode.OK;
        try {
            UploadStatus status = task.getStatus();
            // A task not reported as processing has nothing to cancel and gets OK.
            if (!status.isProcessing()) {
                return ret;
            }

            // A running task moves to deleting and gets TOK when the update succeeds; any other
            // processing status, such as deleting, also gets TOK with no change.
            if ("running".equals(status.getStatus())) {
                status.setStatus("deleting");
                ret = task.updateStatus(status);
                if (ret.isOK()) {
                    ret = LLCECode.TOK;
                } else {
                    LOGGER.error("{} Failed to update status, can't cancel task: {}", TITLE, task.getTaskId());
                }
            } else {
                ret = LLCECode.TOK;
                LOGGER.error("{} Task is on deleting status, task: {}", TITLE, task.getTaskId());
            }
            return ret;

        } catch (LLCException e) {
            LOGGER.error("{} Exception when get status", TITLE, e);
            return e.getERR_CODE();
        } catch (ServiceException e) {
            LOGGER.error("{} Exception when process task: {}", TITLE, task.getTaskId(), e);
            return LLCECode.WRONG_TASK_STATUS;
        }
    }

    /**
     * resume.
     *
     * @param task task
     * @return processResult
     */
    @Override
    public LLCECode resume(LLCTask<UploadParam, UploadStatus, UploadResult> task) {
        // Resuming is refused for every task.
        return LLCECode.NOT_SUPPORTED;
    }

    /**
     * startProcessThd.
     */
    private void startProcessThd() {
        // One thread is enough, since the looper is a single endless task.
        ExecutorService executor = SQMExecutors
                .newFixedThreadPool(1, "Upload-Looper");
        @SuppressWarnings("unchecked")//通过提交运行可以返回运行的结果
                Future<?> result = executor.submit(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (LOGGER.isWarnEnabled()) {
                    LOGGER.warn(TITLE + "Upload thread entered");
                }

                // Each pass steps every job once, then sleeps; only an interrupt during the sleep
                // leaves the loop.
                while (true) {
                    Iterator<Map.Entry<String, UploadJob>> entries =
                            MAP.entrySet().iterator();
                    while (entries.hasNext()) {
                        Map.Entry<String, UploadJob> entry = entries.next();
                        UploadJob job = entry.getValue();
                        job.step(false);
                        if (job.isFinished()) {
                            // The entry is removed through the iterator before the records are
                            // deleted, so no later pass steps this job again.
                            entries.remove();
                            /*删除kvp和task*/
                            DAO.deleteKvpByTaskID(job.getTaskId());
                            DAO.deleteTaskByTaskID(job.getTaskId());
                            if (LOGGER.isWarnEnabled()) {
                                LOGGER.warn("{} job finished, remove it, task: {}", TITLE, entry.getKey());
                            }
                        }
                    }

                    // sleep for a while
                    try {
                        TimeUnit.MILLISECONDS.sleep(looperInterval);
                    } catch (InterruptedException e) {
                        if (LOGGER.isErrorEnabled()) {
                            LOGGER.error(TITLE + "Upload thread interrupted", e);
                        }
                        break;
                    }
                }
                if (LOGGER.isWarnEnabled()) {
                    LOGGER.warn(TITLE + "Upload thread quit");
                }
            }
        });
        // Checked right after submit, so normally false while the loop runs.
        if (result.isDone()) {
            LOGGER.info("task is done");
        }
        // shutdown only refuses new submissions; the looper keeps running until interrupted.
        executor.shutdown();
    }

    /**
     * endTask.
     */
    public boolean endTask(LLCTask<UploadParam, UploadStatus, UploadResult> task) {
        String taskId = task.getTaskId();
        UploadStatus status;
        try {
            status = task.getStatus();
        } catch (LLCException | ServiceException e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error(TITLE + "failed to get status of task:" + taskId);
            }
            return false;
        }
        // The job is built fresh from the task and never added to the map, so the looper never
        // steps it.
        UploadJob job = new UploadJob(TITLE, MULTI_SYNC, task);
        job.restore();
        try {
            // The task is ended with the long-period timeout code; true means it ended, false that
            // reading the status or ending it failed.
            job.doEndTask(
                    status,
                    LLCECode.LONG_PERIOD_TASK_TIMEOUT.getValue());
            return true;
        } catch (ServiceException e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error(TITLE + "failed to end task:" + taskId, e);
            }
            return false;
        }
    }

    /**
     * setLooperInterval.
     *
     * @param looperInterval looperInterval
     */
    public void setLooperInterval(long looperInterval) {
        this.looperInterval = looperInterval;
    }
}
