/*
 * Builds a collection plan that spreads a set of device ids over a time window as staggered
 * collect tasks. schedule checks the window and group size, removes duplicate ids and ids still
 * pending in the last plan's running tasks, looks the devices up, and puts high-priority devices
 * first with the rest in the order devCollectTaskMgr gives. buildPlan then splits the window
 * evenly across groups of groupDevNum devices. buildTasks splits each group by
 * devCollectTaskMgr.groupByEndTime into one task per shared end time, all with the group's start.
 * Bad parameters or a failed device lookup make schedule return Optional.empty instead of
 * throwing.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model.CollectTask;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.KpiTrainException;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.PriorityDevFilter;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.util.NeInfoDataUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.util.Pair;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
class TaskScheduler
{
    private static final Logger LOGGER = LoggerFactory.getLogger(TaskScheduler.class);

    @Autowired
    private DevCollectTaskMgr devCollectTaskMgr;

    @Autowired
    private NeInfoDataUtil neInfoDataUtil;

    /**
     * Reorders the list in place so it follows the id order returned by
     * devCollectTaskMgr.sortCollectDevices for the same devices.
     */
    private void sortCommonDevices(List<NeInfo> neInfoList)
    {
        List<String> deviceIdList = NeInfoDataUtil.toDeviceResIdList(neInfoList);
        NeInfoDataUtil.sortByIdList(neInfoList, devCollectTaskMgr.sortCollectDevices(deviceIdList));
    }

    /**
     * Ceiling division for positive operands, e.g. 10 devices in groups of 4 gives (10 + 3) / 4 =
     * 3 groups.
     */
    private int roundUpDiv(int dividend,int divisor)
    {
        return (dividend + divisor - 1) / divisor;
    }

    /**
     * Mutates the argument: the high-priority devices are removed from it and returned, so the
     * caller ends up with two disjoint lists.
     */
    private List<NeInfo> getAndRemoveHighPriorityDevices(List<NeInfo> devices)
    {
        List<NeInfo>highPriorityDevices = PriorityDevFilter.filter(devices);
        devices.removeAll(highPriorityDevices);
        return highPriorityDevices;
    }

    /**
     * A start of 0 is accepted, but the total must be strictly positive, e.g. start 0 with total 0
     * throws.
     */
    private  void checkTaskTimeRange(long startTimeMilli,long totalTimeMilli)
        throws KpiTrainException
    {
        if (startTimeMilli >= 0
            && totalTimeMilli > 0)
        {
            return;
        }
        else
        {
            throw new KpiTrainException(String.format(Locale.ENGLISH,
                "illegal time range, startTimeMilli:%d, totalTimeMilli:%d", startTimeMilli, totalTimeMilli));
        }
    }
    
    private  void checkParameter(long startTimeMilli,long totalTimeMilli, int groupDevNum)
        throws KpiTrainException
    {
        checkTaskTimeRange(startTimeMilli, totalTimeMilli);

        // A positive group size is required because it is the divisor in roundUpDiv and the loop
        // step in buildTasks; with 0 the step would never advance.
        if (groupDevNum <= 0)
        {
            throw new KpiTrainException(String.format(Locale.ENGLISH,
                "illegal groupDevNum:%d", groupDevNum));
        }
        else
        {
            return;
        }
    }

    private Optional<CollectPlan> buildPlan(long startTimeMilli,
                                            long totalTimeMilli,
                                            List<NeInfo> sortedAllDevices,
                                            int groupDevNum,
                                            List<CollectTask> lastRunningTasks)
    {
        int totalDevNum = sortedAllDevices.size();
        long endTimeMilli = startTimeMilli + totalTimeMilli;

        // An empty device list, e.g. when every id is still pending in the last plan, still yields
        // a plan with no tasks that carries the previous running tasks forward. It also keeps
        // groupNum from being 0 in the division below.
        if (totalDevNum == 0)
        {
            CollectPlan plan = CollectPlan.builder()
                .startTimeMilli(startTimeMilli)
                .endTimeMilli(endTimeMilli)
                .myTasks(new LinkedList<>())
                .lastPlanTasks(lastRunningTasks)
                .failedDevResIds(new LinkedList<>())
                .build();
            LOGGER.info("scheduled a new plan: {}", plan);
            return Optional.of(plan);
        }

        // Example: 10 devices, groupDevNum 4 and totalTimeMilli 60000 give 3 groups of 20000 ms
        // each, starting at start, start+20000 and start+40000. The integer-division remainder is
        // dropped, so the last group may start slightly earlier than an exact split.
        int groupNum = roundUpDiv(totalDevNum,groupDevNum);
        long oneGroupMilli = totalTimeMilli / groupNum;
        List<CollectTask>newTasks = buildTasks(
            sortedAllDevices,
            groupDevNum,
            startTimeMilli,
            oneGroupMilli);

        CollectPlan plan = CollectPlan.builder()
            .startTimeMilli(startTimeMilli)
            .endTimeMilli(endTimeMilli)
            .myTasks(newTasks)
            .lastPlanTasks(lastRunningTasks)
            .failedDevResIds(new LinkedList<>())
            .build();

        LOGGER.info("scheduled a new plan: {}", plan);
        return Optional.of(plan);
    }
    
    Optional<CollectPlan> schedule(long startTimeMilli,
                                   long totalTimeMilli,
                                   List<String> devIdList,
                                   int groupDevNum,
                                   List<CollectTask> lastRunningTasks)
    {
        try
        {
            checkParameter(startTimeMilli,totalTimeMilli,groupDevNum);
        }
        catch (KpiTrainException e)
        {
            LOGGER.error("illegal paramer, return empty val");
            return Optional.empty();
        }
        // distinct keeps the first occurrence of each id and the input order.
        final List<String> distinctDevIdList = devIdList.stream().distinct().collect(Collectors.toList());
        // Ids still held by a device list of a last running task are excluded, so one device is
        // not placed in two live tasks.
        final List<String>newDevIdList = CollectTask.removeUnfinishedDevsIds(distinctDevIdList, lastRunningTasks);

        final List<NeInfo>sortedCommonDevices;
        try
        {
            sortedCommonDevices = neInfoDataUtil.queryNeDisplayListByResIds(newDevIdList);
        }
        catch (AnlyServiceException e)
        {
            LOGGER.error("error when schedule {}", e);
            return Optional.empty();
        }
        // Must run before sortCommonDevices so that only the remaining common devices are
        // reordered.
        final List<NeInfo>highPriorityDevices = getAndRemoveHighPriorityDevices(sortedCommonDevices);
        sortCommonDevices(sortedCommonDevices);
        // High-priority devices go first and so land in the earliest groups, which get the
        // earliest scheduled start times.
        final List<NeInfo>sortedAllDevices = new LinkedList<>();
        sortedAllDevices.addAll(highPriorityDevices);
        sortedAllDevices.addAll(sortedCommonDevices);
        return buildPlan(
            startTimeMilli,
            totalTimeMilli,
            sortedAllDevices,
            groupDevNum,
            lastRunningTasks);
    }

    /**
     * Walks the list in chunks of groupDevNum through subList views. Each chunk gets one
     * unsubmitted task per end-time group, with the request start set to that end time and an
     * empty instance id. myStartTime advances once per chunk, not per task, so tasks from one
     * chunk share a start.
     */
    private List<CollectTask> buildTasks(List<NeInfo> devices,int groupDevNum,long scheduledStartTime,long oneGroupMilli)
    {
        long myStartTime = scheduledStartTime;
        int totalDevNum = devices.size();

        List<CollectTask> result = new LinkedList<>();
        for (int curDevIdx = 0; curDevIdx < totalDevNum; curDevIdx += groupDevNum)
        {
            List<NeInfo> subDevices = devices.subList(curDevIdx,Math.min(totalDevNum, curDevIdx + groupDevNum));
            List<Pair<Long, List<NeInfo>>> sameEndTimeDevices = devCollectTaskMgr.groupByEndTime(subDevices);
            for (Pair<Long,List<NeInfo>> endTimeGroup : sameEndTimeDevices)
            {
                result.add(CollectTask.buildOneTask(endTimeGroup.getValue(),endTimeGroup.getKey(), myStartTime,""));
            }
            myStartTime += oneGroupMilli;
        }
        return result;
    }
}
