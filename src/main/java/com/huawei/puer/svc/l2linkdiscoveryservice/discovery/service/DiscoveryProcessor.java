/*
 * Runs discovery tasks on a shared fixed-size thread pool, created on first use, and keeps each
 * task's stored status in step with its lifecycle. initTask stores WAITING. process accepts only
 * WAITING tasks, treating RUNNING as already started, then persists RUNNING, submits the subclass
 * job and hands the job's Future to a StatusMonitorThread on a separate single-thread pool. cancel
 * and the endTask helpers move a task to DELETING or ERROR, or back to WAITING after a failed
 * submit. Subclasses supply the status object and the job, and destroy shuts the shared pool down
 * when the bean is disposed.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.common.TaskStatusEnum;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.IDiscoveryStatus;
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
 * discovery处理类.
 * @param <P> 请求参数
 * @param <S> 状态
 * @param <R> 接口返回
 */
public abstract class DiscoveryProcessor<P, S extends IDiscoveryStatus, R>
        implements IDiscoveryProcessor<P, S, R>, DisposableBean {

    private static final Logger LOGGER = LoggerFactory.getLogger(DiscoveryProcessor.class);

    // 任务最大线程数
    private int maxThreads = 1;

    /**
     * Shared by every process call on this instance. It stays null until the first accepted task,
     * is then created with maxThreads threads and reused, and destroy shuts it down.
     */
    protected ThreadPoolExecutor executor;

    /**
     * Called once per initTask to build the initial status, which is then stored as WAITING.
     */
    protected abstract S newDiscoveryStatus();

    /**
     * Builds the work the shared executor runs for a task. process calls it only after the status
     * check has passed and before RUNNING is written.
     */
    protected abstract Runnable newJob(LLCTask<P, S, R> task);

    /**
     * 新建任务时，需要更新任务的status为WAITING
     */
    @Override
    public LLCECode initTask(final LLCTask<P, S, R> task) {

        // The status is built fresh rather than read from the task, so initTask does not depend on
        // any earlier stored status.
        S status = this.newDiscoveryStatus();
        status.setStatus(TaskStatusEnum.WAITING.getValue());
        LLCECode updateStatus = null;
        try {
            updateStatus = task.updateStatus(status);
        } catch (ServiceException e) {
            // A ServiceException from the write makes initTask return null rather than an error
            // code, so callers must handle a null result.
            updateStatus = null;
        }
        return updateStatus;
    }

    /**
     * 只有WAITING状态的任务可以run，RUNNING状态直接返回OK，其余状态不可run
     */
    @Override
    public LLCECode process(final LLCTask<P, S, R> task) {
        S status;
        try {
            // A failure while reading the stored status ends with ERR before any state is changed.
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
        String curStatus = status.getStatus();
        // A task that is already RUNNING returns OK without a second submit, so repeated process
        // calls do not start the same task twice.
        if (TaskStatusEnum.RUNNING.getValue().equals(curStatus)) {
            // running
            return LLCECode.OK;
        } else if (TaskStatusEnum.WAITING.getValue().equals(curStatus)) {
           //waiting
        } else {
            // Any other status, for example FINISHED, ERROR or DELETING, is refused.
            LOGGER.error("The task {} status is {}, can not run.", taskId, curStatus);
            return LLCECode.WRONG_TASK_STATUS;
        }
        if (null == executor) {
            executor = (ThreadPoolExecutor) SQMExecutors.newFixedThreadPool(maxThreads,
                    DiscoveryProcessor.class.getSimpleName());

        }
        // The job is built before RUNNING is written, so an exception from newJob leaves the
        // stored status unchanged.
        Runnable jobTask = newJob(task);
        try {
            // RUNNING is persisted before submit. If submit is rejected, OVERFLOWED is returned
            // with the status set back to WAITING.
            status.setStatus(TaskStatusEnum.RUNNING.getValue());
            // If the store does not accept RUNNING, nothing is submitted and the store's code is
            // returned as is.
            LLCECode code = task.updateStatus(status);
            if (!code.isOK()) {
                LOGGER.error("Error occurred when update status of task {}.", taskId);
                return code;
            }
            Future<?> future = executor.submit(jobTask);
            startMonitorThread(future, task);

        } catch (RejectedExecutionException | ServiceException e) {
            // A ServiceException from the RUNNING write is also caught here, so it too is reported
            // as OVERFLOWED after endTask resets the in-memory RUNNING back to WAITING.
            LOGGER.error("Error occurred when submit task.", e);
            endTask(task, status, TaskStatusEnum.WAITING);
            return LLCECode.OVERFLOWED;
        }
        return LLCECode.OK;
    }

    /**
     * Creates one single-thread pool per call to run the monitor on the job's Future. shutdown
     * right after submit stops new work but lets the submitted monitor run, and the isDone check
     * only logs and does not wait.
     */
    private void startMonitorThread(Future<?> job, LLCTask<P, S, R> task) {
        ExecutorService executor = SQMExecutors
                .newFixedThreadPool(1, DiscoveryProcessor.class.getSimpleName());
        Future<?> result = executor.submit(new StatusMonitorThread(job, task));
        if (result.isDone()) {
            LOGGER.info("task is done");
        }
        executor.shutdown();
    }

    /**
     * 取消任务
     */
    @Override
    public LLCECode cancel(final LLCTask<P, S, R> task, final boolean delete) {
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
        // Without delete, endTaskOnCancel decides, and by default it returns NOT_SUPPORTED. With
        // delete, a task already DELETING returns TOK without another write, and any other task is
        // moved to DELETING.
        if (!delete) {
            // 取消但不删除
            return endTaskOnCancel(task, status);
        } else {
            // delete
            String currentStatus = status.getStatus();
            if (TaskStatusEnum.DELETING.getValue().equals(currentStatus)) {
                return LLCECode.TOK;
            }

            return endTaskOnDelete(task, status);
        }
    }

    /**
     * When statu is null, the current status is read first, and a read failure or a still-null
     * status gives ERR. A task already at targetStatus returns OK with no write. Moving to ERROR
     * also stores ERR's value as the error code, and a ServiceException from the write yields
     * null.
     */
    protected LLCECode endTask(final LLCTask<P, S, R> task, final S statu,
                               final TaskStatusEnum targetStatus) {
        S status = statu;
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
        LLCECode updateStatus = null;
        try {
            updateStatus = task.updateStatus(status);
        } catch (ServiceException e) {
            updateStatus = null;
        }
        return updateStatus;
    }

    protected LLCECode endTaskOnDelete(final LLCTask<P, S, R> task, final S status) {
        return endTask(task, status, TaskStatusEnum.DELETING);
    }

    /**
     * DiscoveryService.clearTasks calls this through its processor to force RUNNING or DELETING
     * tasks that ran too long into ERROR.
     */
    @Override
    public LLCECode endTaskOnError(final LLCTask<P, S, R> task, final S status) {
        return endTask(task, status, TaskStatusEnum.ERROR);
    }

    /**
     * 恢复任务，不支持
     */
    @Override
    public LLCECode resume(final LLCTask<P, S, R> task) {
        LOGGER.error("Error occurred when resume task, not supported.");
        return LLCECode.NOT_SUPPORTED;
    }

    /**
     * Cancel without delete is refused by default; a subclass overrides this to support it.
     */
    protected LLCECode endTaskOnCancel(LLCTask<P, S, R> task, S status) {
        return LLCECode.NOT_SUPPORTED;
    }

    @Override
    public void destroy() throws Exception {
        // A processor that never accepted a task has no pool to stop. Otherwise destroy waits at
        // most one minute and ignores the awaitTermination result, so it can return while jobs are
        // still running.
        if (null == executor) {
            return;
        }
        executor.shutdown();
        executor.awaitTermination(1, TimeUnit.MINUTES);
    }

    /**
     * Setter method for property maxThreads.
     *
     * @param maxThreads maxThreads
     */
    public void setMaxThreads(final int maxThreads) {
        // Takes effect only if called before the first accepted task creates the pool; later calls
        // do not resize it.
        this.maxThreads = maxThreads;
    }
}
