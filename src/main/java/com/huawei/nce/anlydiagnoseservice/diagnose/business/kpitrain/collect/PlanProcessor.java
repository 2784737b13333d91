/*
 * Runs one round of history KPI file collection each time run() is called, and only while the
 * feature is enabled. On the first round it builds a plan from the devices the device manager
 * prepares and from the subtasks stored in the database. Each later round syncs subtask status
 * from the collection query and marks devices whose preprocessing is done as waiting for
 * calculation. It then either submits waiting subtasks or, once the plan's finish time is reached,
 * replaces the plan with a new one that carries over the submitted running subtasks. The plan
 * field is the only state kept between rounds. Finished subtasks are removed from both the
 * database and the plan.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model.CollectTask;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model.DevCollectData;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model.FinishDevInfos;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model.KpiTrainDevStatus;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.constant.KpiTrainConstant;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.conf.KpiTrainEnableService;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.conf.KpiTrainGlobalConf;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.KpiTrainCollectTaskDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.KpiTrainDevCollectResultDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiTrainCollectTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiTrainDevCollectResultEntity;
import com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.CollectTaskCreateService;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskResponse;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiCollectTaskDto;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiCollectTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.UniQueryRespContent;
import com.huawei.nce.anlydiagnoseservice.necollect.util.KpiCollectUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The type PlanProcessor, used to plan for new subtask and check the existing subtask for status transition. The new
 * subtask has following status: waiting for execution, running, failed, or finished, which are used to keep the unique
 * plan running successfully.
 *
 */
@Component
public class PlanProcessor implements Runnable { // 采集定时任务
    private static final Logger LOGGER = LoggerFactory.getLogger(PlanProcessor.class);

    /**
     * A response of exactly this many entries, whose first entry has no NE id, is read as the
     * status of the whole collection instance rather than of one device.
     */
    private static final int INSTANCE_STATUS_RESP_LEN = 1;

    @Autowired
    private TaskScheduler taskScheduler;
    @Autowired
    private DevCollectTaskMgr devCollectTaskMgr;
    @Autowired
    private KpiTrainCollectTaskDao kpiTrainCollectTaskDao;
    @Autowired
    private KpiTrainDevCollectResultDao kpiTrainDevCollectResultDao;
    @Autowired
    private KpiTrainEnableService kpiTrainEnableService;
    @Autowired
    private CollectTaskCreateService collectTaskCreateService; // collect-task的Manager Bean
    @Autowired
    private KpiCollectUtil kpiCollectUtil; // KPI 采集文件的Utill类

    /**
     * Stays null until a schedule succeeds, so run() keeps retrying initPlanIfNull; after that it
     * is only replaced by finishAllTasks.
     */
    private CollectPlan plan;

    /**
     * check whether the response contents represent an instance status
     *
     * @param respContents response contents
     * @return true for content is a instance status
     */
    private boolean isInstanceStatus(List<UniQueryRespContent> respContents) {
        // One entry with an empty NE id gives true; one entry with an NE id, or two or more
        // entries, gives false and the list is handled per device.
        return !CollectionUtil.isEmpty(respContents)
                && respContents.size() == INSTANCE_STATUS_RESP_LEN &&
                StringUtils.isEmpty(respContents.get(0).getNeUuid());
    }

    /**
     * Queries only subtasks that still have doing devices, merges each subtask's newly changed
     * devices, and stores the subtask's requested end time as the end time of each device that
     * succeeded.
     */
    private FinishDevInfos syncTasks(List<CollectTask> tasks) {
        FinishDevInfos finishDevInfos = new FinishDevInfos();
        List<CollectTask> unfinishedTasks = tasks.stream()
                .filter(CollectTask::hasDoingDevices)
                .collect(Collectors.toList());
        for (CollectTask task : unfinishedTasks) { // 遍历所有未完成的采集子任务
            FinishDevInfos newChangedResult; // 采集完文件的设备
            // 查询采集文件的结果列表
            List<UniQueryRespContent> respContents = kpiCollectUtil.queryHistoryKpiFileResult(task.getInstanceId());
            // An empty response leaves the subtask's devices doing, so the same instance is
            // queried again next round.
            if (CollectionUtil.isEmpty(respContents)) {
                continue; // 无响应可跳过
            }
            if (isInstanceStatus(respContents)) { // 响应为实例状态时, 按实例状态同步该子任务的所有设备
                newChangedResult = task.syncDevByInstanceStatus(respContents.get(0).getStatus());
            } else { // 否则按各设备的状态列表同步
                newChangedResult = task.syncDevByDevStatusList(respContents);
            }
            devCollectTaskMgr.updateEndTime(newChangedResult.getSuccResIdList(),
                    task.getCollectReqEndTimeMilli());
            finishDevInfos.add(newChangedResult);
        }
        if (!finishDevInfos.isEmpty()) {
            LOGGER.info("new finished dev: {}", finishDevInfos);
        }
        return finishDevInfos;
    }

    /**
     * Rebuilds every stored subtask, whatever its state, with device data looked up by its
     * instance id; this lets subtasks submitted before a restart keep being tracked by the first
     * plan.
     */
    private List<CollectTask> loadRunningTasksFromDb() {
        List<KpiTrainCollectTaskEntity> taskEntities = kpiTrainCollectTaskDao.getAll();
        List<CollectTask> result = new LinkedList<>();
        for (KpiTrainCollectTaskEntity entity : taskEntities) {
            List<DevCollectData> devCollectDatas = devCollectTaskMgr.buildByInstanceId(entity.getInstanceId());
            result.add(CollectTask.toCollectTaskInfo(entity, devCollectDatas));
        }
        return result;
    }

    /**
     * Calculate the start time of history data to be collected for each device when a task starts execution
     *
     * @param taskStartTimeMilli The time when the task starts executing, UNIX timestamp
     * @return long task start time millis
     */
    private long calculateDefaultStartTime(long taskStartTimeMilli) {
        // Steps back one collect period, e.g. start 7200000 with a period of 3600000 gives
        // 3600000.
        return taskStartTimeMilli - KpiTrainGlobalConf.getCollectFrequencyMillis();
    }

    /**
     * The first plan starts now and passes the collect frequency where finishAllTasks passes the
     * collect total, and it takes over all subtasks loaded from the database.
     */
    private void initPlanIfNull() { // 默认的定时计划是当前时间之前的一个采集周期
        if (Objects.isNull(plan)) {  // 任务规划任务
            // ****** 注意:如果nce重启是会触发该逻辑的, 因为此时plan是null,但是RUNNING状态的任务还在数据库中 ****** //
            long taskStartTimeMilli = System.currentTimeMillis();
            // 添加在KPI采集范围内的所有网元, 做采集计划前的准备工作
            List<String> allDevIds = devCollectTaskMgr.prepareDevForNewPlan(calculateDefaultStartTime(taskStartTimeMilli));
            LOGGER.info("prepareDevForNewPlan: allDevIds: {}", allDevIds);
            if (CollectionUtil.isEmpty(allDevIds)) {
                LOGGER.info("no enabled devices, stop schedule CollectPlan");
                // Returning leaves plan null, so the next run prepares devices and schedules
                // again.
                return;
            }
            Optional<CollectPlan> optPlan = taskScheduler.schedule(System.currentTimeMillis(),
                    KpiTrainGlobalConf.getCollectFrequencyMillis(), allDevIds,
                    KpiTrainGlobalConf.getBestConcurrentCollectDevNum(), loadRunningTasksFromDb());
            if (optPlan.isPresent()) {
                plan = optPlan.get();
            } else {
                LOGGER.error("initPlanIfNull failed");
            }
        }
    }

    /**
     * Deletes finished subtasks from the database first, then drops them from the plan so they are
     * not synced again.
     */
    private void delFinishTaskIfAny() {
        List<CollectTask> finishedTaskList = plan.getAllFinishTasks(); // 获取到所有的子任务&设备为0(即全部收完)的子任务
        if (!CollectionUtil.isEmpty(finishedTaskList)) { // 如果收集完毕了,就直接删掉(数据库和计划中)
            LOGGER.info("going to del finished tasks {}", finishedTaskList);
            kpiTrainCollectTaskDao.delByInstanceIds(finishedTaskList.stream()
                    .map(CollectTask::getInstanceId)
                    .collect(Collectors.toList()));
            plan.removeTasks(finishedTaskList); // 从计划中移除
        }
    }

    /**
     * Failed devices and devices still waiting in unsubmitted subtasks are both handed to the
     * device manager, which decides whether each is old enough to reset.
     */
    private void resetUncollectedDevIfTooOld() {
        List<String> waitingDevIds = plan.getWaitingTaskDevIdList();
        List<String> allMissedDevIds = new LinkedList<>();
        allMissedDevIds.addAll(plan.getFailedDevResIds());
        allMissedDevIds.addAll(waitingDevIds);
        devCollectTaskMgr.resetDevIfOld(allMissedDevIds);
    }

    /**
     * Order matters: devices are reset and finished subtasks deleted before the device manager
     * prepares devices for the next plan.
     */
    private void finishAllTasks() { // 收集完文件后的收尾工作
        if (!AnlyCollectionUtils.isEmpty(plan.getFailedDevResIds())) {
            LOGGER.info("finishAllTasks: FailedDevIdList: {}", plan.getFailedDevResIds());
        }
        resetUncollectedDevIfTooOld(); // 重置失败和等待中的未采集网元
        delFinishTaskIfAny(); // 删除所有采集完全部文件的子任务
        // 生成一个新的采集计划
        long curTime = System.currentTimeMillis();
        // The next plan follows the current one but never starts in the past, e.g. start 1000 plus
        // total 500 gives 1500, and if now is 2000 then 2000 is used.
        long nextStartTime = plan.getStartTimeMilli() + plan.getTotalTime();
        nextStartTime = Math.max(nextStartTime, curTime);
        long initialStartCollectTimeMilli = calculateDefaultStartTime(nextStartTime);
        List<String> allDevIds = devCollectTaskMgr.prepareDevForNewPlan(initialStartCollectTimeMilli);
        if (CollectionUtil.isEmpty(allDevIds)) {
            LOGGER.info("no devices needed to collect, return without new plan");
            return;
        }
        // Submitted running subtasks move into the new plan; if scheduling fails the old plan is
        // kept, and since its finish time has passed the next round runs finishAllTasks again.
        Optional<CollectPlan> optPlan = taskScheduler.schedule(nextStartTime,
                KpiTrainGlobalConf.getCollectTotalMillis(), allDevIds,
                KpiTrainGlobalConf.getBestConcurrentCollectDevNum(), plan.getSubmittedRunningTasks());
        if (optPlan.isPresent()) {
            plan = optPlan.get();
        } else {
            LOGGER.error("failed to schedule new plan");
        }
    }

    /**
     * Failures found here are not added to the current plan's failed device list, unlike in
     * syncMyRunningTasks.
     */
    private void fixLastPlanUnfinishedTasks() {
        syncTasks(plan.getLastPlanTasks());
    }

    private void syncMyRunningTasks() {
        FinishDevInfos finishDevInfos = syncTasks(plan.getSubmittedRunningTasks());
        plan.addFailedDevResIds(finishDevInfos.getFailedResIdList());
        delFinishTaskIfAny();
    }

    /**
     * The previous plan's subtasks are synced every round, even before this plan's begin time is
     * reached.
     */
    private void executePlan() { // 发送采集请求
        // 同步上一计划未完成的任务
        fixLastPlanUnfinishedTasks();
        if (!plan.beginTimeReached()) {
            LOGGER.info("begin Time not Reached");
            return;
        }
        syncMyRunningTasks();
        // 查询历史数据接口文件后的收尾动作
        updateStatusIfPreTaskFinished();
        // On the finishing round no new subtasks are submitted; the new plan takes over from the
        // next round.
        if (plan.finishTimeReached()) { // 如果超过了轮询周期,则在查询完历史数据接口文件后,开启一个新的轮询任务
            LOGGER.info("finishTimeReached, going to finish all tasks");
            finishAllTasks();
            return;
        }
        submitTaskIfTime();
    }

    /**
     * Issues one Druid query per stored device result on every round, then sets every qualifying
     * device to waiting for calculation in a single update.
     */
    private void updateStatusIfPreTaskFinished() { // 预处理任务完成且数据足够的网元, 状态改为等待计算
        List<KpiTrainDevCollectResultEntity> kpiTrainDevCollectResultEntities = kpiTrainDevCollectResultDao.getAll();
        List<String> finishedIdList = kpiTrainDevCollectResultEntities.stream()
                .filter(this::devHasEnoughData)
                .map(KpiTrainDevCollectResultEntity::getDeviceId)
                .collect(Collectors.toList());
        LOGGER.info("finished preprocessed task device number: {}", finishedIdList.size());
        kpiTrainDevCollectResultDao.updateStatus(finishedIdList, KpiTrainDevStatus.WAITING_CALCULATION.getVal());
    }

    /**
     * All three must hold: the collected span covers at least the collect total, preprocessing
     * finished at or after the data end time, and the status is 0. E.g. data from 0 to 86400000
     * with a total of 86400000 passes the first check; a finished time of 0 from an empty Druid
     * result fails the second whenever the data end time is positive.
     */
    private boolean devHasEnoughData(KpiTrainDevCollectResultEntity entity) {
        // 调用druid接口查询预处理任务的完成时间
        long afterTime = System.currentTimeMillis() - KpiTrainConstant.DRUID_PREPROCESS_RESULT_RETENTION_TIME_MILLI;
        long taskEndTime = PreProcessResultDruidQueryUtil.queryAndParseTaskResult(entity.getDeviceId(), afterTime);
        return entity.getDataEndTime() - entity.getDataStartTime() >= KpiTrainGlobalConf.getCollectTotalMillis()
                && taskEndTime >= entity.getDataEndTime()
                && entity.getStatus() == 0;
    }

    /**
     * The doing device limit is checked here and again after each submission in
     * submitTasksBeforeTime.
     */
    private void submitTaskIfTime() {
        if (plan.hasTooManyDoingDevices()) {
            LOGGER.warn("hasTooManyDoingDevices, stop submitting new one");
            return;
        }
        if (plan.nextTaskTimeReached()) { // 如果到下个任务调度的时间点,那么发送新的任务调度请求
            submitTasksBeforeTime(System.currentTimeMillis());
        }
    }

    /**
     * Every NE gets the same time window and a zero time offset.
     */
    private KpiCollectTaskParam buildCollectParam(long startTime, long endTime, List<NeInfo> neInfos) {
        List<KpiCollectTaskDto> tasks = new LinkedList<>();
        for (NeInfo neInfo : neInfos) {
            KpiCollectTaskDto collectTask = new KpiCollectTaskDto();
            collectTask.setStartTime(startTime);
            collectTask.setEndTime(endTime);
            collectTask.setDeviceId(neInfo.getResId());
            collectTask.setOccurTimeRawOffset(0L);
            tasks.add(collectTask);
        }
        KpiCollectTaskParam param = new KpiCollectTaskParam();
        param.setTaskName("historyKpiFile"); // 采集类型固定为历史数据采集文件
        param.setKpiCollectTasks(tasks);
        return param;
    }

    /**
     * A subtask that already holds an instance id has been submitted before, so it is skipped and
     * not sent twice.
     */
    private void submitTask(CollectTask task) throws AnlyServiceException {

        if (!StringUtils.isEmpty(task.getInstanceId())) {
            LOGGER.info("task has legal instance id: {}, ignore, dev res id list: {}",
                    task.getInstanceId(), task.getDoingDevResIdList());
            return;
        }

        try {
            long currentTimeMillis = System.currentTimeMillis();
            // The request window runs from the subtask's planned collect start to now, and the
            // same now is passed twice to initAfterTaskSubmitted.
            CollectTaskResponse resp = collectTaskCreateService.createKpiCollectTask(
                    buildCollectParam(
                            task.getCollectReqStartTimeMilli(),
                            currentTimeMillis,// 历史数据,结束时间默认到当前时间
                            task.getDoingDevNeInfo()));
            String instanceId = resp.getTaskId();
            task.initAfterTaskSubmitted(instanceId, currentTimeMillis,
                    currentTimeMillis, devCollectTaskMgr);
            // Persisted only after the request succeeds, so a restart can reload the subtask by
            // its instance id.
            kpiTrainCollectTaskDao.insert(task.toEntity()); // 将子任务信息保存到数据库
            LOGGER.info("submitted task: {} instance id: {}", task, instanceId);
        } catch (AnlyServiceException e) {
            LOGGER.error("sendKpiCollectRequest exception", e);
            throw new AnlyServiceException("sendKpiCollectRequest failed");
        }
    }

    /**
     * A failed submission moves all of the subtask's doing devices to the plan's failed list, and
     * the round goes on with the next subtask.
     */
    private void submitTaskAndLogError(CollectTask task) {
        try {
            submitTask(task);
        } catch (AnlyServiceException e) {
            plan.addFailedDevResIds(task.getDoingDevResIdList());
            LOGGER.error("failed to submitTask, addFailedDevs: {}", task.getDoingDevResIdList(), e);
        }

    }

    /**
     * Pops and submits one waiting subtask at a time up to taskTimeMilli; subtasks not popped
     * before the doing limit is hit stay waiting for a later round.
     */
    private void submitTasksBeforeTime(long taskTimeMilli) {
        Optional<CollectTask> optTopTask = plan.popOneWaitTasksBeforeTime(taskTimeMilli);
        while (optTopTask.isPresent()) { // 如果获取到了子任务（都逐次执行，每次都去获取执行了子任务之后的最新列表）
            // 提交子任务
            CollectTask task = optTopTask.get();
            submitTaskAndLogError(task);
            if (plan.hasTooManyDoingDevices()) {
                LOGGER.warn("hasTooManyDoingDevices, stop submitting new one");
                return;
            }
            optTopTask = plan.popOneWaitTasksBeforeTime(taskTimeMilli);
        }
    }

    @Override
    public void run() {
        // While disabled nothing is synced or submitted, and an existing plan is kept as it is.
        if (!kpiTrainEnableService.isFeatureEnabled()) {
            LOGGER.info("feature disabled");
            return;
        }
        LOGGER.info("feature enabled, going to execute");
        // initPlanIfNull()是制定任务的，只有第一次需要执行
        initPlanIfNull(); // 这里的plan是null的说明,进程中的容器是空的,没有计划的任务,所以需要重新制定定时任务
        if (!Objects.isNull(plan)) {
            executePlan(); // 这里的执行指的是发送采集请求命令到NCE,并没有真正的去执行采集任务
        }
    }

    /**
     * Clearing the plan makes the next run build a fresh one, as after a restart.
     */
    void resetPlanForTest() { // for test
        plan = null;
    }
}
