/*
 * Template for splitting a batch of task IDs into sub-tasks across the live worker nodes.
 * buildExecTaskInfo takes a snapshot of the workers and the record count through genGlobalJobInfo,
 * then hands it to the subclass's calcJobSplits. It drops splits whose limit is not positive and
 * passes the rest, with the worker list, to the subclass's jobSplitToTask. calcSplitSize is a
 * helper subclasses can use to size each node's share.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.GlobalJobInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.SubTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.cluster.ClusterInfoCache;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.cluster.ClusterNode;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskTypeEnum;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.DispatchAdditionCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

public abstract class AbstractTaskCalculator implements TaskCalculator {
    private static final Logger LOGGER = OssLogFactory.getLogger(AbstractTaskCalculator.class);

    //构建执行子任务信息
    @Override
    public List<SubTaskInfo> buildExecTaskInfo(List<String> taskIds, String entityType,
                                               TaskTypeEnum taskType, DispatchAdditionCondition dispatchAdditionCondition) {
        //获取全局任务信息
        GlobalJobInfo jobInfo = genGlobalJobInfo(taskIds, entityType);
        // Guards against an overriding genGlobalJobInfo that returns null, so the caller gets an
        // empty list instead of an exception.
        if (jobInfo == null) {
            LOGGER.error("jobInfo is null");
            return new ArrayList<>();
        }

        //根据全局任务算出总计算量,并根据可用Nodes，将计算量分成子任务
        List<JobSplit> jobSplits = calcJobSplits(taskIds, entityType, jobInfo, dispatchAdditionCondition);
        //过滤掉计算量为0的子任务
        List<JobSplit> validJobSplits = jobSplits.stream().filter(jobSplit -> jobSplit.getLimit() > 0L)
                .collect(Collectors.toList());
        // Reached both when calcJobSplits returns no splits and when every split had a limit of
        // zero or less.
        if (CollectionUtils.isEmpty(validJobSplits)) {
            return new ArrayList<>(0);
        }

        //生成子任务
        return jobSplitToTask(validJobSplits, jobInfo.getExecutors(), taskType, dispatchAdditionCondition);
    }

    protected abstract List<JobSplit> calcJobSplits(List<String> taskIds, String entityType, GlobalJobInfo jobInfo,
                                                    DispatchAdditionCondition dispatchAdditionCondition);

    protected abstract List<SubTaskInfo> jobSplitToTask(List<JobSplit> validJobSplits, List<ClusterNode> executors,
                                                        TaskTypeEnum taskType, DispatchAdditionCondition dispatchAdditionCondition);

    //计算每个节点分到的记录数
    protected long calcSplitSize(GlobalJobInfo jobInfo) {
        //总记录条数，查询出来的taskId的个数
        long totalRecords = jobInfo.getTotalRecords();

        List<ClusterNode> workNodes = new ArrayList<>(jobInfo.getExecutors());

        // With no records this returns -1 before the node check runs, so an empty batch does not
        // throw even when the cluster has no workers.
        if (totalRecords <= 0L) {
            return -1L;
        }

        if (CollectionUtils.isEmpty(workNodes)) {
            LOGGER.warn("!!!there are no avaliable work nodes in the cluster...!!!");
            throw new IllegalStateException("!!!cluster's state is abnormal, there are no avaliable work nodes in the cluster!!!");
        }
        int avaliableWorkNodesNum = workNodes.size();

        // Ceiling division so the shares cover every record: 10 records on 3 nodes gives 10 % 3 =
        // 1, so each node gets 10 / 3 + 1 = 4, while 9 records on 3 nodes gives exactly 3.
        return totalRecords % avaliableWorkNodesNum == 0L ? totalRecords / avaliableWorkNodesNum : totalRecords / avaliableWorkNodesNum + 1;
    }

    protected GlobalJobInfo genGlobalJobInfo(List<String> taskIds) {
        return genGlobalJobInfo(taskIds, null);
    }

    protected GlobalJobInfo genGlobalJobInfo(List<String> taskIds, String entityType) {
        // Copies the cached worker list so this job keeps a fixed executor set. totalRecords is
        // the number of task IDs, duplicates included, and entityType is not used here.
        List<ClusterNode> allAliveWorkers = new ArrayList<>(ClusterInfoCache.retrieveWorkNodes());
        return GlobalJobInfo.builder().executors(allAliveWorkers)
                .totalRecords(taskIds.size())
                .build();
    }
}
