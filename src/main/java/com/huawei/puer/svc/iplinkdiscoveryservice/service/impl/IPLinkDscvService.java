package com.huawei.puer.svc.iplinkdiscoveryservice.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.iplinkdiscoveryservice.cache.RedisCache;
import com.huawei.puer.svc.iplinkdiscoveryservice.common.TaskStatusEnum;
import com.huawei.puer.svc.iplinkdiscoveryservice.pojo.IPLinkDscvParam;
import com.huawei.puer.svc.iplinkdiscoveryservice.pojo.IPLinkDscvResult;
import com.huawei.puer.svc.iplinkdiscoveryservice.pojo.IPLinkDscvStatus;
import com.huawei.puer.svc.iplinkdiscoveryservice.pojo.ResultObj;
import com.huawei.puer.svc.iplinkdiscoveryservice.service.IIPLinkDscvService;
import com.huawei.puer.svc.iplinkdiscoveryservice.service.thread.IPLinkDscvRunnable;
import com.huawei.puer.svc.iplinkdiscoveryservice.util.TimeoutUtil;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCParams;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTaskManager;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskProcessor;
import com.misara.cbb.common.util.SysEnvironment;
import com.misara.cbb.common.util.UUIDUtils;

import java.text.Normalizer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * the iplink discovery service
 *
 */
public class IPLinkDscvService implements IIPLinkDscvService, ILLCTaskProcessor<IPLinkDscvParam, IPLinkDscvStatus, IPLinkDscvResult> {
    /**
     * the logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(IPLinkDscvService.class);
    /**
     * the number regex
     */
    private static final String REGEX_NUMBER = "[0-9]*";
    /**
     * the application context
     */
    @Autowired
    private ApplicationContext appContext;
    /**
     * the manager
     */
    private final LLCTaskManager<IPLinkDscvParam, IPLinkDscvStatus, IPLinkDscvResult> MANAGER;
    /**
     * the cache
     */
    private RedisCache cache;
    /**
     * the pattern
     */
    private final Pattern PATTERN = Pattern.compile(REGEX_NUMBER);
    /**
     * ONE_WEEK_COUNT
     */
    private static final int ONE_WEEK_COUNT = 168;
    /**
     * TEN_HOUR_COUNT
     */
    private static final int TEN_HOUR_COUNT = 10;
    /**
     * HOST_ID_KEY
     */
    private static final String HOST_ID_KEY = "iplink_task_host_id";
    /**
     * the threadMap
     */
    private final Map<String, IPLinkDscvRunnable> THD_MAP = new ConcurrentHashMap<>();

    /**
     * the constructor of IPLinkDscvService
     *
     * @param llcTaskDao the task dao
     */
    public IPLinkDscvService(ILLCTaskDao llcTaskDao) {
        LLCParams llcParams = new LLCParams();
        llcParams.setTitle("iplink");
        llcParams.setLlcTaskDao(llcTaskDao);
        // The manager calls back into this instance for initTask, process, cancel and resume, so
        // it is built with this as the processor.
        MANAGER = new LLCTaskManager<>(llcParams, this, IPLinkDscvParam.class, IPLinkDscvStatus.class, IPLinkDscvResult.class);
    }

    /**
     * create the iplink task
     *
     * @param param the taskParam IPLinkDscvParam
     * @return the String taskId
     * @throws ServiceException the exception
     */
    @Override
    public String create(IPLinkDscvParam param) throws ServiceException {
        LOGGER.info("create iplink task in");
        long maxRunTasks = cache.getMaxRunTasks();
        LOGGER.info("Create: the max run tasks is: {}", maxRunTasks);
        // A negative counter is reset to zero. The negative value already read is below the cap,
        // so creation still proceeds.
        if (maxRunTasks < 0) {
            cache.initMaxRunningTasks(0L);
        }
        // Creation is refused at ten or more counted tasks, with HTTP status 503. process applies
        // the same cap again when the task is run.
        if (maxRunTasks >= 10L) {
            LOGGER.error("create task failed, the running tasks reach the max, the maxRunTasks is: {}", maxRunTasks);
            ServiceException e = new ServiceException("The number of tasks reached max limit");
            e.setHttpCode(503);
            e.setId("1000020");
            throw e;
        }
        String taskId = MANAGER.create(null, null, param);
        LOGGER.info("create iplink task success, the taskId is: {}, current running task number is: {}", taskId, maxRunTasks);
        return taskId;
    }

    /**
     * start the iplink task.
     *
     * @param taskId the String taskId
     * @throws ServiceException the ServiceException
     */
    @Override
    public void start(String taskId) throws ServiceException {
        LOGGER.info("start iplink task in");
        // Ids that are not UUIDs are rejected with HTTP 400 before the manager is touched.
        this.isValidTaskId(taskId);
        LOGGER.info("Start: the cache value is: {}", cache.getMaxRunTasks());
        MANAGER.begin(taskId);
        LOGGER.info("start iplink task out, sync task excuting.");
    }

    /**
     * process the task
     *
     * @param task the task
     * @return the process task result code
     */
    @Override
    public LLCECode process(LLCTask<IPLinkDscvParam, IPLinkDscvStatus, IPLinkDscvResult> task) {
        String taskId = task.getTaskId();
        // A task already in the thread map is treated as started, so a repeated call never spawns
        // a second thread for it.
        if (THD_MAP.containsKey(taskId)) {
            LOGGER.error("The task {} is running, return 200 ok", taskId);
            return LLCECode.OK;
        }

        // (001) Checking the status of the task.
        try {
            IPLinkDscvStatus statusObj = task.getStatus();
            if (statusObj == null) {
                LOGGER.error("The task status object is null, the error code is: 1000030");
                return LLCECode.WRONG_TASK_STATUS;
            }
            String currentStatus = statusObj.getStatus();
            // Only WAITING tasks may run, and initTask is what sets WAITING.
            if (!TaskStatusEnum.WAITING.getValue().equals(currentStatus)) {
                LOGGER.error("The task status not waiting, can not run, the error code is: 1000030");
                return LLCECode.WRONG_TASK_STATUS;
            }

            long maxRunTasks = cache.getMaxRunTasks();
            // The cap is checked again at run time, because several tasks created below it may
            // reach this point together.
            if (maxRunTasks >= 10L) {
                LOGGER.error("The task total number is {} over flowed, the error code is: 1000020", maxRunTasks);
                return LLCECode.OVERFLOWED;
            }

            // A false result means another task is executing; the task is reported as overflowed
            // rather than run.
            boolean success = cache.setTaskStatus("Running");
            if (!success) {
                LOGGER.error("The task {} can not run, other task is executing.", task);
                return LLCECode.OVERFLOWED;
            }

            // (002) New task thread to deal.
            IPLinkDscvRunnable ipLinkDscvRunnable = appContext.getBean(IPLinkDscvRunnable.class);
            ipLinkDscvRunnable.setTask(task);
            // The thread is registered before it starts, so a concurrent process or cancel call
            // for the same id already sees it.
            THD_MAP.put(task.getTaskId(), ipLinkDscvRunnable);

            // (003) Set the running status, before the thread starts, so that the thread's own
            // FINISHED or ERROR comes after it.
            statusObj.setStatus(TaskStatusEnum.RUNNING.getValue());
            task.updateStatus(statusObj);
            LOGGER.info("set task running. taskId is: {}", taskId);
            ipLinkDscvRunnable.start(ipLinkDscvRunnable);
            // The cap checks in create and process read the counter that this call updates.
            cache.putOneTask();
            // Records the executing host so that cron cleanup on other hosts leaves this task
            // alone.
            task.setExData(HOST_ID_KEY, getLocalHostId());
        } catch (LLCException | ServiceException e) {
            LOGGER.error("Exception when get status", e);
            return LLCECode.WRONG_TASK_STATUS;
        }
        return LLCECode.OK;
    }

    /**
     * get the host id which execute task.
     *
     * @return the String
     */
    private String getLocalHostId() {
        return SysEnvironment.getLocalHostIP();
    }

    /**
     * query the iplink task status
     *
     * @param taskId the String taskId
     * @param position the String position
     * @param echoOn the boolean echoOn
     * @return the IPLinkDscvStatus
     * @throws ServiceException the ServiceException
     */
    @Override
    public IPLinkDscvStatus queryStatus(String taskId, String position, boolean echoOn) throws ServiceException {
        LOGGER.info("query iplink task status in");
        this.isValidTaskId(taskId);
        this.isValidPosition(position);

        IPLinkDscvStatus status = MANAGER.getStatus(taskId, task -> {
            IPLinkDscvStatus status1 = null;
            try {
                status1 = task.getStatus();
                if (status1 == null) {
                    throw new LLCException("task status is null", LLCECode.WRONG_TASK_STATUS);
                }
                // Set echo from position
                if (echoOn) {
                    // Validation has already limited position to null or digits; null means echo
                    // from the start.
                    int from = position == null ? 0 : Integer.parseInt(position);
                    List<ResultObj> resultList = task.getEcho(from, -1, ResultObj.class);
                    // With no new echo entries the position is left unchanged, so the caller asks
                    // again from the same point.
                    if (resultList == null || resultList.isEmpty()) {
                        return status1;
                    }
                    status1.setEcho(resultList);
                    // The next position is the first entry not yet returned; for example, from 5
                    // with 3 entries gives "8".
                    status1.setPosition(String.valueOf(resultList.size() + from));
                }
            } catch (ServiceException e) {
                // A status failure is only logged, and status1 may still be null when it is
                // returned.
                LOGGER.error("task status error", e);
            }
            return status1;
        });
        return status;
    }

    /**
     * delete the task
     *
     * @param taskId the task id
     * @return the boolean, false if the delete returns TOK, otherwise true.
     * @throws ServiceException the exception
     */
    @Override
    public boolean delete(String taskId) throws ServiceException {
        LOGGER.info("delete iplink task status in, the taskId is: {}", taskId);
        this.isValidTaskId(taskId);
        LOGGER.info("delete: the cache value is: {}", cache.getMaxRunTasks());
        LLCECode ret = MANAGER.delete(taskId);
        LOGGER.info("delete iplink task status out, the ret is: {}", ret);
        // TOK maps to false and any other code maps to true, as the method contract states.
        return !StringUtils.equals(LLCECode.TOK.getValue(), ret.getValue());
    }

    /**
     * init task callback, sets the task to waiting
     *
     * @param task the task
     * @return the ret code
     */
    @Override
    public LLCECode initTask(LLCTask<IPLinkDscvParam, IPLinkDscvStatus, IPLinkDscvResult> task) {
        IPLinkDscvStatus obj = new IPLinkDscvStatus();
        obj.setStatus(TaskStatusEnum.WAITING.getValue());
        try {
            task.updateStatus(obj);
        } catch (ServiceException e) {
            LOGGER.error("update Status error", e);
            return LLCECode.WRONG_TASK_STATUS;
        }
        return LLCECode.OK;
    }

    /**
     * cancel the task
     *
     * @param task the task
     * @param delTask delTask
     * @return the ret code
     */
    @Override
    public LLCECode cancel(LLCTask<IPLinkDscvParam, IPLinkDscvStatus, IPLinkDscvResult> task, boolean delTask) {
        // Only a task with a thread registered on this instance is marked DELETING; otherwise
        // cancel returns OK without changing anything. The entry is dropped here, since a
        // cancelled task is not run again.
        Runnable runnable = THD_MAP.remove(task.getTaskId());
        if (runnable == null) {
            return LLCECode.OK;
        }

        try {
            IPLinkDscvStatus status = task.getStatus();
            if (status == null) {
                throw new LLCException("task status is null", LLCECode.WRONG_TASK_STATUS);
            }
            // DELETING tasks fall under the same TEN_HOUR_COUNT timeout in handlerCronClear as
            // RUNNING ones.
            status.setStatus(TaskStatusEnum.DELETING.getValue());
            task.updateStatus(status);
        } catch (LLCException | ServiceException e) {
            LOGGER.error("Exception when get status", e);
        }
        return LLCECode.OK;
    }

    /**
     * Resume the task
     * @param task task
     * @return ret
     */
    @Override
    public LLCECode resume(LLCTask<IPLinkDscvParam, IPLinkDscvStatus, IPLinkDscvResult> task) {
        LOGGER.info("IPLinkDscvService not support resume method.");
        return LLCECode.NOT_SUPPORTED;
    }

    /**
     * To verify taskId whether it is legal
     *
     * @param taskId the taskId
     * @throws ServiceException the exception
     */
    private void isValidTaskId(String taskId) throws ServiceException {
        try {
            UUIDUtils.checkUuid(taskId);
        } catch (ServiceException e) {
            String errorMsg = "The taskId [" + taskId + "] is invalid";
            LOGGER.error(errorMsg, e);
            e.setHttpCode(400);
            e.setId("1000006");
            throw e;
        }
    }

    /**
     * To verify position whether it is legal
     *
     * @param position the position
     * @throws ServiceException the exception
     */
    private void isValidPosition(String position) throws ServiceException {
        // A missing position is allowed and means echo from zero.
        if (position == null) {
            return;
        }
        try {
            // Canonicalize the position
            String np = Normalizer.normalize(position, Normalizer.Form.NFKC);
            // Only digits are allowed
            if (!PATTERN.matcher(np).matches()) {
                throw new NumberFormatException("The " + np + " is invalid");
            }
            // The empty string passes the digit pattern but fails here, as do values beyond
            // Integer.MAX_VALUE; both become the INVALID_TASKPARAM error.
            int parseInt = Integer.parseInt(np);
            LOGGER.info("The parse int position is: {}", parseInt);
        } catch (NumberFormatException e) {
            String errorMsg = "The position [" + position + "] is invalid";
            LOGGER.error(errorMsg, e);
            ServiceException ex = new ServiceException(errorMsg, e);
            ex.setHttpCode(LLCECode.INVALID_TASKPARAM.getHttpCode());
            ex.setId(LLCECode.INVALID_TASKPARAM.getValue());
            throw ex;
        }
    }

    /**
     * the cron task for clear task.
     */
    @Override
    public void handlerCronClear() {
        LOGGER.info("iplink:start cron task");
        List<String> allTasks;
        try {
            allTasks = MANAGER.getAllTask();
        } catch (ServiceException e) {
            LOGGER.error("iplink:Failed to get all tasks", e);
            return;
        }
        // A failure on one task is logged, and the loop moves on to the next task.
        for (String taskId : allTasks) {
            LLCTask<IPLinkDscvParam, IPLinkDscvStatus, IPLinkDscvResult> task;
            try {
                task = MANAGER.getTask(taskId);
            } catch (ServiceException e) {
                LOGGER.error("iplink:Failed to get task:{}", taskId, e);
                continue;
            }
            try {
                IPLinkDscvStatus status = task.getStatus();
                if (status == null) {
                    continue;
                }
                String stat = status.getStatus();
                long lastUpdateTime = task.getLastUpdateTime();
                // Timeout tracking is kept per task, under these two key prefixes plus the task
                // id.
                TimeoutUtil timeOut = new TimeoutUtil(cache, "iplinkperiod_count:",
                        "iplinkperiod_last:", taskId);
                // Active tasks are ended after TEN_HOUR_COUNT; waiting, finished and failed tasks
                // are deleted after ONE_WEEK_COUNT (168 = 7 × 24).
                if (TaskStatusEnum.RUNNING.getValue().equals(stat)
                        || TaskStatusEnum.DELETING.getValue().equals(stat)) {
                    // Timed-out active tasks are ended, not deleted. Once one is marked ERROR, the
                    // week-long rule deletes it on a later run.
                    if (timeOut.isTimeout(TEN_HOUR_COUNT, lastUpdateTime)) {
                        endTask(task);
                    }
                } else if (TaskStatusEnum.WAITING.getValue().equals(stat)
                        || TaskStatusEnum.FINISHED.getValue().equals(stat)
                        || TaskStatusEnum.ERROR.getValue().equals(stat)) {
                    if (timeOut.isTimeout(ONE_WEEK_COUNT, lastUpdateTime)) {
                        MANAGER.delete(taskId);
                    }
                }
            } catch (LLCException e) {
                LOGGER.error("iplink:Failed to get member of task:{}", taskId, e);
            } catch (ServiceException e) {
                LOGGER.error("iplink:Failed to delete task:{}", taskId, e);
            }
        }
    }

    /**
     * end the task
     *
     * @param task the task
     */
    private void endTask(LLCTask<IPLinkDscvParam, IPLinkDscvStatus, IPLinkDscvResult> task) {
        String taskId = task.getTaskId();
        String taskExecuteHost;
        try {
            taskExecuteHost = task.getExData(HOST_ID_KEY, String.class);
        } catch (LLCException | ServiceException e) {
            LOGGER.error("iplink:read extend data from task {} failed.", taskId, e);
            return;
        }

        String host = getLocalHostId();
        // Only the host recorded in process may end the task, since only that host holds its
        // thread in THD_MAP. A missing host id leaves the task untouched.
        if (host == null || taskExecuteHost == null || !host.equals(taskExecuteHost)) {
            return;
        }
        // The entry is dropped once its thread has been told to time out. A thread that has
        // already ended never answers, so the next timed-out pass marks the task ERROR below.
        IPLinkDscvRunnable thread = THD_MAP.remove(taskId);
        // If cannot get thread,then terminate task now
        if (thread == null) {
            // With no local thread, the task is marked ERROR with LONG_PERIOD_TASK_TIMEOUT, and
            // the week-long rule later deletes it.
            try {
                IPLinkDscvStatus status = task.getStatus();
                if (status == null) {
                    throw new LLCException("task status is null", LLCECode.WRONG_TASK_STATUS);
                }
                status.setStatus(TaskStatusEnum.ERROR.getValue());
                status.setErrCode(LLCECode.LONG_PERIOD_TASK_TIMEOUT.getValue());
                task.updateStatus(status);
            } catch (LLCException | ServiceException e) {
                LOGGER.error("iplink:failed to update status of task {}", taskId, e);
                return;
            }
            LOGGER.info("iplink:task {} has stopped", taskId);
        } else {
            // A live thread is told to time out, instead of its status being written here.
            thread.timeout();
            LOGGER.info("iplink:finish terminating task {}", taskId);
        }
    }

    /**
     * the method for set attribute cache
     * @param cache RedisCache
     */
    public void setCache(RedisCache cache) {
        this.cache = cache;
    }

}
