/*
 * Splits an event-cluster task across the live worker nodes of the cluster. genGlobalJobInfo
 * copies the cached work nodes into a GlobalJobInfo and counts the entities to process for the
 * single task ID. calcJobSplits reads those executors and that total back out of the GlobalJobInfo
 * and cuts the records into offset/limit ranges, one per shuffled node. jobSplitToTask then turns
 * each split into a READY SubTaskInfo whose times come from the eventStartTime in the dispatch
 * condition's JSON data.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.calculator;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao.EntityInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.GlobalJobInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.SubTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.cluster.ClusterInfoCache;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.cluster.ClusterNode;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator.AbstractTaskCalculator;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator.JobSplit;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskStatusEnum;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskTypeEnum;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.ReflectionUtils;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.DispatchAdditionCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.IntStream;

import lombok.Builder;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 事件聚类任务计算方式
 * event cluster task split calculator
 *
 */
@Builder
public class EventClusterTaskCalculator extends AbstractTaskCalculator {

    private static final Logger LOGGER = OssLogFactory.getLogger(EventClusterTaskCalculator.class);

    /**
     * 根据task id来计算分片
     * 将实体记录按打乱顺序后的存活节点均分，最后一个节点承担剩余记录
     */
    @Override
    protected List<JobSplit> calcJobSplits(List<String> taskIds, String entityType, GlobalJobInfo jobInfo,
            DispatchAdditionCondition dispatchAdditionCondition) {
        if (CollectionUtils.isEmpty(taskIds)) {
            LOGGER.error("taskid list is empty...");
            return new ArrayList<>(0);
        }
        List<ClusterNode> aliveNodeInCluster = jobInfo.getExecutors();
        // A split size of -1 from the base class means no splits are made.
        long splitSize = super.calcSplitSize(jobInfo);
        if (splitSize == -1) {
            return new ArrayList();
        }
        List<JobSplit> jobSplits = new LinkedList<>();
        int avaliableWorkNodesNum = aliveNodeInCluster.size();
        // Only the first ID is used; genGlobalJobInfo returns null when the list holds more than
        // one distinct ID.
        String taskId = taskIds.get(0);
        long totalRecords = jobInfo.getTotalRecords();

        // Shuffling reorders the executors list held by jobInfo in place. genGlobalJobInfo builds
        // that list as a new LinkedList, so the node cache's own list is not reordered.
        Collections.shuffle(aliveNodeInCluster);
        // Node i gets offset i * splitSize, and the last node takes the remainder. For example,
        // with splitSize 3, 10 records and 3 nodes, the offsets are 0, 3 and 6 and the limits are
        // 3, 3 and 4.
        for (int i = 0; i < avaliableWorkNodesNum; i++) {
            JobSplit jobSplit = new JobSplit().setTaskIds(Collections.singletonList(taskId))
                    .setOffset(i * splitSize)
                    .setLimit((i == avaliableWorkNodesNum - 1) ? totalRecords - i * splitSize : splitSize)
                    .setTotalRecords(totalRecords)
                    .setExecNode(aliveNodeInCluster.get(i))
                    .setEntityType(entityType)
                    .setDispatchAdditionCondition(dispatchAdditionCondition);
            // A zero limit ends the loop. With splitSize 5, 10 records and 3 nodes, the limits are
            // 5, 5, then 10 - 10 = 0, so only two splits are kept. With splitSize 0 the first
            // split stops it and no splits are returned.
            if (jobSplit.getLimit() == 0) {
                break;
            }
            jobSplits.add(jobSplit);
        }
        return jobSplits;
    }

    /**
     * 生成SubTasks
     *
     * @param jobSplits - job split
     * @param aliveWorkerNodes - alive node in the cluster
     * @return List<SubTaskInfo>
     */
    @Override
    protected List<SubTaskInfo> jobSplitToTask(List<JobSplit> jobSplits, List<ClusterNode> aliveWorkerNodes,
            TaskTypeEnum taskType, DispatchAdditionCondition dispatchAdditionCondition) {
        List<SubTaskInfo> taskInfoList = new ArrayList<>(jobSplits.size());
        String data = dispatchAdditionCondition.getData();
        Map<String, Object> resMap = ReflectionUtils.getFieldsFromJsonObj(data, "eventEndTime",
                "eventStartTime");
        // The start time is read through String.valueOf, so a missing eventStartTime becomes
        // "null" and parseLong throws NumberFormatException.
        long eventStartTime = Long.parseLong(String.valueOf(resMap.get("eventStartTime")));

        // Each split is paired with aliveWorkerNodes by position, not with the split's execNode,
        // so the two lists must share an order for them to agree. The node list needs at least as
        // many entries as there are splits, or get throws. A null node leaves that split without a
        // subtask.
        IntStream.range(0, jobSplits.size()).forEach(index -> {
            ClusterNode workerNode = aliveWorkerNodes.get(index);
            if (Objects.isNull(workerNode)) {
                return;
            }
            JobSplit jobSplit = jobSplits.get(index);
            // taskDetail carries the whole split as JSON. Begin and update time are both
            // eventStartTime, and end time is Long.MAX_VALUE, which leaves the end open. The task
            // name is the host name, a dash and the task type.
            SubTaskInfo taskInfo = (SubTaskInfo) new SubTaskInfo().setNodeIp(workerNode.getIp())
                    .setSubTaskId(UUID.randomUUID().toString())
                    .setNodeName(workerNode.getHostName())
                    .setStatus(TaskStatusEnum.READY.getValue())
                    .setTaskDetail(JSONObject.toJSONString(jobSplit))
                    .setTaskId(jobSplit.getTaskIds().get(0))
                    .setBeginTime(eventStartTime)
                    .setEndTime(Long.MAX_VALUE)
                    .setUpdateTime(eventStartTime)
                    .setDescription(taskType.name())
                    .setTaskName(workerNode.getHostName() + "-" + taskType.getType())
                    .setTaskType(taskType.name());
            taskInfoList.add(taskInfo);
        });
        return taskInfoList;
    }

    /**
     * 生成Job分发需要的全局Info，并统计需计算的实体总数
     *
     * @param taskIds - task ids
     * @param entityType - entity type
     * @return GlobalJobInfo, null if the task id list is empty or has more than one distinct task id
     */
    @Override
    protected GlobalJobInfo genGlobalJobInfo(List<String> taskIds, String entityType) {
        // The work nodes are copied before the ID check, so even a rejected call reads the cache.
        List<ClusterNode> aliveNodes = new LinkedList<>(ClusterInfoCache.retrieveWorkNodes());
        GlobalJobInfo jobInfo = GlobalJobInfo.builder().executors(aliveNodes).build();

        // Repeats of one ID pass, e.g. [t1, t1]; [t1, t2] or an empty or null list returns null.
        if (CollectionUtils.isEmpty(taskIds) || taskIds.stream().distinct().count() > 1) {
            LOGGER.error("task is list is empty or taskids don't have distinct taskid...[{}]", taskIds);
            return null;
        }
        String taskId = taskIds.get(0);
        // The DAO is looked up from the Spring context on each call. The full entity list is
        // loaded only so its size can become the record total.
        EntityInfoDao entityInfoDao = SpringBeanHelper.getBean(EntityInfoDao.class);
        List<EntityInfo> allEntitiesToCalc = entityInfoDao.findAllWithDistIdByTaskId(taskId, entityType);
        jobInfo.setTotalRecords(allEntitiesToCalc.size());
        return jobInfo;
    }
}
