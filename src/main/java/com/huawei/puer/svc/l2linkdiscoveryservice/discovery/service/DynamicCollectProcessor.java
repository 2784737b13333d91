/*
 * Does the same job as DiscoveryProcessor for dynamic collection tasks whose status type is
 * IDynamicCollectStatus. initTask stores WAITING. process accepts only WAITING tasks, persists
 * RUNNING, submits the subclass job to a shared pool created on first use, and hands the job's
 * Future to a DynamicCollectStatusMonitorThread on its own single-thread pool. cancel and the
 * endTask helpers move a task to DELETING or ERROR, or back to WAITING after a failed submit.
 * Unlike DiscoveryProcessor, a ServiceException while writing status is logged and yields ERR
 * instead of null.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.common.TaskStatusEnum;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.IDynamicCollectStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.puer.framework.base.thread.SQMExecutors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;

/**
 * Description 抽象的处理类.
 * @param <P> 请求参数
 * @param <S> status
 * @param <R> 接口返回
 */
public abstract class DynamicCollectProcessor<P, S extends IDynamicCollectStatus, R>
        implements IDynamicCollectProcessor<P, S, R>, DisposableBean {

    private static final Logger LOGGER = LoggerFactory.getLogger(DynamicCollectProcessor.class);

    // 任务最大线程数
    private int maxThreads = 1;

    /**
     * Created with maxThreads threads on the first accepted task and reused afterwards; destroy
     * shuts it down.
     */
    protected ThreadPoolExecutor executor;

    /**
     * Supplies the fresh status that initTask marks WAITING and stores.
     */
    protected abstract S newColDynaMacStatus();

    /**
     * Builds the job run on executor. It is called before RUNNING is written, so a failure here
     * leaves the stored status untouched.
     */
    protected abstract Runnable newJob(LLCTask<P, S, R> task);

    public LLCECode initTask(LLCTask<P, S, R> task) {

        S status = this.newColDynaMacStatus();
        status.setStatus(TaskStatusEnum.WAITING.getValue());

        // ERR is the default, so a ServiceException from the write still yields a non-null code.
        LLCECode updateCode = LLCECode.ERR;
        try {
            updateCode = task.updateStatus(status);
        } catch (ServiceException e) {
            LOGGER.error("Error occurred when get status.", e);
        }

        return updateCode;
    }

    public LLCECode process(LLCTask<P, S, R> task) {
        S status;
        try {
            status = task.getStatus();
        } catch (LLCException | ServiceException e) {
            LOGGER.error("Error occurred when get status", e);
            return LLCECode.ERR;
        }

        String taskId = task.getTaskId();
        if (null == status) {
            LOGGER.error("The task {} status is null.", taskId);
            return LLCECode.WRONG_TASK_STATUS;
        }
        String currentStatus = status.getStatus();
        // A RUNNING task is reported OK without a second submit, and anything other than WAITING
        // is refused.
        if (TaskStatusEnum.RUNNING.getValue().equals(currentStatus)) {
            return LLCECode.OK;
        } else if (!TaskStatusEnum.WAITING.getValue().equals(currentStatus)) {
            LOGGER.error("The task {} status is {}, can not run.", taskId, currentStatus);
            return LLCECode.WRONG_TASK_STATUS;
        }

        // setMaxThreads affects the pool only if called before this first creation.
        if (null == executor) {
            executor = (ThreadPoolExecutor) SQMExecutors.newFixedThreadPool(maxThreads,
                    DiscoveryProcessor.class.getSimpleName());

        }
        Runnable job = newJob(task);
        try {
            // RUNNING is persisted before submit. A rejected submit then returns OVERFLOWED with
            // the status set back to WAITING.
            status.setStatus(TaskStatusEnum.RUNNING.getValue());
            // If the write does not return OK, processing stops with that code and nothing is
            // submitted.
            LLCECode code = task.updateStatus(status);
            if (!code.isOK()) {
                LOGGER.error("Error occurred when update status of task {}.", taskId);
                return code;
            }
            Future<?> future = executor.submit(job);
            startMonitorThread(future, task);


        } catch (RejectedExecutionException | ServiceException e) {
            // A ServiceException from the RUNNING write also lands here and is reported as
            // OVERFLOWED after the status is reset to WAITING.
            LOGGER.error("Error occurred when submit task.", e);
            endTask(task, status, TaskStatusEnum.WAITING);
            return LLCECode.OVERFLOWED;
        }


        return LLCECode.OK;
    }

    /**
     * Each call starts its own single-thread pool for the monitor. shutdown only stops new
     * submissions, so the monitor keeps running, and the isDone check just logs.
     */
    private void startMonitorThread(Future<?> job, LLCTask<P, S, R> task) {
        ExecutorService executor = SQMExecutors
                .newFixedThreadPool(1, "DynamicCollectProcessor");
        Future<?> result = executor.submit(new DynamicCollectStatusMonitorThread(job, task));
        if (result.isDone()) {
            LOGGER.info("task is done");
        }
        executor.shutdown();
    }

    public LLCECode cancel(LLCTask<P, S, R> task, boolean delete) {
        S status;
        try {
            status = task.getStatus();
        } catch (LLCException | ServiceException e) {
            LOGGER.error("Error occurred when get status", e);
            return LLCECode.ERR;
        }

        String taskId = task.getTaskId();
        if (null == status) {
            LOGGER.error("The task {} status is null.", taskId);
            return LLCECode.WRONG_TASK_STATUS;
        }

        // Without delete, endTaskOnCancel decides, and by default it returns NOT_SUPPORTED. A task
        // already DELETING returns TOK without another write.
        if (!delete) {
            return endTaskOnCancel(task, status);
        }
        // delete
        String currentStatus = status.getStatus();
        if (TaskStatusEnum.DELETING.getValue().equals(currentStatus)) {
            return LLCECode.TOK;
        }

        return endTaskOnDelete(task, status);
    }

    /**
     * When srcStatus is null, the status is read first, and a failure or a null result gives ERR.
     * A task already at targetStatus returns OK with no write, and moving to ERROR also records
     * ERR's value as the error code.
     */
    protected LLCECode endTask(LLCTask<P, S, R> task, S srcStatus, TaskStatusEnum targetStatus) {
        S status = srcStatus;
        if (null == status) {
            try {
                status = task.getStatus();
            } catch (LLCException | ServiceException e) {
                LOGGER.error("Error occurred when get status.", e);
                return LLCECode.ERR;
            }
        }

        if (null == status) {
            LOGGER.error("Error occurred when get taskstatus.");
            return LLCECode.ERR;
        }
        String currentStatus = status.getStatus();
        if (targetStatus.getValue().equals(currentStatus)) {
            return LLCECode.OK;
        }

        status.setStatus(targetStatus.getValue());
        if (TaskStatusEnum.ERROR.equals(targetStatus)) {
            status.setErrCode(LLCECode.ERR.getValue());
        }

        LLCECode updateCode = LLCECode.ERR;
        try {
            updateCode = task.updateStatus(status);
        } catch (ServiceException e) {
            LOGGER.error("Error occurred when get status.", e);
        }

        return updateCode;
    }

    /**
     * endTaskOnError描述 出错的时候更新status 为Error.
     * @param task 任务
     * @param status 任务状态
     * @return 成功失败等结果
     */
    @Override
    public LLCECode endTaskOnError(LLCTask<P, S, R> task, S status) {
        return endTask(task, status, TaskStatusEnum.ERROR);
    }

    protected LLCECode endTaskOnDelete(LLCTask<P, S, R> task, S status) {
        return endTask(task, status, TaskStatusEnum.DELETING);
    }

    /**
     * A subclass overrides this to support cancel without delete.
     */
    protected LLCECode endTaskOnCancel(LLCTask<P, S, R> task, S status) {
        return LLCECode.NOT_SUPPORTED;
    }

    /**
     * 不支持resume
     * @param task 任务
     * @return 成功失败
     */
    public LLCECode resume(LLCTask<P, S, R> task) {
        LOGGER.error("Error occurred when resume task, not supported.");
        return LLCECode.NOT_SUPPORTED;
    }

    public void setMaxThreads(int maxThreads) {
        this.maxThreads = maxThreads;
    }

    @Override
    public void destroy() throws Exception {
        // After shutdown, destroy waits up to one minute and then returns even if jobs are still
        // running.
        if (null == executor) {
            return;
        }
        executor.shutdown();
        executor.awaitTermination(1, TimeUnit.MINUTES);
    }
}
