/*
 * Runs queued monitor tasks one after another on a dedicated thread. push adds a task without
 * blocking, while run blocks on the bounded queue. For each task, run marks it RUNNING, processes
 * it and always marks it FINISH, saving each state through the DAO. Processing applies the
 * request's operation to every monitor item of its resource through one shared CommonParameters
 * object, whose response list collects all items' results before they are stored on the task as
 * JSON. For "enable" a command pass precedes the metric pass and can stop it; for "disable" both
 * passes always run.
 */
package com.huawei.cloudsop.anlymodelservice.service.monitortask;

import com.alibaba.fastjson.JSON;
import com.huawei.cloudsop.anlymodelservice.model.EnumTaskState;
import com.huawei.cloudsop.anlymodelservice.model.MetricMonitorReq;
import com.huawei.cloudsop.anlymodelservice.model.MetricRespDto;
import com.huawei.cloudsop.anlymodelservice.model.MonitorInstanceDto;
import com.huawei.cloudsop.anlymodelservice.model.MonitorRespDto;
import com.huawei.cloudsop.anlymodelservice.model.ResourceDto;
import com.huawei.cloudsop.anlymodelservice.service.monitormetric.CommonParameters;
import com.huawei.cloudsop.anlymodelservice.service.monitormetric.GetResObjectsAction;
import com.huawei.nce.analyzer.task.ITaskMonitor;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.PropertiesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * MultiTaskScheduler.
 *
 */
@Component
public class MultiTaskScheduler implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(MultiTaskScheduler.class);

    @Autowired
    private GetResObjectsAction getResObjectsAction;

    @Autowired
    private ITaskMonitor taskMonitorDao;

    /**
     * Bounded by the configured capacity, which caps how many tasks can wait; the task being run
     * has already left the queue.
     */
    private final LinkedBlockingQueue<MonitorTask> taskList;

    /**
     * The constructor.
     *
     */
    public MultiTaskScheduler() {
        PropertiesUtils config = new PropertiesUtils("service-configure.properties");

        // LinkedBlockingQueue throws IllegalArgumentException for a capacity below 1, so this
        // property must be a positive number.
        int capacity = config.getInt("capacity");
        taskList = new LinkedBlockingQueue<>(capacity);
    }

    @Override
    public void run() {
        // Never exits; an exception from one task is logged and the loop goes on to the next.
        while (true) {
            MonitorTask runTask = null;
            boolean success = false;
            try {
                // take a message from the task queue
                runTask = taskList.take();
                // RUNNING is written before work starts; if that write fails, the task is not
                // processed but still reaches the finally block and is marked FINISH.
                runTask.setState(EnumTaskState.RUNNING);
                taskMonitorDao.update(runTask);
                // start monitor task.
                startMonitor(runTask);
                success = true;
            } catch (Exception e) {
                LOGGER.error("Start monitor task ex!", e);
            } finally {
                // success reflects only the try block here and is then reused for the outcome of
                // the finish write.
                LOGGER.info("update running status success:{}", success);
                success = false;
                // runTask stays null when take itself fails, for example on interruption, and
                // nothing is updated then.
                if (null != runTask) {
                    long finishTime = System.currentTimeMillis();
                    runTask.setFinishTime(finishTime);
                    // FINISH is set whether startMonitor succeeded or threw, so the state alone
                    // does not separate the two cases; a failed run leaves the monitor result
                    // null.
                    runTask.setState(EnumTaskState.FINISH);
                    try {
                        taskMonitorDao.update(runTask);
                        success = true;
                    } catch (DataAccessException e) {
                        LOGGER.error("Update taskInfo fail! taskInfo={}", runTask, e);
                    }
                }
                LOGGER.info("update finish status success:{}", success);
            }
        }
    }

    /**
     * The push task.
     *
     * @param task The task which need to push.
     * @return true or false
     */
    public boolean push(MonitorTask task) {
        // offer returns false at once when the queue is full, so the request thread is never
        // blocked.
        boolean status = taskList.offer(task);
        int size = taskList.size();
        LOGGER.info("-- Step2: Push task to task queue:{},size:{},taskId={}", status, size, task.getTaskId());
        return status;
    }

    /**
     * Do task.
     *
     * @param task Task which start from front.
     */
    void startMonitor(MonitorTask task) {
        LOGGER.info("-- Step3: Running schedule task, wait to finish:{}", task);

        long taskId = task.getTaskId();
        String opeType = task.getOpeType();
        MetricMonitorReq metricReq = task.getMetricReq();

        List<MetricRespDto> metricResList = new ArrayList<>();
        // The same list is used for every item, so the responses from all monitor items accumulate
        // in one result.
        CommonParameters commonParams = new CommonParameters(taskId, opeType, metricReq, metricResList);

        ResourceDto resource = metricReq.getResItem();
        List<MonitorInstanceDto> monitorItems = resource.getMonitorItems();
        // Each item is installed into the shared parameters, replacing the previous item's data
        // before its action runs.
        for (MonitorInstanceDto monitorInstance : monitorItems) {
            commonParams.installInstanceDto(monitorInstance);
            // Only "enable" and "disable" trigger work; any other type leaves the list empty, and
            // the task finishes with that empty result. opeType is non-null because checkParams
            // rejects empty action ids.
            if (opeType.equals("enable")) {
                enableAction(commonParams);
            } else if (opeType.equals("disable")) {
                disableAction(commonParams);
            }
        }

        MonitorRespDto monitorResp = new MonitorRespDto();

        monitorResp.setMetricResList(commonParams.getMetricResList());
        String result = JSON.toJSONString(monitorResp);
        LOGGER.info("-- Step last: Finish task: {}", result);
        task.setMonitorResult(result);
    }

    /**
     * Runs the command pass, then the metric pass, with no condition between them; the result
     * fields are cleared in between so the metric pass does not see the command pass's outcome.
     */
    private void disableAction(CommonParameters commonParams) {
        commonParams.setMonitorType(MetricRespDto.MonitorTypeEnum.COMMAND);
        getResObjectsAction.doCurrent(commonParams);
        resetState(commonParams);
        commonParams.setMonitorType(MetricRespDto.MonitorTypeEnum.METRIC);
        getResObjectsAction.doCurrent(commonParams);
    }

    /**
     * With no commands, only the metric pass runs; otherwise the metric pass runs only after a
     * successful command deploy.
     */
    private void enableAction(CommonParameters commonParams) {
        // deal with the metric file and command file
        if (AnlyCollectionUtils.isEmpty(commonParams.getCommands())) {
            // there are no command files
            commonParams.setMonitorType(MetricRespDto.MonitorTypeEnum.METRIC);
            getResObjectsAction.doCurrent(commonParams);
        } else {
            // there are command files,deal command first
            commonParams.setMonitorType(MetricRespDto.MonitorTypeEnum.COMMAND);
            // Sets the revert and update results read below. The metric pass then needs metrics to
            // exist, an update status of SUCCESS and a revert status other than FAIL; a null
            // status skips it.
            getResObjectsAction.doCurrent(commonParams);

            // There are metric files and command deploy successfully
            if (!AnlyCollectionUtils.isEmpty(commonParams.getMetrics())
                    && null != commonParams.getRevertResult()
                    && null != commonParams.getUpdataResult()
                    && !commonParams.getRevertResult().equals(MetricRespDto.RevertStatusEnum.FAIL)
                    && commonParams.getUpdataResult().equals(MetricRespDto.UpdateStatusEnum.SUCCESS)) {
                // Collect the failed command ids, then clear the state
                if (null != commonParams.getErrorCode2Instances()) {
                    // Fills the failed command ids from the error map only when that map exists.
                    commonParams.setCommandFailedIds();
                }
                resetState(commonParams);
                commonParams.setMonitorType(MetricRespDto.MonitorTypeEnum.METRIC);

                // All commands deploy failed,do not go to metric
                if (commonParams.getCommandFailedIds().size() == commonParams.getIds().size()) {
                    // Reached when the failed id count equals the id count, for example 3 of 3.
                    // With 2 of 3 failed, the metric pass still runs.
                    LOGGER.error("all Commands deploy failed ,do not go to decompose Metric");
                    return;
                }
                // metric decompose
                getResObjectsAction.doCurrent(commonParams);
            }
        }
    }

    /**
     * Clears a finished pass's outcomes so the next pass on the same parameters reads only its own
     * results.
     */
    private void resetState(CommonParameters commonParams) {
        commonParams.setIssueResult(null);
        commonParams.setRevertResult(null);
        commonParams.setUpdataResult(null);
    }
}
