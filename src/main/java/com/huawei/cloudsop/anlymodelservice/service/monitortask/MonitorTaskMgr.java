/*
 * Accepts monitor requests, validates them, gives each one a new numeric id, queues it for the
 * scheduler thread and records it through the task DAO. The caller gets a JSON result at once and
 * does not wait for the work. Ids come from a shared counter seeded lazily from the highest stored
 * id, so numbering carries on across restarts. The DAO sits in a static field set by the
 * constructor, and the counter's holder reads it on first use, so the constructor must run before
 * any id is drawn. init starts the scheduler's endless loop once dependencies are injected.
 */
package com.huawei.cloudsop.anlymodelservice.service.monitortask;

import com.alibaba.fastjson.JSON;
import com.huawei.cloudsop.anlymodelservice.model.EnumTaskState;
import com.huawei.cloudsop.anlymodelservice.model.MetricMonitorReq;
import com.huawei.cloudsop.anlymodelservice.model.MonitorTaskResult;
import com.huawei.cloudsop.anlymodelservice.model.ResultEnum;
import com.huawei.nce.analyzer.task.ITaskMonitor;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.ExecutorUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * MonitorTaskMgr.
 */
@Component
public class MonitorTaskMgr {
    /**
     * Lazily initialized holder of the task id generator.
     */
    private static class MonitorTaskMgrHolder {
        /**
         * The static block runs only on first access to idGen, which happens in startTask after
         * the constructor has set the DAO; the JVM runs that one-time initialization once even
         * with concurrent callers.
         */
        private static AtomicLong idGen;

        static {
            // Seeds with the largest stored id so incrementAndGet continues from it: with a stored
            // maximum of 41 the next task gets 42, and with no stored id it gets 1.
            Long tTaskId = taskMonitorDao.queryMaxTaskId();
            if (null != tTaskId) {
                idGen = new AtomicLong(tTaskId);
            } else {
                idGen = new AtomicLong(0);
            }
        }
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(MonitorTaskMgr.class);
    /**
     * One thread matches the scheduler's single loop, which handles tasks one at a time.
     */
    private static final int EXECUTE_THREAD_NUM = 1;

    @Autowired
    MultiTaskScheduler multiTaskScheduler;

    private static ITaskMonitor taskMonitorDao;

    /**
     * The constructor.
     *
     * @param taskMonitorDao taskMonitorDao.
     */
    @Autowired
    public MonitorTaskMgr(ITaskMonitor taskMonitorDao) {
        // Writes a static field, so the DAO given to the most recently constructed instance is the
        // one all readers of that field use.
        setTaskMonitorDao(taskMonitorDao);
    }


    /**
     * Starts the task scheduler thread.
     *
     */
    @PostConstruct
    public void init() {
        // The pool's only thread never returns from the scheduler's run loop; the executor
        // reference is not kept.
        ExecutorService executor = ExecutorUtils.newFixedThreadPool(EXECUTE_THREAD_NUM, "multiTaskScheduler");

        // Run the scheduler in the thread pool
        executor.execute(multiTaskScheduler);
    }

    /**
     * Task id generator.
     *
     * @return id generator.
     */
    private AtomicLong getIdGen() {
        return MonitorTaskMgrHolder.idGen;
    }

    /**
     * Start task.
     *
     * @param actionId  Enable or disable.
     * @param metricReq Task parameter.
     * @return String type of monitor result
     */
    public String startTask(String actionId, MetricMonitorReq metricReq) {
        // checkParams returns true when the input is invalid; a null request is still rejected but
        // not logged, because its fields cannot be read.
        if (checkParams(actionId, metricReq)) {
            if (Objects.nonNull(metricReq)) {
                LOGGER.error("Parameters error! Check solution:{}, app:{}, resItem:{}", metricReq.getSolution(),
                    metricReq.getApp(), JsonUtils.toJson(metricReq.getResItem()));
            }
            // Rejected requests report task id 0 and draw no id from the counter.
            MonitorTaskResult tempResult = new MonitorTaskResult(0L);
            tempResult.setStatus(ResultEnum.FAIL);
            tempResult.setErrMsg("Parameters error!");
            return JSON.toJSONString(tempResult);
        }
        AtomicLong idGen = getIdGen();
        // Drawn before queueing, so an id taken by a request that the queue rejects is never
        // reused.
        Long taskId = idGen.incrementAndGet();
        MonitorTaskResult result = new MonitorTaskResult(taskId);

        LOGGER.info("-- Step1: Start task, action type={}, taskId={}, MetricMonitorReq:{}", actionId, taskId,
            JsonUtils.toJson(metricReq));

        long createTime = System.currentTimeMillis();

        MonitorTask task = new MonitorTask(taskId, actionId, createTime, metricReq);
        // checkParams has already ensured that getResItem is non-null here.
        String measurableType = metricReq.getResItem().getMeasurableType();
        task.setMeasurableType(measurableType);
        task.setState(EnumTaskState.WAITING);

        // Update the information of multiTaskScheduler and database.
        if (multiTaskScheduler.push(task)) {
            // The task is pushed before it is persisted, so the scheduler thread may already have
            // set it to RUNNING and written it by the time this update runs.
            try {
                taskMonitorDao.update(task);
            } catch (DataAccessException e) {
                // A failed write is only logged, and the caller still receives SUCCESS because the
                // task is queued.
                LOGGER.error("Update taskInfo fail! taskInfo = {}", task, e);
            }
            result.setStatus(ResultEnum.SUCCESS);
        } else {
            // push returns false without waiting when the queue is at capacity, and the rejected
            // task is not written to the DAO.
            result.setStatus(ResultEnum.FAIL);
            result.setErrMsg("The number of requests has reached the upper limit, please try again later!");
        }
        return JSON.toJSONString(result);
    }

    /**
     * Check the validity of the parameters.
     *
     * @param actionId  Task operation: enable or disable.
     * @param metricReq Task parameters.
     * @return true if the parameters are invalid.
     */
    private boolean checkParams(String actionId, MetricMonitorReq metricReq) {
        if (AnlyStringUtils.isEmpty(actionId)) {
            return true;
        }
        if (Objects.isNull(metricReq)) {
            return true;
        }
        // An empty solution, an empty app or a missing resource item each make the request
        // invalid.
        return AnlyStringUtils.isEmpty(metricReq.getSolution()) || AnlyStringUtils.isEmpty(metricReq.getApp())
            || null == metricReq.getResItem();
    }

    public static void setTaskMonitorDao(ITaskMonitor taskMonitorDao) {
        MonitorTaskMgr.taskMonitorDao = taskMonitorDao;
    }

    public static ITaskMonitor getTaskMonitorDao() {
        return taskMonitorDao;
    }
}
