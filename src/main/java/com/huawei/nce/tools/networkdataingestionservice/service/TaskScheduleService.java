/*
 * Keeps periodic collection schedules in step with the collect tasks that reference them through a
 * strategy UUID, and writes every change through TaskScheduleStrategyDao. Task lists come from
 * CollectTaskDao by strategy UUID, and the shared isAllRoundsEnd check decides when a schedule is
 * stopped or marked END. An empty list counts as ended. updateTaskScheduleStatus(TaskSchedulePO,
 * boolean) either moves the next run forward by the collection period or ends the schedule, while
 * the Long overload sweeps the schedules the DAO returns and sets each to END or RUNNING.
 * Execution counters treat a null count as zero before adding one.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskCICacheDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.TaskScheduleStrategyDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumTaskScheduleState;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.TaskSchedulePO;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * TaskScheduleService, task schedule control
 */
@Component
public class TaskScheduleService
{
    private static final Logger LOGGER = NICLogFactory.getLogger(TaskScheduleService.class);
    /**
     * These factors turn collectPeriod into a millisecond interval: 24 * 60 * 60 * 1000 =
     * 86,400,000 per period unit.
     */
    private static final int NUM_TWENTY_FOUR = 24;
    private static final int NUM_SIXTY = 60;
    private static final int NUM_TEN_HUNDRONDS = 1000;

    @Autowired
    private TaskScheduleStrategyDao taskScheduleStrategyDao;

    @Autowired
    private CollectTaskCICacheDao collectTaskCICacheDao;

    @Autowired
    private CollectTaskDao collectTaskDao;

    /**
     * 清除任务调度策略配置
     *
     * @param collectTaskPO 采集任务实体对象信息
     */
    public void deleteStrategyModel(CollectTaskPO collectTaskPO)
    {
        // An empty strategy UUID means the task has no schedule, so there is nothing to clean up.
        if (StringUtils.isEmpty(collectTaskPO.getStrategyUuid()))
        {
            LOGGER.info("tasId:{} is not a period task", collectTaskPO.getUuid());
            return;
        }
        List<CollectTaskPO> collectTaskPOList = collectTaskDao.selectByStrategyUuid(collectTaskPO.getStrategyUuid());
        // The strategy and its cached CI entries are removed only once no collect task references
        // the strategy. While any task still uses it, both are kept.
        if (CollectionUtil.isEmpty(collectTaskPOList))
        {
            LOGGER.info("strategy taskId:{} all collect task has been deleted", collectTaskPO.getStrategyUuid());
            taskScheduleStrategyDao.delete(collectTaskPO.getStrategyUuid());
            collectTaskCICacheDao.deleteCollectTaskCICacheByStrategyUuid(collectTaskPO.getStrategyUuid());
        }
    }


    /**
     * 停止任务调度
     *
     * @param strategyUuid 采集任务调度uuid
     */
    public void stopTaskSchedule(String strategyUuid)
    {
        if (StringUtils.isEmpty(strategyUuid))
        {
            LOGGER.info("strategyUuid is empty");
            return;
        }
        List<CollectTaskPO> collectTaskPOList = collectTaskDao.selectByStrategyUuid(strategyUuid);
        // An empty task list also counts as ended, so a strategy with no tasks left is stopped
        // too.
        if (isAllRoundsEnd(collectTaskPOList))
        {
            LOGGER.info("strategy taskId:{} all collect task has been ended", strategyUuid);
            taskScheduleStrategyDao.stopTaskSchedule(strategyUuid);
        }
    }

    /**
     * 启动任务调度
     *
     * @param strategyUuid 采集任务调度uuid
     */
    public void startTaskSchedule(String strategyUuid)
    {
        if (StringUtils.isEmpty(strategyUuid))
        {
            LOGGER.info("strategyUuid is empty");
            return;
        }
        taskScheduleStrategyDao.startTaskSchedule(strategyUuid);
    }


    /**
     * 添加任务调度策略配置
     *
     * @param taskSchedulePO 采集任务调度实体对象信息
     */
    public void addTaskScheduleInfo(TaskSchedulePO taskSchedulePO)
    {
        // A null schedule is ignored rather than inserted.
        Optional.ofNullable(taskSchedulePO)
                .ifPresent(scheduleInfo -> taskScheduleStrategyDao.insert(taskSchedulePO));
    }

    /**
     * 更新任务调度状态
     *
     * @param taskSchedulePO 采集任务调度实体对象信息
     * @param addExcuteTimes 是否增加执行轮次
     */
    public void updateTaskScheduleStatus(TaskSchedulePO taskSchedulePO, boolean addExcuteTimes)
    {
        long time = taskSchedulePO.getStartTime();
        // The cast to long comes before the multiplication so the product does not overflow int.
        // For example, collectPeriod 30 gives 2,592,000,000, which is above the int range, added
        // to the start time.
        long timeInterval = (long)taskSchedulePO.getCollectPeriod() * NUM_TWENTY_FOUR
                * NUM_SIXTY * NUM_SIXTY * NUM_TEN_HUNDRONDS;
        long endTime = taskSchedulePO.getEndDate();
        long nextTime = time + timeInterval;
        // The next run is computed from startTime. Once startTime is no longer before endDate, the
        // schedule becomes END and its next run is cleared. The counter grows only when
        // addExcuteTimes is true.
        if (time < endTime)
        {
            taskSchedulePO.setNextExcuteTime(nextTime);
            if (addExcuteTimes)
            {
                long excuteTimes = taskSchedulePO.getExcuteTimes() == null ? 0L : taskSchedulePO.getExcuteTimes();
                taskSchedulePO.setExcuteTimes(excuteTimes + 1);
            }
        }
        else
        {
            taskSchedulePO.setScheduleStatus(EnumTaskScheduleState.END);
            taskSchedulePO.setNextExcuteTime(null);
        }
        // The schedule is written back in both branches.
        taskScheduleStrategyDao.updateScheduleExcuteInfo(taskSchedulePO);
    }

    /**
     * 刷新运行中的调度状态：所有轮次结束则置为结束，已到开始时间则置为运行
     *
     * @param currentTime 当前时间
     */
    public void updateTaskScheduleStatus(Long currentTime)
    {
        List<TaskSchedulePO> taskSchedulePOList = taskScheduleStrategyDao.selectRunningScheduleModel();
        taskSchedulePOList.forEach(taskSchedulePO ->
        {
            // Each schedule's tasks are found by using the schedule's own UUID as the strategy
            // UUID.
            List<CollectTaskPO> collectTaskPOList = collectTaskDao.selectByStrategyUuid(taskSchedulePO.getUuid());
            // A finished schedule is marked END and skipped. The return leaves only this lambda
            // iteration, so the start-time check below never applies to it.
            if (isAllRoundsEnd(collectTaskPOList))
            {
                LOGGER.info("strategy taskId:{} all collect task has been ended", taskSchedulePO.getUuid());
                taskSchedulePO.setScheduleStatus(EnumTaskScheduleState.END);
                taskScheduleStrategyDao.updateScheduleExcuteInfo(taskSchedulePO);
                return;
            }
            // A schedule whose start time is still later than currentTime is left unchanged and
            // not written. Otherwise its status becomes RUNNING and is saved.
            if (currentTime < taskSchedulePO.getStartTime())
            {
                return;
            }
            taskSchedulePO.setScheduleStatus(EnumTaskScheduleState.RUNNING);
            taskScheduleStrategyDao.updateScheduleExcuteInfo(taskSchedulePO);
        });
    }

    /**
     * 增加调度执行轮次
     *
     * @param collectTaskPO 采集任务实体对象信息
     */
    public void addTaskScheduleExecuteTimes(CollectTaskPO collectTaskPO)
    {
        TaskSchedulePO taskSchedulePO = collectTaskPO.getTaskSchedulePO();
        Long executeTimes;
        // Without a schedule model the task is not periodic, so there is nothing to count.
        if (taskSchedulePO == null)
        {
            LOGGER.warn("collect task:{} has no schedule model to update", collectTaskPO.getUuid());
            return;
        }
        // A null count starts at zero, so the first call stores 1.
        executeTimes = (taskSchedulePO.getExcuteTimes() == null ? 0L : taskSchedulePO.getExcuteTimes()) + 1;
        taskSchedulePO.setExcuteTimes(executeTimes);
        taskScheduleStrategyDao.updateScheduleExcuteInfo(taskSchedulePO);
    }

    /**
     * 判断是否需要添加到自动执行队列
     *
     * @param collectTaskPO 采集任务实体对象信息
     * @return boolean 是或否
     */
    public boolean isNeed2AddScheduleList(CollectTaskPO collectTaskPO)
    {
        // 非周期任务
        if (collectTaskPO.getTaskSchedulePO() == null)
        {
            return true;
        }
        // A scheduled task is queued only while its schedule is RUNNING. Any other state, END
        // included, keeps it out.
        return collectTaskPO.getTaskSchedulePO().getScheduleStatus() == EnumTaskScheduleState.RUNNING;
    }

    /**
     * 任务所有轮次是否结束
     *
     * @param collectTaskPOList 采集任务实体对象信息
     * @return boolean 是或否
     */
    private boolean isAllRoundsEnd(List<CollectTaskPO> collectTaskPOList)
    {
        // No tasks at all counts as all rounds ended.
        if (collectTaskPOList.isEmpty())
        {
            return true;
        }
        for (CollectTaskPO collectTaskPO : collectTaskPOList)
        {
            // One task that is not in an end status is enough to return false, and the loop stops
            // there.
            if (!collectTaskPO.getStatus().isEndStatus())
            {
                return false;
            }
        }
        return true;
    }
}
