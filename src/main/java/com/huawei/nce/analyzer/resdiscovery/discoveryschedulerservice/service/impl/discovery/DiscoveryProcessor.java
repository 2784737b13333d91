/*
 * Adapts discovery tasks to the task-server processor interface and runs their jobs on one
 * background thread. initTask validates the parameter and writes an initial status. process turns
 * a "waiting" task into a DiscoveryJob, marks it "running" and registers it by task id. The looper
 * thread steps every registered job every 5 seconds and drops finished ones. cancel only switches
 * a running task to "deleting", which leaves the teardown to that job's next step. endTask ends a
 * task with a timeout error, using its saved context.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.discovery;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskProcessor;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryCapability;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryStatus;
import com.puer.framework.base.thread.SQMExecutors;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoveryProcessor implements ILLCTaskProcessor<DiscoveryParam, DiscoveryStatus, DiscoveryResult> {

    private final String TITLE;

    /**
     * Replaced as a whole by updateCapability and read whenever a job is created. While the list
     * is empty, a job that names a service finds no capability and fails.
     */
    List<DiscoveryCapability> capabilities = new ArrayList(0);

    /**
     * Written by process and endTask on caller threads while the looper thread iterates and
     * removes entries; the concurrent map allows both at once.
     */
    private final Map<String, DiscoveryJob> MAP = new ConcurrentHashMap<String, DiscoveryJob>();

    private static final Logger LOGGER = LoggerFactory.getLogger(DiscoveryProcessor.class);

    /**
     * The looper thread starts as soon as the processor is constructed.
     */
    public DiscoveryProcessor(String title) {
        TITLE = title;
        startProcessThd();
    }

    public void updateCapability(List<DiscoveryCapability> capabilities) {
        this.capabilities = capabilities;
    }

    /**
     * Rejects a null parameter, and also a parameter that neither asks for all services nor names
     * any. It then stores a default status. An LLCException returns its own code; a
     * ServiceException maps to INVALID_TASKPARAM.
     */
    @Override
    public LLCECode initTask(LLCTask<DiscoveryParam, DiscoveryStatus, DiscoveryResult> task) {
        try {
            DiscoveryParam param = task.getParam();
            if (null == param) {
                LOGGER.error("{} Failed to init task, parameter can't be null, taskId: {}", TITLE, task.getTaskId());
                return LLCECode.INVALID_TASKPARAM;
            }

            LOGGER.info("{} task:{}, {}", new Object[] { TITLE, task.getTaskId(), JsonUtil.toJson(param) });

            if (!param.isDscvAllServices() && (param.getServices() == null || param.getServices().isEmpty())) {
                LOGGER.warn("{} Failed to init task, No service specified, taskId: {}", TITLE, task.getTaskId());
                return LLCECode.INVALID_TASKPARAM;
            }

            DiscoveryStatus status = new DiscoveryStatus();
            task.updateStatus(status);
        } catch (LLCException e) {
            LOGGER.error("Exception when get param, taskId: {}", task.getTaskId());
            return e.getERR_CODE();
        } catch (ServiceException e) {
            LOGGER.error("Exception when get param, taskId: {}", task.getTaskId());
            return LLCECode.INVALID_TASKPARAM;
        }

        return LLCECode.OK;
    }

    /**
     * A task that is already processing returns OK without a second job; only "waiting" is
     * accepted. The job is built before the status changes, so a bad parameter fails the call
     * while the task still waits. The job is registered only after "running" is written, so the
     * looper never steps a job whose status update failed.
     */
    @Override
    public LLCECode process(LLCTask<DiscoveryParam, DiscoveryStatus, DiscoveryResult> task) {
        try {
            DiscoveryStatus status = task.getStatus();
            if (status.isProcessing()) {
                return LLCECode.OK;
            }

            if (!"waiting".equals(status.getStatus())) {
                LOGGER.warn("{} Task is not waiting status, taskId: {}, status: {}",
                        new Object[] { TITLE, task.getTaskId(), status.getStatus() });
                return LLCECode.WRONG_TASK_STATUS;
            }

            DiscoveryJob job = new DiscoveryJob(TITLE, capabilities, task);
            status.setStatus("running");
            LLCECode ret = task.updateStatus(status);
            if (!ret.isOK()) {
                LOGGER.error("{} Failed to update status, can't process task: {}", TITLE, task.getTaskId());
                return ret;
            }

            MAP.put(task.getTaskId(), job);
            LOGGER.warn("{} add new job, task: {}", TITLE, task.getTaskId());
            return ret;
        } catch (LLCException e) {
            LOGGER.error("Exception when process task: {}", task.getTaskId(), e);
            return e.getERR_CODE();
        } catch (ServiceException e) {
            LOGGER.error("Exception when process task: {}", task.getTaskId(), e);
            return LLCECode.WRONG_TASK_STATUS;
        }

    }

    /**
     * A task that is not processing needs nothing and returns OK. A running task is switched to
     * "deleting", which returns TOK when written; the job's next step then performs the teardown.
     * Any other processing state is taken as already deleting and also returns TOK.
     */
    @Override
    public LLCECode cancel(LLCTask<DiscoveryParam, DiscoveryStatus, DiscoveryResult> task, boolean delTask) {

        LLCECode ret = LLCECode.OK;
        try {
            DiscoveryStatus status = task.getStatus();
            if (!status.isProcessing()) {
                return ret;
            }

            if ("running".equals(status.getStatus())) {
                status.setStatus("deleting");
                ret = task.updateStatus(status);
                if (ret.isOK()) {
                    ret = LLCECode.TOK;
                } else {
                    LOGGER.warn("{} Failed to update status, can't cancel task: {}", TITLE, task.getTaskId());
                }

                return ret;
            }

            ret = LLCECode.TOK;
            LOGGER.error("{} Task is on deleting status, task: {}", TITLE, task.getTaskId());
            return ret;
        } catch (LLCException e) {
            LOGGER.error("Exception when get status", e);
            ret = e.getERR_CODE();
        } catch (ServiceException e) {
            LOGGER.error("Exception when get status", e);
            ret = LLCECode.WRONG_TASK_STATUS;
        }
        return ret;
    }

    @Override
    public LLCECode resume(LLCTask<DiscoveryParam, DiscoveryStatus, DiscoveryResult> task) {
        return LLCECode.NOT_SUPPORTED;
    }

    /**
     * A one-thread pool runs an endless loop that steps each job and then sleeps 5 seconds; an
     * interrupt during the sleep ends the loop. Calling shutdown right after submit lets the
     * submitted loop keep running, while the pool accepts no further work.
     */
    private void startProcessThd() {
        ExecutorService executor = SQMExecutors.newFixedThreadPool(1, "Discovery Task Looper");
        Future<?> result = executor.submit(new Runnable() {
            @Override
            public void run() {
                LOGGER.warn("{} Discovery thread entered", TITLE);

                for (;;) {
                    for (Iterator<Map.Entry<String, DiscoveryJob>> entries = MAP.entrySet().iterator(); entries
                            .hasNext();) {
                        Map.Entry<String, DiscoveryJob> entry = entries.next();
                        DiscoveryJob job = entry.getValue();
                        job.step();

                        // Removing through the iterator is the only way the looper drops a job.
                        if (job.isFinished()) {
                            entries.remove();
                            LOGGER.warn("{} job finished, remove it, task: {}", TITLE, entry.getKey());
                        }
                    }

                    try {
                        TimeUnit.MILLISECONDS.sleep(5000);
                    } catch (InterruptedException e) {
                        LOGGER.error("Discovery thread interrupted", e);
                        break;
                    }
                }

                LOGGER.warn("{} Discovery thread quit", TITLE);
            }
        });
        if (result.isDone()) {
            LOGGER.info("task is done");
        }
        executor.shutdown();
    }

    /**
     * Builds a job from the context saved on the task, which is a separate object from any job in
     * the map, and ends it with the long-period timeout code. The map entry is removed only when
     * the final status was written. It returns false if the status or the saved job cannot be
     * read.
     */
    public boolean endTask(LLCTask<DiscoveryParam, DiscoveryStatus, DiscoveryResult> task) {

        String taskId = task.getTaskId();
        DiscoveryJob job = null;
        DiscoveryStatus status;
        try {
            status = task.getStatus();
            job = new DiscoveryJob(TITLE, task);
        } catch (LLCException | ServiceException e) {
            LOGGER.error("failed to get status of task: {}", taskId, e);
            return false;
        }
        if (!job.doEndTask(status, LLCECode.LONG_PERIOD_TASK_TIMEOUT.getValue())) {
            LOGGER.error("failed to end task:{}", taskId);
            return false;
        }
        MAP.remove(taskId);
        return true;
    }
}
