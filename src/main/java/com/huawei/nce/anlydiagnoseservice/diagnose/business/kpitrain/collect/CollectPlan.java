/*
 * Holds one collection cycle's time window and its tasks. A cursor, nextMyTaskId, splits myTasks
 * into handed-out tasks [0, cursor) and waiting tasks [cursor, size). Tasks carried over from the
 * previous plan live in lastPlanTasks, and IDs of failed devices accumulate in failedDevResIds.
 * The queries for finished tasks, running tasks and load merge the handed-out part with the
 * carried-over list. Only the head waiting task is checked before it is popped, so later tasks are
 * released only after earlier ones. Lombok's @NonNull makes the constructor and builder throw
 * NullPointerException for null on the marked fields.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model.CollectTask;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.conf.KpiTrainGlobalConf;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

/**
 * 采集计划：每次采集任务的总调度计划
 */
@Builder @ToString @AllArgsConstructor(access = AccessLevel.PACKAGE) class CollectPlan {
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectPlan.class);

    /**
     * 本次采集计划的起始时间，毫秒时间戳
     */
    @Getter
    @NonNull
    private final Long startTimeMilli;

    /**
     * 本次采集计划的结束时间，毫秒时间戳
     */
    @Getter
    @NonNull
    private final Long endTimeMilli;

    /**
     * 任务列表（本次采集计划的）
     */
    @NonNull private List<CollectTask> myTasks;

    /**
     * 下次任务索引(myTasks中的索引)
     */
    private int nextMyTaskId;

    /**
     * 上次的采集计划中的任务
     */
    @Getter
    @NonNull private List<CollectTask> lastPlanTasks;

    /**
     * 本次采集计划失败的设备ID列表
     */
    @Getter
    @NonNull private List<String> failedDevResIds;

    /**
     * 获取采集周期的总时间
     * @return 采集周期的总时间
     */
    long getTotalTime() {
        // The Long fields unbox; for example, start 1000 and end 61000 give 60000 ms.
        return endTimeMilli - startTimeMilli;
    }

    /**
     * 获取采集周期的剩余时间，按时刻计算
     * @return 采集周期的剩余时间，单位毫秒
     */
    long getRestTimeMilli() {
        // Turns negative once the end time has passed.
        return endTimeMilli - System.currentTimeMillis();
    }

    /**
     * 移除指定的任务列表: 从自身计划和之前计划中移除
     * @param tasks 需要移除的任务列表
     */
    void removeTasks(List<CollectTask> tasks) {
        int myTaskOldSize = myTasks.size();
        // Both removals match by CollectTask equality and need mutable lists; an unmodifiable list
        // passed to the builder would throw UnsupportedOperationException here.
        myTasks.removeAll(tasks);
        lastPlanTasks.removeAll(tasks);
        // Moves the cursor back by the number removed from myTasks. Example: with size 5 and
        // cursor 3, removing two handed-out tasks leaves size 3 and cursor 1, still at the same
        // waiting task.
        nextMyTaskId = nextMyTaskId - (myTaskOldSize - myTasks.size());
    }

    /**
     * 获取所有已提交且已完成的任务列表
     * @return 已完成的任务列表
     */
    List<CollectTask> getAllFinishTasks() {
        List<CollectTask> result = new LinkedList<>();
        // Only handed-out tasks are checked; waiting tasks beyond the cursor are never included.
        result.addAll(CollectTask.filterSubmittedFinishTasks(getMyRunningTasks()));
        result.addAll(CollectTask.filterSubmittedFinishTasks(lastPlanTasks));
        return result;
    }

    /**
     * 获取所有运行中提交未完成的任务列表：未完成 且 已提交
     * @return 运行中的已提交未完成任务列表
     */
    List<CollectTask> getSubmittedRunningTasks() {
        List<CollectTask> result = new LinkedList<>();
        result.addAll(CollectTask.filterSubmittedUnfinishTasks(getMyRunningTasks()));
        result.addAll(CollectTask.filterSubmittedUnfinishTasks(lastPlanTasks));
        return result;
    }

    /**
     * 记录本次轮询采集失败设备列表。
     * @param devResIds 设备资源ID列表
     */
    void addFailedDevResIds(List<String> devResIds) {
        // Appends without de-duplication, so a device failing in several polls is listed more than
        // once.
        failedDevResIds.addAll(devResIds);
    }

    /**
     * 获取myTasks中对应正在运行的任务列表
     * @return 正在运行的任务列表
     */
    private List<CollectTask> getMyRunningTasks() {
        // Returns empty when the cursor is past the end, because subList would throw
        // IndexOutOfBoundsException there.
        if (myTasks.isEmpty() || myTasks.size() < nextMyTaskId) {
            return Collections.emptyList();
        }
        // The sublist is a view backed by myTasks, not a copy.
        return myTasks.subList(0, nextMyTaskId);
    }

    /**
     * 获取正在等待执行的设备列表
     * @return 正在等待执行的设备列表
     */
    List<String> getWaitingTaskDevIdList() {
        // Uses <= because a cursor equal to the size means every task has been handed out.
        if (myTasks.isEmpty() || myTasks.size() <= nextMyTaskId) {
            return Collections.emptyList();
        }
        return CollectTask.expandDoingDevResIdList(myTasks.subList(nextMyTaskId, myTasks.size()));
    }

    /**
     * 开始时间是否已经到达
     * @return true：到达
     */
    boolean beginTimeReached() {
        return startTimeMilli <= System.currentTimeMillis();
    }

    /**
     * 本次任务结束时间是否到达
     * @return true：已到达,false:未到达
     */
    boolean finishTimeReached() {
        return endTimeMilli <= System.currentTimeMillis();
    }

    /**
     * 检查指定任务时间是否到达
     *
     * @param idx 任务索引
     * @return true：已到达
     */
    private boolean taskTimeReached(int idx) {
        // An index outside the list gives false, so once every task has been popped,
        // nextTaskTimeReached stays false.
        return idx >= 0 && idx < myTasks.size() && myTasks.get(idx).getScheduledStartTimeMilli()
                <= System.currentTimeMillis();
    }

    /**
     * 检查下次任务时间是否到达
     * @return true:已到达,false:未到达
     */
    boolean nextTaskTimeReached() {
        return taskTimeReached(nextMyTaskId);
    }

    /**
     * 弹出一个计划开始时间不晚于指定时间的等待任务；若没有，返回空
     * @param timeMilli 指定时间，毫秒时间戳
     * @return 任务
     */
    Optional<CollectTask> popOneWaitTasksBeforeTime(long timeMilli) {
        // The comparison is strict, so a task scheduled exactly at timeMilli is released.
        if (nextMyTaskId >= myTasks.size() || myTasks.get(nextMyTaskId).getScheduledStartTimeMilli() > timeMilli) {
            return Optional.empty();
        }
        // Post-increment returns the current task and then advances the cursor, moving that task
        // into the handed-out range.
        return Optional.of(myTasks.get(nextMyTaskId++));
    }

    /**
     * 统计已提交任务中正在采集的设备数
     */
    private int getSubmittedDoingDevNum(List<CollectTask> taskInfoList) {
        // Unsubmitted tasks are excluded; reduce starts from 0, so an empty list counts as zero.
        return taskInfoList.stream()
                .filter(CollectTask::submitted)
                .map(CollectTask::getDoingDevListSize)
                .reduce(0, Integer::sum);
    }

    /**
     * 正在采集的设备数是否超过最佳并发采集设备数
     */
    boolean hasTooManyDoingDevices() {
        int unfinishedDevNum = getSubmittedDoingDevNum(getMyRunningTasks()) + getSubmittedDoingDevNum(lastPlanTasks);
        // Example: with a best value of 100, 60 plus 50 doing devices give true, while exactly 100
        // gives false.
        return unfinishedDevNum > KpiTrainGlobalConf.getBestConcurrentCollectDevNum();
    }
}
